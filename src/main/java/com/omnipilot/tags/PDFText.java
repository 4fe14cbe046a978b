package com.omnipilot.tags;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.awt.Color;

/**
 * The text behind a PDF_Text: a chunk, a phrase or a paragraph with its font, colours, links,
 * leading, alignment and indents, to which strings, images, barcodes, tables and other texts are
 * added.
 */
public class PDFText {
	private Element element;
	private Font font;
	private float rotate;

	public void CreateText(String content, String type, Font font, Color color, Color backgroundColor,
			boolean underline, boolean strikethru, float textRise, String anchor, String name, String gotoName,
			String file, float leading, String align, float indentLeft, float indentRight, float rotate) {
		this.font = font != null ? new Font(font) : new Font();
		int style = this.font.getStyle() == Font.UNDEFINED ? Font.NORMAL : this.font.getStyle();
		if (underline)
			style |= Font.UNDERLINE;
		if (strikethru)
			style |= Font.STRIKETHRU;
		this.font.setStyle(style);
		if (color != null)
			this.font.setColor(color);
		this.rotate = rotate;

		Chunk chunk = new Chunk(content != null ? content : "", this.font);
		if (backgroundColor != null)
			chunk.setBackground(backgroundColor);
		if (textRise != 0)
			chunk.setTextRise(textRise);
		applyLinks(chunk, anchor, name, gotoName, file);

		if ("chunk".equalsIgnoreCase(type)) {
			element = chunk;
		} else if ("phrase".equalsIgnoreCase(type)) {
			element = leading > 0 ? new Phrase(leading, chunk) : new Phrase(chunk);
		} else {
			Paragraph paragraph = leading > 0 ? new Paragraph(leading, chunk) : new Paragraph(chunk);
			paragraph.setAlignment(alignment(align));
			paragraph.setIndentationLeft(indentLeft);
			paragraph.setIndentationRight(indentRight);
			element = paragraph;
		}
	}

	public int textAddString(String text) {
		if (element instanceof Chunk) {
			((Chunk) element).append(text);
			return 0;
		}
		return ((Phrase) element).add(new Chunk(text, font)) ? 0 : -1;
	}

	public int textAddImage(PDFImage image, String align, boolean wrap) {
		return addInline(image.getImage(), align, wrap);
	}

	public int textAddBarCode(PDFBarCode barCode, String align, boolean wrap) {
		return addInline(barCode.getImage(null), align, wrap);
	}

	private int addInline(com.lowagie.text.Image image, String align, boolean wrap) {
		if (!(element instanceof Phrase))
			return -1;
		image.setAlignment(alignment(align) | (wrap ? com.lowagie.text.Image.TEXTWRAP : 0));
		return ((Phrase) element).add(new Chunk(image, 0, 0, true)) ? 0 : -1;
	}

	public int textAddTable(PDFTable table, String align) {
		if (!(element instanceof Phrase))
			return -1;
		table.myTable.setAlignment(alignment(align));
		return ((Phrase) element).add(table.myTable) ? 0 : -1;
	}

	public int textAddText(PDFText text) {
		if (!(element instanceof Phrase))
			return -1;
		return ((Phrase) element).add(text.element) ? 0 : -1;
	}

	Element getElement() {
		return element;
	}

	float getRotate() {
		return rotate;
	}

	/** left, center, right or justify, ignoring case, as iText's Element.ALIGN_ value; left otherwise. */
	static int alignment(String align) {
		if ("center".equalsIgnoreCase(align))
			return Element.ALIGN_CENTER;
		if ("right".equalsIgnoreCase(align))
			return Element.ALIGN_RIGHT;
		if ("justify".equalsIgnoreCase(align))
			return Element.ALIGN_JUSTIFIED;
		return Element.ALIGN_LEFT;
	}

	/**
	 * -anchor links to a URL, -name is a named destination, -goto links to a named destination of
	 * this document, -file to another PDF file (to the -goto name in it, when both are given).
	 */
	static void applyLinks(Chunk chunk, String anchor, String name, String gotoName, String file) {
		if (anchor != null)
			chunk.setAnchor(anchor);
		if (name != null)
			chunk.setLocalDestination(name);
		if (file != null) {
			if (gotoName != null)
				chunk.setRemoteGoto(file, gotoName);
			else
				chunk.setRemoteGoto(file, 1);
		} else if (gotoName != null) {
			chunk.setLocalGoto(gotoName);
		}
	}
}
