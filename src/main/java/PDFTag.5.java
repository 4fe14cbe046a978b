import com.lowagie.text.Font;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFDoc;
import com.omnipilot.tags.PDFFont;
import com.omnipilot.tags.PDFGraphics;
import com.omnipilot.tags.PDFImage;
import com.omnipilot.tags.PDFList;
import com.omnipilot.tags.PDFRead;
import com.omnipilot.tags.PDFText;

/**
 * Lasso tag module for the PDF_Doc type. Each handler returns 0 on success or the result of
 * setError, and reads the document from the tag's self.
 */
public class PDFTag extends LassoTagModule {

/*******************************************************************************
//
//
//		Doc	Tag
//
//
//
*******************************************************************************/
	public int myCircleFunc(LassoCall call, int what) {
		PDFDoc doc = null;
		LassoTypeRef typeRef = new LassoTypeRef();
		int err = 0;
		// doc stays null when the tag has no self, so every branch below must check it before use.
		doc = call.getTagSelf(typeRef) == 0 ? getPdfDoc(call, typeRef) : null;
		if (doc != null) {
			// Get parameters.
			LassoValue nameValue = new LassoValue();
			String param;
			float x = 0.0f;
			float y = 0.0f;
			float radius = 0.0f;

			// A missing positional parameter leaves its value at 0. Non-numeric text makes
			// Float.parseFloat throw NumberFormatException, which is not caught here.
			err = call.getTagParam(0, nameValue);
			if (err == 0) {
				param = nameValue.name();
				if (param != null)
					x = Float.parseFloat(param);
			}

			nameValue = new LassoValue();
			err = call.getTagParam(1, nameValue);
			if (err == 0) {
				param = nameValue.name();
				if (param != null)
					y = Float.parseFloat(param);
			}

			nameValue = new LassoValue();
			err = call.getTagParam(2, nameValue);
			if (err == 0) {
				param = nameValue.name();
				if (param != null)
					radius = Float.parseFloat(param);
			}
			// The fill flag passed on is the result of comparing tagParamIsDefined("-fill") with
			// 0.
			err = doc.docCircle(x, y, radius, (call.tagParamIsDefined("-fill") == 0));
			if (err == 0) {
				return err;
			} else {
				return setError(call, "PDF_Doc:(Circle)Error Drawing Circle ", err);
			}
		} else {
			// err is still 0 here, so the error carries no status from a lower call.
			return setError(call, "PDF_Doc:(Circle)Unknown Error ", err);
		}
	}

	public int myClosePathFunc(LassoCall call, int what) {
		PDFDoc doc = null;
		LassoTypeRef typeRef = new LassoTypeRef();
		int err = 0;
		doc = call.getTagSelf(typeRef) == 0 ? getPdfDoc(call, typeRef) : null;
		if (doc != null) {
			if (doc.docClosePathFillStroke() == 0) {
				return err;
			} else {
				return setError(call, "PDF_Doc:(ClosePath)Error in ClosePath ", err);
			}
		}
		return setError(call, "PDF_Doc:(ClosePath)Unknown Error ", err);
	}


	/**
	 * Returns the Font of the -font keyword parameter only when that value is a PDF_Font. A
	 * missing parameter, any other type, or any exception gives null, and callers pass that null
	 * straight on.
	 */
	public Font getFontParam(LassoCall call) {
		int err = 0;

		try {
			LassoTypeRef typeRef = null;
			LassoValue nameValue = null;
			typeRef = new LassoTypeRef();
			err = call.findTagParam2("-font", typeRef);
			if (err !=0) {
				return null;
			}
			// Get parameters.
			nameValue = new LassoValue();
			err = call.typeGetName(typeRef, nameValue);
			if ((err ==0) && (nameValue.name().equalsIgnoreCase("PDF_Font"))) {
				PDFFont font = getPdfFont(call, typeRef);
				if (font != null) {
					return font.getFont();
				}
			}
		} catch (Exception ex) {
		}
		return null;
	}
	/**
	 * Same as getFontParam, but reads the first positional parameter instead of -font.
	 */
	public Font getFontParam2(LassoCall call) {
		int err = 0;

		try {
			LassoTypeRef typeRef = null;
			LassoValue nameValue = null;
			typeRef = new LassoTypeRef();
			err = call.getTagParam2(0, typeRef);
			if (err !=0) {
				return null;
			}
			// Get parameters.
			nameValue = new LassoValue();
			err = call.typeGetName(typeRef, nameValue);
			if ((err ==0) && (nameValue.name().equalsIgnoreCase("PDF_Font"))) {
				PDFFont font = getPdfFont(call, typeRef);
				if (font != null) {
					return font.getFont();
				}
			}
		} catch (Exception ex) {
		}
		return null;
	}

	// handles addtext, addphrase, addparagraph, addsection, addchapter,
	// addlist and drawtext, chosen by the tag name
	public int myAddTextFunc(LassoCall call, int what) {
		int err = 0;
		LassoTypeRef typeRef = new LassoTypeRef();

		PDFDoc doc = null;
		LassoValue nameValue = null;

		doc = call.getTagSelf(typeRef) == 0 ? getPdfDoc(call, typeRef) : null;

		nameValue = new LassoValue();
		// The tag name is compared case-insensitively below. A name matching none of the branches
		// falls through to the final AddList error.
		call.getTagName(nameValue);

		boolean addThing = false;
		boolean addText = false;
		boolean addParagraph = false;
		boolean addSection = false;
		boolean addChapter = false;
		boolean addList = false;
		boolean drawText = false;

		if (nameValue.data().equalsIgnoreCase("addtext")) {
			addText = true;
		} else if (nameValue.data().equalsIgnoreCase("addphrase")) {
			addThing = true;
		} else if (nameValue.data().equalsIgnoreCase("addparagraph")) {
			addParagraph = true;
		} else if (nameValue.data().equalsIgnoreCase("addsection")) {
			addSection = true;
		} else if (nameValue.data().equalsIgnoreCase("addchapter")) {
			addChapter = true;
		} else if (nameValue.data().equalsIgnoreCase("addlist")) {
			addList = true;
		} else if (nameValue.data().equalsIgnoreCase("drawtext")) {
			drawText = true;
		}

		// Set common style
		String anchor = getParamValue(call, "-anchor");
		String name = getParamValue(call, "-name");
		String gotoThis = getParamValue(call, "-goto");
		String file = getParamValue(call, "-file");


		// this is AddText
		if (addText == true) {
			String text = null;
			text = getString(call);
			if ((doc != null) && (text != null)) {
				// When doc or text is null the code skips this call and reports "Unknown Error"
				// with err still 0.
				err = doc.docAddText(text, getFontParam(call), anchor, name, gotoThis, file);
				if (err == 0) {
					return err;
				} else {
					return setError(call, "PDF_DOC:(AddText) Error adding a Text", err);
				}
			}

			return setError(call, "PDF_DOC:(AddText)Unknown Error", err);
		}

		// this is AddPhrase
		if (addThing == true) {
			String text = null;

			// Set special style
			String sLeading = getParamValue(call, "-leading");
			float leading = 0.0f;
			if (sLeading != null) {
				// A -leading value that is not a number throws here before any document call is
				// made.
				leading = Float.parseFloat(sLeading);
			}

			// Get phrase
			text = getString(call);
			if ((doc != null) && (text != null)) {
				err = doc.docAddPhrase(text, leading, getFontParam(call), anchor, name, gotoThis, file);
				if (err == 0) {
					return err;
				} else {
					return setError(call, "PDF_DOC:(AddPhrase) Error adding a Phrase ", err);
				}

			} else {
				return setError(call, "PDF_DOC(AddPhrase):Unknown Error", err);
			}
		}

		// this is Add Parapgraph
		if (addParagraph == true) {
			String text = null;

			text = getString(call);

			// Get parameters.
			String alignment = getParamValue(call, "-alignment");
			String marginLeft = getParamValue(call, "-marginleft");
			String marginRight = getParamValue(call, "-marginright");

			float ml = 0.0f;
			float mr = 0.0f;
			if (marginLeft != null) {
				ml = Float.parseFloat(marginLeft);
			}
			if (marginRight != null) {
				mr = Float.parseFloat(marginRight);
			}


			// Set special style
			String sLeading = getParamValue(call, "-leading");
			float leading = 0.0f;
			if (sLeading != null) {
				leading = Float.parseFloat(sLeading);
			}

			if ((doc != null) && (text != null)) {
				// The right margin comes before the left one in this argument list.
				err = doc.docAddParagraph(text, leading, mr, ml, alignment, 
				getFontParam(call), anchor, name, gotoThis, file);
				if (err == 0) {
					return err;
				} else {
					return setError(call, "PDF_DOC:(AddParagraph) Error adding a Paragraph ", err);
				}

			} else {
				return setError(call, "PDF_DOC(AddParagraph):Unknown Error", err);
			}
		}

		// this is add section func
		if (addSection == true) {
			LassoTypeRef typeRef1 = new LassoTypeRef();
			// Get section description
			err = call.getTagParam2(0, typeRef1);
			if (err == 0) {
				// Get parameters.
				nameValue = new LassoValue();
				// Only a first parameter of type PDF_Text is added. Any other type ends in the
				// generic error below.
				if (call.typeGetName(typeRef1, nameValue) == 0) {
					String param1 = nameValue.name();

					// sectionIndent: The indentation of this Section
					String sSectionIndent = getParamValue(call, "-sectionindent");
					float f = 0.0f;
					if (sSectionIndent != null) {
						f = Float.parseFloat(sSectionIndent);
					}

					int i = 0;

					IntValue hideNumber = getBooleanValue(call, "-hidenumber");
					// -hidenumber counts as true only when getBooleanValue yields exactly 1.
					boolean bln = (hideNumber.intValue() == 1);


					if (param1.equalsIgnoreCase("PDF_Text")) {
						PDFText text = getPdfText(call, typeRef1);
						if (text != null) {
							err = doc.docAddSection(text, f, bln);
							if (err == 0) {
								return err;
							} else {
								return setError(call, "PDF_DOC:(Add) Error adding Section", err);
							}
						}
					}
				}
			}
			return setError(call, "PDF_DOC(AddSection):Unknown Eroror", err);
		}

		// this is add chapter func
		if (addChapter == true) {
			LassoTypeRef typeRef1 = new LassoTypeRef();
			// Get chapter title
			err = call.getTagParam2(0, typeRef1);
			if (err == 0) {
				// Get parameters.
				nameValue = new LassoValue();
				if (call.typeGetName(typeRef1, nameValue) == 0) {
					String param1 = nameValue.name();

					// chapterNumber: The number of this chapter
					String sChapterNumber = getParamValue(call, "-number");
					int i = 0;
					if (sChapterNumber != null) {
						// A missing -number gives chapter 0. A non-integer value makes
						// Integer.parseInt throw.
						i = Integer.parseInt(sChapterNumber);
					}

					int j = 0;

					IntValue hideNumber = getBooleanValue(call, "-hidenumber");
					boolean bln = (hideNumber.intValue() == 1);


					if (param1.equalsIgnoreCase("PDF_Text")) {
						PDFText text = getPdfText(call, typeRef1);
						if (text != null) {
							err = doc.docAddChapter(text, i, bln);
							if (err == 0) {
								return err;
							} else {
								return setError(call, "PDF_DOC:(Add) Error adding Chapter", err);
							}
						}
					}
				}
			}
			return setError(call, "PDF_DOC(AddSection):Unknown Eroror", err);
		}

		if (drawText == true) {

			// Set parameters.
			String text = null;
			float left = 0.0f;
			float top = 0.0f;
			float width = 0.0f;
			float height = 0.0f;
			float leading = 0.0f;
			float rotation = 0.0f;

			// init all var's
			String sLeft = null;
			String sTop = null;
			String sWidth = null;
			String sHeight = null;
			String sLeading = null;
			String sRotation = null;
			String alignment = null;

			text = getString(call);

			// Get parameters.
			alignment = getParamValue(call, "-alignment");
			// Values are read as left then top, but docDrawText takes top before left.
			sLeft = getParamValue(call, "-left");
			sTop = getParamValue(call, "-top");
			sWidth = getParamValue(call, "-width");
			sHeight = getParamValue(call, "-height");
			sLeading = getParamValue(call, "-leading");
			sRotation = getParamValue(call, "-rotate");

			if (sLeft != null) {
				left = Float.parseFloat(sLeft);
			}
			if (sTop != null) {
				top = Float.parseFloat(sTop);
			}
			if (sWidth != null) {
				width = Float.parseFloat(sWidth);
			}
			if (sHeight != null) {
				height = Float.parseFloat(sHeight);
			}

			if (sLeading != null) {
				leading = Float.parseFloat(sLeading);
			}
			if (sRotation != null) {
				rotation = Float.parseFloat(sRotation);
			}

			if ((doc != null) && (text != null)) {
				err = doc.docDrawText(text, getFontParam(call),
					top, left, width, height, leading, rotation, alignment);
				if (err == 0) {
					return err;
				} else {
					return setError(call, "PDF_DOC:(DrawText) Error Drawing a Text ", err);
				}
			} else {
				return setError(call, "PDF_DOC(DrawText):Unknown Error", err);
			}
		}

		// adding a list
		if (addList == true) {
			int i = 0;
			LassoTypeRef tr = new LassoTypeRef();
			LassoValue val = new LassoValue();
			String[] arStr = null;
			String format = getParamValue(call, "-format");
			// arStr stays null unless parameter 0 is an array whose size can be read. docAddList
			// is then still called with the null array.
			if (   (call.getTagParam2(0, tr) == 0)
				&& (call.typeGetName(tr, val) == 0)
				&& (val.name().equalsIgnoreCase("array"))) {
				IntValue len = new IntValue();
				if (call.arrayGetSize(tr, len) == 0) {
					int param2Len = len.intValue();
					arStr = new String[param2Len];
					for (i = 0; i < param2Len; i++) {
						LassoTypeRef trS = new LassoTypeRef();
						LassoValue valS = new LassoValue();
						// Status codes from fetching each element are ignored, so a failed element
						// becomes whatever valS.name() holds.
						call.arrayGetElement(tr, i, trS);
						call.typeGetString(trS, valS);
						arStr[i] = valS.name();
					}
				}
			}
			if (doc != null) {
				err = doc.docAddList(arStr, format, getFontParam(call), anchor, name, gotoThis, file);
				if (err == 0) {
					return err;
				} else {
					return setError(call, "PDF_DOC:(AddList) Error adding a List ", err);
				}
			}
		}

		// Also reached when doc is null for addlist, and for any unrecognised tag name.
		return setError(call, "PDF_DOC:(AddList) Error adding a List", err);
	}

	public int myAddImageFunc(LassoCall call, int what) {
		PDFDoc doc = null;
		float left = 0.0f;
		float top = 0.0f;

		LassoTypeRef typeRef = new LassoTypeRef();

		int err = 0;

		doc = call.getTagSelf(typeRef) == 0 ? getPdfDoc(call, typeRef) : null;
		if (doc != null) {


			String image = getParamValue(call, "-image");
			if (image != null) {
				// The -image path is turned into a full path before use. Left and top default to 0
				// when absent.
				String fullPath = internalToFullPath(call, image);

				String sLeft = getParamValue(call, "-left");
				String sTop = getParamValue(call, "-top");

				if (sLeft != null) {
					left = Float.parseFloat(sLeft);
				}
				if (sTop != null) {
					top = Float.parseFloat(sTop);
				}

				err = doc.docAddImage(fullPath, left, top);
				if (err == 0) {
					return err;
				} else {
					return setError(call, "PDF_Doc:(AddImage)Unable to add Image to the document", err);
				}
			} else {
				return setError(call, "PDF_Doc:(AddImage)Unable to add Image to the document", err);
			}
		}
		return setError(call, "PDF_Doc:(AddImage)Unknown Error", err);
	}


	public int myGetVerticalPositionFunc(LassoCall call, int what) {
		int err = 0;
		LassoTypeRef typeRef = new LassoTypeRef();

		if (call.getTagSelf(typeRef) != 0) {
			return setError(call, "PDF_Doc:(GetVerticalPosition) Error while calling GetVerticalPosition", err);
		}

		PDFDoc doc = getPdfDoc(call, typeRef);
		if (doc != null) {
			// When doc is null this handler returns 0 without setting an error or a value.
			return call.returnTagValue(((PDFDoc)doc).getVerticalPosition());
		}

		return 0;
	}

	public int myGetElementTypeFunc(LassoCall call, int what) {
		int err = 0;
		LassoTypeRef typeRef = new LassoTypeRef();

		if (call.getTagSelf(typeRef) != 0) {
			return setError(call, "PDF_Doc:(GetElementType) Error while calling GetElementType", err);
		}

		PDFDoc doc = getPdfDoc(call, typeRef);
		if (doc != null) {
			LassoTypeRef resultRef = new LassoTypeRef();
			// A failed integer allocation returns its raw status rather than going through
			// setError.
			err = call.typeAllocInteger(resultRef, ((PDFDoc)doc).getElementType());
			if (err != 0) {
				return err;
			}
			call.returnTagValue(resultRef);
		}

		return 0;
	}

	public int myGetElement(LassoCall call, int what) {
		int err = 0;
		LassoTypeRef typeRef = new LassoTypeRef();

		if (call.getTagSelf(typeRef) != 0) {
			return setError(call, "PDF_Doc:(GetElement) Error while calling GetElement", err);
		}

		PDFDoc doc = getPdfDoc(call, typeRef);
		if (doc != null) {
			LassoTypeRef resultRef = new LassoTypeRef();
			err = call.typeAllocInteger(resultRef, ((PDFDoc)doc).getElement());
			if (err != 0) {
				return err;
			}
			call.returnTagValue(resultRef);
		}

		return 0;
	}

	public int myGetElementCount(LassoCall call, int what) {
		int err = 0;
		LassoTypeRef typeRef = new LassoTypeRef();

		if (call.getTagSelf(typeRef) != 0) {
			return setError(call, "PDF_Doc:(GetElementCount) Error while calling GetElementCount", err);
		}

		PDFDoc doc = getPdfDoc(call, typeRef);
		if (doc != null) {
			LassoTypeRef resultRef = new LassoTypeRef();
			String elementCount = ((PDFDoc)doc).getElementCount();
			if (elementCount == null)
				elementCount = "Unable to get element count";
			err = call.typeAllocString(resultRef, elementCount );
			if (err != 0) {
				return err;
			}
			call.returnTagValue(resultRef);
		}

		return 0;
	}

	public int myGetBytes(LassoCall call, int what) {
		int err = 0;
		LassoTypeRef typeRef = new LassoTypeRef();

		if (call.getTagSelf(typeRef) != 0) {
			return setError(call, "PDF_Doc:(Data) Error while calling Data", err);
		}

		PDFDoc doc = getPdfDoc(call, typeRef);
		if (doc != null) {
			LassoTypeRef resultRef = new LassoTypeRef();
			byte[] bytes = ((PDFDoc)doc).getBytes();
			if (bytes == null)
				bytes = ("Unable to get data from pdf_doc").getBytes();
			return call.outputTagData(bytes);

		}

		return 0;
	}

	public int myCloseDocFunc(LassoCall call, int what) throws Exception {
		LassoTypeRef typeRef = new LassoTypeRef();
		// err is not checked. getPdfDoc is called even when getTagSelf fails, and the result is
		// always 0.
		int err = call.getTagSelf(typeRef);

		PDFDoc doc = getPdfDoc(call, typeRef);
		if (doc != null) {
			doc.closeDoc();
		}
		return 0;
	}


	/**
	 * The helpers below cast the stored custom object without checking it. An object of another
	 * class throws ClassCastException. A null typeRef gives null.
	 */
	public PDFList getPdfList(LassoCall call, LassoTypeRef typeRef) {
		if (typeRef != null)
			return (PDFList)call.typeGetCustomJavaObject(typeRef);

		return null;
	}
	public PDFImage getPdfImage(LassoCall call, LassoTypeRef typeRef) {
		if (typeRef != null)
			return (PDFImage)call.typeGetCustomJavaObject(typeRef);

		return null;
	}
	public PDFText getPdfText(LassoCall call, LassoTypeRef typeRef) {
		if (typeRef != null)
			return (PDFText)call.typeGetCustomJavaObject(typeRef);

		return null;
	}
	public PDFRead getPdfRead(LassoCall call, LassoTypeRef typeRef) {
		if (typeRef != null)
			return (PDFRead)call.typeGetCustomJavaObject(typeRef);

		return null;
	}
	public PDFDoc getPdfDoc(LassoCall call, LassoTypeRef typeRef) {
		if (typeRef != null)
			return (PDFDoc)call.typeGetCustomJavaObject(typeRef);

		return null;
	}
	public PDFGraphics getPdfGraphics(LassoCall call, LassoTypeRef typeRef) {
		if (typeRef != null)
			return (PDFGraphics)call.typeGetCustomJavaObject(typeRef);

		return null;
	}


	/**
	 * The first positional parameter is read through name(), while keyword values in getParamValue
	 * are read through data().
	 */
	public String getString(LassoCall call) {
		LassoValue nameValue = new LassoValue();
		int err = 0;

		// Get string
		err = call.getTagParam(0, nameValue);
		if (err == 0) {
			return nameValue.name();
		}
		return null;
	}

	public String getParamValue(LassoCall call, String param) {
		LassoValue nameValue = new LassoValue();
		int err = 0;

		err = call.findTagParam(param, nameValue);
		if (err == 0) {
			// Returns null only when the keyword is not found. A keyword given with an empty value
			// is returned as it is.
			return nameValue.data();
		}
		return null;
	}

	/**
	 * Returns 0 when the parameter is missing, empty or not an integer, so an explicit 0 cannot be
	 * told apart from these cases.
	 */
	public int getParamValueInt(LassoCall call, String param) {
		LassoValue nameValue = new LassoValue();
		int err = 0;
		int value = 0;

		err = call.findTagParam(param, nameValue);
		if (err == 0) {
			try {
				if (nameValue.data() != null && nameValue.data().length() > 0) {
					value = Integer.parseInt(nameValue.data());
				}
			} catch (NumberFormatException ex) {
			}
		}
		return value;
	}



}
