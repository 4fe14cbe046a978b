/*
 * Tests PDF_Read's form members against a filled form made by FormTest.makeForm. It covers reading
 * names, types, values and positions, changing values and saving, and moving field values out and
 * in as FDF. Changed files are saved and reopened as new PDF_Read values, so each assertion reads
 * what was written.
 */
import com.lowagie.text.pdf.FdfReader;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReadFormTest extends PdfTagTestBase {
	@Test
	void fieldsReportTheirNamesTypesValuesAndPlaces() {
		FormTest.makeForm("read-form.pdf");
		Object read = run("PDF_Read", kw("-file", "read-form.pdf"));
		// The form has ten fields; city is a text field holding Oslo.
		assertEquals(10, ((List<?>) call(read, "FieldNames")).size());
		assertEquals("text", call(read, "FieldType", "city"));
		assertEquals("Oslo", call(read, "FieldValue", "city"));
		// FieldPosition gives an entry of page number 1 and the four numbers of the field's place,
		// as doubles.
		assertEquals(Map.entry(1L, List.of(50.0, 120.0, 250.0, 100.0)), call(read, "FieldPosition", "city"));
		// Unknown names give null rather than an error. A missing name argument is an error with
		// its own message.
		assertNull(call(read, "FieldValue", "nosuch"));
		assertNull(call(read, "FieldType", "nosuch"));
		assertEquals("PDF_Read: first parameter must be the form field name", host.member(read, "FieldValue").message);
		Object plain = doc("no-form.pdf");
		call(plain, "AddText", "no fields");
		call(plain, "Close");
		// A PDF with no form at all gives null for FieldNames, not an empty list.
		assertNull(call(run("PDF_Read", kw("-file", "no-form.pdf")), "FieldNames"));
	}

	@Test
	void setFieldValueIsSaved() throws Exception {
		FormTest.makeForm("set-form.pdf");
		Object read = run("PDF_Read", kw("-file", "set-form.pdf"));
		// -display sets the text drawn in the field separately from its value. The check below
		// finds (BERGEN) in the widget's normal appearance stream while the value stays Bergen.
		call(read, "SetFieldValue", kw("-field", "city"), kw("-value", "Bergen"), kw("-display", "BERGEN"));
		call(read, "SetFieldValue", kw("-field", "agree"), kw("-value", "Off"));
		assertEquals("SetFieldValue: missing field name parameter", host.member(read, "SetFieldValue", kw("-value", "x")).message);
		assertEquals("SetFieldValue: missing field value parameter", host.member(read, "SetFieldValue", kw("-field", "city")).message);
		assertTrue(host.member(read, "SetFieldValue", kw("-field", "nosuch"), kw("-value", "x")).code != 0);
		call(read, "Save", kw("-file", "set-saved.pdf"));
		Object saved = run("PDF_Read", kw("-file", "set-saved.pdf"));
		assertEquals("Bergen", call(saved, "FieldValue", "city"));
		assertEquals("Off", call(saved, "FieldValue", "agree"));
		PdfDictionary widget = (PdfDictionary) reader("set-saved.pdf").getAcroFields().getFieldItem("city").widgets.get(0);
		PRStream shown = (PRStream) PdfReader.getPdfObject(widget.getAsDict(PdfName.AP).get(PdfName.N));
		assertTrue(new String(PdfReader.getStreamBytes(shown), "ISO-8859-1").contains("(BERGEN)"));
	}

	@Test
	void fdfGoesOutAndComesBackIn() throws Exception {
		FormTest.makeForm("fdf-form.pdf");
		Object read = run("PDF_Read", kw("-file", "fdf-form.pdf"));
		call(read, "SetFieldValue", kw("-field", "city"), kw("-value", "Tromso"));
		call(read, "ExportFDF", kw("-file", "form.fdf"));
		assertEquals("Tromso", new FdfReader(file("form.fdf").toString()).getFieldValue("city"));
		// Without -file the FDF bytes come back in the result's output, ready to pass straight to
		// ImportFDF.
		byte[] fdf = ok(host.member(read, "ExportFDF")).output;
		assertEquals("Tromso", new FdfReader(fdf).getFieldValue("city"));

		Object fromBytes = run("PDF_Read", kw("-file", "fdf-form.pdf"));
		call(fromBytes, "ImportFDF", fdf);
		call(fromBytes, "Save", kw("-file", "fdf-bytes.pdf"));
		assertEquals("Tromso", call(run("PDF_Read", kw("-file", "fdf-bytes.pdf")), "FieldValue", "city"));

		Object fromFile = run("PDF_Read", kw("-file", "fdf-form.pdf"));
		call(fromFile, "ImportFDF", kw("-file", "form.fdf"));
		// The imported value reads back at once, without a save.
		assertEquals("Tromso", call(fromFile, "FieldValue", "city"));

		Object noFields = run("PDF_Read", kw("-file", "fdf-form.pdf"));
		// -NoFields leaves the field values alone, so after saving, city is still Oslo.
		call(noFields, "ImportFDF", kw("-file", "form.fdf"), kw("-NoFields"));
		call(noFields, "Save", kw("-file", "fdf-nofields.pdf"));
		assertEquals("Oslo", call(run("PDF_Read", kw("-file", "fdf-nofields.pdf")), "FieldValue", "city"));
		Result nothing = host.member(noFields, "ImportFDF");
		assertEquals("ImportFDF: no FDF file or data given", nothing.message);
	}
}
