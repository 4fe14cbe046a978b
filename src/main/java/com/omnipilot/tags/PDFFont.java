/*
 * Holds one font's settings and the iText BaseFont loaded from them, and hands out an iText Font
 * built from both. createFont fills the settings and loads the BaseFont, so it must run before
 * getFont, getPSFontName, isTrueType, getSupportedEncodings and getTextWidth, which read baseFont.
 * Face, file and encoding decide which BaseFont is loaded, and changing them reloads it. Size,
 * colour and the bold, italic and underline flags only take effect when getFont builds a Font.
 */
package com.omnipilot.tags;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;
import java.io.IOException;

/**
 * The font behind a PDF_Font: one of the PDF standard fonts by name, or a TrueType, OpenType or
 * Type 1 font file, with its size, colour, encoding and style.
 */
public class PDFFont {
	private String face = "Helvetica";
	private String file;
	private float size = 12;
	private Color color = Color.black;
	private String encoding = BaseFont.CP1252;
	private boolean embed;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private BaseFont baseFont;

	/**
	 * An empty or null face, file or encoding, a size of -1 or a null colour keeps the field's
	 * current value, so defaults such as Helvetica at 12 points survive; embed is always taken as
	 * given.
	 */
	public void createFont(String face, String file, float size, Color color, String encoding, boolean embed)
			throws DocumentException, IOException {
		if (face != null && face.length() > 0)
			this.face = face;
		if (file != null && file.length() > 0)
			this.file = file;
		if (size != -1)
			this.size = size;
		if (color != null)
			this.color = color;
		if (encoding != null && encoding.length() > 0)
			this.encoding = encoding;
		this.embed = embed;
		loadFont();
	}

	/**
	 * A file wins over a face: once a file is set, face is overwritten with the PostScript name
	 * read from that file. A face alone is loaded not embedded, whatever embed says.
	 */
	private void loadFont() throws DocumentException, IOException {
		if (file != null) {
			baseFont = BaseFont.createFont(file, encoding, embed);
			face = baseFont.getPostscriptFontName();
		} else {
			baseFont = BaseFont.createFont(face, encoding, BaseFont.NOT_EMBEDDED);
		}
	}

	/**
	 * Turns iText's checked load errors into IllegalArgumentException for setters that don't
	 * declare them.
	 */
	private void reloadFont() {
		try {
			loadFont();
		} catch (DocumentException | IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * Builds a new Font on each call by OR-ing the style bits, so bold plus underline gives
	 * Font.BOLD | Font.UNDERLINE.
	 */
	public Font getFont() {
		int style = Font.NORMAL;
		if (bold)
			style |= Font.BOLD;
		if (italic)
			style |= Font.ITALIC;
		if (underline)
			style |= Font.UNDERLINE;
		return new Font(baseFont, size, style, color);
	}

	/** A face that can't be loaded changes nothing. */
	public void setFontFace(String face) {
		try {
			baseFont = BaseFont.createFont(face, encoding, BaseFont.NOT_EMBEDDED);
		} catch (DocumentException | IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		// Clearing file makes a later reload, such as the one in setFontEncoding, load this face
		// instead of an earlier file.
		this.face = face;
		this.file = null;
	}

	public int setFontColor(Color color) {
		this.color = color;
		return 0;
	}

	/**
	 * No reload is needed, since size only enters in getFont and getTextWidth.
	 */
	public void setFontSize(float size) {
		this.size = size;
	}

	public void setFontEncoding(String encoding) {
		this.encoding = encoding;
		reloadFont();
	}

	public void setFontNormal() {
		bold = false;
		italic = false;
		underline = false;
	}

	public void setFontItalic(boolean italic) {
		this.italic = italic;
	}

	public void setFontBold(boolean bold) {
		this.bold = bold;
	}

	public void setFontUnderLine(boolean underline) {
		this.underline = underline;
	}

	/** Takes on a font that iText made, such as a barcode's. */
	public void resetFont(BaseFont baseFont, Color color, float size) {
		this.baseFont = baseFont;
		this.face = baseFont.getPostscriptFontName();
		// file is cleared so that a later reload goes by face rather than by an old file.
		this.file = null;
		this.encoding = baseFont.getEncoding();
		if (color != null)
			this.color = color;
		this.size = size;
	}

	public String getFontFace() {
		return face;
	}

	public String getFontColor() {
		return PDFColor.toHex(color);
	}

	public float getFontSize() {
		return size;
	}

	public String getFontEncoding() {
		return encoding;
	}

	public boolean getItalic() {
		return italic;
	}

	public boolean getBold() {
		return bold;
	}

	public boolean getUnderScore() {
		return underline;
	}

	public String getPSFontName() {
		return baseFont.getPostscriptFontName();
	}

	public boolean isTrueType() {
		int type = baseFont.getFontType();
		return type == BaseFont.FONT_TYPE_TT || type == BaseFont.FONT_TYPE_TTUNI;
	}

	public String[] getSupportedEncodings() {
		return baseFont.getCodePagesSupported();
	}

	/**
	 * The width in points at the current size; the same text measures twice as wide at 24 as at
	 * 12.
	 */
	public float getTextWidth(String text) {
		return baseFont.getWidthPoint(text, size);
	}
}
