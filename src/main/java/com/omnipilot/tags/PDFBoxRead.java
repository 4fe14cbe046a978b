package com.omnipilot.tags;

import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.pdmodel.PDPage;
import org.pdfbox.pdmodel.graphics.xobject.PDXObjectImage;
import org.pdfbox.util.PDFTextStripper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Text and image extraction for PDF_Read, on PDFBox. */
public class PDFBoxRead {

	/** The text of the pages from fromPage to toPage, counted from 1; 0 leaves that side open. */
	public static String getText(String path, int toPage, int fromPage) {
		PDDocument document = null;
		try {
			document = PDDocument.load(path);
			PDFTextStripper stripper = new PDFTextStripper();
			if (fromPage > 0)
				stripper.setStartPage(fromPage);
			if (toPage > 0)
				stripper.setEndPage(toPage);
			return stripper.getText(document);
		} catch (IOException e) {
			return null;
		} finally {
			close(document);
		}
	}

	/**
	 * Writes the images of page (0: every page), only the image-th of them counted from 1 (0: all),
	 * to files named prefix and the image's number; returns image number to file name, in order.
	 */
	public static Map extractImage(String path, byte[] password, int page, int image, String prefix)
			throws IOException {
		PDDocument document = PDDocument.load(path);
		try {
			if (document.isEncrypted()) {
				try {
					document.decrypt(password != null ? new String(password, StandardCharsets.ISO_8859_1) : "");
				} catch (Exception e) {
					throw new IOException(e.getMessage(), e);
				}
			}
			Map<Integer, String> files = new LinkedHashMap<>();
			List pages = document.getDocumentCatalog().getAllPages();
			int number = 0;
			for (int p = 1; p <= pages.size(); p++) {
				if (page != 0 && p != page)
					continue;
				Map images = ((PDPage) pages.get(p - 1)).findResources().getImages();
				// the map PDFBox gives has keys and get, not entrySet or values
				for (Object key : new TreeSet(images.keySet())) {
					Object picture = images.get(key);
					number++;
					if (image != 0 && number != image)
						continue;
					PDXObjectImage xobject = (PDXObjectImage) picture;
					String name = (prefix != null ? prefix : "") + number;
					xobject.write2file(name);
					files.put(number, name + "." + xobject.getSuffix());
				}
			}
			return files;
		} finally {
			close(document);
		}
	}

	private static void close(PDDocument document) {
		if (document != null) {
			try {
				document.close();
			} catch (IOException e) {
				// nothing left to read from it
			}
		}
	}
}
