// Example page for the stand-in host (stubs/): it plays a Lasso page's part and no more.
import com.omnipilot.lassopro.LassoHost;
import com.omnipilot.lassopro.LassoHost.Result;


import static com.omnipilot.lassopro.LassoHost.kw;

/**
 * Loads the PDF module through the stand-in host, writes example.pdf under the web root with a
 * line of text, a small table and a barcode, then reads it back with PDF_Read.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		LassoHost host = new LassoHost();
		host.load("PDFTag");

		Object font = check(host.run("PDF_Font", kw("-face", "Helvetica-Bold"), kw("-size", 14))).value;
		Object doc = check(host.run("PDF_Doc", kw("-file", "example.pdf"), kw("title", "Example"),
				kw("author", "PDF tags"))).value;
		check(host.member(doc, "AddText", "Hello from the PDF tags", kw("-font", font)));

		Object table = check(host.run("PDF_Table", kw("-cols", 2), kw("-rows", 2), kw("-padding", 3))).value;
		check(host.member(table, "Add", "Name", kw("-col", 1), kw("-row", 1)));
		check(host.member(table, "Add", "Value", kw("-col", 2), kw("-row", 1)));
		check(host.member(table, "Add", "Answer", kw("-col", 1), kw("-row", 2)));
		check(host.member(table, "Add", "42", kw("-col", 2), kw("-row", 2)));
		check(host.member(doc, "Add", table));

		Object barcode = check(host.run("PDF_Barcode", kw("-type", "code128"), kw("-code", "PDF-0042"))).value;
		check(host.member(doc, "Add", barcode, kw("-left", 72), kw("-top", 300)));
		check(host.member(doc, "Close"));

		Object read = check(host.run("PDF_Read", kw("-file", "example.pdf"))).value;
		System.out.println("Wrote " + LassoHost.webRoot() + "/example.pdf");
		System.out.println("Pages: " + check(host.member(read, "PageCount")).value);
		System.out.println("Headers: " + check(host.member(read, "GetHeaders")).value);
		System.out.println("Page size: " + check(host.member(read, "PageSize", 1)).value);
	}

	private static Result check(Result result) {
		if (result.code != 0)
			throw new IllegalStateException("code " + result.code + ": " + result.message);
		return result;
	}
}
