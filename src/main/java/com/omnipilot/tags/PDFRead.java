/*
 * Keeps one PdfReader for queries and gathers requested changes in fields (scripts, page range,
 * form values, FDF comments) instead of applying them. save opens the file again by its stored
 * name and password, applies all of these through a PdfStamper and writes a new file, so the query
 * reader is not altered. Values set or imported here shadow the PDF's own in getAcroFieldValue and
 * the FDF export. Most methods report errors as message strings with null for success, while
 * getJavaScript and getFormAsFDF throw UncheckedIOException.
 */
package com.omnipilot.tags;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.FdfReader;
import com.lowagie.text.pdf.FdfWriter;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The PDF behind a PDF_Read: opened for reading, with the changes (JavaScript, page range, form
 * values and FDF imports) that Save writes into a new PDF.
 */
public class PDFRead {
	private String fileName;
	private byte[] password;
	private PdfReader reader;
	private final List<String> scripts = new ArrayList<>();
	private String pageRange;
	/**
	 * Maps a field name to its value and display text. Setting the same name again replaces the
	 * pair but keeps its place in the insertion order.
	 */
	private final Map<String, String[]> fieldValues = new LinkedHashMap<>();
	private final List<FdfReader> comments = new ArrayList<>();

	/**
	 * The file is opened before the name and password are stored, so a failed open changes no
	 * field.
	 */
	public void CreatePDFRead(String path, byte[] password) throws IOException {
		reader = new PdfReader(path, password);
		this.fileName = path;
		this.password = password;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getPassword() {
		return password;
	}

	PdfReader getReader() {
		return reader;
	}

	public int getCount() {
		return reader.getNumberOfPages();
	}

	/**
	 * Pages count from 1, and a page outside 1..count gives null rather than an exception.
	 */
	public Rectangle getPageSize(int page) {
		if (page < 1 || page > reader.getNumberOfPages())
			return null;
		return reader.getPageSizeWithRotation(page);
	}

	public HashMap getInfo() {
		return reader.getInfo();
	}

	public String getJavaScript() {
		try {
			String script = reader.getJavaScript();
			// An empty script is reported as null, the same as no script.
			return script != null && script.length() > 0 ? script : null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String addJavaScript(String script) {
		scripts.add(script);
		return null;
	}

	public void setPageRange(String range) {
		pageRange = range;
	}

	public Object[] getAcroFieldNames() {
		HashMap fields = reader.getAcroFields().getFields();
		return fields.isEmpty() ? null : fields.keySet().toArray();
	}

	/**
	 * A value set or imported here wins over the one stored in the PDF, and an unknown field gives
	 * null.
	 */
	public String getAcroFieldValue(String name) {
		String[] set = fieldValues.get(name);
		if (set != null)
			return set[0];
		AcroFields fields = reader.getAcroFields();
		return fields.getFields().containsKey(name) ? fields.getField(name) : null;
	}

	/**
	 * Only fields the PDF already has are accepted; the value waits in fieldValues until save, and
	 * null means success.
	 */
	public String setAcroFieldValue(String name, String value, String display) {
		if (!reader.getAcroFields().getFields().containsKey(name))
			return "No such field: " + name;
		fieldValues.put(name, new String[] { value, display });
		return null;
	}

	public String getAcroFieldType(String name) {
		switch (reader.getAcroFields().getFieldType(name)) {
		case AcroFields.FIELD_TYPE_TEXT:
			return "text";
		case AcroFields.FIELD_TYPE_CHECKBOX:
			return "checkbox";
		case AcroFields.FIELD_TYPE_RADIOBUTTON:
			return "radio";
		case AcroFields.FIELD_TYPE_COMBO:
			return "combo";
		case AcroFields.FIELD_TYPE_LIST:
			return "list";
		case AcroFields.FIELD_TYPE_PUSHBUTTON:
			return "button";
		case AcroFields.FIELD_TYPE_SIGNATURE:
			return "signature";
		default:
			return null;
		}
	}

	/** Page, left, bottom, right and top of the field's first place. */
	public float[] getAcroFieldPosition(String name) {
		// iText gives five numbers for each place a field appears, so the first five describe its
		// first place; fewer than five means there is no place.
		float[] positions = reader.getAcroFields().getFieldPositions(name);
		if (positions == null || positions.length < 5)
			return null;
		float[] first = new float[5];
		System.arraycopy(positions, 0, first, 0, 5);
		return first;
	}

	/** The form's values as FDF: written to path (returning null), or returned as bytes. */
	public byte[] getFormAsFDF(String path) {
		try {
			return writeFDF(path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private byte[] writeFDF(String path) throws IOException {
		FdfWriter fdf = new FdfWriter();
		// Starts from the PDF's own values and then overwrites them with the pending ones, so the
		// FDF shows what save would write.
		fdf.setFields(reader.getAcroFields());
		for (Map.Entry<String, String[]> e : fieldValues.entrySet())
			fdf.setFieldAsString(e.getKey(), e.getValue()[0]);
		fdf.setFile(fileName);
		if (path != null) {
			try (OutputStream out = new FileOutputStream(path)) {
				fdf.writeTo(out);
			}
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fdf.writeTo(out);
		return out.toByteArray();
	}

	public String setFormFromFDF(String path, byte[] fdf, boolean noFields, boolean noComments) {
		try {
			FdfReader fdfReader;
			if (path != null)
				fdfReader = new FdfReader(path);
			else if (fdf != null)
				fdfReader = new FdfReader(fdf);
			else
				return "no FDF file or data given";
			if (!noFields) {
				HashMap known = reader.getAcroFields().getFields();
				// Only names the PDF has and that carry a value are taken. They get no display
				// text, and an import replaces a value set earlier under the same name.
				for (Object name : fdfReader.getFields().keySet()) {
					String value = fdfReader.getFieldValue((String) name);
					if (value != null && known.containsKey(name))
						fieldValues.put((String) name, new String[] { value, null });
				}
			}
			if (!noComments)
				comments.add(fdfReader);
			return null;
		} catch (IOException e) {
			return e.getMessage();
		}
	}

	/** Writes the PDF with every change, encrypted when a password or permissions are given. */
	public String save(String path, byte[] userPassword, byte[] ownerPassword, String permissions, boolean strong) {
		try {
			// A fresh reader is needed because selectPages would change the pages that the query
			// reader reports.
			PdfReader source = new PdfReader(fileName, password);
			if (pageRange != null)
				source.selectPages(pageRange);
			try (OutputStream out = new FileOutputStream(path)) {
				PdfStamper stamper = new PdfStamper(source, out);
				// Encryption is set only when a password or permissions are given; strong picks
				// 128-bit over 40-bit.
				if (userPassword != null || ownerPassword != null || permissions != null)
					stamper.setEncryption(userPassword, ownerPassword, PDFDoc.parsePermissionsList(permissions),
							strong ? PdfWriter.STRENGTH128BITS : PdfWriter.STRENGTH40BITS);
				String own = getJavaScript();
				// When new scripts are added and the PDF already had JavaScript, the existing
				// script is added first, ahead of them.
				if (!scripts.isEmpty() && own != null)
					stamper.addJavaScript(own);
				for (String script : scripts)
					stamper.addJavaScript(script);
				AcroFields fields = stamper.getAcroFields();
				for (Map.Entry<String, String[]> e : fieldValues.entrySet())
					fields.setField(e.getKey(), e.getValue()[0], e.getValue()[1]);
				for (FdfReader fdf : comments)
					stamper.addComments(fdf);
				// Closing the stamper writes the PDF to out, so it must happen before the try
				// block closes the stream.
				stamper.close();
			}
			return null;
		} catch (Exception e) {
			return e.getMessage() != null ? e.getMessage() : e.toString();
		}
	}
}
