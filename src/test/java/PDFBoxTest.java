/*
 * Checks PDF_Read's GetText page ranges and its ExtractImage output, using PDFs written through
 * PDF_Doc under the web root. Each call asserts which page numbers or image numbers appear in the
 * result.
 */
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PDFBoxTest extends PdfTagTestBase {
	@Test
	void getTextReadsThePagesAsked() {
		ReadTest.threePages("text-pages.pdf");
		Object read = run("PDF_Read", kw("-file", "text-pages.pdf"));
		String all = (String) call(read, "GetText");
		assertTrue(all.contains("Page 1") && all.contains("Page 2") && all.contains("Page 3"), all);
		String middle = (String) call(read, "GetText", kw("-fromPage", 2), kw("-toPage", 2));
		assertTrue(middle.contains("Page 2") && !middle.contains("Page 1") && !middle.contains("Page 3"), middle);
		// -page alone acts as an upper bound: page 2 gives pages 1 and 2 but not 3.
		String upTo = (String) call(read, "GetText", kw("-page", 2));
		assertTrue(upTo.contains("Page 1") && upTo.contains("Page 2") && !upTo.contains("Page 3"), upTo);
	}

	@Test
	void extractImageWritesThePicturesAsked() throws Exception {
		picture("first.jpg", "jpg", 40, 20, BufferedImage.TYPE_INT_RGB);
		picture("second.jpg", "jpg", 30, 30, BufferedImage.TYPE_INT_RGB);
		Object doc = doc("pictures.pdf");
		call(doc, "Add", run("PDF_Image", kw("-file", "first.jpg")));
		call(doc, "Add", run("PDF_Image", kw("-file", "second.jpg")));
		call(doc, "AddPage");
		call(doc, "AddText", "no pictures here");
		call(doc, "Close");
		Object read = run("PDF_Read", kw("-file", "pictures.pdf"));

		String prefix = file("all-").toString();
		// Each result is a key/value entry: the image's number as a string and the file written,
		// which is the prefix plus the number plus the extension.
		List<?> all = (List<?>) call(read, "ExtractImage", kw("-prefix", prefix), kw("-page", 1));
		assertEquals(2, all.size());
		Map.Entry<?, ?> first = (Map.Entry<?, ?>) all.get(0);
		assertEquals("1", first.getKey());
		assertEquals(prefix + "1.jpg", first.getValue());
		for (Object pair : all)
			assertTrue(ImageIO.read(Paths.get((String) ((Map.Entry<?, ?>) pair).getValue()).toFile()).getWidth() > 0);

		String onePrefix = file("one-").toString();
		// -image 2 picks only the second picture, so only the file for 2 is written.
		List<?> one = (List<?>) call(read, "ExtractImage", kw("-prefix", onePrefix), kw("-page", 1), kw("-image", 2));
		assertEquals(1, one.size());
		assertEquals(Map.entry("2", onePrefix + "2.jpg"), one.get(0));
		assertTrue(Files.exists(Paths.get(onePrefix + "2.jpg")) && !Files.exists(Paths.get(onePrefix + "1.jpg")));

		// Page 2 holds only text, so the list comes back empty rather than failing.
		assertEquals(List.of(), call(read, "ExtractImage", kw("-prefix", file("none-").toString()), kw("-page", 2)));
	}
}
