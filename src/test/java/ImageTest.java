/*
 * Exercises PDF_Image and the document members that place images. Small generated pictures are
 * written under the web root, added to new PDFs, and the drawing matrices are read back from the
 * page content. The mask, error and flow-order cases look at the written file's resources and at
 * the order of operators.
 */
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStream;
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ImageTest extends PdfTagTestBase {
	static void assertContains(String page, String... ops) {
		for (String op : ops)
			assertTrue(page.contains(op), op + " not in " + page);
	}

	/** Places the image at left 100, top 100 on a new page and gives back the page's content. */
	static String placed(String name, Object image) throws Exception {
		// -nocompress keeps the content stream readable, so the matrix can be matched as text.
		Object doc = doc(name, kw("-nocompress"));
		call(doc, "Add", image, kw("-left", 100), kw("-top", 100));
		call(doc, "Close");
		return content(name, 1);
	}

	@Test
	void imagesFromFilesUrlsAndBytesWithTheirScaling() throws Exception {
		picture("photo.png", "png", 40, 20, BufferedImage.TYPE_INT_RGB);
		picture("photo.jpg", "jpg", 40, 20, BufferedImage.TYPE_INT_RGB);
		picture("mask.png", "png", 40, 20, BufferedImage.TYPE_BYTE_GRAY);
		// At native size 40 by 20 with top 100, y is 792 - 100 - 20 = 672, so the page is 792
		// points high and y counts up from the bottom.
		assertContains(placed("png.pdf", run("PDF_Image", kw("-file", "photo.png"))), "40 0 0 20 100 672 cm");
		assertContains(placed("jpg.pdf", run("PDF_Image", kw("-file", "photo.jpg"), kw("-width", 80),
				kw("-height", 10))), "80 0 0 10 100 682 cm");
		// Percentages scale the native size: 50% of 40 is 20 wide and 200% of 20 is 40 high, so y
		// = 792 - 100 - 40 = 652.
		assertContains(placed("url.pdf", run("PDF_Image", kw("-url", file("photo.png").toUri().toString()),
				kw("-width", "50%"), kw("-height", "200%"))), "20 0 0 40 100 652 cm");
		String raw = new String(Files.readAllBytes(file("photo.png")), StandardCharsets.ISO_8859_1);
		// -proportional derives the height from the width: 20 / 40 of 20 gives 10, placing the
		// image at 682.
		assertContains(placed("raw.pdf", run("PDF_Image", kw("-raw", raw), kw("-width", 20), kw("-proportional"))),
				"20 0 0 10 100 682 cm");
		// Turned 90 degrees, the box is 20 wide and 40 high, so the matrix moves right by 20 to x
		// 120 and y is 652.
		assertContains(placed("rotated.pdf", run("PDF_Image", kw("-file", "photo.png"), kw("-rotate", 90))),
				"0 40 -20 0 120 652 cm");

		placed("masked.pdf", run("PDF_Image", kw("-file", "photo.png"), kw("-mask", "mask.png"), kw("-invertmask")));
		PdfReader reader = reader("masked.pdf");
		PdfDictionary xobjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		// The page holds one XObject, the image. Its soft mask must exist and carry a Decode
		// array, which -invertmask is checked to produce.
		PdfStream image = (PdfStream) PdfReader.getPdfObject(xobjects.get((PdfName) xobjects.getKeys().iterator().next()));
		PdfStream mask = (PdfStream) PdfReader.getPdfObject(image.get(PdfName.SMASK));
		assertNotNull(mask);
		assertNotNull(mask.get(PdfName.DECODE));

		// With no source parameter the tag fails with this code instead of giving a value.
		Result none = host.run("PDF_Image", kw("-width", 10));
		assertEquals(-9953, none.code);
	}

	@Test
	void documentAddPlacesTheImageInTheFlowOrAtItsPlace() throws Exception {
		picture("flow.png", "png", 40, 20, BufferedImage.TYPE_INT_RGB);
		Object image = run("PDF_Image", kw("-file", "flow.png"));
		Object doc = doc("image-flow.pdf", kw("-nocompress"));
		call(doc, "Add", image, kw("-align", "right"), kw("-wrap"));
		call(doc, "AddText", "Text beside the picture");
		call(doc, "Add", image, kw("-left", 300), kw("-top", 400), kw("-width", 60), kw("-height", 30), kw("-ontop"));
		call(doc, "Add", image, kw("-left", 10), kw("-top", 10), kw("-ontop", "false"));
		call(doc, "Close");
		String page = content("image-flow.pdf", 1);
		// The right-aligned flow image ends at x 576 and y 756. The placed ones give 792 - 400 -
		// 30 = 362 and 792 - 10 - 20 = 762.
		assertContains(page, "40 0 0 20 536 736 cm", "60 0 0 30 300 362 cm", "40 0 0 20 10 762 cm");
		assertTrue(page.indexOf("40 0 0 20 10 762 cm") < page.indexOf("Text beside"), "under the text");
		assertTrue(page.indexOf("60 0 0 30 300 362 cm") > page.indexOf("Text beside"), "over the text");
	}

	@Test
	void addImageTakesAFileAtItsPlace() throws Exception {
		picture("direct.png", "png", 30, 30, BufferedImage.TYPE_INT_RGB);
		Object doc = doc("direct.pdf", kw("-nocompress"));
		// A 30 by 30 picture at top 40 lands at y 792 - 40 - 30 = 722. Without -image the member
		// reports an error.
		call(doc, "AddImage", kw("-image", "direct.png"), kw("-left", 20), kw("-top", 40));
		assertEquals("PDF_Doc:(AddImage)Unable to add Image to the document",
				host.member(doc, "AddImage", kw("-left", 20)).message);
		call(doc, "Close");
		assertContains(content("direct.pdf", 1), "30 0 0 30 20 722 cm");
	}
}
