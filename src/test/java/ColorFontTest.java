/*
 * Covers the PDF_Color and PDF_Font tags: colours of each space set on a document, refused colour
 * parameters, standard and TrueType fonts with their getters, and how fonts and colours show in a
 * written file. Checks read the page content stream or the raw file bytes and look for the PDF
 * operators or names each setting should produce. The TrueType tests copy a system font into the
 * test's file area before naming it with -file.
 */
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ColorFontTest extends PdfTagTestBase {
	/**
	 * A fixed system path; the TrueType tests need this font installed.
	 */
	static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

	@Test
	void colorsOfEachSpaceFillInTheirOwnSpace() throws Exception {
		Object doc = doc("colors.pdf", kw("-nocompress"));
		// Each call replaces the fill colour, so all five operators must be written in order for
		// the loop below to find them.
		call(doc, "SetColor", "fill", run("PDF_Color", "gray", 0.5));
		// The spelling grey is accepted as well as gray.
		call(doc, "SetColor", "fill", run("PDF_Color", "grey", 0.25));
		call(doc, "SetColor", "fill", run("PDF_Color", "rgb", 1, 0, 0));
		call(doc, "SetColor", "fill", run("PDF_Color", "cmyk", 0, 1, 1, 0));
		// A spot colour takes a name, a tint and an alternate CMYK colour; the tint is written
		// with scn.
		call(doc, "SetColor", "fill", run("PDF_Color", "spot", "Gold", 0.8, run("PDF_Color", "cmyk", 0, 0.2, 1, 0)));
		call(doc, "Close");
		String page = content("colors.pdf", 1);
		for (String op : new String[] { "0.5 g", "0.25 g", "1 0 0 rg", "0 1 1 0 k", "0.8 scn" })
			assertTrue(page.contains(op), op + " in " + page);
		// The raw file is read as ISO-8859-1 so each byte maps to one char, keeping PDF names such
		// as the spot colour's searchable.
		assertTrue(new String(Files.readAllBytes(file("colors.pdf")), "ISO-8859-1").contains("/Gold"));
	}

	@Test
	void wrongColorParametersAreRefused() {
		// rgb needs three values; two give the mismatch code -9953 and message.
		Result mismatch = host.run("PDF_Color", "rgb", 1, 0);
		assertEquals(-9953, mismatch.code);
		assertEquals("PDF_Color: Error - params mismatched", mismatch.message);
		// Gray values outside 0 to 1, here 1.5, are refused with the same code.
		Result range = host.run("PDF_Color", "gray", 1.5);
		assertEquals(-9953, range.code);
		assertTrue(range.message.startsWith("PDF_Color: "), range.message);
		assertEquals("PDF_Color: Error - params mismatched", host.run("PDF_Color").message);
	}

	@Test
	void standardAndTrueTypeFontsTakeTheirParameters() throws Exception {
		Object red = run("PDF_Font", kw("-face", "Times-Roman"), kw("-size", 20), kw("-color", "#FF0000"),
				kw("-encoding", "Cp1250"));
		assertEquals("Times-Roman", call(red, "GetFace"));
		assertEquals(20.0, (Double) call(red, "GetSize"), 1e-6);
		assertEquals("#FF0000", call(red, "GetColor"));
		assertEquals("Cp1250", call(red, "GetEncoding"));
		// A PDF_Color object is accepted for -color and reported as hex; the size falls back to
		// 12.
		Object green = run("PDF_Font", kw("-color", run("PDF_Color", "rgb", 0, 1, 0)));
		assertEquals("#00FF00", call(green, "GetColor"));
		assertEquals(12.0, (Double) call(green, "GetSize"), 1e-6);

		// The font is copied to the path file() gives for dejavu.ttf, which the bare -file name is
		// expected to reach.
		Files.copy(Paths.get(DEJAVU), file("dejavu.ttf"));
		Object tt = run("PDF_Font", kw("-file", "dejavu.ttf"), kw("-embed"));
		assertEquals(Boolean.TRUE, call(tt, "IsTrueType"));
		assertEquals("DejaVuSans", call(tt, "GetPSFontName"));
		Object doc = doc("embedded.pdf");
		call(doc, "AddText", "embedded", kw("-font", tt));
		call(doc, "Close");
		// /FontFile2 is the PDF key for an embedded TrueType font program, so its presence shows
		// -embed took effect.
		assertTrue(new String(Files.readAllBytes(file("embedded.pdf")), "ISO-8859-1").contains("/FontFile2"));

		assertEquals(-9953, host.run("PDF_Font", kw("-face", "NoSuchFace")).code);
	}

	@Test
	void fontMembersReportWhatWasSet() throws Exception {
		Object font = run("PDF_Font");
		call(font, "SetFace", "Courier");
		// Unknown faces are refused by SetFace just as by the tag itself.
		assertTrue(host.member(font, "SetFace", "NoSuchFont").code != 0);
		call(font, "SetColor", "#0000FF");
		call(font, "SetSize", 10);
		assertEquals(-9956, host.member(font, "SetSize", "large").code);
		call(font, "SetEncoding", "Cp1252");
		call(font, "SetStyle", kw("-bold"), kw("-italic"));
		assertEquals("Courier", call(font, "GetFace"));
		assertEquals("Courier", call(font, "GetFullFontName"));
		assertEquals("#0000FF", call(font, "GetColor"));
		assertEquals("Cp1252", call(font, "GetEncoding"));
		// GetStyle lists italic, bold, then underline, each as a name and flag pair.
		assertEquals(List.of(Map.entry("-italic", true), Map.entry("-bold", true), Map.entry("-underline", false)),
				call(font, "GetStyle"));
		call(font, "SetUnderline");
		assertEquals(Map.entry("-underline", true), ((List<?>) call(font, "GetStyle")).get(2));
		assertEquals("Courier", call(font, "GetPSFontName"));
		assertEquals(Boolean.FALSE, call(font, "IsTrueType"));
		// A standard font reports an empty list of supported encodings.
		assertEquals(List.of(), call(font, "GetSupportedEncodings"));

		double shortText = (Double) call(font, "TextWidth", "ab");
		double longText = (Double) call(font, "TextWidth", "abcd");
		// Courier glyphs are 600/1000 em wide; at size 10, set above, "ab" measures 2 × 6 = 12
		// points.
		assertEquals(12.0, shortText, 1e-3);
		assertTrue(longText > shortText);
		call(font, "SetSize", 20);
		assertTrue((Double) call(font, "TextWidth", "ab") > shortText);
	}

	@Test
	void supportedEncodingsOfATrueTypeFontStartAtTheFirstElement() throws Exception {
		Files.copy(Paths.get(DEJAVU), file("encodings.ttf"));
		List<?> encodings = (List<?>) call(run("PDF_Font", kw("-file", "encodings.ttf")), "GetSupportedEncodings");
		assertFalse(encodings.isEmpty());
		// A TrueType font lists at least one encoding, includes the Latin 1 entry and has no null
		// placeholder.
		assertTrue(encodings.contains("1252 Latin 1"), encodings.toString());
		assertFalse(encodings.contains(null));
	}

	@Test
	void fontAndColorGivenToTheDocumentShowInThePdf() throws Exception {
		Object doc = doc("styled.pdf", kw("-color", run("PDF_Color", "rgb", 0, 0, 1)), kw("-nocompress"));
		call(doc, "AddText", "In bold", kw("-font", run("PDF_Font", kw("-face", "Helvetica-Bold"), kw("-size", 14))));
		call(doc, "Close");
		String pdf = new String(Files.readAllBytes(file("styled.pdf")), "ISO-8859-1");
		assertTrue(pdf.contains("/Helvetica-Bold"));
		// The font size reaches the page as the Tf operator and the document's blue -color as a
		// fill.
		assertTrue(content("styled.pdf", 1).contains(" 14 Tf"));
		assertTrue(content("styled.pdf", 1).contains("0 0 1 rg"));
		assertTrue(text("styled.pdf").contains("In bold"));
	}
}
