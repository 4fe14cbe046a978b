/*
 * Builds a PDF holding one field of every kind through PDF_Doc's form members, then reads it back
 * with PDF_Read and with iText's AcroFields to check names, types, values, positions and actions.
 * A second test checks the refusals for missing position, name and values parameters.
 */
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FormTest extends PdfTagTestBase {
	/** A PDF with one field of every kind, made with PDF_Doc's form members. */
	static void makeForm(String name) {
		Object doc = doc(name);
		call(doc, "AddTextField", kw("-name", "city"), kw("-value", "Oslo"), kw("-left", 50), kw("-top", 100),
				kw("-width", 200), kw("-height", 20), kw("-font", run("PDF_Font", kw("-size", 10))));
		call(doc, "AddPasswordField", kw("-name", "pin"), kw("-value", "1234"), kw("-left", 50), kw("-top", 130),
				kw("-width", 100), kw("-height", 20));
		call(doc, "AddTextArea", kw("-name", "notes"), kw("-value", "line one"), kw("-left", 50), kw("-top", 160),
				kw("-width", 200), kw("-height", 60));
		call(doc, "AddCheckBox", kw("-name", "agree"), kw("-value", "Yes"), kw("-checked"), kw("-left", 50),
				kw("-top", 230), kw("-width", 12), kw("-height", 12));
		call(doc, "AddRadioGroup", kw("-name", "size"));
		call(doc, "AddRadioButton", kw("-group", "size"), kw("-value", "small"), kw("-left", 50), kw("-top", 250),
				kw("-width", 12), kw("-height", 12));
		call(doc, "AddRadioButton", kw("-group", "size"), kw("-value", "large"), kw("-left", 70), kw("-top", 250),
				kw("-width", 12), kw("-height", 12));
		// A list of values may mix plain strings with shown-and-value pairs; -default names the
		// exported value g.
		call(doc, "AddComboBox", kw("-name", "color"), kw("-values", List.of("red", Map("Green", "g"))),
				kw("-default", "g"), kw("-editable"), kw("-left", 50), kw("-top", 280), kw("-width", 100),
				kw("-height", 20));
		call(doc, "AddSelectList", kw("-name", "fruit"), kw("-values", List.of("apple", "pear")),
				kw("-default", "pear"), kw("-left", 50), kw("-top", 310), kw("-width", 100), kw("-height", 40));
		call(doc, "AddHiddenField", kw("-name", "secret"), kw("-value", "s3"));
		call(doc, "AddSubmitButton", kw("-name", "send"), kw("-caption", "Send"), kw("-value", "go"), kw("-url", "http://localhost/post"),
				kw("-left", 50), kw("-top", 370), kw("-width", 60), kw("-height", 20));
		call(doc, "AddResetButton", kw("-name", "clear"), kw("-caption", "Clear"), kw("-value", "reset"), kw("-left", 120), kw("-top", 370),
				kw("-width", 60), kw("-height", 20));
		call(doc, "Close");
	}

	/**
	 * Builds a display text and export value pair for a choice list.
	 */
	static AbstractMap.SimpleEntry<String, String> Map(String shown, String value) {
		return new AbstractMap.SimpleEntry<>(shown, value);
	}

	@Test
	void eachMemberAddsItsField() throws Exception {
		makeForm("form.pdf");
		Object read = run("PDF_Read", kw("-file", "form.pdf"));
		List<?> names = (List<?>) call(read, "FieldNames");
		assertEquals(List.of("agree", "city", "clear", "color", "fruit", "notes", "pin", "secret", "send", "size"),
				names.stream().sorted().toList());
		String[][] expected = { { "city", "text", "Oslo" }, { "pin", "text", "1234" }, { "notes", "text", "line one" },
				{ "agree", "checkbox", "Yes" }, { "size", "radio", "" }, { "color", "combo", "g" },
				{ "fruit", "list", "pear" }, { "secret", "text", "s3" }, { "send", "button", "" },
				{ "clear", "button", "" } };
		for (String[] field : expected) {
			assertEquals(field[1], call(read, "FieldType", field[0]), field[0]);
			assertEquals(field[2], call(read, "FieldValue", field[0]), field[0]);
		}

		PdfReader reader = reader("form.pdf");
		AcroFields fields = reader.getAcroFields();
		// Page 1, then corners: left 50, bottom 792 - 100 - 20 = 672, right 50 + 200 = 250, top
		// 792 - 100 = 692.
		assertArrayEquals(new float[] { 1, 50, 672, 250, 692 }, Arrays.copyOf(fields.getFieldPositions("city"), 5));
		// Each AddRadioButton with -group size adds one widget to the same field.
		assertEquals(2, fields.getFieldItem("size").widgets.size());
		assertTrue(Arrays.asList(fields.getListOptionExport("color")).contains("g"));
		assertTrue(Arrays.asList(fields.getListOptionDisplay("color")).contains("Green"));
		String raw = new String(java.nio.file.Files.readAllBytes(file("form.pdf")), "ISO-8859-1");
		// The submit URL and the reset action must both appear in the raw file.
		assertTrue(raw.contains("http://localhost/post") && raw.contains("/ResetForm"));
	}

	@Test
	void mistakesThatTheCodeChecks() {
		Object doc = doc("bad-form.pdf");
		Result noLeft = host.member(doc, "AddTextField", kw("-name", "a"), kw("-top", 1), kw("-width", 1),
				kw("-height", 1));
		// A missing -left is named in the message, and the call fails with a non-zero code.
		assertEquals("PDF_Doc->AddTextField: -left parameter missing/invalid", noLeft.message);
		assertTrue(noLeft.code != 0);
		Result noHeight = host.member(doc, "AddCheckBox", kw("-name", "a"), kw("-left", 1), kw("-top", 1),
				kw("-width", 1));
		assertEquals("PDF_Doc->AddCheckBox: -height parameter missing/invalid", noHeight.message);
		assertTrue(noHeight.code != 0);
		Result noName = host.member(doc, "AddTextArea", kw("-left", 1), kw("-top", 1), kw("-width", 1),
				kw("-height", 1));
		// Without -name the field is refused with -9956.
		assertEquals(-9956, noName.code);
		Result noValues = host.member(doc, "AddComboBox", kw("-name", "c"), kw("-left", 1), kw("-top", 1),
				kw("-width", 1), kw("-height", 1));
		// A combo box without -values is refused by name with -9956.
		assertEquals("PDF_Doc->AddComboBox: -values parameter missing/invalid", noValues.message);
		assertEquals(-9956, noValues.code);
	}
}
