/*
 * Records drawing operators into a content stream that has no writer or page yet, to be placed
 * later. The line, rectangle, ellipse and arc methods stroke at once. grDrawMoveTo, grDrawLineTo
 * and the curve methods only extend the current path, which grClosePath strokes and grDrawNewPath
 * ends without painting. Every method returns 0.
 */
package com.omnipilot.tags;

import com.lowagie.text.pdf.PdfContentByte;

import java.awt.Color;

/**
 * A drawing made apart from any document; PDF_Doc->AddGraphics puts it on a page. Coordinates are
 * PDF points from the page's bottom-left corner.
 */
public class PDFGraphics {
	public PdfContentByte myGraphics = new PdfContentByte(null);

	public int grDrawLine(int x1, int y1, int x2, int y2, int width, Color color) {
		// Colour and width write graphics-state operators that stay in force for later strokes
		// until changed; a null colour or a width of 0 or below keeps the current ones.
		if (color != null)
			myGraphics.setColorStroke(color);
		if (width > 0)
			myGraphics.setLineWidth(width);
		myGraphics.moveTo(x1, y1);
		myGraphics.lineTo(x2, y2);
		myGraphics.stroke();
		return 0;
	}

	public int grDrawRectangle(int x1, int y1, int x2, int y2, Color color) {
		if (color != null)
			myGraphics.setColorStroke(color);
		// Corners may come in any order: (50, 80) and (10, 20) give a rectangle at (10, 20) that
		// is 40 wide and 60 high.
		myGraphics.rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
		myGraphics.stroke();
		return 0;
	}

	public int grDrawEllipse(int x1, int y1, int x2, int y2) {
		myGraphics.ellipse(x1, y1, x2, y2);
		myGraphics.stroke();
		return 0;
	}

	public int grDrawArc(int x1, int y1, int x2, int y2, int start, int extent) {
		myGraphics.arc(x1, y1, x2, y2, start, extent);
		myGraphics.stroke();
		return 0;
	}

	public int grDrawNewPath() {
		myGraphics.newPath();
		return 0;
	}

	/** Closes the path drawn since the last MoveTo and strokes it. */
	public int grClosePath() {
		myGraphics.closePathStroke();
		return 0;
	}

	public int grDrawMoveTo(int x, int y) {
		myGraphics.moveTo(x, y);
		return 0;
	}

	public int grDrawLineTo(int x, int y) {
		myGraphics.lineTo(x, y);
		return 0;
	}

	public int grDrawCurveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
		myGraphics.curveTo(x1, y1, x2, y2, x3, y3);
		return 0;
	}

	public int grDrawCurveFromTo(int x1, int y1, int x3, int y3) {
		myGraphics.curveFromTo(x1, y1, x3, y3);
		return 0;
	}
}
