/*
 * Checks the drawing members of PDF_Doc and the PDF_Graphic tag by the operators they write to an
 * uncompressed content stream. Colour and line settings, path and shape members are called in
 * sequence, then the closed file's first page is searched for each expected operator. Refused
 * calls are checked by their result code or message.
 */
import com.omnipilot.lassopro.LassoHost.Result;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DrawingTest extends PdfTagTestBase {
	/**
	 * Reports the whole page on failure, so the missing operator can be seen in context.
	 */
	static void assertContains(String page, String... ops) {
		for (String op : ops)
			assertTrue(page.contains(op), op + " not in " + page);
	}

	@Test
	void setColorSetsStrokeFillOrBothInEachSpace() throws Exception {
		Object doc = doc("setcolor.pdf", kw("-nocompress"));
		call(doc, "SetColor", "stroke", "gray", 0.3);
		call(doc, "SetColor", "fill", "rgb", 1, 0, 0);
		// both sets fill and stroke: lower-case k is the fill, upper-case K the stroke operator.
		call(doc, "SetColor", "both", "cmyk", 0.1, 0.2, 0.3, 0.4);
		call(doc, "SetColor", "both", "gray", 0.6);
		call(doc, "SetColor", "stroke", run("PDF_Color", "rgb", 0, 0, 1));
		call(doc, "SetLineWidth", 2.5);
		// A wrong colour space, a wrong target and a missing colour all give one message.
		for (Object[] wrong : new Object[][] { { "stroke", "hsv", 1, 0, 0, 0 }, { "outline", "rgb", 1, 0, 0 }, { "stroke" } })
			assertEquals("PDF_Doc:(SetColor)Error setting the color", host.member(doc, "SetColor", wrong).message);
		// With no width the call fails with -9956; a negative width gives an unknown-error
		// message.
		assertEquals(-9956, host.member(doc, "SetLineWidth").code);
		Result negative = host.member(doc, "SetLineWidth", -1);
		assertEquals("PDF_Doc:(SetLineWidth)Unknown Error", negative.message);
		call(doc, "Close");
		assertTrue(!content("setcolor.pdf", 1).contains("1 0 0 0 K"));
		assertContains(content("setcolor.pdf", 1), "0.3 G", "1 0 0 rg", "0.1 0.2 0.3 0.4 k", "0.1 0.2 0.3 0.4 K",
				"0.6 g", "0.6 G", "0 0 1 RG", "2.5 w");
	}

	@Test
	void shapesAreDrawnAtTheirCoordinates() throws Exception {
		Object doc = doc("shapes.pdf", kw("-nocompress"));
		// Four numbers draw a line from the first point to the second; two numbers continue from
		// the current point.
		call(doc, "Line", 10, 20, 110, 120);
		call(doc, "Line", 200, 220);
		Result three = host.member(doc, "Line", 1, 2, 3);
		// Three numbers are neither form and are refused.
		assertEquals("PDF_Doc:(Line)Parameters not sufficient", three.message);
		call(doc, "MoveTo", 300, 300);
		call(doc, "CurveTo", 310, 350, 390, 350, 400, 300);
		call(doc, "Line", 350, 250);
		call(doc, "ClosePath");
		call(doc, "Rect", 50, 400, 100, 60);
		// The extra 3 is a line width, written as 3 w, and -fill fills the rectangle instead of
		// stroking it.
		call(doc, "Rect", 50, 500, 100, 60, 3, kw("-fill"));
		// A circle of radius 40 at 300,500 starts at its rightmost point, 340 500.
		call(doc, "Circle", 300, 500, 40);
		// A filled arc starts at its centre, 450 500, then runs to the 0-degree point, 50 to the
		// right at 500 500.
		call(doc, "Arc", 450, 500, 50, 0, 90, kw("-fill"));
		call(doc, "Close");
		assertContains(content("shapes.pdf", 1), "10 20 m", "110 120 l", "200 220 l", "300 300 m",
				"310 350 390 350 400 300 c", "350 250 l", "\nb\n", "50 400 100 60 re", "\nS\n", "3 w", "50 500 100 60 re", "\nf\n",
				"340 500 m", "450 500 m", "500 500 l");
	}

	@Test
	void graphicDrawingIsPutOnThePage() throws Exception {
		Object graphic = run("PDF_Graphic");
		call(graphic, "DrawLine", kw("-from", List.of(10, 10)), kw("-to", List.of(60, 70)), kw("-width", 2),
				kw("-color", "#FF0000"));
		// Bounds are two corners, so 100,100 to 150,180 becomes a 50×80 rectangle.
		call(graphic, "DrawRectangle", kw("-bounds", List.of(100, 100, 150, 180)));
		// The ellipse spans 200 to 260 by 200 to 240, centred at 230,220, so it starts at 260 220.
		call(graphic, "DrawEllipse", kw("-bounds", List.of(200, 200, 260, 240)));
		call(graphic, "DrawArc", kw("-bounds", List.of(300, 300, 340, 340)), kw("-start", 0), kw("-extent", 90));
		call(graphic, "NewPath");
		call(graphic, "MoveTo", List.of(400, 400));
		call(graphic, "LineTo", List.of(450, 400));
		call(graphic, "CurveTo", List.of(460, 410, 470, 430, 450, 450));
		// Two points give the y curve operator, where the second control point coincides with the
		// end point.
		call(graphic, "CurveFromTo", List.of(420, 460, 400, 420));
		call(graphic, "ClosePath");
		Result noBounds = host.member(graphic, "DrawRectangle");
		// With no bounds the call fails with this message.
		assertEquals("PDF_Graphic:(DrawRectangle) Unknown Error", noBounds.message);

		Object doc = doc("graphic.pdf", kw("-nocompress"));
		call(doc, "AddGraphics", graphic);
		call(doc, "Close");
		// A closed path is stroked with s.
		assertContains(content("graphic.pdf", 1), "1 0 0 RG", "2 w", "10 10 m", "60 70 l", "100 100 50 80 re",
				"260 220 m", "340 320 m", "400 400 m", "450 400 l", "460 410 470 430 450 450 c", "420 460 400 420 y",
				"\ns\n");
	}
}
