/*
 * Builds and holds one iText barcode: createBarCode picks the symbology from a type name, copies
 * in only the options that are set (positive sizes, a nonzero baseline, a non-empty alignment),
 * adds an EAN supplement for EAN-family codes when a number is given, and can write the result as
 * a PNG. Every later setter and getter works on the barcode field, so createBarCode must run first
 * or they throw NullPointerException. Sizing, the PDF image and the PNG all go through drawn(), so
 * a supplement widens each of them, and the colour field is shared by the PNG and the PDF image.
 */
package com.omnipilot.tags;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodeCodabar;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BarcodeEANSUPP;
import com.lowagie.text.pdf.BarcodeInter25;
import com.lowagie.text.pdf.BarcodePostnet;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The barcode behind a PDF_Barcode: one of iText's symbologies with its code and options, and an
 * EAN supplement when one is given.
 */
public class PDFBarCode {
	/**
	 * Null until createBarCode runs; each call replaces it with a new barcode of the chosen type.
	 */
	private Barcode barcode;
	/**
	 * Set only by createBarCode, and only when the main barcode is an EAN-family one and a
	 * supplemental number is given.
	 */
	private Barcode supplement;
	/**
	 * Bar colour for both the PNG and the PDF image; stays black unless createBarCode gets a
	 * non-null colour.
	 */
	private Color color = Color.black;

	public void createBarCode(String file, String type, Color color, String code, float supplemental,
			boolean generateChecksum, boolean showCode39StartStop, boolean showEANGuardBars, float barHeight,
			float barWidth, float baseline, boolean showChecksum, Font font, float barMultiplier, float textSize,
			String textAlignment) {
		// A null or empty type falls back to Code 128; an unknown name throws from symbology.
		barcode = symbology(type == null || type.length() == 0 ? "code128" : type);
		if (color != null)
			this.color = color;
		// A null code is stored as an empty string.
		barcode.setCode(code != null ? code : "");
		barcode.setGenerateChecksum(generateChecksum);
		barcode.setStartStopText(showCode39StartStop);
		barcode.setGuardBars(showEANGuardBars);
		barcode.setChecksumText(showChecksum);
		// Zero or negative sizes keep iText's defaults; the baseline is tested against zero only,
		// so a negative baseline is passed on.
		if (barHeight > 0)
			barcode.setBarHeight(barHeight);
		if (barWidth > 0)
			barcode.setX(barWidth);
		if (baseline != 0)
			barcode.setBaseline(baseline);
		if (barMultiplier > 0)
			barcode.setN(barMultiplier);
		if (textSize > 0)
			barcode.setSize(textSize);
		setFont(font);
		if (textAlignment != null && textAlignment.length() > 0)
			setTextAlignment(textAlignment);
		// -1 means no supplement. The float is truncated to an int, so 42.9 becomes "42"; two
		// digits or fewer make a SUPP2 and more make a SUPP5, zero-padded: 7 becomes "07" and 123
		// becomes "00123".
		if (supplemental != -1 && barcode instanceof BarcodeEAN) {
			String number = String.valueOf((int) supplemental);
			supplement = new BarcodeEAN();
			supplement.setCodeType(number.length() <= 2 ? Barcode.SUPP2 : Barcode.SUPP5);
			supplement.setCode(padded(number, number.length() <= 2 ? 2 : 5));
		}
		// The PNG is written last, so it shows every option set above.
		if (file != null)
			writePicture(file);
	}

	/**
	 * Left-pads with zeros up to length; a longer number comes back unchanged.
	 */
	private static String padded(String number, int length) {
		StringBuilder b = new StringBuilder(number);
		while (b.length() < length)
			b.insert(0, '0');
		return b.toString();
	}

	private static Barcode symbology(String type) {
		// Matching ignores case, while the error message keeps the name as given.
		String t = type.toLowerCase();
		switch (t) {
		case "code39":
		case "code39ext": {
			Barcode39 b = new Barcode39();
			b.setExtended(t.equals("code39ext"));
			return b;
		}
		case "code128":
		case "code128ucc":
		case "code128raw": {
			Barcode128 b = new Barcode128();
			// Once code128 and code128ucc are ruled out, the only name left here is code128raw.
			b.setCodeType(t.equals("code128") ? Barcode.CODE128 : t.equals("code128ucc") ? Barcode.CODE128_UCC : Barcode.CODE128_RAW);
			return b;
		}
		case "ean13":
		case "ean8":
		case "upca":
		case "upce":
		case "supp2":
		case "supp5": {
			BarcodeEAN b = new BarcodeEAN();
			b.setCodeType(t.equals("ean13") ? Barcode.EAN13 : t.equals("ean8") ? Barcode.EAN8 : t.equals("upca") ? Barcode.UPCA
					: t.equals("upce") ? Barcode.UPCE : t.equals("supp2") ? Barcode.SUPP2 : Barcode.SUPP5);
			return b;
		}
		case "postnet":
		case "planet": {
			BarcodePostnet b = new BarcodePostnet();
			b.setCodeType(t.equals("postnet") ? Barcode.POSTNET : Barcode.PLANET);
			return b;
		}
		case "inter25":
			return new BarcodeInter25();
		case "codabar":
			return new BarcodeCodabar();
		default:
			throw new IllegalArgumentException("Unknown barcode type: " + type);
		}
	}

	/** The barcode as it is drawn: with its supplement beside it when there is one. */
	private Barcode drawn() {
		// A new combined barcode is built on each call, so changes made through the setters show
		// up in the next drawing.
		return supplement != null ? new BarcodeEANSUPP(barcode, supplement) : barcode;
	}

	/** The bars as a picture, one pixel to a module. */
	private BufferedImage picture() {
		java.awt.Image bars = drawn().createAwtImage(color, Color.white);
		// The AWT image is copied into an RGB BufferedImage because ImageIO.write needs a
		// RenderedImage.
		BufferedImage picture = new BufferedImage(bars.getWidth(null), bars.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.drawImage(bars, 0, 0, null);
		g.dispose();
		return picture;
	}

	private void writePicture(String file) {
		try {
			ImageIO.write(picture(), "png", new File(file));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The barcode as an iText image: drawn with its text on the content of a document, or, with no
	 * content at hand, its bars as a picture at the barcode's size.
	 */
	Image getImage(PdfContentByte content) {
		// With content, the barcode is drawn as vectors with its text, bars and text both in the
		// one colour.
		if (content != null)
			return drawn().createImageWithBarcode(content, color, color);
		try {
			// Without content, the one-pixel-per-module picture is scaled to the barcode's size in
			// points so it takes the same room on the page.
			Image image = Image.getInstance(picture(), null);
			Rectangle size = getSize();
			image.scaleAbsolute(size.width(), size.height());
			return image;
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void setBarHeight(float height) {
		barcode.setBarHeight(height);
	}

	public void setBarWidth(float width) {
		barcode.setX(width);
	}

	public void setBaseline(float baseline) {
		barcode.setBaseline(baseline);
	}

	public void setShowChecksum(boolean show) {
		barcode.setChecksumText(show);
	}

	public void setCode(String code) {
		barcode.setCode(code);
	}

	/** The base font of the text; a null font leaves iText's default. */
	public void setFont(Font font) {
		if (font == null)
			return;
		// A font without an explicit base font gets one computed by iText.
		BaseFont base = font.getBaseFont() != null ? font.getBaseFont() : font.getCalculatedBaseFont(false);
		barcode.setFont(base);
		if (supplement != null)
			supplement.setFont(base);
	}

	public void setGenerateChecksum(boolean generate) {
		barcode.setGenerateChecksum(generate);
	}

	public void setBarMultiplier(float multiplier) {
		barcode.setN(multiplier);
	}

	public void setTextSize(float size) {
		barcode.setSize(size);
	}

	/** left, center or right, ignoring case. */
	public void setTextAlignment(String alignment) {
		if ("left".equalsIgnoreCase(alignment))
			barcode.setTextAlignment(Element.ALIGN_LEFT);
		else if ("right".equalsIgnoreCase(alignment))
			barcode.setTextAlignment(Element.ALIGN_RIGHT);
		else if ("center".equalsIgnoreCase(alignment))
			barcode.setTextAlignment(Element.ALIGN_CENTER);
		else
			throw new IllegalArgumentException("Unknown text alignment: " + alignment);
	}

	public Rectangle getSize() {
		// Includes the supplement when there is one.
		return drawn().getBarcodeSize();
	}

	public float getBarHeight() {
		return barcode.getBarHeight();
	}

	public float getBarWidth() {
		return barcode.getX();
	}

	public float getBaseline() {
		return barcode.getBaseline();
	}

	public String getCode() {
		return barcode.getCode();
	}

	public int getType() {
		return barcode.getCodeType();
	}

	public BaseFont getFont() {
		return barcode.getFont();
	}

	public Color getBarTextColor() {
		return color;
	}

	public float getBarMultiplier() {
		return barcode.getN();
	}

	public float getTextSize() {
		return barcode.getSize();
	}

	public int getTextAlignment() {
		return barcode.getTextAlignment();
	}

	public boolean showChecksum() {
		return barcode.isChecksumText();
	}

	public boolean generateChecksum() {
		return barcode.isGenerateChecksum();
	}

	public boolean showEANGuardBars() {
		return barcode.isGuardBars();
	}

	public boolean showCode39StartStop() {
		return barcode.isStartStopText();
	}
}
