/*
 * Tests opening, inspecting, changing and saving existing PDFs through PDF_Read, and drawing their
 * pages into a new document with PDF_Doc's InsertPage. Source files are made with PDF_Doc, and
 * threePages writes one labelled page per number. Some are then altered with PdfStamper. The
 * results are checked through PDF_Read members, or read directly with PdfReader and PDFBox text
 * extraction.
 */
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReadTest extends PdfTagTestBase {
	/** A PDF of three letter pages, each with its number as text. */
	static void threePages(String name, Object... params) {
		Object doc = doc(name, params);
		// AddPage comes before each page after the first, since the document starts with one page
		// open.
		for (int page = 1; page <= 3; page++) {
			if (page > 1)
				call(doc, "AddPage");
			call(doc, "AddText", "Page " + page);
		}
		call(doc, "Close");
	}

	@Test
	void openingNeedsTheFileAndItsPassword() {
		threePages("open.pdf", kw("-password", "pw"));
		Object read = run("PDF_Read", kw("-file", "open.pdf"), kw("-password", "pw"));
		assertEquals(3L, call(read, "PageCount"));
		// A wrong password and a missing -file each fail with their own result code.
		assertEquals(-9968, host.run("PDF_Read", kw("-file", "open.pdf"), kw("-password", "nope")).code);
		Result noFile = host.run("PDF_Read");
		assertEquals(-9953, noFile.code);
		assertEquals("PDF_Read: Location of the file to be opened for reading needs to be specified", noFile.message);
	}

	@Test
	void pagesHeadersAndScriptReportBack() throws Exception {
		Object small = doc("small.pdf", kw("-width", 300), kw("-height", 400), kw("title", "Sizes"));
		call(small, "AddText", "one");
		call(small, "AddPage");
		call(small, "AddText", "two");
		call(small, "AddJavaScript", "var answer = 42;");
		call(small, "Close");
		PdfReader rotating = reader("small.pdf");
		// Page 2's Rotate entry is set to 90 and the stamper rewrites the file, so PDF_Read sees a
		// turned page.
		rotating.getPageN(2).put(PdfName.ROTATE, new PdfNumber(90));
		new PdfStamper(rotating, new FileOutputStream(file("sizes.pdf").toFile())).close();

		Object read = run("PDF_Read", kw("-file", "sizes.pdf"));
		assertEquals(List.of(0.0, 400.0, 300.0, 400.0), call(read, "PageSize", 1));
		// On the turned page, the width and height in PageSize are swapped: 300 by 400 is reported
		// as 400 by 300.
		assertEquals(List.of(0.0, 300.0, 400.0, 300.0), call(read, "PageSize", 2));
		assertEquals(0L, call(read, "PageRotation", 1));
		assertEquals(90L, call(read, "PageRotation", 2));
		Map<?, ?> headers = (Map<?, ?>) call(read, "GetHeaders");
		assertEquals("Sizes", headers.get("Title"));
		String created = (String) call(read, "GetHeaders", "CreationDate");
		// The creation date comes back as text shaped like a three-letter day, a three-letter
		// month, a two-digit day and a four-digit year.
		assertTrue(created.matches("\\w{3} \\w{3} \\d{2} .*\\d{4}"), created);
		assertEquals(created, headers.get("CreationDate"));
		assertTrue(((String) call(read, "JavaScript")).contains("var answer = 42;"));
		// Script added to an opened file joins the existing script on save rather than replacing
		// it.
		call(read, "AddJavaScript", "app.alert(2);");
		call(read, "Save", kw("-file", "resaved.pdf"));
		String both = (String) call(run("PDF_Read", kw("-file", "resaved.pdf")), "JavaScript");
		assertTrue(both.contains("var answer = 42;") && both.contains("app.alert(2);"), both);
	}

	@Test
	void saveWritesTheChangesEncrypted() throws Exception {
		threePages("source.pdf");
		Object read = run("PDF_Read", kw("-file", "source.pdf"));
		assertNull(call(read, "JavaScript"));
		call(read, "AddJavaScript", "app.alert('saved');");
		// Keeps pages 1 and 3, so the saved file has two pages.
		call(read, "SetPageRange", "1, 3");
		Result noFile = host.member(read, "Save");
		assertEquals("PDF_Read: Missing or invalid file param", noFile.message);
		call(read, "Save", kw("-file", "saved.pdf"), kw("-userPassword", "u"), kw("-ownerPassword", "o"),
				kw("-permissions", "Print ScreenReaders"), kw("-encryptStrong"));
		// The user password u encrypts the file. Opening with no password fails, the owner
		// password o opens it, and PDF_Read opens it with u.
		assertThrows(Exception.class, () -> reader("saved.pdf"));
		PdfReader saved = new PdfReader(file("saved.pdf").toString(), "o".getBytes());
		assertEquals(2, saved.getNumberOfPages());
		assertTrue(saved.getJavaScript().contains("app.alert('saved');"));
		assertEquals(PdfWriter.AllowScreenReaders, saved.getPermissions() & PdfWriter.AllowScreenReaders);
		Object reopened = run("PDF_Read", kw("-file", "saved.pdf"), kw("-password", "u"));
		assertEquals(2L, call(reopened, "PageCount"));
	}

	@Test
	void insertPageDrawsAPageOfAnotherPdf() throws Exception {
		threePages("insert-source.pdf");
		Object read = run("PDF_Read", kw("-file", "insert-source.pdf"));
		Object doc = doc("inserted.pdf", kw("-nocompress"));
		call(doc, "InsertPage", read, 2);
		// Page 3 scaled to width 306 of 612 gives 0.5, and 50% height gives 0.5 too. So y = 792 -
		// 100 - 396 = 296.
		call(doc, "InsertPage", read, 3, kw("-newpage"), kw("-left", 50), kw("-top", 100), kw("-width", 306),
				kw("-height", "50%"));
		// With -proportional the smaller factor wins: 25% gives 0.25, and at top 0, y is 792 - 198
		// = 594.
		call(doc, "InsertPage", read, 1, kw("-newpage"), kw("-width", 306), kw("-height", "25%"), kw("-proportional"));
		call(doc, "InsertPage", read, 1, kw("-newpage"), kw("-rotate", 90), kw("-fliphorizontal"));
		call(doc, "InsertPage", read, 1, kw("-newpage"), kw("-flipvertical"));
		Result notRead = host.member(doc, "InsertPage", "text", 1);
		assertEquals("PDF_Doc:(InsertPage) Only PDF_Read can be used to insert", notRead.message);
		call(doc, "Close");
		// The first InsertPage draws on the open page and each -newpage adds one, giving five
		// pages.
		assertEquals(5, reader("inserted.pdf").getNumberOfPages());
		assertTrue(content("inserted.pdf", 1).contains("1 0 0 1 0 0 cm"), content("inserted.pdf", 1));
		assertTrue(content("inserted.pdf", 2).contains("0.5 0 0 0.5 50 296 cm"), content("inserted.pdf", 2));
		assertTrue(content("inserted.pdf", 3).contains("0.25 0 0 0.25 0 594 cm"), content("inserted.pdf", 3));
		assertTrue(content("inserted.pdf", 4).contains("0 -1 -1 0 792 792 cm"), content("inserted.pdf", 4));
		assertTrue(content("inserted.pdf", 5).contains("1 0 0 -1 0 792 cm"), content("inserted.pdf", 5));
		assertTrue(text("inserted.pdf", 1, 1).contains("Page 2"));
		assertTrue(text("inserted.pdf", 2, 2).contains("Page 3"));
	}
}
