/*
 * Tests PDF_Table: its construction parameters with their getters and setters, placing every kind
 * of cell by column and row, and removing rows and columns. It also adds tables to a document in
 * the flow, at a place and turned. Layout is checked through the extracted text lines, the page
 * content operators and the count of image XObjects.
 */
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TableTest extends PdfTagTestBase {
	@Test
	void tableParametersReportBackAndSettersChangeThem() {
		Object table = run("PDF_Table", kw("-cols", 3), kw("-rows", 2), kw("-spacing", 2), kw("-padding", 4),
				kw("-width", 300), kw("-borderwidth", 1.5), kw("-bordercolor", "#FF0000"),
				kw("-backgroundcolor", run("PDF_Color", "gray", 0.9)), kw("-colwidth", List.of(1, 2, 1)));
		assertEquals(3L, call(table, "GetColumnCount"));
		assertEquals(2L, call(table, "GetRowCount"));
		assertEquals(2.0, (Double) call(table, "GetSpacing"), 1e-6);
		assertEquals(4.0, (Double) call(table, "GetPadding"), 1e-6);
		// The absolute width reads back as a whole number, and the border colour as an uppercase
		// hex string.
		assertEquals(300L, call(table, "GetAbsWidth"));
		assertEquals(1.5, (Double) call(table, "GetBorderWidth"), 1e-6);
		assertEquals("#FF0000", call(table, "GetBorderColor"));
		call(table, "SetBorderWidth", 3);
		call(table, "SetBorderColor", run("PDF_Color", "rgb", 0, 0, 1));
		call(table, "SetPadding", 6);
		call(table, "SetSpacing", 1);
		call(table, "SetAlignment", "right");
		assertEquals(3.0, (Double) call(table, "GetBorderWidth"), 1e-6);
		// An rgb colour of 0, 0, 1 is reported as #0000FF, and alignment right reads back as 2.
		assertEquals("#0000FF", call(table, "GetBorderColor"));
		assertEquals(6.0, (Double) call(table, "GetPadding"), 1e-6);
		assertEquals(1.0, (Double) call(table, "GetSpacing"), 1e-6);
		assertEquals(2L, call(table, "GetAlignment"));
		// A setter called with no value fails with this code.
		assertEquals(-9956, host.member(table, "SetPadding").code);
		// Without -cols, the length of the colwidth list sets the column count. With -cols 2, a
		// three-item list still gives two columns.
		assertEquals(2L, call(run("PDF_Table", kw("-colwidth", List.of(1, 3))), "GetColumnCount"));
		assertEquals(2L, call(run("PDF_Table", kw("-cols", 2), kw("-colwidth", List.of(1, 3, 1))), "GetColumnCount"));
	}

	@Test
	void cellsOfEveryKindGoWhereTheyArePut() throws Exception {
		picture("cell.png", "png", 20, 10, BufferedImage.TYPE_INT_RGB);
		Object table = run("PDF_Table", kw("-cols", 3), kw("-rows", 3));
		call(table, "Add", "Head", kw("-col", 1), kw("-row", 1), kw("-colspan", 3), kw("-header"),
				kw("-HorizontalAlignment", "center"));
		call(table, "Insert", run("PDF_Text", "TextCell"), kw("-col", 3), kw("-row", 2),
				kw("-VerticalAlignment", "bottom"), kw("-BorderColor", "#00FF00"), kw("-BorderWidth", 2));
		// -x and -y place a cell just as -col and -row do; this cell spans rows 2 and 3 of column
		// 1.
		call(table, "Add", "LeftCell", kw("-x", 1), kw("-y", 2), kw("-rowspan", 2), kw("-nowrap"));
		call(table, "Add", run("PDF_Image", kw("-file", "cell.png")), kw("-col", 2), kw("-row", 2));
		call(table, "Add", run("PDF_Barcode", kw("-code", "987")), kw("-col", 2), kw("-row", 3));
		Object inner = run("PDF_Table", kw("-cols", 1));
		call(inner, "Add", "Inner");
		call(table, "Add", inner, kw("-col", 3), kw("-row", 3));
		// Column 2 of row 1 is already covered by the header's three-column span, so adding there
		// fails.
		Result taken = host.member(table, "Add", "Clash", kw("-col", 2), kw("-row", 1));
		assertEquals("PDF_Table:(Add) Error inserting a Text", taken.message);

		Object doc = doc("cells.pdf", kw("-nocompress"));
		call(doc, "Add", table);
		call(doc, "Close");
		String[] lines = text("cells.pdf").split("\\R");
		assertEquals("Head", lines[0].trim());
		// The image and barcode cells carry no text, so row 2 reads LeftCell then TextCell.
		assertEquals("LeftCell TextCell", lines[1].trim());
		assertTrue(lines[2].contains("Inner"), String.join("|", lines));
		String page = content("cells.pdf", 1);
		// 0 1 0 RG is the green stroke from the TextCell's #00FF00 border. Do draws the image and
		// the barcode, the page's two XObjects.
		assertTrue(page.contains("0 1 0 RG") && page.contains("Do"), page);
		assertEquals(2, reader("cells.pdf").getPageN(1).getAsDict(com.lowagie.text.pdf.PdfName.RESOURCES)
				.getAsDict(com.lowagie.text.pdf.PdfName.XOBJECT).size());
	}

	@Test
	void removeTakesAwayARowOrAColumn() throws Exception {
		Object table = run("PDF_Table", kw("-cols", 3), kw("-rows", 3));
		for (int row = 1; row <= 3; row++)
			for (int col = 1; col <= 3; col++)
				call(table, "Add", "r" + row + "c" + col, kw("-col", col), kw("-row", row));
		call(table, "Remove", kw("-row", 2));
		assertEquals(2L, call(table, "GetRowCount"));
		// Removing row 2 and then column 1 leaves rows 1 and 3 with columns 2 and 3.
		call(table, "Remove", kw("-col", 1));
		assertEquals(2L, call(table, "GetColumnCount"));
		Object doc = doc("removed.pdf");
		call(doc, "AddTable", table);
		call(doc, "Close");
		String text = text("removed.pdf");
		assertTrue(text.contains("r1c2 r1c3") && text.contains("r3c2 r3c3"), text);
		assertTrue(!text.contains("r2c") && !text.contains("c1"), text);
	}

	@Test
	void documentAddsTheTableInTheFlowOrAtItsPlace() throws Exception {
		Object table = run("PDF_Table", kw("-cols", 2), kw("-width", 200));
		call(table, "Add", "Placed");
		call(table, "Add", "Table");
		Object turned = run("PDF_Table", kw("-cols", 1), kw("-width", 100), kw("-Rotate", 90));
		call(turned, "Add", "Turned");
		Object doc = doc("tables.pdf", kw("-nocompress"));
		call(doc, "Add", table);
		call(doc, "Add", table, kw("-left", 100), kw("-top", 500));
		call(doc, "Add", turned, kw("-left", 400), kw("-top", 300));
		// -left without -top is rejected with its own message.
		Result oneCoordinate = host.member(doc, "Add", table, kw("-left", 100));
		assertEquals("PDF_DOC:(Add) Error adding Table: one of the params (coordinates) is missing",
				oneCoordinate.message);
		call(doc, "AddTable", table);
		call(doc, "Close");
		String text = text("tables.pdf");
		// The table is added three times: in the flow, at a place, and through AddTable. Splitting
		// with limit -1 keeps trailing empty strings, so the number of pieces minus one counts the
		// matches.
		assertEquals(3, text.split("Placed", -1).length - 1, text);
		assertTrue(text.contains("Turned"), text);
		// The table built with -Rotate 90 is drawn through a matrix starting 0 1 -1 0.
		assertTrue(content("tables.pdf", 1).contains("0 1 -1 0 "), content("tables.pdf", 1));
	}
}
