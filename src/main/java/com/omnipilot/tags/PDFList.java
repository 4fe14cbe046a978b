/*
 * Wraps an iText List together with the font, background, leading and alignment that each added
 * item takes. CreateList must run first, since every add method writes into list, and items appear
 * in the order added.
 */
package com.omnipilot.tags;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;

import java.awt.Color;

/**
 * The list behind a PDF_List: bulleted, numbered or lettered, whose items are strings, images,
 * barcodes, tables, texts or nested lists.
 */
public class PDFList {
	private List list;
	private Font font;
	private Color backgroundColor;
	private float leading;
	private int alignment;

	public void CreateList(String format, String bullet, float indent, Font font, String align, Color color,
			Color backgroundColor, float leading, float indentLeft, float indentRight) {
		list = makeList(format, bullet, indent);
		list.setIndentationLeft(indentLeft);
		list.setIndentationRight(indentRight);
		// This is a copy, so setting the colour here leaves the caller's Font untouched.
		this.font = font != null ? new Font(font) : new Font();
		if (color != null)
			this.font.setColor(color);
		this.backgroundColor = backgroundColor;
		this.leading = leading;
		this.alignment = PDFText.alignment(align);
	}

	/** A list of the format bullet (with bullet as its symbol), number or letter, ignoring case. */
	static List makeList(String format, String bullet, float indent) {
		List list;
		if ("number".equalsIgnoreCase(format)) {
			list = new List(List.ORDERED);
		} else if ("letter".equalsIgnoreCase(format)) {
			list = new List(List.ORDERED, List.ALPHABETICAL);
		} else {
			list = new List(List.UNORDERED);
			// An empty or null bullet falls back to a bullet character; any format other than
			// number or letter, including null, gives this bulleted list.
			list.setListSymbol(bullet != null && bullet.length() > 0 ? bullet : "\u2022");
		}
		// A positive indent replaces iText's automatic symbol indent, while 0 or below keeps it.
		if (indent > 0) {
			list.setAutoindent(false);
			list.setSymbolIndent(indent);
		}
		return list;
	}

	/**
	 * Applies the list's alignment and, when above 0, its leading, then reports List.add's result
	 * as 0 or -1.
	 */
	private int addItem(ListItem item) {
		item.setAlignment(alignment);
		if (leading > 0)
			item.setLeading(leading);
		return list.add(item) ? 0 : -1;
	}

	public int listAddString(String text) {
		Chunk chunk = new Chunk(text, font);
		if (backgroundColor != null)
			chunk.setBackground(backgroundColor);
		return addItem(new ListItem(chunk));
	}

	public int listAddImage(PDFImage image, String align, boolean wrap) {
		com.lowagie.text.Image picture = image.getImage();
		picture.setAlignment(PDFText.alignment(align) | (wrap ? com.lowagie.text.Image.TEXTWRAP : 0));
		return addItem(new ListItem(new Chunk(picture, 0, 0, true)));
	}

	public int listAddBarCode(PDFBarCode barCode) {
		return addItem(new ListItem(new Chunk(barCode.getImage(null), 0, 0, true)));
	}

	public int listAddTable(PDFTable table) {
		ListItem item = new ListItem();
		item.add(table.myTable);
		return addItem(item);
	}

	/**
	 * Goes straight to List.add, so the nested list keeps its own alignment and leading.
	 */
	public int listAddList(PDFList nested) {
		return list.add(nested.list) ? 0 : -1;
	}

	public int listAddText(PDFText text) {
		ListItem item = new ListItem();
		item.add(text.getElement());
		return addItem(item);
	}

	List getList() {
		return list;
	}
}
