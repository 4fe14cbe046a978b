import com.lowagie.text.pdf.PdfReader;
import com.omnipilot.lassopro.LassoHost;
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.util.PDFTextStripper;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Runs the module as a Lasso page does, through the stand-in host, with the web root in a temporary folder. */
abstract class PdfTagTestBase {
	@TempDir
	static Path web;
	static LassoHost host;

	@BeforeAll
	static void loadModule() throws Exception {
		System.setProperty(LassoHost.WEB_ROOT, web.toString());
		host = new LassoHost();
		host.load("PDFTag");
	}

	static LassoHost.Keyword kw(String name, Object value) {
		return LassoHost.kw(name, value);
	}

	static LassoHost.Keyword kw(String name) {
		return LassoHost.kw(name);
	}

	static Result ok(Result result) {
		assertEquals(0, result.code, result.message);
		return result;
	}

	/** Runs a tag and gives back its value, failing on a nonzero result code. */
	static Object run(String tag, Object... params) {
		return ok(host.run(tag, params)).value;
	}

	/** Runs a member tag and gives back its value, failing on a nonzero result code. */
	static Object call(Object self, String member, Object... params) {
		return ok(host.member(self, member, params)).value;
	}

	static Path file(String name) {
		return web.resolve(name);
	}

	static PdfReader reader(String name) throws IOException {
		return new PdfReader(file(name).toString());
	}

	/** The page's content stream as text. */
	static String content(String name, int page) throws IOException {
		return new String(reader(name).getPageContent(page), StandardCharsets.ISO_8859_1);
	}

	/** The PDF's text, from page from to page to (0: unbounded). */
	static String text(String name, int from, int to) throws IOException {
		PDDocument document = PDDocument.load(file(name).toString());
		try {
			PDFTextStripper stripper = new PDFTextStripper();
			if (from > 0)
				stripper.setStartPage(from);
			if (to > 0)
				stripper.setEndPage(to);
			return stripper.getText(document);
		} finally {
			document.close();
		}
	}

	static String text(String name) throws IOException {
		return text(name, 0, 0);
	}

	/** A new PDF_Doc writing the file name under the web root. */
	static Object doc(String name, Object... params) {
		Object[] all = new Object[params.length + 1];
		all[0] = kw("-file", name);
		System.arraycopy(params, 0, all, 1, params.length);
		return run("PDF_Doc", all);
	}

	/** A picture of width by height, half red and half blue, written under the web root. */
	static Path picture(String name, String format, int width, int height, int type) throws IOException {
		BufferedImage image = new BufferedImage(width, height, type);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, width / 2, height);
		g.setColor(Color.blue);
		g.fillRect(width / 2, 0, width - width / 2, height);
		g.dispose();
		ImageIO.write(image, format, file(name).toFile());
		return file(name);
	}
}
