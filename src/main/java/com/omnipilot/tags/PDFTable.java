/*
 * Wraps an iText Table, sized once by CreateTable, and places content into its cells. Every insert
 * overload except the nested-table one wraps its content in a Cell and hands it to place. place
 * sets spans, header, wrapping, alignment and border, then adds the cell at the given position or
 * at the next free cell. Positions and removals count columns and rows from 1 and turn them into
 * iText's 0-based indices. Numeric arguments of -1 and null strings mean not given, and the int
 * results are 0 for success and -1 for a refused change.
 */
package com.omnipilot.tags;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Element;
import com.lowagie.text.Table;

import java.awt.Color;
import java.awt.Point;

/**
 * The table behind a PDF_Table: an iText Table whose cells hold strings, texts, images, barcodes
 * or nested tables, at the column and row Lasso gives, counted from 1.
 */
public class PDFTable {
	public Table myTable;
	private float rotate;
	/**
	 * Holds the width as text only so that getTableAbsWidth can return it.
	 */
	private String absWidth;

	public void CreateTable(int cols, int rows, int spacing, int padding, int width, float borderWidth,
			float[] colWidths, Color borderColor, Color backgroundColor, String rotate) throws BadElementException {
		// Without a column count the table gets one column; without a row count, the one-argument
		// constructor is used.
		int columns = cols != -1 ? cols : 1;
		myTable = rows != -1 ? new Table(columns, rows) : new Table(columns);
		if (spacing != -1)
			myTable.setSpacing(spacing);
		if (padding != -1)
			myTable.setPadding(padding);
		if (width != -1) {
			absWidth = String.valueOf(width);
			myTable.setAbsWidth(absWidth);
		}
		if (borderWidth != -1)
			myTable.setBorderWidth(borderWidth);
		if (colWidths != null)
			myTable.setWidths(colWidths);
		if (borderColor != null)
			myTable.setBorderColor(borderColor);
		if (backgroundColor != null)
			myTable.setBackgroundColor(backgroundColor);
		// The rotation is only parsed and kept for getRotate, and the table itself is not turned
		// here. Text that is not a number throws NumberFormatException.
		if (rotate != null && rotate.length() > 0)
			this.rotate = Float.parseFloat(rotate);
	}

	public int setTableBorderWidth(float width) {
		myTable.setBorderWidth(width);
		return 0;
	}

	public int setTablePadding(float padding) {
		myTable.setPadding(padding);
		return 0;
	}

	public int setTableSpacing(float spacing) {
		myTable.setSpacing(spacing);
		return 0;
	}

	/** 0 left, 1 center, 2 right, which are iText's Element.ALIGN_ values. */
	public int setTableAlignment(int alignment) {
		// Values outside 0..2 are refused with -1 and leave the alignment as it was.
		if (alignment < Element.ALIGN_LEFT || alignment > Element.ALIGN_RIGHT)
			return -1;
		myTable.setAlignment(alignment);
		return 0;
	}

	public int setTableBorderColor(Color color) {
		myTable.setBorderColor(color);
		return 0;
	}

	public float getTableBorderWidth() {
		return myTable.getBorderWidth();
	}

	public String getTableBorderColor() {
		return myTable.getBorderColor() != null ? PDFColor.toHex(myTable.getBorderColor()) : null;
	}

	public float getTablePadding() {
		return myTable.getPadding();
	}

	public float getTableSpacing() {
		return myTable.getSpacing();
	}

	public int getTableAlignment() {
		return myTable.getAlignment();
	}

	public int getTableColoumnCount() {
		return myTable.getColumns();
	}

	public int getTableRowCount() {
		// The table's size is taken as its count of rows.
		return myTable.size();
	}

	public String getTableAbsWidth() {
		return absWidth;
	}

	public int insert(String text, String col, String row, String colspan, String rowspan, String header,
			String nowrap, String x, String y, String verticalAlignment, String horizontalAlignment, Color border,
			String borderWidth) throws BadElementException {
		return place(new Cell(text), col, row, colspan, rowspan, header, nowrap, x, y, verticalAlignment,
				horizontalAlignment, border, borderWidth);
	}

	public int insert(PDFText text, String col, String row, String colspan, String rowspan, String header,
			String nowrap, String x, String y, String verticalAlignment, String horizontalAlignment, Color border,
			String borderWidth) throws BadElementException {
		return place(new Cell(text.getElement()), col, row, colspan, rowspan, header, nowrap, x, y,
				verticalAlignment, horizontalAlignment, border, borderWidth);
	}

	public int insert(PDFImage image, String col, String row, String colspan, String rowspan, String header,
			String nowrap, String x, String y, String verticalAlignment, String horizontalAlignment, Color border,
			String borderWidth) throws BadElementException {
		return place(new Cell(image.getImage()), col, row, colspan, rowspan, header, nowrap, x, y,
				verticalAlignment, horizontalAlignment, border, borderWidth);
	}

	public int insert(PDFBarCode barCode, String col, String row, String colspan, String rowspan, String header,
			String nowrap, String x, String y, String verticalAlignment, String horizontalAlignment, Color border,
			String borderWidth) throws BadElementException {
		return place(new Cell(barCode.getImage(null)), col, row, colspan, rowspan, header, nowrap, x, y,
				verticalAlignment, horizontalAlignment, border, borderWidth);
	}

	public int insert(PDFTable table, String col, String row, String colspan, String rowspan, String header,
			String nowrap, String x, String y, String verticalAlignment, String horizontalAlignment, Color border,
			String borderWidth) {
		Point at = location(col, row, x, y);
		// With no position, the nested table goes into the next free cell.
		if (at == null) {
			myTable.insertTable(table.myTable);
			return 0;
		}
		// The point holds the row in x and the column in y, so only the column is checked against
		// the column count; the row is only checked for being below 0.
		if (at.x < 0 || at.y < 0 || at.y >= myTable.getColumns())
			return -1;
		myTable.insertTable(table.myTable, at);
		return 0;
	}

	private int place(Cell cell, String col, String row, String colspan, String rowspan, String header,
			String nowrap, String x, String y, String verticalAlignment, String horizontalAlignment, Color border,
			String borderWidth) {
		// Span texts must be whole numbers, and anything else throws NumberFormatException out of
		// place.
		if (colspan != null)
			cell.setColspan(Integer.parseInt(colspan));
		if (rowspan != null)
			cell.setRowspan(Integer.parseInt(rowspan));
		// Only the exact text "true" turns these on, so "TRUE" or "yes" leave them off.
		cell.setHeader("true".equals(header));
		cell.setNoWrap("true".equals(nowrap));
		if (verticalAlignment != null)
			cell.setVerticalAlignment(verticalAlignment.equalsIgnoreCase("middle") ? Element.ALIGN_MIDDLE
					: verticalAlignment.equalsIgnoreCase("bottom") ? Element.ALIGN_BOTTOM : Element.ALIGN_TOP);
		if (horizontalAlignment != null)
			cell.setHorizontalAlignment(PDFText.alignment(horizontalAlignment));
		if (border != null)
			cell.setBorderColor(border);
		if (borderWidth != null)
			cell.setBorderWidth(Float.parseFloat(borderWidth));
		Point at = location(col, row, x, y);
		try {
			if (at != null)
				myTable.addCell(cell, at);
			else
				myTable.addCell(cell);
		} catch (BadElementException e) {
			// iText's refusal to add the cell becomes -1 rather than an exception.
			return -1;
		}
		return 0;
	}

	/** The cell at -col and -row (else -x and -y), counted from 1, as iText's 0-based row and column; null when not given. */
	private static Point location(String col, String row, String x, String y) {
		String c = col != null ? col : x;
		String r = row != null ? row : y;
		// For example, col "2" and row "3" give Point(2, 1), which is row index 2 and column index
		// 1. Non-numeric text throws NumberFormatException.
		return c != null && r != null ? new Point(Integer.parseInt(r) - 1, Integer.parseInt(c) - 1) : null;
	}

	/** With row -1 removes column col, with col -1 removes row row, both counted from 1. */
	public int remove(int row, int col) {
		try {
			// For example, remove(-1, 3) deletes the column at index 2, and a column outside
			// 1..count gives -1 without touching the table.
			if (row == -1) {
				if (col < 1 || col > myTable.getColumns())
					return -1;
				myTable.deleteColumn(col - 1);
				return 0;
			}
			if (col == -1)
				return myTable.deleteRow(row - 1) ? 0 : -1;
		} catch (BadElementException e) {
			return -1;
		}
		// A call that names both a row and a column ends here with -1.
		return -1;
	}

	float getRotate() {
		return rotate;
	}
}
