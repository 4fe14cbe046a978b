package com.omnipilot.tags;

import com.lowagie.text.pdf.CMYKColor;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfSpotColor;
import com.lowagie.text.pdf.SpotColor;

import java.awt.Color;

/**
 * The colour behind a PDF_Color: gray, RGB, CMYK or a named spot colour, kept as iText's own kind
 * of colour so that documents draw it in its colour space. Components run from 0 to 1.
 */
public class PDFColor {
	private Color color;

	public void createGrayColor(float gray) {
		checkComponents(gray);
		color = new GrayColor(gray);
	}

	public void createRGBColor(float red, float green, float blue) {
		checkComponents(red, green, blue);
		color = new Color(red, green, blue);
	}

	public void createCMYKColor(float cyan, float magenta, float yellow, float black) {
		checkComponents(cyan, magenta, yellow, black);
		color = new CMYKColor(cyan, magenta, yellow, black);
	}

	public void createSpotColor(String name, float tint, Color alternate) {
		checkComponents(tint);
		if (name == null || name.length() == 0)
			throw new IllegalArgumentException("spot color name missing");
		color = new SpotColor(new PdfSpotColor(name, tint, alternate), tint);
	}

	public Color getColor() {
		return color;
	}

	private static void checkComponents(float... components) {
		for (float component : components)
			if (component < 0 || component > 1)
				throw new IllegalArgumentException("color value " + component + " out of range 0 to 1");
	}

	/** The colour as text such as "#FF0000". */
	static String toHex(Color color) {
		return String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
	}
}
