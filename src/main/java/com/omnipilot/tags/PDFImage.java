/*
 * Builds one iText Image from its source, then applies an optional mask, scaling and rotation in
 * that order; each later placement takes its own copy through getImage.
 */
package com.omnipilot.tags;

import com.lowagie.text.Image;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The picture behind a PDF_Image: read from a file, a URL or raw bytes, optionally masked, scaled
 * and rotated.
 */
public class PDFImage {
	private Image image;
	private boolean onTop;

	public void CreateImage(String file, String url, String raw, String mask, boolean invertMask,
			float scaleHeight, float scaleWidth, boolean proportional, boolean percentage, float rotate,
			boolean onTop) throws Exception {
		// The source order is file, then URL, then raw. Raw text becomes bytes through ISO-8859-1,
		// one byte per character, so values 0 to 255 pass through unchanged.
		if (file != null && file.length() > 0)
			image = Image.getInstance(file);
		else if (url != null && url.length() > 0)
			image = Image.getInstance(new URL(url));
		else
			image = Image.getInstance(raw.getBytes(StandardCharsets.ISO_8859_1));

		if (mask != null && mask.length() > 0) {
			Image maskImage = Image.getInstance(mask);
			maskImage.makeMask();
			maskImage.setInverted(invertMask);
			image.setImageMask(maskImage);
		}

		// In percent mode a single value is used when proportional or when one side is 0, so width
		// 50 and height 0 scale both sides to 50%.
		if (percentage) {
			if (proportional || scaleWidth == 0 || scaleHeight == 0)
				image.scalePercent(scaleWidth != 0 ? scaleWidth : scaleHeight);
			else
				image.scalePercent(scaleWidth, scaleHeight);
		} else if (scaleWidth > 0 && scaleHeight > 0) {
			if (proportional)
				image.scaleToFit(scaleWidth, scaleHeight);
			else
				image.scaleAbsolute(scaleWidth, scaleHeight);
		} else if (scaleWidth > 0) {
			// Proportional with only a width turns it into a percentage, so an image 200 wide
			// asked for 100 becomes 50% in both directions. With neither width nor height above 0,
			// the size is left alone.
			if (proportional)
				image.scalePercent(100 * scaleWidth / image.getWidth());
			else
				image.scaleAbsoluteWidth(scaleWidth);
		} else if (scaleHeight > 0) {
			if (proportional)
				image.scalePercent(100 * scaleHeight / image.getHeight());
			else
				image.scaleAbsoluteHeight(scaleHeight);
		}

		if (rotate != 0)
			image.setRotationDegrees(rotate);
		this.onTop = onTop;
	}

	public boolean getOnTop() {
		return onTop;
	}

	/** A copy of the image, so that each use places it on its own. */
	Image getImage() {
		return Image.getInstance(image);
	}
}
