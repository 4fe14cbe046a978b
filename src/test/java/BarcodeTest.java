/*
 * Drives the PDF_Barcode tag and its members through a host runner, checking what the getters
 * report and what reaches an image file or a PDF page. Each test builds barcodes from keyword
 * parameters, then reads values back with member calls. A refused call is checked by its result
 * code or message, not by an exception. The last test places one barcode three ways and finds each
 * placement in the page's content stream.
 */
import com.lowagie.text.pdf.Barcode;
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BarcodeTest extends PdfTagTestBase {
	/**
	 * GetSize returns a list whose third item (index 2) is the width, as a Double; the fourth item
	 * is read as the height further down.
	 */
	static double width(Object barcode) {
		return (Double) ((List<?>) call(barcode, "GetSize")).get(2);
	}

	@Test
	void everySymbologyTakesItsCodeAndOptions() throws Exception {
		// Each row holds a -type name, a code valid for that symbology and the number GetType
		// should report; types with no matching Barcode constant are expected to report 0.
		Object[][] kinds = { { "code39", "ABC123", 0L }, { "code39ext", "abc", 0L }, { "code128", "Hello", (long) Barcode.CODE128 },
				{ "code128ucc", "0100012345678905", (long) Barcode.CODE128_UCC }, { "code128raw", "\u0068\u0069", (long) Barcode.CODE128_RAW },
				{ "ean13", "4006381333931", (long) Barcode.EAN13 }, { "ean8", "40123455", (long) Barcode.EAN8 },
				{ "upca", "036000291452", (long) Barcode.UPCA }, { "upce", "04252614", (long) Barcode.UPCE },
				{ "supp2", "12", (long) Barcode.SUPP2 }, { "supp5", "90000", (long) Barcode.SUPP5 },
				{ "postnet", "01234", (long) Barcode.POSTNET }, { "planet", "01234", (long) Barcode.PLANET },
				{ "inter25", "123456", 0L }, { "codabar", "A123456B", (long) Barcode.CODABAR } };
		for (Object[] kind : kinds) {
			Object barcode = run("PDF_Barcode", kw("-type", kind[0]), kw("-code", kind[1]));
			assertEquals(kind[1], call(barcode, "GetCode"), (String) kind[0]);
			assertEquals(kind[2], call(barcode, "GetType"), (String) kind[0]);
			assertTrue(width(barcode) > 0, (String) kind[0]);
		}
		// An unknown -type must fail the tag with a non-zero code instead of falling back to
		// another symbology.
		assertTrue(host.run("PDF_Barcode", kw("-type", "nosuch"), kw("-code", "1")).code != 0);

		Object options = run("PDF_Barcode", kw("-type", "code39"), kw("-code", "ABC"), kw("-barheight", 30),
				kw("-barwidth", 0.8), kw("-baseline", 12), kw("-barmultiplier", 3), kw("-textsize", 9),
				kw("-textalignment", "right"), kw("-color", "#0000FF"), kw("-generateChecksum"), kw("-showchecksum"),
				kw("-showCode39StartStop", "false"), kw("-font", run("PDF_Font", kw("-face", "Courier"))),
				kw("-file", "code39.png"));
		assertEquals(30.0, (Double) call(options, "GetBarHeight"), 1e-6);
		assertEquals(0.8, (Double) call(options, "GetBarWidth"), 1e-6);
		assertEquals(12.0, (Double) call(options, "GetBaseline"), 1e-6);
		assertEquals(3.0, (Double) call(options, "GetBarMultiplier"), 1e-6);
		assertEquals(9.0, (Double) call(options, "GetTextSize"), 1e-6);
		// Right alignment comes back as iText's Element.ALIGN_RIGHT, which is 2.
		assertEquals(2L, call(options, "GetTextAlignment"));
		assertEquals(true, call(options, "GenerateChecksum"));
		assertEquals(true, call(options, "ShowChecksum"));
		assertEquals(false, call(options, "ShowCode39StartStop"));
		assertEquals("#0000FF", call(call(options, "GetFont"), "GetColor"));
		// -file also writes the barcode as a PNG, which must decode to an image with a non-zero
		// width.
		assertTrue(ImageIO.read(file("code39.png").toFile()).getWidth() > 0);

		Object guarded = run("PDF_Barcode", kw("-type", "ean13"), kw("-code", "4006381333931"),
				kw("-showEANGuardBars", "false"));
		assertEquals(false, call(guarded, "ShowEANGuardBars"));
		Object supplemented = run("PDF_Barcode", kw("-type", "ean13"), kw("-code", "4006381333931"),
				kw("-supplemental", 12));
		// A two-digit supplemental adds bars, so this barcode is wider than the same EAN-13
		// without one.
		assertTrue(width(supplemented) > width(guarded));
		Object emptySupplemental = run("PDF_Barcode", kw("-type", "ean13"), kw("-code", "4006381333931"),
				kw("-supplemental", ""));
		// An empty -supplemental adds nothing, so the width matches the plain barcode's.
		assertEquals(width(guarded), width(emptySupplemental), 1e-6);
	}

	@Test
	void settersChangeWhatTheGettersReport() {
		Object barcode = run("PDF_Barcode", kw("-code", "AB"));
		double shortWidth = width(barcode);
		call(barcode, "SetCode", "ABCDEFGH");
		assertTrue(width(barcode) > shortWidth);
		call(barcode, "SetBarHeight", 40);
		call(barcode, "SetBarWidth", 1.2);
		call(barcode, "SetBaseline", 11);
		call(barcode, "SetShowChecksum", "true");
		call(barcode, "SetGenerateChecksum", "true");
		call(barcode, "SetBarMultiplier", 2.5);
		call(barcode, "SetTextSize", 7);
		call(barcode, "SetTextAlignment", "left");
		call(barcode, "SetFont", run("PDF_Font", kw("-face", "Times-Roman")));
		assertEquals("ABCDEFGH", call(barcode, "GetCode"));
		assertEquals(40.0, (Double) call(barcode, "GetBarHeight"), 1e-6);
		assertEquals(1.2, (Double) call(barcode, "GetBarWidth"), 1e-6);
		assertEquals(11.0, (Double) call(barcode, "GetBaseline"), 1e-6);
		assertEquals(true, call(barcode, "ShowChecksum"));
		assertEquals(true, call(barcode, "GenerateChecksum"));
		assertEquals(2.5, (Double) call(barcode, "GetBarMultiplier"), 1e-6);
		assertEquals(7.0, (Double) call(barcode, "GetTextSize"), 1e-6);
		assertEquals(0L, call(barcode, "GetTextAlignment"));
		Object font = call(barcode, "GetFont");
		assertEquals("Times-Roman", call(font, "GetPSFontName"));
		// The font reports the size set through SetTextSize, 7, not a default of its own.
		assertEquals(7.0, (Double) call(font, "GetSize"), 1e-6);
		assertEquals("#000000", call(font, "GetColor"));
		// A setter called without a value fails with -9956, and so does each numeric setter given
		// a non-numeric string.
		assertEquals(-9956, host.member(barcode, "SetBarHeight").code);
		for (String setter : new String[] { "SetBarHeight", "SetBarWidth", "SetBaseline", "SetBarMultiplier", "SetTextSize" })
			assertEquals(-9956, host.member(barcode, setter, "wide").code, setter);
		// The refused SetBarMultiplier leaves the earlier 2.5 in place.
		assertEquals(2.5, (Double) call(barcode, "GetBarMultiplier"), 1e-6);
	}

	@Test
	void documentPlacesTheBarcodeInTheFlowOrAtItsPlace() throws Exception {
		Object barcode = run("PDF_Barcode", kw("-code", "PLACED"));
		Object doc = doc("barcodes.pdf", kw("-nocompress"));
		// Add with no position puts the barcode in the page flow and reports no error message.
		assertEquals(null, host.member(doc, "Add", barcode).message);
		call(doc, "Add", barcode, kw("-left", 100), kw("-top", 200));
		call(doc, "AddBarcode", barcode, kw("-left", 300), kw("-top", 400));
		Result noLeft = host.member(doc, "AddBarcode", barcode, kw("-top", 400));
		assertEquals("PDF_Doc->AddBarcode: -left parameter missing/invalid", noLeft.message);
		call(doc, "Close");
		String page = content("barcodes.pdf", 1);
		double height = (Double) ((List<?>) call(barcode, "GetSize")).get(3);
		java.util.regex.Matcher at = java.util.regex.Pattern.compile("1 0 0 1 (\\S+) (\\S+) cm").matcher(page);
		// Expected bottom-left corners: y turns a top-down position into PDF's bottom-up one as
		// 792 minus the top minus the barcode height, so -top 200 gives 592 - height; the flow
		// placement sits at the 36-point margin.
		double[][] expected = { { 36, 792 - 36 - height }, { 100, 792 - 200 - height }, { 300, 792 - 400 - height } };
		for (double[] place : expected) {
			// The matcher is shared across rows, so each find moves to the next transform in page
			// order.
			assertTrue(at.find(), page);
			assertEquals(place[0], Double.parseDouble(at.group(1)), 0.01);
			assertEquals(place[1], Double.parseDouble(at.group(2)), 0.01);
		}
		// Splitting with limit -1 keeps trailing empty strings, so the piece count minus one
		// equals the number of times the code text appears, one per placement.
		assertEquals(3, text("barcodes.pdf").split("PLACED", -1).length - 1);
	}
}
