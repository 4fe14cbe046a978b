/*
 * Exercises PDF_Doc from settings to output: page size, margins, colour, info headers, page
 * numbers, in-memory data, encryption, watermarks, element tracking and page flow. Each test sets
 * things through the tag or its members, closes the document, then reopens the file with PdfReader
 * or inspects its content stream and text to confirm the settings reached the PDF.
 */
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DocTest extends PdfTagTestBase {
	@Test
	void documentSettingsReachTheFileAndReportBack() throws Exception {
		// Info headers are passed with bare keys like author, while the other options use a
		// leading dash.
		Object doc = doc("settings.pdf", kw("-size", "A4"), kw("-margins", List.of(10, 20, 30.5, 40)),
				kw("-color", "#00FF00"), kw("author", "Ann"), kw("title", "T"), kw("subject", "S"),
				kw("keywords", "k1 k2"), kw("creator", "C"), kw("-pageheader", "Running head"), kw("-pageno", 5),
				kw("-nocompress"), kw("-format", "pdf"));
		// A4 is reported in whole points as longs, while margins keep their fractions as doubles.
		assertEquals(List.of(595L, 842L), call(doc, "GetSize"));
		assertEquals(List.of(10.0, 20.0, 30.5, 40.0), call(doc, "GetMargins"));
		// GetColor returns java.awt.Color's string form, so only the green component is matched.
		assertTrue(((String) call(doc, "GetColor")).contains("g=255"));
		assertEquals("pdf", call(doc, "GetFormat"));
		// Header keys come back capitalised even though they were given in lower case.
		assertEquals(Map.of("Title", "T", "Subject", "S", "Author", "Ann", "Creator", "C", "Keywords", "k1 k2"),
				call(doc, "GetHeaders"));
		assertEquals("Ann", call(doc, "GetHeader", "author"));
		assertEquals(5L, call(doc, "GetPageNumber"));
		call(doc, "SetPageNumber", 7);
		assertEquals(7L, call(doc, "GetPageNumber"));
		call(doc, "Add", "Body text");
		call(doc, "Close");

		PdfReader reader = reader("settings.pdf");
		assertEquals(595, (int) reader.getPageSize(1).width());
		assertEquals("Ann", reader.getInfo().get("Author"));
		assertEquals("k1 k2", reader.getInfo().get("Keywords"));
		assertTrue(content("settings.pdf", 1).contains("0 1 0 rg"));
		assertTrue(text("settings.pdf").contains("Running head"));

		// Closing a document with nothing added still yields one page.
		Object empty = doc("empty.pdf", kw("-pageno", 5));
		call(empty, "Close");
		assertEquals(1, reader("empty.pdf").getNumberOfPages());

		Object sized = doc("sized.pdf", kw("-width", 300), kw("-height", 400));
		assertEquals(List.of(300L, 400L), call(sized, "GetSize"));
	}

	@Test
	void unknownSizeIsAnErrorOfTheTag() {
		// An unknown -size fails the tag with -9953 and names the bad size in the message.
		Result result = host.run("PDF_Doc", kw("-file", "bad.pdf"), kw("-size", "NOSUCHSIZE"));
		assertEquals(-9953, result.code);
		assertTrue(result.message.contains("NOSUCHSIZE"), result.message);
	}

	@Test
	void documentInMemoryIsWrittenByDataAndOnconvert() throws Exception {
		// With no -file the document stays in memory, and Data returns its bytes.
		Object doc = run("PDF_Doc");
		call(doc, "AddText", "memory");
		byte[] data = ok(host.member(doc, "Data")).output;
		assertEquals("%PDF", new String(data, 0, 4, StandardCharsets.ISO_8859_1));
		assertEquals(1, new PdfReader(data).getNumberOfPages());
		String converted = (String) call(doc, "onconvert");
		// onconvert gives the same bytes as a string; ISO-8859-1 maps each char back to one byte,
		// so the arrays must match exactly.
		assertArrayEquals(data, converted.getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	void encryptedDocumentOpensOnlyWithItsPassword() throws Exception {
		Object doc = doc("locked.pdf", kw("-userpassword", "user"), kw("-ownerpassword", "owner"),
				kw("-permissions", "Print, Copy FillIn"), kw("-encryptStrong"));
		call(doc, "AddText", "secret");
		call(doc, "Close");
		// Without a password the encrypted file cannot be opened.
		assertThrows(Exception.class, () -> reader("locked.pdf"));
		PdfReader reader = new PdfReader(file("locked.pdf").toString(), "owner".getBytes());
		int permissions = reader.getPermissions();
		assertEquals(PdfWriter.AllowCopy, permissions & PdfWriter.AllowCopy);
		assertEquals(PdfWriter.AllowFillIn, permissions & PdfWriter.AllowFillIn);
		// Modify contents was not granted, so its bit must be clear.
		assertEquals(0, permissions & PdfWriter.AllowModifyContents);
		assertEquals(0, host.run("PDF_Read", kw("-file", "locked.pdf"), kw("-password", "user")).code);
		// PDF_Read accepts the user password and refuses a wrong one with -9968.
		assertEquals(-9968, host.run("PDF_Read", kw("-file", "locked.pdf"), kw("-password", "wrong")).code);

		// Assembly needs strong encryption, so without -encryptStrong it is refused with -9956 and
		// this message.
		Result weak = host.run("PDF_Doc", kw("-file", "weak.pdf"), kw("-password", "p"), kw("-permissions", "Assembly"));
		assertEquals(-9956, weak.code);
		assertEquals("Specified permissions only available for documents using strong (128-bit) encryption.",
				weak.message);
		assertEquals(0, host.run("PDF_Doc", kw("-file", "print.pdf"), kw("-password", "p"),
				kw("-permissions", "print")).code);
	}

	@Test
	void watermarkIsUnderEveryPage() throws Exception {
		picture("mark.png", "png", 40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB);
		Object doc = doc("marked.pdf", kw("-watermark", Map.of("image", "mark.png", "left", 50, "top", 60)),
				kw("-nocompress"));
		call(doc, "AddText", "first");
		call(doc, "AddPage");
		call(doc, "AddText", "second");
		call(doc, "Close");
		for (int page = 1; page <= 2; page++)
			assertTrue(content("marked.pdf", page).contains("40 0 0 20 50 712 cm"), content("marked.pdf", page));
	}

	@Test
	void pagesPositionsScriptsAndElementsFollowWhatIsAdded() throws Exception {
		Object doc = doc("flow.pdf");
		assertEquals(-1L, call(doc, "GetElementType"));
		// GetElementCount returns its count as a string, unlike the long element type.
		assertEquals("0", call(doc, "GetElementCount"));
		double before = (Double) call(doc, "GetVerticalPosition");
		call(doc, "Add", "A line added as a string");
		call(doc, "AddParagraph", "A paragraph");
		assertTrue((Double) call(doc, "GetVerticalPosition") > before);
		assertEquals((long) com.lowagie.text.Element.PARAGRAPH, call(doc, "GetElementType"));
		assertEquals(1L, call(doc, "GetElement"));
		// Add of a string and AddParagraph each count as one element.
		assertEquals("2", call(doc, "GetElementCount"));
		call(doc, "AddPage");
		call(doc, "NewPage");
		call(doc, "AddText", "third page");
		call(doc, "AddJavaScript", "app.alert('hi');");
		call(doc, "Close");
		PdfReader reader = reader("flow.pdf");
		// AddPage and NewPage each start a page, giving three with the first.
		assertEquals(3, reader.getNumberOfPages());
		assertTrue(reader.getJavaScript().contains("app.alert('hi');"));
		assertTrue(text("flow.pdf", 1, 1).contains("A line added as a string"));
		assertTrue(text("flow.pdf", 3, 3).contains("third page"));
		assertNotEquals(-1, new String(Files.readAllBytes(file("flow.pdf")), StandardCharsets.ISO_8859_1).indexOf("/JavaScript"));
	}
}
