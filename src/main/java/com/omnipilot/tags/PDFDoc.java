/*
 * Builds one PDF through an iText Document and PdfWriter writing to a file or to memory. createDoc
 * must run first; page size, margins, metadata and encryption come before openDoc, content between
 * openDoc and closeDoc, and getBytes closes the document and returns the bytes. Flow elements go
 * through addElement, which counts them and records their type; drawing, positioned text, images,
 * tables, imported pages and form fields go onto the writer's direct content at given coordinates.
 * The path methods share a pen position and a recorded subpath, and radio groups wait until the
 * page ends. Many int-returning methods catch iText errors and return -1.
 */
package com.omnipilot.tags;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.PushbuttonField;
import com.lowagie.text.pdf.RadioCheckField;
import com.lowagie.text.pdf.TextField;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The document behind a PDF_Doc: an iText Document with its PdfWriter, writing to a file or to
 * memory. Positions named left and top are measured from the page's top-left corner; x and y are
 * PDF's own, from the bottom-left corner.
 */
public class PDFDoc {
	/**
	 * Permission bits that, per requireStrongEncryption, only 128-bit encryption can grant.
	 */
	private static final int STRONG_ONLY = PdfWriter.AllowFillIn | PdfWriter.AllowScreenReaders | PdfWriter.AllowAssembly;

	private Document document;
	private PdfWriter writer;
	private String path;
	/**
	 * Receives the PDF when createDoc gets no path; getBytes returns its contents then.
	 */
	private final ByteArrayOutputStream memory = new ByteArrayOutputStream();
	private String format;
	private Color color;
	/**
	 * iText's Document.compress is one static flag for all documents, so this value is written
	 * back to it before open, each new page and close.
	 */
	private boolean compress = true;
	private String title, subject, author, creator, keywords;
	/**
	 * Own page counter starting at 1: docAddPage adds one, setDocPageNumber overwrites it, and
	 * iText's page count is not consulted.
	 */
	private int pageNumber = 1;
	private Font font = new Font();
	/**
	 * Number of flow elements document.add accepted; getElement reports it minus one.
	 */
	private int elementCount;
	private int elementType = -1;
	/**
	 * Last chapter added successfully; docAddSection adds its sections to it.
	 */
	private Chapter chapter;
	/**
	 * Radio groups keyed by name, in creation order, waiting to be written as annotations when the
	 * page ends.
	 */
	private final Map<String, PdfFormField> radioGroups = new LinkedHashMap<>();
	private float currentX, currentY;
	/**
	 * Path since the last move: the start point as {x, y}, then each segment as {x, y} for a line
	 * or six numbers for a curve; docClosePathFillStroke replays it.
	 */
	private final ArrayList<float[]> subpath = new ArrayList<>();
	/**
	 * Set by docMoveTo with text; while non-null, docAddText draws there instead of in the flow.
	 */
	private float[] textPosition;

	public void createDoc(String path, String watermarkImagePath, float watermarkLeft, float watermarkTop,
			String format) throws Exception {
		this.path = path;
		this.format = format;
		// Pages are US Letter until setPageSize changes them.
		document = new Document(PageSize.LETTER);
		// The file is created or emptied at once; with no path the bytes collect in memory.
		OutputStream out = path != null ? new FileOutputStream(path) : memory;
		writer = PdfWriter.getInstance(document, out);
		if (watermarkImagePath != null) {
			// Loaded once here and copied at each page end.
			final Image watermark = Image.getInstance(watermarkImagePath);
			final float left = watermarkLeft, top = watermarkTop;
			writer.setPageEvent(new PdfPageEventHelper() {
				public void onEndPage(PdfWriter w, Document d) {
					try {
						Image image = Image.getInstance(watermark);
						// The image's top edge sits top points below the page's top edge: on a
						// 792-point Letter page with top 36 and an image 100 points high, y is 792
						// - 36 - 100 = 656.
						image.setAbsolutePosition(left, d.getPageSize().height() - top - image.getScaledHeight());
						// Drawn under the page content, so text and drawing cover the watermark.
						w.getDirectContentUnder().addImage(image);
					} catch (DocumentException e) {
						throw new IllegalStateException(e.getMessage(), e);
					}
				}
			});
		}
	}

	// ---- before openDoc ----

	public void setPageSize(Rectangle size) {
		// A copy, so setting the background does not change the Rectangle passed in, such as a
		// shared PageSize constant.
		Rectangle page = new Rectangle(size);
		page.setBackgroundColor(color);
		document.setPageSize(page);
	}

	public void setPageSize(String name) {
		setPageSize(PageSize.getRectangle(name));
	}

	public void setMargins(float top, float right, float bottom, float left) {
		// The arguments arrive as top, right, bottom, left and are handed on in iText's left,
		// right, top, bottom order.
		document.setMargins(left, right, top, bottom);
	}

	public void setDocColor(Color color) {
		this.color = color;
		// Re-setting the current size makes a fresh page rectangle that carries the new background
		// colour.
		setPageSize(document.getPageSize());
	}

	public void setUseDate() {
		document.addCreationDate();
	}

	public void setDocAuthor(String author) {
		this.author = author;
		document.addAuthor(author);
	}

	public void setDocTitle(String title) {
		this.title = title;
		document.addTitle(title);
	}

	public void setDocSubject(String subject) {
		this.subject = subject;
		document.addSubject(subject);
	}

	public void setDocKeywords(String keywords) {
		this.keywords = keywords;
		document.addKeywords(keywords);
	}

	public void setDocCreator(String creator) {
		this.creator = creator;
		document.addCreator(creator);
	}

	public void setCompress(boolean compress) {
		this.compress = compress;
		Document.compress = compress;
	}

	public void setHeader(String header) {
		// Uses the font current at this call; later setFont calls do not change the header.
		document.setHeader(new HeaderFooter(new Phrase(header, font), false));
	}

	public int setDocPageNumber(int number) {
		pageNumber = number;
		return 0;
	}

	/** Print, Modify, Copy, Annotate, FillIn, ScreenReaders, Assembly, DegradedPrint, ignoring case. */
	public static int parsePermissionsList(String list) {
		int permissions = 0;
		if (list == null)
			return permissions;
		// Names are split on commas and whitespace; unknown names are skipped and a null list
		// gives no permissions, so "print, Copy" gives AllowPrinting | AllowCopy.
		for (String name : list.trim().split("[,\\s]+")) {
			if (name.equalsIgnoreCase("Print"))
				permissions |= PdfWriter.AllowPrinting;
			else if (name.equalsIgnoreCase("Modify"))
				permissions |= PdfWriter.AllowModifyContents;
			else if (name.equalsIgnoreCase("Copy"))
				permissions |= PdfWriter.AllowCopy;
			else if (name.equalsIgnoreCase("Annotate"))
				permissions |= PdfWriter.AllowModifyAnnotations;
			else if (name.equalsIgnoreCase("FillIn"))
				permissions |= PdfWriter.AllowFillIn;
			else if (name.equalsIgnoreCase("ScreenReaders"))
				permissions |= PdfWriter.AllowScreenReaders;
			else if (name.equalsIgnoreCase("Assembly"))
				permissions |= PdfWriter.AllowAssembly;
			else if (name.equalsIgnoreCase("DegradedPrint"))
				permissions |= PdfWriter.AllowDegradedPrinting;
		}
		return permissions;
	}

	/**
	 * Whether the permissions hold FillIn, ScreenReaders, Assembly or DegradedPrint, which only
	 * 128-bit encryption grants. Print holds the degraded-printing bit too, so that bit counts only
	 * without the full-printing one.
	 */
	public static boolean requireStrongEncryption(int permissions) {
		// The bits of AllowPrinting other than the degraded-printing bit.
		int fullPrinting = PdfWriter.AllowPrinting & ~PdfWriter.AllowDegradedPrinting;
		// "DegradedPrint" alone needs strong encryption, while "Print, DegradedPrint" does not,
		// because the full-printing bit is present.
		return (permissions & STRONG_ONLY) != 0
				|| ((permissions & PdfWriter.AllowDegradedPrinting) != 0 && (permissions & fullPrinting) == 0);
	}

	public void setEncrypt(byte[] user, byte[] owner, int permissions, boolean strong) throws DocumentException {
		// strong picks 128-bit encryption, otherwise 40-bit.
		writer.setEncryption(user, owner, permissions, strong ? PdfWriter.STRENGTH128BITS : PdfWriter.STRENGTH40BITS);
	}

	public void openDoc() {
		Document.compress = compress;
		document.open();
	}

	/** Finishes the PDF; the file is complete afterwards. */
	public void closeDoc() {
		// A document that is closed or never opened is left alone, so a second closeDoc, or
		// getBytes after closeDoc, does nothing here.
		if (!document.isOpen())
			return;
		flushRadioGroups();
		// Marks the first page as not empty when nothing else has, so closing a document with no
		// content still writes one page.
		if (writer.getPageNumber() == 1)
			writer.setPageEmpty(false);
		Document.compress = compress;
		document.close();
	}

	// ---- reports ----

	public float[] getDocMargins() {
		// The same top, right, bottom, left order that setMargins takes.
		return new float[] { document.topMargin(), document.rightMargin(), document.bottomMargin(), document.leftMargin() };
	}

	public int[] getDocSize() {
		Rectangle size = document.getPageSize();
		// Sizes are truncated to whole points.
		return new int[] { (int) size.width(), (int) size.height() };
	}

	public Color getDocColor() {
		return color;
	}

	public String getDocFormat() {
		return format;
	}

	public String getDocHeader(String name) {
		if ("Title".equalsIgnoreCase(name))
			return title;
		if ("Subject".equalsIgnoreCase(name))
			return subject;
		if ("Author".equalsIgnoreCase(name))
			return author;
		if ("Creator".equalsIgnoreCase(name))
			return creator;
		if ("Keywords".equalsIgnoreCase(name))
			return keywords;
		return null;
	}

	public String getDocTitle() {
		return title;
	}

	public String getDocSubject() {
		return subject;
	}

	public String getDocAuthor() {
		return author;
	}

	public String getDocCreator() {
		return creator;
	}

	public String getDocKeywords() {
		return keywords;
	}

	public int getDocPageNumber() {
		return pageNumber;
	}

	/** The finished PDF, closing the document first when it is still open. */
	public byte[] getBytes() {
		closeDoc();
		// Memory output is complete once the document is closed; file output is read back from the
		// path, and a read failure gives null.
		if (path == null)
			return memory.toByteArray();
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			return null;
		}
	}

	public String getPDFString() {
		byte[] bytes = getBytes();
		// ISO-8859-1 maps each byte to one char, so the binary PDF survives in the string byte for
		// byte.
		return bytes != null ? new String(bytes, StandardCharsets.ISO_8859_1) : null;
	}

	/** A top measured from the page's top edge, as PDF's y from the bottom edge. */
	public float getConventionalTop(float top) {
		// On a 792-point Letter page, top 72 becomes y 720.
		return document.getPageSize().height() - top;
	}

	/** Where the next content goes, measured from the page's top. */
	public float getVerticalPosition() {
		// iText reports the position as y from the bottom; subtracting it from the page height
		// measures it from the top.
		return document.getPageSize().height() - writer.getVerticalPosition(true);
	}

	public String addJavaScript(String script) {
		try {
			writer.addJavaScript(script);
			return null;
		} catch (RuntimeException e) {
			// Null means success; otherwise the error text, with toString covering exceptions that
			// have no message.
			return e.getMessage() != null ? e.getMessage() : e.toString();
		}
	}

	/** The iText Element.type() of the last element added, or -1. */
	public int getElementType() {
		return elementType;
	}

	/** The index of the last element added, or -1. */
	public int getElement() {
		return elementCount - 1;
	}

	public String getElementCount() {
		return String.valueOf(elementCount);
	}

	private int addElement(Element element) throws DocumentException {
		// An element that document.add refuses gives -1 and leaves the count and type unchanged.
		if (!document.add(element))
			return -1;
		elementCount++;
		elementType = element.type();
		return 0;
	}

	// ---- pages and plain content ----

	/** Starts a new page, even when the current one is still empty. */
	public int docAddPage() {
		// Radio groups are written before the page changes so they land on the page their buttons
		// were drawn on.
		flushRadioGroups();
		// Without this, newPage would skip a page that has nothing on it.
		writer.setPageEmpty(false);
		Document.compress = compress;
		document.newPage();
		pageNumber++;
		return 0;
	}

	public int docAddString(String text) {
		try {
			return addElement(new Paragraph(text, font));
		} catch (DocumentException e) {
			return -1;
		}
	}

	// ---- drawing on the current page ----

	private PdfContentByte content() {
		// Drawing goes onto the current page's content, above the flow text.
		return writer.getDirectContent();
	}

	public int docSetGrayStroke(float gray) {
		content().setGrayStroke(gray);
		return 0;
	}

	public int docSetGrayFill(float gray) {
		content().setGrayFill(gray);
		return 0;
	}

	public int docSetRGBColorStrokeF(float red, float green, float blue) {
		content().setRGBColorStrokeF(red, green, blue);
		return 0;
	}

	public int docSetRGBColorFillF(float red, float green, float blue) {
		content().setRGBColorFillF(red, green, blue);
		return 0;
	}

	public int docSetCMYKColorStrokeF(float cyan, float magenta, float yellow, float black) {
		content().setCMYKColorStrokeF(cyan, magenta, yellow, black);
		return 0;
	}

	public int docSetCMYKColorFillF(float cyan, float magenta, float yellow, float black) {
		content().setCMYKColorFillF(cyan, magenta, yellow, black);
		return 0;
	}

	public int docSetColorStroke(Color color) {
		content().setColorStroke(color);
		return 0;
	}

	public int docSetColorFill(Color color) {
		content().setColorFill(color);
		return 0;
	}

	public int docSetLineWidth(float width) {
		content().setLineWidth(width);
		return 0;
	}

	/** Moves the pen; with text, the text written next starts at this place. */
	public int docMoveTo(float x, float y, boolean text) {
		currentX = x;
		currentY = y;
		// A move starts a new path, so the recorded subpath is dropped.
		subpath.clear();
		// Only a move with text sets where docAddText draws; any other move returns text to the
		// flow.
		textPosition = text ? new float[] { x, y } : null;
		return 0;
	}

	private void startSegment() {
		// The start point is recorded once, at the first segment after a move.
		if (subpath.isEmpty())
			subpath.add(new float[] { currentX, currentY });
		// Each segment is stroked on its own, which ends the PDF path, so the pen is moved back to
		// the current point before each one.
		content().moveTo(currentX, currentY);
	}

	public int docLine(float x1, float y1, float x2, float y2) {
		docMoveTo(x1, y1, false);
		return docLineTo(x2, y2);
	}

	public int docLineTo(float x, float y) {
		startSegment();
		content().lineTo(x, y);
		content().stroke();
		// The segment is kept so that docClosePathFillStroke can draw the whole shape again as one
		// closed path.
		subpath.add(new float[] { x, y });
		currentX = x;
		currentY = y;
		return 0;
	}

	public int docCurveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		startSegment();
		content().curveTo(x1, y1, x2, y2, x3, y3);
		content().stroke();
		subpath.add(new float[] { x1, y1, x2, y2, x3, y3 });
		currentX = x3;
		currentY = y3;
		return 0;
	}

	/** Closes the path drawn since the last MoveTo, fills it and strokes it. */
	public int docClosePathFillStroke() {
		// Needs the start point and at least one segment.
		if (subpath.size() < 2)
			return -1;
		PdfContentByte cb = content();
		float[] start = subpath.get(0);
		cb.moveTo(start[0], start[1]);
		// Entries of length 2 are line ends and the others curve points, as recorded by docLineTo
		// and docCurveTo.
		for (float[] s : subpath.subList(1, subpath.size())) {
			if (s.length == 2)
				cb.lineTo(s[0], s[1]);
			else
				cb.curveTo(s[0], s[1], s[2], s[3], s[4], s[5]);
		}
		cb.closePathFillStroke();
		// The pen returns to the start, where the closed path ends.
		currentX = start[0];
		currentY = start[1];
		return 0;
	}

	private void paint(boolean fill) {
		if (fill)
			content().fill();
		else
			content().stroke();
	}

	public int docRect(float x, float y, float width, float height, float lineWidth, boolean fill) {
		PdfContentByte cb = content();
		// restoreState undoes the line width change, so it applies to this rectangle only.
		cb.saveState();
		if (lineWidth > 0)
			cb.setLineWidth(lineWidth);
		cb.rectangle(x, y, width, height);
		paint(fill);
		cb.restoreState();
		return 0;
	}

	public int docCircle(float x, float y, float radius, boolean fill) {
		content().circle(x, y, radius);
		paint(fill);
		return 0;
	}

	/** An arc centred at (x, y); filled, it is the slice between the arc and the centre. */
	public int docArc(float x, float y, float radius, float startAngle, float endAngle, boolean fill) {
		// bezierArc takes the circle's bounding square and an extent, so the end angle becomes end
		// minus start: 30 to 120 gives an extent of 90 degrees.
		ArrayList curves = PdfContentByte.bezierArc(x - radius, y - radius, x + radius, y + radius, startAngle,
				endAngle - startAngle);
		// No curves to draw gives -1.
		if (curves.isEmpty())
			return -1;
		PdfContentByte cb = content();
		float[] first = (float[]) curves.get(0);
		// Filled, the path starts at the centre and runs out to the arc, giving a pie slice once
		// closed.
		if (fill) {
			cb.moveTo(x, y);
			cb.lineTo(first[0], first[1]);
		} else {
			cb.moveTo(first[0], first[1]);
		}
		for (Object c : curves) {
			float[] p = (float[]) c;
			// Each curve starts where the previous one ended, so only its two control points and
			// end point are used.
			cb.curveTo(p[2], p[3], p[4], p[5], p[6], p[7]);
		}
		if (fill)
			cb.closePathFillStroke();
		else
			cb.stroke();
		return 0;
	}

	public int addGraphics(PdfContentByte graphics) {
		content().add(graphics);
		return 0;
	}

	// ---- text ----

	public int setFont(Font font) {
		this.font = font;
		return 0;
	}

	private Font fontOrCurrent(Font font) {
		return font != null ? font : this.font;
	}

	private static Chunk linked(String text, Font font, String anchor, String name, String gotoName, String file) {
		Chunk chunk = new Chunk(text, font);
		PDFText.applyLinks(chunk, anchor, name, gotoName, file);
		return chunk;
	}

	public int docAddText(String text, Font font, String anchor, String name, String gotoName, String file) {
		Chunk chunk = linked(text, fontOrCurrent(font), anchor, name, gotoName, file);
		try {
			// After docMoveTo with text, the chunk is drawn left-aligned at the pen and not added
			// to the flow, so it is not counted as an element.
			if (textPosition != null) {
				ColumnText.showTextAligned(content(), Element.ALIGN_LEFT, new Phrase(chunk), textPosition[0],
						textPosition[1], 0);
				// x advances by the chunk's width, so the next call continues the line: a 40-point
				// chunk at x 100 leaves the next one at 140.
				textPosition[0] += chunk.getWidthPoint();
				return 0;
			}
			return addElement(chunk);
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int docAddPhrase(String text, float leading, Font font, String anchor, String name, String gotoName,
			String file) {
		Chunk chunk = linked(text, fontOrCurrent(font), anchor, name, gotoName, file);
		try {
			// A leading of zero or less keeps the default.
			return addElement(leading > 0 ? new Phrase(leading, chunk) : new Phrase(chunk));
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int docAddParagraph(String text, float leading, float marginRight, float marginLeft, String alignment,
			Font font, String anchor, String name, String gotoName, String file) {
		Chunk chunk = linked(text, fontOrCurrent(font), anchor, name, gotoName, file);
		Paragraph paragraph = leading > 0 ? new Paragraph(leading, chunk) : new Paragraph(chunk);
		paragraph.setIndentationRight(marginRight);
		paragraph.setIndentationLeft(marginLeft);
		paragraph.setAlignment(PDFText.alignment(alignment));
		try {
			return addElement(paragraph);
		} catch (DocumentException e) {
			return -1;
		}
	}

	/**
	 * Puts an element in the box at left, top (from the page's top-left corner), turned by rotate
	 * degrees about that corner; returns where the element ended, measured from the page's top.
	 */
	private float placeInBox(Element element, float left, float top, float width, float height, float rotate)
			throws DocumentException {
		Rectangle page = document.getPageSize();
		// Width zero or less reaches the right margin: on a 612-point page with a 36-point right
		// margin and left 72 the width is 504; height works the same way against the bottom
		// margin.
		if (width <= 0)
			width = page.width() - document.rightMargin() - left;
		if (height <= 0)
			height = page.height() - document.bottomMargin() - top;
		PdfContentByte cb = content();
		if (rotate == 0) {
			ColumnText column = new ColumnText(cb);
			// The box given from the top-left corner becomes PDF's lower-left and upper-right
			// corners.
			column.setSimpleColumn(left, page.height() - top - height, left + width, page.height() - top);
			column.addElement(element);
			column.go();
			// getYLine is the y where the text stopped, turned back into a distance from the
			// page's top.
			return page.height() - column.getYLine();
		}
		// A turned box is laid out in a template at the origin, then drawn turned by addTurned.
		PdfTemplate box = cb.createTemplate(width, height);
		ColumnText column = new ColumnText(box);
		column.setSimpleColumn(0, 0, width, height);
		column.addElement(element);
		column.go();
		addTurned(box, left, top, height, rotate);
		// Inside the template, height - yLine is how far down the text reached; added to top it
		// gives the end as if unturned.
		return top + height - column.getYLine();
	}

	/** Draws a box of that height with its top-left corner at left, top, turned by rotate degrees about it. */
	private void addTurned(PdfTemplate box, float left, float top, float height, float rotate) {
		double angle = Math.toRadians(rotate);
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		// The matrix turns by rotate degrees and the offset puts the template's top-left corner
		// (0, height) at left and the converted top; with rotate 0 it is drawn at x left, y page
		// height - top - height.
		content().addTemplate(box, cos, sin, -sin, cos, left + height * sin, getConventionalTop(top) - height * cos);
	}

	public int docDrawText(String text, Font font, float top, float left, float width, float height, float leading,
			float rotation, String alignment) {
		Font f = fontOrCurrent(font);
		Paragraph paragraph = leading > 0 ? new Paragraph(leading, text, f) : new Paragraph(text, f);
		paragraph.setAlignment(PDFText.alignment(alignment));
		try {
			placeInBox(paragraph, left, top, width, height, rotation);
			return 0;
		} catch (DocumentException e) {
			return -1;
		}
	}

	/** A PDF_Text, in the flow or, with left and top, in its box; -1 means not given. */
	public int docAddText(PDFText text, String align, float leading, float left, float top, float width, float height,
			float rotate, float[] topModified) {
		Element element = text.getElement();
		try {
			// Alignment applies only to paragraphs and leading to any phrase; an empty alignment
			// or a leading of -1 keeps what the text has.
			if (element instanceof Paragraph && align != null && align.length() > 0)
				((Paragraph) element).setAlignment(PDFText.alignment(align));
			if (element instanceof Phrase && leading != -1)
				((Phrase) element).setLeading(leading);
			// Only with both left and top does the text go into a box; topModified must hold at
			// least one slot and receives where the text ended, measured from the top.
			if (left != -1 && top != -1) {
				// A rotate of 0 falls back to the text's own rotation.
				topModified[0] = placeInBox(element, left, top, width, height, rotate != 0 ? rotate : text.getRotate());
				return 0;
			}
			return addElement(element);
		} catch (DocumentException e) {
			return -1;
		}
	}

	private static Paragraph title(PDFText text) {
		Element element = text.getElement();
		// A chunk is wrapped in a phrase first; an element that is neither paragraph, chunk nor
		// phrase fails the cast.
		return element instanceof Paragraph ? (Paragraph) element : new Paragraph((Phrase) (element instanceof Chunk
				? new Phrase((Chunk) element) : element));
	}

	public int docAddChapter(PDFText title, int number, boolean hideNumber) {
		Chapter added = new Chapter(title(title), number);
		// A number depth of 0 hides the chapter number.
		if (hideNumber)
			added.setNumberDepth(0);
		try {
			int err = addElement(added);
			// The chapter is remembered only when the document accepted it.
			if (err == 0)
				chapter = added;
			return err;
		} catch (DocumentException e) {
			return -1;
		}
	}

	/** A section of the chapter added last. */
	public int docAddSection(PDFText title, float indent, boolean hideNumber) {
		if (chapter == null)
			return -1;
		Section section = chapter.addSection(title(title));
		section.setIndentationLeft(indent);
		if (hideNumber)
			section.setNumberDepth(0);
		try {
			return addElement(section);
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int docAddList(String[] items, String format, Font font, String anchor, String name, String gotoName,
			String file) {
		if (items == null)
			return -1;
		List list = PDFList.makeList(format, null, 0);
		for (String item : items)
			list.add(new ListItem(linked(item, fontOrCurrent(font), anchor, name, gotoName, file)));
		try {
			return addElement(list);
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int docAddList(PDFList list) {
		try {
			return addElement(list.getList());
		} catch (DocumentException e) {
			return -1;
		}
	}

	// ---- images, tables and barcodes ----

	private int place(Image image, String align, boolean wrap, float left, float top, float width, float height,
			boolean onTop) throws DocumentException {
		// With both sizes the image is stretched to them; with one, only that side is set.
		if (width > 0 && height > 0)
			image.scaleAbsolute(width, height);
		else if (width > 0)
			image.scaleAbsoluteWidth(width);
		else if (height > 0)
			image.scaleAbsoluteHeight(height);
		if (left != -1 && top != -1) {
			// The image's top edge goes top points below the page's top, drawn above or below the
			// page content as onTop says.
			image.setAbsolutePosition(left, getConventionalTop(top) - image.getScaledHeight());
			(onTop ? writer.getDirectContent() : writer.getDirectContentUnder()).addImage(image);
			return 0;
		}
		// Anything other than center or right means left; wrap adds text wrapping around the
		// image.
		int alignment = "center".equalsIgnoreCase(align) ? Image.MIDDLE : "right".equalsIgnoreCase(align) ? Image.RIGHT
				: Image.LEFT;
		image.setAlignment(alignment | (wrap ? Image.TEXTWRAP : 0));
		return addElement(image);
	}

	public int docAddImage(PDFImage image, String align, boolean wrap, float left, float top, float width,
			float height, boolean onTop) {
		try {
			return place(image.getImage(), align, wrap, left, top, width, height, onTop);
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int docAddImage(String path, float left, float top) {
		try {
			// Unscaled and above the content; any failure to load the image gives -1.
			return place(Image.getInstance(path), null, false, left, top, -1, -1, true);
		} catch (Exception e) {
			return -1;
		}
	}

	public int docAddTable(PDFTable table) {
		return addTable(table.myTable);
	}

	/** The table at left, top, turned by the table's rotate. */
	public int docAddTable(PDFTable table, float left, float top) {
		try {
			boolean converts = table.myTable.isConvert2pdfptable();
			// Conversion is turned on only to build the PdfPTable and is restored in the finally,
			// even when creation fails.
			table.myTable.setConvert2pdfptable(true);
			PdfPTable placed;
			try {
				placed = table.myTable.createPdfPTable();
			} finally {
				table.myTable.setConvert2pdfptable(converts);
			}
			String absWidth = table.getTableAbsWidth();
			Rectangle page = document.getPageSize();
			// A given absolute width wins; without one the table reaches from left to the right
			// margin.
			placed.setTotalWidth(absWidth != null ? Float.parseFloat(absWidth)
					: page.width() - document.rightMargin() - left);
			// Locking the width makes the rows use the total width just set.
			placed.setLockedWidth(true);
			if (table.getRotate() == 0) {
				// Rows 0 to -1 means every row; the y given is the table's top edge.
				placed.writeSelectedRows(0, -1, left, getConventionalTop(top), content());
				return 0;
			}
			// A turned table is written into a template sized to it, starting at its top, then
			// drawn turned by addTurned.
			PdfTemplate box = content().createTemplate(placed.getTotalWidth(), placed.getTotalHeight());
			placed.writeSelectedRows(0, -1, 0, placed.getTotalHeight(), box);
			addTurned(box, left, top, placed.getTotalHeight(), table.getRotate());
			return 0;
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int addTable(Table table) {
		try {
			return addElement(table);
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int docAddBarCode(PDFBarCode barCode, String align, boolean wrap, float left, float top, float width,
			float height) {
		try {
			// Passing the content makes the barcode a vector drawing with its text rather than the
			// raster picture.
			return place(barCode.getImage(content()), align, wrap, left, top, width, height, true);
		} catch (DocumentException e) {
			return -1;
		}
	}

	public int addBarcode(PDFBarCode barCode, float left, float top) {
		// Width and height -1 keep the barcode's own size.
		return docAddBarCode(barCode, null, false, left, top, -1, -1);
	}

	/**
	 * Draws a page of a PDF_Read on the current page at left, top, scaled by width and height
	 * (fractions of this document's width and height; 0: unscaled), turned and mirrored.
	 */
	public int docInsertPage(PDFRead read, int pageNumber, boolean newPage, float top, float left, float width,
			float height, boolean proportional, float rotate, boolean flipHorizontal, boolean flipVertical) {
		PdfReader reader = read.getReader();
		// Page numbers run from 1 to the reader's page count; anything else gives -1.
		if (pageNumber < 1 || pageNumber > reader.getNumberOfPages())
			return -1;
		if (newPage)
			docAddPage();
		PdfImportedPage page = writer.getImportedPage(reader, pageNumber);
		Rectangle size = document.getPageSize();
		// A fraction of this page's size over the imported page's size: width 0.5 on a 612-point
		// page for a 612-point imported page gives sx 0.5; zero or less keeps scale 1.
		float sx = width > 0 ? width * size.width() / page.getWidth() : 1;
		float sy = height > 0 ? height * size.height() / page.getHeight() : 1;
		if (proportional) {
			// Proportional scaling uses the smaller scale when both are given, otherwise the given
			// one; with neither, both stay 1.
			float s = width > 0 && height > 0 ? Math.min(sx, sy) : width > 0 ? sx : sy;
			sx = s;
			sy = s;
		}
		if (flipHorizontal)
			sx = -sx;
		if (flipVertical)
			sy = -sy;
		double angle = Math.toRadians(rotate);
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		// Rotation combined with the scales and flips into one matrix.
		float a = sx * cos, b = sx * sin, c = -sy * sin, d = sy * cos;
		// the top-left corner of the turned and mirrored page lands at left, top
		float minX = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (float[] corner : new float[][] { { 0, 0 }, { page.getWidth(), 0 }, { 0, page.getHeight() },
				{ page.getWidth(), page.getHeight() } }) {
			// The four corners under that matrix give the leftmost x and topmost y of the turned
			// page.
			minX = Math.min(minX, a * corner[0] + c * corner[1]);
			maxY = Math.max(maxY, b * corner[0] + d * corner[1]);
		}
		// Shifting by these puts the turned page's top-left at left, top: unturned and unscaled, e
		// is left and f is page height - top - imported height.
		float e = left - minX, f = getConventionalTop(top) - maxY;
		content().addTemplate(page, a, b, c, d, e, f);
		return 0;
	}

	// ---- form fields ----

	private static BaseFont baseFont(Font font) {
		if (font == null)
			return null;
		return font.getBaseFont() != null ? font.getBaseFont() : font.getCalculatedBaseFont(false);
	}

	private void styled(com.lowagie.text.pdf.BaseField field, Font font) {
		if (font == null)
			return;
		field.setFont(baseFont(font));
		// Size and colour are set only when the font has them, so the field's defaults stay
		// otherwise.
		if (font.getSize() > 0)
			field.setFontSize(font.getSize());
		if (font.getColor() != null)
			field.setTextColor(font.getColor());
	}

	private int addField(String name, String value, Font font, int options, float left, float bottom, float right,
			float top) {
		try {
			// The field rectangle is in PDF coordinates, from the page's bottom-left corner.
			TextField field = new TextField(writer, new Rectangle(left, bottom, right, top), name);
			field.setText(value);
			field.setOptions(options);
			styled(field, font);
			writer.addAnnotation(field.getTextField());
			return 0;
		} catch (DocumentException | IOException e) {
			return -1;
		}
	}

	public int addTextField(String name, String value, Font font, float left, float bottom, float right, float top) {
		return addField(name, value, font, 0, left, bottom, right, top);
	}

	public int addPasswordField(String name, String value, Font font, float left, float bottom, float right,
			float top) {
		return addField(name, value, font, TextField.PASSWORD, left, bottom, right, top);
	}

	public int addTextAreaField(String name, String value, Font font, float left, float bottom, float right,
			float top) {
		return addField(name, value, font, TextField.MULTILINE, left, bottom, right, top);
	}

	public int addCheckBoxField(String name, String value, boolean checked, float left, float bottom, float right,
			float top) {
		try {
			RadioCheckField field = new RadioCheckField(writer, new Rectangle(left, bottom, right, top), name, value);
			field.setCheckType(RadioCheckField.TYPE_CHECK);
			field.setChecked(checked);
			writer.addAnnotation(field.getCheckField());
			return 0;
		} catch (DocumentException | IOException e) {
			return -1;
		}
	}

	public int addRadGroup(String name) {
		// The group starts with no buttons; addRadButton adds them and flushRadioGroups writes the
		// group as an annotation.
		PdfFormField group = PdfFormField.createRadioButton(writer, true);
		group.setFieldName(name);
		radioGroups.put(name, group);
		return 0;
	}

	public int addRadButton(String group, String value, float left, float bottom, float right, float top) {
		PdfFormField radioGroup = radioGroups.get(group);
		// Unknown group names give -1, including a group already written at a page change or
		// close.
		if (radioGroup == null)
			return -1;
		try {
			// The button has no name of its own; value is its on value within the group.
			RadioCheckField field = new RadioCheckField(writer, new Rectangle(left, bottom, right, top), null, value);
			field.setCheckType(RadioCheckField.TYPE_CIRCLE);
			radioGroup.addKid(field.getRadioField());
			return 0;
		} catch (DocumentException | IOException e) {
			return -1;
		}
	}

	/** Radio groups join the page their buttons are on when that page ends. */
	private void flushRadioGroups() {
		// Each pending group becomes an annotation of the current page, then the map is emptied.
		for (PdfFormField group : radioGroups.values())
			writer.addAnnotation(group);
		radioGroups.clear();
	}

	private int addChoice(String name, String[][] values, String defaultValue, boolean editable, boolean combo,
			Font font, float left, float bottom, float right, float top) {
		try {
			TextField field = new TextField(writer, new Rectangle(left, bottom, right, top), name);
			String[] shown = new String[values.length];
			String[] exported = new String[values.length];
			int selected = -1;
			// Each row is {shown text, exported value}; the default may match either, the last
			// matching row wins and no match leaves -1: default "b" in {{"A","a"},{"B","b"}}
			// selects index 1.
			for (int i = 0; i < values.length; i++) {
				shown[i] = values[i][0];
				exported[i] = values[i][1];
				if (defaultValue != null && (defaultValue.equals(exported[i]) || defaultValue.equals(shown[i])))
					selected = i;
			}
			field.setChoices(shown);
			field.setChoiceExports(exported);
			field.setChoiceSelection(selected);
			// Only combo boxes pass editable; addSelectListField always passes false.
			if (editable)
				field.setOptions(TextField.EDIT);
			styled(field, font);
			writer.addAnnotation(combo ? field.getComboField() : field.getListField());
			return 0;
		} catch (DocumentException | IOException e) {
			return -1;
		}
	}

	public int addComboBoxField(String name, String[][] values, String defaultValue, boolean editable, Font font,
			float left, float bottom, float right, float top) {
		return addChoice(name, values, defaultValue, editable, true, font, left, bottom, right, top);
	}

	public int addSelectListField(String name, String[][] values, String defaultValue, Font font, float left,
			float bottom, float right, float top) {
		return addChoice(name, values, defaultValue, false, false, font, left, bottom, right, top);
	}

	public int addHidenField(String name, String value) {
		PdfFormField field = PdfFormField.createTextField(writer, false, false, 0);
		field.setFieldName(name);
		field.setValueAsString(value);
		// A zero-size, hidden widget keeps the field and its value in the form while showing
		// nothing.
		field.setWidget(new Rectangle(0, 0, 0, 0), PdfAnnotation.HIGHLIGHT_NONE);
		field.setFlags(PdfAnnotation.FLAGS_HIDDEN);
		writer.addAnnotation(field);
		return 0;
	}

	private int addButton(String name, String caption, String value, PdfAction action, Font font, float left,
			float bottom, float right, float top) {
		try {
			PushbuttonField button = new PushbuttonField(writer, new Rectangle(left, bottom, right, top), name);
			button.setText(caption);
			styled(button, font);
			PdfFormField field = button.getField();
			if (value != null)
				field.setValueAsString(value);
			field.setAction(action);
			writer.addAnnotation(field);
			return 0;
		} catch (DocumentException | IOException e) {
			return -1;
		}
	}

	public int addSubmitButton(String name, String caption, String value, String url, Font font, float left,
			float bottom, float right, float top) {
		return addButton(name, caption, value, PdfAction.createSubmitForm(url, null, PdfAction.SUBMIT_HTML_FORMAT),
				font, left, bottom, right, top);
	}

	public int addRstButton(String name, String caption, String value, Font font, float left, float bottom,
			float right, float top) {
		return addButton(name, caption, value, PdfAction.createResetForm(null, 0), font, left, bottom, right, top);
	}
}
