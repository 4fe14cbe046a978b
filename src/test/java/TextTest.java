/*
 * Tests how PDF_Doc adds text: chunks, phrases and paragraphs with links and fonts, boxed and
 * turned text, and numbered chapters and sections. It also covers lists holding every kind of
 * item, styled PDF_Text values, and two argument errors. Results are checked through extracted
 * text, the raw file bytes for link and font names, and the page content for exact operators.
 */
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TextTest extends PdfTagTestBase {
	/**
	 * Reads the whole file as ISO-8859-1, so each byte maps to one character and PDF names can be
	 * found as text.
	 */
	static String raw(String name) throws Exception {
		return new String(Files.readAllBytes(file(name)), StandardCharsets.ISO_8859_1);
	}

	@Test
	void textPhrasesAndParagraphsFlowWithTheirFontsAndLinks() throws Exception {
		Object doc = doc("text.pdf", kw("-nocompress"));
		call(doc, "AddText", "Plain chunk ");
		call(doc, "AddText", "linked", kw("-anchor", "http://example.com/page"));
		call(doc, "AddPhrase", " named phrase", kw("-name", "here"), kw("-leading", 20));
		call(doc, "AddParagraph", "Centered paragraph", kw("-alignment", "Center"), kw("-marginleft", 30),
				kw("-marginright", 40), kw("-leading", 18), kw("-goto", "here"));
		call(doc, "SetFont", run("PDF_Font", kw("-face", "Courier"), kw("-size", 9)));
		call(doc, "Add", "In the set font");
		call(doc, "AddText", "To another file", kw("-file", "other.pdf"), kw("-goto", "there"),
				kw("-font", run("PDF_Font", kw("-face", "Times-Bold"))));
		call(doc, "Close");
		String text = text("text.pdf");
		for (String part : new String[] { "Plain chunk linked named phrase", "Centered paragraph", "In the set font",
				"To another file" })
			assertTrue(text.contains(part), part + " in " + text);
		String pdf = raw("text.pdf");
		// The raw file holds a URI action for the anchor and named destinations for -name. It also
		// holds a local GoTo, a remote GoToR to other.pdf, and both fonts.
		for (String part : new String[] { "/URI(http://example.com/page)", "/Dests", "(here)", "/GoTo", "/GoToR",
				"(other.pdf)", "(there)", "/Courier", "/Times-Bold" })
			assertTrue(pdf.contains(part), part);
		// After SetFont, plain Add uses the 9-point Courier font with a black fill.
		assertTrue(content("text.pdf", 1).contains(" 9 Tf\n0 0 0 rg\n(In the set font)Tj"), content("text.pdf", 1));
	}

	@Test
	void drawTextGoesInItsBoxTurned() throws Exception {
		Object doc = doc("drawn.pdf", kw("-nocompress"));
		call(doc, "DrawText", "Boxed words", kw("-left", 100), kw("-top", 200), kw("-width", 200), kw("-height", 50),
				kw("-alignment", "right"));
		call(doc, "DrawText", "Turned words", kw("-left", 300), kw("-top", 400), kw("-width", 150),
				kw("-height", 40), kw("-rotate", 90), kw("-leading", 14));
		call(doc, "Close");
		String page = content("drawn.pdf", 1);
		// The turned box sits at x = left 300 + box height 40 = 340, and y = 792 - 400 = 392.
		assertTrue(page.contains("0 1 -1 0 340 392 cm"), page);
		String text = text("drawn.pdf");
		assertTrue(text.contains("Boxed words") && text.contains("Turned words"), text);
	}

	@Test
	void chaptersAndSectionsAreNumberedUnlessHidden() throws Exception {
		Object doc = doc("chapters.pdf");
		call(doc, "AddChapter", run("PDF_Text", "Intro"), kw("-number", 3));
		call(doc, "AddSection", run("PDF_Text", "Details"), kw("-sectionindent", 20));
		call(doc, "AddSection", run("PDF_Text", "Unnumbered"), kw("-hidenumber"));
		call(doc, "Close");
		String text = text("chapters.pdf");
		assertTrue(text.contains("3. Intro"), text);
		assertTrue(text.contains("3.1. Details"), text);
		// -sectionindent 20 shows as the offset of 20 that moves to the section's number.
		assertTrue(content("chapters.pdf", 1).contains("20 -18 Td\n/F1 12 Tf\n(3.1. )Tj"), content("chapters.pdf", 1));
		// -hidenumber drops the number, so the section text appears without 3.2.
		assertTrue(text.contains("Unnumbered") && !text.contains("3.2. Unnumbered"), text);
	}

	@Test
	void listsOfStringsAndOfEveryKindOfItem() throws Exception {
		picture("item.png", "png", 10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
		Object doc = doc("lists.pdf");
		call(doc, "AddList", List.of("one", "two"), kw("-format", "number"));
		Object list = run("PDF_List", kw("-format", "letter"), kw("-indent", 15), kw("-color", "#FF0000"),
				kw("-leading", 16), kw("-indentleft", 10));
		call(list, "Add", "first item");
		call(list, "Add", run("PDF_Text", "text item"));
		call(list, "Add", run("PDF_Image", kw("-file", "item.png")));
		call(list, "Add", run("PDF_Barcode", kw("-code", "12345")));
		Object table = run("PDF_Table", kw("-cols", 1));
		call(table, "Add", "table item");
		call(list, "Add", table);
		Object nested = run("PDF_List", kw("-bullet", "*"));
		call(nested, "Add", "nested item");
		call(list, "Add", nested);
		call(doc, "Add", list);
		call(doc, "Close");
		// The first lettered item starts 25 in, which is -indentleft 10 plus -indent 15. It sits
		// one leading of 16 lower and is drawn in red.
		assertTrue(content("lists.pdf", 1).contains("25 -16 Td\n1 0 0 rg\n(first item)Tj"), content("lists.pdf", 1));
		String text = text("lists.pdf");
		// The numbers 1. and 2. come from AddList, the lettered items run at least up to D., and *
		// is the nested list's bullet.
		for (String part : new String[] { "1.", "2.", "A.", "D.", "*", "one", "two", "first item", "text item",
				"table item", "nested item" })
			assertTrue(text.contains(part), part + " in " + text);
		// The two XObjects are the list's image and barcode.
		assertEquals(2, reader("lists.pdf").getPageN(1).getAsDict(com.lowagie.text.pdf.PdfName.RESOURCES)
				.getAsDict(com.lowagie.text.pdf.PdfName.XOBJECT).size());
	}

	@Test
	void styledTextJoinsTheFlowOrItsBox() throws Exception {
		Object text = run("PDF_Text", "Styled", kw("-type", "paragraph"), kw("-color", "#0000FF"),
				kw("-backgroundcolor", run("PDF_Color", "gray", 0.9)), kw("-underline"), kw("-strikethru"),
				kw("-textrise", 3), kw("-align", "center"), kw("-font", run("PDF_Font", kw("-size", 16))));
		call(text, "Add", " plus string");
		call(text, "Add", run("PDF_Text", " plus text", kw("-type", "chunk")));
		Object doc = doc("styled-text.pdf", kw("-nocompress"));
		// Adding in the flow gives no value. Adding into a box gives a position, which here lies
		// between 300 and 400.
		assertEquals(null, call(doc, "Add", text));
		double top = (Double) call(doc, "Add", run("PDF_Text", "Placed text", kw("-type", "phrase")),
				kw("-left", 72), kw("-top", 300), kw("-width", 200), kw("-height", 100));
		assertTrue(top > 300 && top < 400, "top " + top);
		call(doc, "Add", run("PDF_Text", "Box centred"), kw("-left", 100), kw("-top", 500), kw("-width", 300),
				kw("-height", 40), kw("-align", "center"), kw("-leading", 33));
		call(doc, "Close");
		String page = content("styled-text.pdf", 1);
		// The centred box's first baseline is 792 - 500 - 33 = 259, from top 500 and leading 33.
		assertTrue(page.contains("1 0 0 1 217.98 259 Tm"), page);
		// Blue text colour, the 0.9 grey background and text rise 3 each appear as their
		// operators.
		assertTrue(page.contains("0 0 1 rg") && page.contains("0.9 g") && page.contains("3 Ts"), page);
		String flat = text("styled-text.pdf");
		assertTrue(flat.contains("Styled plus string plus text") && flat.contains("Placed text"), flat);
	}

	@Test
	void mistakesThatTheCodeChecks() {
		Object doc = doc("mistakes.pdf");
		Result noText = host.member(doc, "AddText");
		// AddText with no text and Add with a number both fail with an Unknown Error message.
		assertEquals("PDF_DOC:(AddText)Unknown Error", noText.message);
		Result unknown = host.member(doc, "Add", 42);
		assertEquals("PDF_DOC:(Add)Unknown Error", unknown.message);
	}
}
