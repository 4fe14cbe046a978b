/*
 * Exposes PDF creation, drawing, form building and reading to Lasso as ten custom types: PDF_Doc,
 * PDF_Color, PDF_Font, PDF_Table, PDF_Barcode, PDF_Image, PDF_List, PDF_Text, PDF_Read and
 * PDF_Graphic. registerLassoModule binds each type name to a constructor method. Each constructor
 * reads its tag parameters, builds a Java helper object, allocates a Lasso custom value, registers
 * member tags that name methods of this same class, and attaches the helper to the value. A member
 * call recovers the helper through getTagSelf and a getPdf cast, reads its own parameters and
 * delegates. Methods return 0 on success or a status code, usually recorded through setError.
 */
import com.blueworld.lassopro.FloatValue;
import com.lowagie.text.DocWriter;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfDate;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFBoxRead;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFDoc;
import com.omnipilot.tags.PDFFont;
import com.omnipilot.tags.PDFGraphics;
import com.omnipilot.tags.PDFImage;
import com.omnipilot.tags.PDFList;
import com.omnipilot.tags.PDFRead;
import com.omnipilot.tags.PDFTable;
import com.omnipilot.tags.PDFText;
import java.awt.Color;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * All tag and member entry points share the shape (LassoCall, int) and return an int status. The
 * runtime reaches them only through the class name and the method-name strings given to
 * registerTagModule and typeAllocTag, so renaming any such method without changing its matching
 * string silently drops the binding. Besides the static flag below, the only instance state is
 * gerr, which ties the form-field methods to the most recent getFloatValue call.
 */
public class PDFTag extends LassoTagModule {

	/**
	 * Set once by the static initializer below and read only in tagPDFReadFunc. There it decides
	 * whether PDF_Read values also get the GetText and ExtractImage members, which call into
	 * PDFBoxRead. It stays false when the probe class cannot be loaded.
	 */
	static boolean pdfBoxInstalled = false;

	static {
		// Class.forName either returns a Class or throws, so the comparison is true whenever
		// loading succeeds. Catching Throwable, not just ClassNotFoundException, also covers
		// linkage errors. In that case the flag stays false and a notice is printed, and class
		// initialization does not fail.
		try {
			// is the PDFBox jar in the classpath?
			pdfBoxInstalled = (Class.forName("org.pdfbox.util.PDFTextStripper") != null);
		} catch (Throwable t) {
			System.out.println("PDFBox not installed");
		}
	}


	/**
	 * Empty override of Object.finalize, so collecting a module instance runs no cleanup of its
	 * own.
	 */
	public void finalize() {

	}


    // Builds a PDF document from the tag's parameters and registers the document's member tags.
    public int tagPDFDocFunc(LassoCall call, int tagType) {
        // Stays 0 on the normal path and becomes -9953 only in the catch at the end. Every other
        // failure leaves through an early return, so a failing typeAllocCustom falls through with
        // 0 and hands no value back.
        int result = 0;
        try {
            String basePath = null;
            String file = null;
            String paramValue = null;
            String heightValue = null;
            PDFColor pdfColor = null;
            Color color = null;
            // The document object is created first but only configured through createDoc further
            // down. Everything before that call gathers its arguments, and everything after it
            // sets options on the created document or builds the Lasso wrapper that will carry it.
            PDFDoc doc = new com.omnipilot.tags.PDFDoc();
            LassoValue tval = new LassoValue();
            String name = null;
            IntValue nTagParams = new IntValue();
            call.getTagParamCount(nTagParams);
            // Kept as the raw Lasso path. It is resolved to a full platform path only after the
            // watermark is parsed, so basePath stays null when -file is left out.
            file = getParamValue(call, "-file");
            LassoTypeRef typeRef;
            LassoTypeRef imageRef = new LassoTypeRef();
            LassoTypeRef resultRef = new LassoTypeRef();
            name = null;
            // Defaults used when the watermark map has no left or top entry, or when those entries
            // cannot be read as decimals.
            float watermarkLeft = 0, watermarkTop = 0;

            //****************watermark tag param**************
            // -watermark (map (image (name)(left)(top)))
            typeRef = new LassoTypeRef();

            // -watermark is read only when it is a Lasso map. Each key is looked up by allocating
            // a string into imageRef and calling mapFindElement, and the same imageRef is then
            // refilled with left and top. For map('image'='w.png','left'=10,'top'=20) this sets
            // name to w.png, watermarkLeft to 10 and watermarkTop to 20. A map without an image
            // entry skips both coordinates.
            if ((call.findTagParam2("-watermark", typeRef)) == 0) {
                LassoValue tagvalue = new LassoValue();

                if (call.typeGetName(typeRef, tagvalue) == 0 && tagvalue.name().equalsIgnoreCase("map")) {
                    call.typeAllocString(imageRef, "image");
                    if (0 == call.mapFindElement(typeRef, imageRef, resultRef)) {
                    	LassoValue pathName = new LassoValue();
                        if (0 == call.typeGetString(resultRef, pathName)) {
                            name = pathName.name();
                            // get the left and top from the map
                            call.typeAllocString(imageRef, "left");
                            // One FloatValue is shared by both coordinate lookups. Each coordinate
                            // is copied out right after its own typeGetDecimal, so the second read
                            // does not disturb the first.
                            FloatValue coordinate = new FloatValue();
                            if (0 == call.mapFindElement(typeRef, imageRef, resultRef)) {
                                if (0 == call.typeGetDecimal(resultRef, coordinate)) {
                                    watermarkLeft = coordinate.floatValue();
                                }
                            }
                            call.typeAllocString(imageRef, "top");
                            if (0 == call.mapFindElement(typeRef, imageRef, resultRef)) {
                                if (0 == call.typeGetDecimal(resultRef, coordinate)) {
                                    watermarkTop = coordinate.floatValue();
                                }
                            }

                            // now we have the image file name and its left top coordinates
                        }
                    }
                }
            }
            //****************watermark tag param**************
            if (file != null) {
                // internalToFullPath turns the Lasso-relative path into a platform-specific
                // absolute path. The same conversion is applied to the watermark image name just
                // below.
                basePath = internalToFullPath(call, file);
            }
            // paramValue is borrowed here to hold the resolved watermark path, which createDoc
            // receives as its second argument. It is reassigned to the -width text right after
            // that call, so the watermark value must be consumed first.
            if (name != null) {
                paramValue = internalToFullPath(call, name);
            }

            // -format is handed to createDoc exactly as given, including null when it is absent.
            doc.createDoc(basePath, paramValue, watermarkLeft, watermarkTop, getParamValue(call, "-format"));
            long width = -1;
            long height = -1;
            // Width and height start at -1 as a not-given marker. new Long accepts only whole
            // numbers, so -width=600 works while -width=600.5 throws NumberFormatException, which
            // the outer catch reports as -9953.
            paramValue = getParamValue(call, "-width");
            if (paramValue != null) {
                width = (new Long(paramValue)).longValue();
            }
            heightValue = getParamValue(call, "-height");
            // The page size is set from explicit dimensions only when both -width and -height are
            // present. The test uses paramValue, which still holds the -width text at this point.
            // For -width=600 and -height=800 the page becomes a 600 by 800 Rectangle.
            if (heightValue != null && paramValue != null) {
                height = (new Long(heightValue)).longValue();
                doc.setPageSize(new Rectangle(width, height));
            }
            // -size is consulted only when neither dimension was parsed. With -width=600 alone,
            // width is 600 and height stays -1, so this test fails and the page size is left as
            // createDoc set it.
            if (height < 0 && width < 0) {
                paramValue = getParamValue(call, "-size");
                if (paramValue != null) {
                    doc.setPageSize(paramValue);
                }
            }

            typeRef = new LassoTypeRef();
            LassoTypeRef elementRef = new LassoTypeRef();
            // Four slots filled by array index and passed to setMargins in index order, with
            // missing entries left at 0. An array longer than four raises an index exception,
            // which the outer catch turns into -9953.
            float[] margins = new float[4];
            if ((call.findTagParam2("-margins", typeRef)) == 0 && call.typeGetName(typeRef, tval) == 0) {
                if (tval.name().equalsIgnoreCase("array")) {
                    IntValue nVal = new IntValue();
                    if ((call.arrayGetSize(typeRef, nVal)) == 0) {
                        for (int i = 0; i < nVal.intValue(); i++) {
                            call.arrayGetElement(typeRef, i, elementRef);
                            LassoValue elementType = new LassoValue();
                            call.typeGetName(elementRef, elementType);
                            FloatValue decimalValue = new FloatValue();
                            float margin = 0;
                            // Each element may be decimal or integer; any other type contributes
                            // 0. So array(36, 'x', 54.5) gives 36, 0, 54.5 and 0.
                            if (elementType.name().equalsIgnoreCase("decimal")) {
                                call.typeGetDecimal(elementRef, decimalValue);
                                margin = decimalValue.floatValue();
                            } else if (elementType.name().equalsIgnoreCase("integer")) {
                                IntValue integerValue = new IntValue();
                                call.typeGetInteger(elementRef, integerValue);
                                margin = integerValue.intValue();
                            }
                            margins[i] = margin;
                        }
                    }
                }
                // Runs whenever -margins was found and its type name read, even when it was not an
                // array. In that case all four margins are set to 0.
                doc.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }

            typeRef = new LassoTypeRef();
            // A PDF_Color object takes precedence. The parameter is re-read as text below only
            // when it is missing or of another type.
            if ((call.findTagParam2("-color", typeRef)) == 0) {
                //test to see if it is a PDF_COLOR type - if it is, use the getPdfColor method to get the results
                if ((call.typeGetName(typeRef, tval) == 0) && (tval.name().equalsIgnoreCase("PDF_Color"))) {
                    pdfColor = getPdfColor(call, typeRef);
                }
            }
            if (pdfColor != null) {
                color = pdfColor.getColor();
            } else {
                // Text is parsed by Color.decode, so '#00FF00' or '0x00FF00' gives green. An empty
                // string leaves color null. Text that is not a number throws NumberFormatException
                // into the outer catch.
                if ((paramValue = getParamValue(call, "-color")) != null) {
                    if (!paramValue.equals("")) {
                        color = Color.decode(paramValue);
                    }
                }
            }

            // color may be null when no usable -color was given; setDocColor receives it either
            // way.
            doc.setDocColor(color);
            // getBooleanValue gives 1 for true or a bare flag, 0 for any other value and -1 when
            // absent. So this test passes both when -usedate is given and when it is left out;
            // only a value such as -usedate=false yields 0 and skips setUseDate.
            if (getBooleanValue(call, "-usedate").intValue() != 0) {
                doc.setUseDate();
            }

            // The metadata options are looked up under names without a leading dash, unlike the
            // other options of this tag. Each setter runs only when its option is present.
            paramValue = getParamValue(call, "author");
            if (paramValue != null) {
                doc.setDocAuthor(paramValue);
            }
            if ((paramValue = getParamValue(call, "title")) != null) {
                doc.setDocTitle(paramValue);
            }
            if ((paramValue = getParamValue(call, "subject")) != null) {
                doc.setDocSubject(paramValue);
            }
            if ((paramValue = getParamValue(call, "keywords")) != null) {
                doc.setDocKeywords(paramValue);
            }
            if ((paramValue = getParamValue(call, "creator")) != null) {
                doc.setDocCreator(paramValue);
            }
            // Compression is turned off only for a result of exactly 1, that is -nocompress given
            // bare or as true. An absent flag (-1) or any other value keeps compression on.
            if ((getBooleanValue(call, "-nocompress")).intValue() == 1) {
                doc.setCompress(false);
            } else {
                doc.setCompress(true);
            }

            if ((paramValue = getParamValue(call, "-pageheader")) != null) {
                doc.setHeader(paramValue);
            }
            // new Integer requires a whole number. Other text throws NumberFormatException, and
            // the whole tag then fails with -9953.
            paramValue = getParamValue(call, "-pageno");
            if (paramValue != null) {
                doc.setDocPageNumber(new Integer(paramValue));
            }

            //encryption
            String password = null, ownerPassword = null;
            String strPermissions = null;
            boolean bStrongEncrypt = false;

            // -userpassword wins when both it and -password are given.
            password = getParamValue(call, "-userpassword");
            if (password == null) {
                password = getParamValue(call, "-password");
            }
            ownerPassword = getParamValue(call, "-ownerpassword");
            strPermissions = getParamValue(call, "-permissions");
            // tagParamIsDefined returns 0 when the flag is present, so bStrongEncrypt is true only
            // when -encryptStrong is given.
            bStrongEncrypt = (call.tagParamIsDefined("-encryptStrong") == 0);
            // Encryption is set up if any of the four options was given, even with no password at
            // all. Permissions are parsed from the list text, which may be null. Permissions that
            // need strong encryption, given without -encryptStrong, stop the tag with -9956 before
            // the document is opened.
            if (password != null || ownerPassword != null || strPermissions != null || bStrongEncrypt) {
                int permissions = PDFDoc.parsePermissionsList(strPermissions);
                if (!bStrongEncrypt && PDFDoc.requireStrongEncryption(permissions)) {
                    call.setResultMessage("Specified permissions only available for documents using strong (128-bit) encryption.");
                    return -9956;
                }

                // Both passwords are converted by DocWriter.getISOBytes, one byte per character,
                // and passed to setEncrypt. This runs before openDoc below.
                byte[] bUserPass = DocWriter.getISOBytes(password);
                byte[] bOwnerPass = DocWriter.getISOBytes(ownerPassword);
                doc.setEncrypt(bUserPass, bOwnerPass, permissions, bStrongEncrypt);
            }

            // The document is opened before the Lasso wrapper is built, so it is open even if a
            // later member registration returns early.
            doc.openDoc(); //open it anyway
            LassoTypeRef docDef = new LassoTypeRef();
            int nTag;
            // typeAllocCustom returns 0 on success. Any other status skips member registration and
            // returnTagValue, so the tag yields no value while result stays 0.
            if ((nTag = call.typeAllocCustom(docDef, "PDF_Doc")) == 0) {
                /* the PDF_Doc type has been allocated - register its member tags; the method names
                 * given here must match the methods of this class exactly
                 */
                LassoTypeRef objType;
                objType = new LassoTypeRef();
                // Every member follows one pattern. typeAllocTag binds a method of this class by
                // its name string, and typeAddMember attaches it to the PDF_Doc value under the
                // Lasso member name. A failed typeAllocTag silently skips that member. A failed
                // typeAddMember ends the tag, here with -9953 and in later blocks with the raw
                // status.
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myDocAddFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "Add", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myInsertPageFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "InsertPage", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetMarginsFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetMargins", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetDocColorFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetColor", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetDocFormatFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetFormat", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetDocHeadersFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetHeaders", objType)) != 0) {
                        return -9953;
                    }
                }
                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetDocHeaderFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetHeader", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetSizeFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetSize", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetPageNumFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetPageNumber", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "mySetPageNumFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "SetPageNumber", objType)) != 0) {
                        return -9953;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddPageFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddPage", objType)) != 0) {
                        return nTag;
                    }
                }
                // myAddPageFunc is bound a second time, so NewPage and AddPage run the same
                // method.
                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddPageFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "NewPage", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "mySetColorFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "SetColor", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "mySetLineWidthFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "SetLineWidth", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myLineFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "Line", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myRectFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "Rect", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myMoveToFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "MoveTo", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myCurveToFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "CurveTo", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myCircleFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "Circle", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myArcFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "Arc", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myClosePathFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "ClosePath", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddText", objType)) != 0) {
                        return nTag;
                    }
                }
                //AddText, DrawText, AddPhrase, AddParagraph, AddSection, AddChapter and AddList all invoke the same method

                objType = new LassoTypeRef();
                // myAddTextFunc tells these members apart by reading the Lasso tag name with
                // getTagName. The member name given to typeAddMember is therefore what selects its
                // behaviour.
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "DrawText", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddPhrase", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddParagraph", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddSection", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddChapter", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddImageFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddImage", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddList", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myCloseDocFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "Close", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTableFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddTable", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddBarcodeFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddBarcode", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "mySetFontFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "SetFont", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myOnConvertFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "onconvert", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetBytes")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "Data", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextFieldFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddTextField", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddPasswordFieldFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddPasswordField", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddTextAreaFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddTextArea", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddCheckBoxFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddCheckBox", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddRadioButtonFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddRadioButton", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddRadioGroupFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddRadioGroup", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddComboBoxFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddComboBox", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddSelectListFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddSelectList", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddHiddenFieldFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddHiddenField", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddSubmitButtonFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddSubmitButton", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddResetButtonFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddResetButton", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetVerticalPositionFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetVerticalPosition", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddGraphicsFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "AddGraphics", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetElementTypeFunc")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetElementType", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetElement")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetElement", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myGetElementCount")) == 0) {
                    if ((nTag = call.typeAddMember(docDef, "GetElementCount", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddDocJavaScriptFunc")) == 0) {
                    // Unlike the members above, the status of this typeAddMember is not tested, so
                    // the method carries on to attach the document whatever it returns.
                    call.typeAddMember(docDef, "AddJavaScript", objType);
                }

                //
                // set custom object to lasso doc object
                //
                if ((nTag = call.typeSetCustomJavaObject(docDef, doc)) != 0) {
                    return setError(call, "PDF_Doc:Error setting pdf_doc object", nTag);
                } // end pdf_doc object exception

                // Hands the wrapper back to Lasso. Member tags called on it later fetch self with
                // getTagSelf and recover this same PDFDoc through getPdfDoc.
                call.returnTagValue(docDef); // return the PDF document to lasso for further processing
                result = 0;
            } //end check pdf_doc object error
        } catch (Exception exp) {
            // Any exception thrown while parsing or configuring ends up here. Examples are a
            // NumberFormatException from -width or -pageno, or a Color.decode failure. It is
            // reported as -9953 with the exception text as the message.
            exp.printStackTrace();
            call.setResultMessage(exp.toString());
            call.setResultCode(-9953);
            result = -9953;
        }
        return result;
    }

	/**
	*Responsible for handling all Lasso tags related to PDF functionality
	*
	*/

  public int myDocAddFunc(LassoCall call, int theError) {
    // Dispatches on the Lasso type name of the first unnamed parameter, compared ignoring case:
    // String, PDF_Image, PDF_BarCode, PDF_Table, PDF_List or PDF_Text. Each branch reads its own
    // named options and calls the matching add method on the document taken from self.
    LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
    PDFDoc pdfDoc = null;
    PDFTable pdfTable = null;
    PDFList pdfList = null;
    PDFText pdfText = null;
    PDFImage pdfImage = null;
    PDFBarCode pdfBarCode = null;
    String paramName = "";
    String align = "";
    String leadingParam = "";
    String leftParam = "";
    String topParam = "";
    String widthParam = "";
    String heightParam = "";
    boolean wrap = false;
    // -1 marks a position, size or leading that was not given. The image, barcode and text
    // branches reset these to -1 again before parsing their own options.
    float leading = -1;
    float left = -1;
    float top = -1;
    float width = -1;
    float height = -1;
    FloatValue flTop;
    FloatValue flLeft;
    float flRotate = 0;
    String rotateParam = "";
    IntValue intVal;

    /* Get the Lasso "self" variable so we can get its data */
    theError = call.getTagSelf(tagSelfTypeRef);

    // pdfDoc stays null when self cannot be read.
    if (theError == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);

    LassoTypeRef tagTypeRef = new LassoTypeRef();
    // theError is reused from here on, so the final setError reports whatever status the last step
    // left in it.
    theError = call.getTagParam2(0, tagTypeRef);

    if (theError == 0) {

      LassoValue lassoValue = new LassoValue();

      if (call.typeGetName(tagTypeRef, lassoValue) == 0) {
        paramName = lassoValue.name();

        // For a String, getString re-reads parameter 0 as text. A null document or null string
        // skips this block and falls through to the final setError, which records the message but
        // returns theError, 0 at that point.
        if (paramName.equalsIgnoreCase("String")) {

          String paramString = getString(call);

          if (pdfDoc != null) {
            if (paramString != null) {
              theError = pdfDoc.docAddString(paramString);

              if (theError == 0)
                return theError;
              else
                return setError(call, "PDF_DOC:(Add) Error adding String", theError);
            }
          }

        } else if (paramName.equalsIgnoreCase("PDF_Image")) {

          boolean onTop;
          pdfImage = getPdfImage(call, tagTypeRef);

          // Process any Params set for Image
          align = getParamValue(call, "-align");
          // -wrap counts only when it reads as exactly 1. A bare -wrap or -wrap=true wraps; an
          // absent flag or any other value does not.
          intVal = getBooleanValue(call, "-wrap");
          IntValue intVal2 = getBooleanValue(call, "-ontop");
          // Options arrive as text. Blank or whitespace-only values are skipped below and keep -1.
          // Text that is not a number makes Float.parseFloat throw NumberFormatException, which
          // this method does not catch.
          leftParam = getParamValue(call, "-left");
          topParam = getParamValue(call, "-top");
          widthParam = getParamValue(call, "-width");
          heightParam = getParamValue(call, "-height");

          // Get the image's own onTop setting as the default
          onTop = (pdfImage != null) && pdfImage.getOnTop();

          // Set defaults for any unchanged values
          left = -1;
          top = -1;
          width = -1;
          height = -1;

          if (align == null) {
            align = "";
          }

          // set the boolean values for wrap and onTop
          wrap = (intVal.intValue() == 1);

          // The image's own onTop flag is the default, and -ontop overrides it only when given,
          // because an absent flag reads as -1. An image with onTop set and -ontop=false ends up
          // false, while leaving -ontop out keeps it true.
          if (intVal2.intValue() >= 0) {
            onTop = (intVal2.intValue() == 1);
          }

          // if the parameters for top, left, width and height are set, then set
          // them to there float values
          if (leftParam != null && !leftParam.trim().equals(""))
            left = Float.parseFloat(leftParam);

          if (topParam != null && !topParam.trim().equals(""))
            top = Float.parseFloat(topParam);

          if (widthParam != null && !widthParam.trim().equals(""))
            width = Float.parseFloat(widthParam);

          if (heightParam != null && !heightParam.trim().equals(""))
            height = Float.parseFloat(heightParam);

          if (pdfImage != null) {
            // Positions and sizes are passed as parsed, with -1 for any not given, and a missing
            // -align is passed as the empty string.
            theError = pdfDoc.docAddImage(pdfImage, align, wrap, left, top, width, height, onTop);

            if (theError != 0)
              return setError(call, "PDF_DOC:(Add) Error adding Image", theError);
            return theError;
          }

        } else if (paramName.equalsIgnoreCase("PDF_BarCode")) {

          // The barcode branch reads the same position, size, alignment and wrap options as the
          // image branch, but has no -ontop.
          pdfBarCode = getPdfBarCode(call, tagTypeRef);

          // Process any Params set for BarCode
          align = getParamValue(call, "-align");
          intVal = getBooleanValue(call, "-wrap");
          leftParam = getParamValue(call, "-left");
          topParam = getParamValue(call, "-top");
          widthParam = getParamValue(call, "-width");
          heightParam = getParamValue(call, "-height");

          // Set defaults for any unchanged values
          left = -1;
          top = -1;
          width = -1;
          height = -1;

          if (align == null) {
            align = "";
          }

          // set the boolean value for wrap
          wrap = (intVal.intValue() == 1);

          // if the parameters for top, left, width and height are set, then set
          // them to there float values
          if (leftParam != null && !leftParam.trim().equals(""))
            left = Float.parseFloat(leftParam);

          if (topParam != null && !topParam.trim().equals(""))
            top = Float.parseFloat(topParam);

          if (widthParam != null && !widthParam.trim().equals(""))
            width = Float.parseFloat(widthParam);

          if (heightParam != null && !heightParam.trim().equals(""))
            height = Float.parseFloat(heightParam);

          if (pdfBarCode != null) {
            // Only docAddBarCode runs inside this try, so it catches IllegalArgumentException
            // raised while adding, not the number parsing above. The caught message is appended to
            // the error text.
            try {
              theError = pdfDoc.docAddBarCode(pdfBarCode, align, wrap, left, top, width, height);
              if (theError != 0)
                  // post an error
                  return setError(call, "PDF_DOC:(Add) Error adding BarCode", theError);
              return theError;
            } catch (IllegalArgumentException e1) {
                  // Invalid Value Exception
                  return setError(call, "PDF_DOC:(Add) Error adding BarCode: " + e1.getMessage(), theError);
            }
          }

        } else if (paramName.equalsIgnoreCase("PDF_Table")) {

          pdfTable = getPdfTable(call, tagTypeRef);

          if (pdfTable != null) {

            // getFloatValue returns null when the option is missing or not a decimal. Exactly one
            // of -left and -top is an error. When both are absent the table is added in flow with
            // docAddTable(pdfTable); when both are present it is placed at those coordinates. With
            // -left=36 and no -top the XOR is true and the missing coordinate is reported.
            flLeft = getFloatValue(call, "-left");
            flTop = getFloatValue(call, "-top");

            if (flLeft == null ^ flTop == null)
              return setError(call, "PDF_DOC:(Add) Error adding Table: one of the params (coordinates) is missing", theError);

            if (flLeft != null && flTop != null)
              theError = pdfDoc.docAddTable(pdfTable, flLeft.floatValue(), flTop.floatValue());
            else
              theError = pdfDoc.docAddTable(pdfTable);

            if (theError != 0)
              return setError(call, "PDF_DOC:(Add) Error adding Table", theError);
            else
              return 0;
          }

        } else if (paramName.equalsIgnoreCase("PDF_List")) {

          // A PDF_List is added whole; its items were gathered earlier through the list's own Add
          // member.
          pdfList = getPdfList(call, tagTypeRef);

          if (pdfList != null) {

            theError = pdfDoc.docAddList(pdfList);

            if (theError == 0)
              return theError;
            else
              return setError(call, "PDF_DOC:(Add) Error adding List", theError);
          }

        } else if (paramName.equalsIgnoreCase("PDF_Text")) {

          // PDF_Text accepts the widest set of layout options, including leading and rotation.
          pdfText = getPdfText(call, tagTypeRef);

          if (pdfText != null) {

            // Process any Params set for Text
            leadingParam = getParamValue(call, "-leading");
            align = getParamValue(call, "-align");
            leftParam = getParamValue(call, "-left");
            topParam = getParamValue(call, "-top");
            widthParam = getParamValue(call, "-width");
            heightParam = getParamValue(call, "-height");
            // -rotate defaults to 0 rather than -1, unlike the position options.
            rotateParam = getParamValue(call, "-rotate");

            // Set defaults for any unchanged values
            leading = -1;
            left = -1;
            top = -1;
            width = -1;
            height = -1;
            flRotate = 0;

            if (align == null) {
              align = "";
            }

            // if the parameters for top, left, width and height are set, then set
            // them to there float values
            if (leftParam != null && !leftParam.trim().equals(""))
              left = Float.parseFloat(leftParam);

            if (topParam != null && !topParam.trim().equals(""))
              top = Float.parseFloat(topParam);

            if (widthParam != null && !widthParam.trim().equals(""))
              width = Float.parseFloat(widthParam);

            if (heightParam != null && !heightParam.trim().equals(""))
              height = Float.parseFloat(heightParam);

            if (leadingParam != null && !leadingParam.trim().equals(""))
              leading = Float.parseFloat(leadingParam);

            if (rotateParam != null && !rotateParam.trim().equals(""))
              flRotate = Float.parseFloat(rotateParam);

            // A one-element array serves as an out parameter that docAddText may write a vertical
            // position into. If slot 0 is still -1 afterwards nothing is returned. Otherwise the
            // tag returns that float, so 512.0 written there becomes the tag's result.
            float[] topModified = new float[1];
            topModified[0] = -1f;
            theError = pdfDoc.docAddText(pdfText, align, leading, left, top, width, height, flRotate, topModified);

            if (theError == 0) {
              if (topModified[0] != -1f) {
                theError = call.returnTagValue(topModified[0]);
              }
            }
            else
              return setError(call, "PDF_DOC:(Add) Error adding Text", theError);
            return theError;
          }
        }
      }
    }
    // Reached when the first parameter is missing or of an unlisted type, or when a branch found a
    // null object. It returns theError, which is 0 unless getTagParam2 or an add call failed.
    return setError(call, "PDF_DOC:(Add)Unknown Error", theError);
  }


  /**
   * Copies pages from a PDF_Read given as parameter 0 into this document. Parameter 1 is the page
   * position, and named options give placement, scaling, rotation and flips.
   */
  public int myInsertPageFunc(LassoCall call, int theError) {
    LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
    LassoTypeRef dataTypeRef = new LassoTypeRef();
    LassoTypeRef pagePositionTypeRef = new LassoTypeRef();
    LassoValue lassoValue = new LassoValue();
    IntValue pagePositionInt = new IntValue();
    PDFDoc pdfDoc = null;
    PDFRead pdfRead = null;

    // Get the first parameter, the data to insert
    theError = call.getTagParam2(0, dataTypeRef);

    // A missing first parameter is reported with code 1.
    if (theError != 0)
      return setError(call, "PDF_Doc:(InsertPage) Unknown Error", 1);

    // Great, now lets figure out what the data type is, were only dealing with PDF_Read
    theError = call.typeGetName(dataTypeRef, lassoValue);

    // If the type name cannot be read, the tag quietly returns 0.
    if (theError != 0)
      return 0;

    // Get the position parameter
    theError = call.getTagParam2(1, pagePositionTypeRef);

    // get the Int value of the param we got
    theError = call.typeGetInteger(pagePositionTypeRef, pagePositionInt);

    // Now figure out what we got here
    if (!lassoValue.name().equalsIgnoreCase("PDF_Read"))
      return setError(call, "PDF_Doc:(InsertPage) Only PDF_Read can be used to insert", 1);

    // Now get the PDF_Read Item so we can use it
    pdfRead = getPdfRead(call, dataTypeRef);

    //get the other parameters
    IntValue newPage = getBooleanValue(call, "-newpage");
    // -top and -left are taken as absolute offsets, while -width and -height are turned into
    // fractions of the page below.
    String topParam = getParamValue(call, "-top");
    String leftParam = getParamValue(call, "-left");
    String widthParam = getParamValue(call, "-width");
    String heightParam = getParamValue(call, "-height");
    IntValue proportional = getBooleanValue(call, "-proportional");
    String rotateParam = getParamValue(call, "-rotate");
    IntValue fliphorizontal = getBooleanValue(call, "-fliphorizontal");
    IntValue flipvertical = getBooleanValue(call, "-flipvertical");

    // get the self var if it kicks in, we need to so we can get some of
    // the things that were created before
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    // This document's page size is the base for absolute -width and -height values. With no
    // document both entries are 0, but insertion is then skipped anyway.
    int [] docSize = (pdfDoc != null) ? pdfDoc.getDocSize() : new int[2];
    int docWidth = docSize[0];
    int docHeight = docSize[1];

    //were default the params first
    int pageNumber = pagePositionInt.intValue();
    // -newpage counts as set only for a result of 1; the page position from parameter 1 is used as
    // read.
    boolean newPage2 = (newPage.intValue() == 1);
    float top = 0;
    if (topParam != null && !topParam.equals(""))
      top = Float.parseFloat(topParam);
    float left = 0;
    if (leftParam != null && !leftParam.equals(""))
      left = Float.parseFloat(leftParam);
    float height = 0;
    // Height becomes a fraction of the page. An absolute value is divided by the page height. A
    // value containing % has its last character dropped and is divided by 100. On an 842-point
    // page, -height=421 gives 0.5, and -height='50%' also gives 0.5.
    if (heightParam != null && !heightParam.equals("")) {
      if (heightParam.indexOf("%") == -1) {
        height = Float.parseFloat(heightParam)/docHeight;
      } else {
        height = (Float.parseFloat(heightParam.substring(0,
          heightParam.length()-1)))/100;
      }
    }
    float width = 0;
    // Width is scaled the same way, so on a 595-point page both -width=297.5 and -width='50%' give
    // 0.5.
    if (widthParam != null && !widthParam.equals("")) {
      if (widthParam.indexOf("%") == -1) {
        width = Float.parseFloat(widthParam)/docWidth;
      } else {
        width = (Float.parseFloat(widthParam.substring(0,
          widthParam.length()-1)))/100;
      }
    }
    boolean proportional2 = (proportional.intValue() == 1);
    float rotate = 0;
    if (rotateParam != null && !rotateParam.equals(""))
      rotate = Float.parseFloat(rotateParam);
    boolean fliphorizontal2 = (fliphorizontal.intValue() == 1);
    boolean flipvertical2 = (flipvertical.intValue() == 1);

    // lets do the insertion
    if (pdfDoc != null && pdfRead != null) {
      // docInsertPage takes top before left, then the two fractions, the proportional flag,
      // rotation and both flips.
      theError = pdfDoc.docInsertPage(pdfRead, pageNumber, newPage2, top, left,
      width, height, proportional2, rotate, fliphorizontal2, flipvertical2);
      if (theError == 0)
        return theError;
      else
        return setError(call, "PDF_Doc:(InsertPage) Error Inserting a New Page", theError);
    }

    // Reached when there is no document or no PDF_Read object.
    return setError(call, "PDF_Doc:(InsertPage) Unknown Error", theError);

  }

  /**
   * Returns getDocMargins as a Lasso array of four decimals, keeping index order 0 to 3.
   */
  public int myGetMarginsFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc = null;

    // get the self var
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    if (pdfDoc != null) {
      float[] margins = pdfDoc.getDocMargins();

      LassoTypeRef tagTypeRef = new LassoTypeRef();
      LassoTypeRef topRefM = new LassoTypeRef();
      LassoTypeRef rightRefM = new LassoTypeRef();
      LassoTypeRef bottomRefM = new LassoTypeRef();
      LassoTypeRef leftRefM = new LassoTypeRef();

      // Now lets get all the numbers we need and return them as an array, dont
      // forget to turn then into a lasso type

      LassoTypeRef[] marginTypes = new LassoTypeRef[4];

      // Each float is wrapped in its own decimal reference, and typeAllocArray then builds the
      // array from those four references in slot order.
      call.typeAllocDecimal(topRefM, margins[0]);
      call.typeAllocDecimal(rightRefM, margins[1]);
      call.typeAllocDecimal(bottomRefM, margins[2]);
      call.typeAllocDecimal(leftRefM, margins[3]);

      marginTypes[0] = topRefM;
      marginTypes[1] = rightRefM;
      marginTypes[2] = bottomRefM;
      marginTypes[3] = leftRefM;

      // lets make the array
      call.typeAllocArray(tagTypeRef, marginTypes);

      // now its ready as we are ready to return with it
      call.returnTagValue(tagTypeRef);

      return 0;
    }


    // -1 is both the recorded code and the return value when self has no document.
    return setError(call, "PDF_Doc:(GetMargin) Unknown Error", -1);
  }

  /**
   * Returns getDocSize as a two-element integer array, the same pair myInsertPageFunc uses as page
   * width and height.
   */
  public int myGetSizeFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc = null;

    // get the self var
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    if (pdfDoc != null) {
      int[] size = pdfDoc.getDocSize();

      LassoTypeRef tagTypeRef = new LassoTypeRef();
      LassoTypeRef widthRefD = new LassoTypeRef();
      LassoTypeRef heightRefD = new LassoTypeRef();

      // Now lets get all the numbers we need and return them as an array, dont
      // forget to turn then into a lasso type

      LassoTypeRef[] sizeTypes = new LassoTypeRef[2];

      call.typeAllocInteger(widthRefD, size[0]);
      call.typeAllocInteger(heightRefD, size[1]);

      sizeTypes[0] = widthRefD;
      sizeTypes[1] = heightRefD;

      // lets make the array
      call.typeAllocArray(tagTypeRef, sizeTypes);

      // now its ready as we are ready to return with it
      call.returnTagValue(tagTypeRef);

      return 0;
    }

    return setError(call, "PDF_Doc:(GetSize) Unknown Error", -1);
  }

  /**
   * Returns the document colour as text made by java.awt.Color.toString, for example
   * java.awt.Color[r=0,g=255,b=0] for green. When no colour was set, a fixed message is returned
   * instead.
   */
  public int myGetDocColorFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc;

    theError = call.getTagSelf(tagSelfTypeRef);

    if (theError == 0) {
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);

      if (pdfDoc != null) {
        LassoTypeRef lassoColor = new LassoTypeRef();
        Color color = pdfDoc.getDocColor();
        String data;
        if (color == null)
          data = "Unable to get color";
        else
          data = color.toString();

        theError = call.typeAllocString(lassoColor, data);

        if (theError == 0)
          theError = call.returnTagValue(lassoColor);
        else
          return theError;
      }

      // A missing document also ends here, with 0 and no value.
      return 0;

    } else
      return setError(call, "PDF_Doc:(GetColor) Error while calling GetColor", 0);
  }

  /**
   * Returns the -format text the document was created with, or a fixed message when getDocFormat
   * gives null.
   */
  public int myGetDocFormatFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc;

    theError = call.getTagSelf(tagSelfTypeRef);

    if (theError == 0) {
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);

      if (pdfDoc != null) {
        LassoTypeRef lassoString = new LassoTypeRef();
        String data = pdfDoc.getDocFormat();
        if (data == null)
          data = "Unable to get format";

        theError = call.typeAllocString(lassoString, data);

        if (theError == 0)
          theError = call.returnTagValue(lassoString);
        else
          return theError;
      }

      return 0;

    } else
      return setError(call, "PDF_Doc:(GetFormat) Error while calling GetFormat", 0);
  }

  /**
   * Looks up one header by the name given as the first unnamed parameter. The name is null when
   * none is passed, and a null result is replaced by a fixed message.
   */
  public int myGetDocHeaderFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc;
      String paramString = null;

    theError = call.getTagSelf(tagSelfTypeRef);

    if (theError == 0) {
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);

      if (pdfDoc != null) {

        LassoTypeRef lassoString = new LassoTypeRef();
        paramString = getString(call);

        String data = pdfDoc.getDocHeader(paramString);
        if (data == null)
          data = "Unable to get Header";

        theError = call.typeAllocString(lassoString, data);

        if (theError == 0)
          theError = call.returnTagValue(lassoString);
        else
          return theError;
      }

      return 0;

    } else
      return setError(call, "PDF_Doc:(GetHeader) Error while calling GetHeader", 0);
  }

  /**
   * Bound as the onconvert member. Returns getPDFString wrapped in a Lasso string.
   */
  public int myOnConvertFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc;

    theError = call.getTagSelf(tagSelfTypeRef);

    if (theError == 0) {
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);

      if (pdfDoc != null) {

        LassoTypeRef lassoString = new LassoTypeRef();

        theError = call.typeAllocString(lassoString, pdfDoc.getPDFString());

        if (theError == 0)
          theError = call.returnTagValue(lassoString);
        else
          return theError;
      }

      return 0;

    } else
      return setError(call, "PDF_Doc:(OnConvert) Error while calling OnConvert", 0);
  }

  /**
   * Builds a map of the document's Title, Subject, Author, Creator and Keywords, leaving out any
   * that are null. A document with only a title set yields a one-entry map.
   */
  public int myGetDocHeadersFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc;

      theError = call.getTagSelf(tagSelfTypeRef);

      if (theError == 0) {

        pdfDoc = getPdfDoc(call, tagSelfTypeRef);

      if (pdfDoc != null) {

        LassoTypeRef lassoMap = new LassoTypeRef();

        theError = call.typeAllocMap(lassoMap, null);

        // The same key and value references are refilled for every entry before each mapSetElement
        // call.
        LassoTypeRef key = new LassoTypeRef();
        LassoTypeRef value = new LassoTypeRef();

        String headerValue = pdfDoc.getDocTitle();
        if (headerValue != null) {
          call.typeAllocString(key, "Title");
          call.typeAllocString(value, headerValue);
          call.mapSetElement(lassoMap, key, value);
        }

        headerValue = pdfDoc.getDocSubject();
        if (headerValue != null) {
          call.typeAllocString(key, "Subject");
          call.typeAllocString(value, headerValue);
          call.mapSetElement(lassoMap, key, value);
        }

        headerValue = pdfDoc.getDocAuthor();
        if (headerValue != null) {
          call.typeAllocString(key, "Author");
          call.typeAllocString(value, headerValue);
          call.mapSetElement(lassoMap, key, value);
        }

        headerValue = pdfDoc.getDocCreator();
        if (headerValue != null) {
          call.typeAllocString(key, "Creator");
          call.typeAllocString(value, headerValue);
          call.mapSetElement(lassoMap, key, value);
        }

        headerValue = pdfDoc.getDocKeywords();
        if (headerValue != null) {
          call.typeAllocString(key, "Keywords");
          call.typeAllocString(value, headerValue);
          call.mapSetElement(lassoMap, key, value);
        }

        // theError still holds the typeAllocMap status here; the individual inserts do not change
        // it.
        if (theError == 0)
          theError = call.returnTagValue(lassoMap);
        else
          return theError;
       }

       return 0;

      } else
        return setError(call, "PDF_Doc: Error while calling GetHeaders", 0);
    }

  /**
   * Returns getDocPageNumber as a Lasso integer; -1 when self holds no document.
   */
  public int myGetPageNumFunc(LassoCall call, int theError) {
    LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
    PDFDoc pdfDoc = null;

    // get the self var
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    if (pdfDoc != null) {
      int pageNumber = 0;
      pageNumber = pdfDoc.getDocPageNumber();

      LassoTypeRef tagTypeRef = new LassoTypeRef();
      call.typeAllocInteger(tagTypeRef, pageNumber);

      // now its ready as we are ready to return with it
      call.returnTagValue(tagTypeRef);

      return 0;
    }

    return setError(call, "PDF_Doc:(GetPageNumber) Unknown Error ", -1);
  }

  /**
   * Parses the first unnamed parameter as a whole number and passes it to setDocPageNumber. A
   * missing parameter returns -9956 without a message. Text such as '3.5' throws
   * NumberFormatException out of the method.
   */
  public int mySetPageNumFunc(LassoCall call, int theError) {
    LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
    PDFDoc pdfDoc = null;
    String pageNumberStr = null;
    int pageNumber = 0;

    // get the self var
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    if (pdfDoc != null) {
      pageNumberStr = getString(call);

      if (pageNumberStr != null) {
        pageNumber = Integer.parseInt(pageNumberStr);
      } else
        return -9956;

    } else
      return setError(call, "PDF_Doc:(SetPageNumber) Unknown Error", 0);

    theError = pdfDoc.setDocPageNumber(pageNumber);

    if (theError == 0)
      return theError;
    else
      return setError(call, "PDF_Doc:(SetPageNumber) Error setting the Page Number", theError);

  }

	/**
	 * This is the main class to manage every PDF related tag passed from Lasso.
	 */


	/// PDF_Doc Associated Operations Here

	/*This method adds a new page to the document*/
	public int myAddPageFunc(LassoCall call, int tag) {
		LassoTypeRef strRef;
		int err= 0;
		PDFDoc myDoc= null;
		
		strRef= new LassoTypeRef();

		// the following code extracts the self object from the call and passes
		// it in the getPdfDoc method to get the actual Java object
		if (call.getTagSelf(strRef) == 0)
		myDoc= getPdfDoc(call, strRef);
		// A zero status from docAddPage is returned directly, and any other status is recorded
		// with a message. With no document, err is still 0, so the final setError records its
		// message but returns 0.
		if (myDoc!= null) {
			err= myDoc.docAddPage();
			if (err== 0) return err;
			else {
				return setError(call, "PDF_Doc:(AddPage) Error Adding a New Page", err);
			}
		}
		return setError(call, "PDF_Doc:(AddPage) Unknown Error", err);

	}

	/*This Method adds the Graphics Object to the document*/
	public int myAddGraphicsFunc(LassoCall call, int tag) {
	    LassoTypeRef strRef;
		int err= 0;
		PDFDoc myDoc= null;
		PDFGraphics myGraphics= null;

		// Any exception in the body is turned into the Unknown Error message with the current err.
		try {
			strRef= new LassoTypeRef();
			if (call.getTagSelf(strRef) == 0)
			myDoc= getPdfDoc(call, strRef);

			LassoTypeRef graphRef= new LassoTypeRef();

			err= call.getTagParam2(0, graphRef);

			if (err ==0) {

				LassoValue outValue= new LassoValue();

				// Only a value whose type name is PDF_Graphic is accepted. Its myGraphics field,
				// not the wrapper, is what addGraphics receives.
				if (call.typeGetName(graphRef, outValue)== 0)
				if (outValue.name().equalsIgnoreCase("PDF_Graphic"))
				  myGraphics=getPdfGraphics(call, graphRef);
			}
			if ((myDoc!= null) && (myGraphics!= null)) {
				err= myDoc.addGraphics(myGraphics.myGraphics);
				if (err== 0) return err;
			}
			return setError(call, "PDF_Doc:(AddGraphics)Adding the Graphics Object", err);

		} catch (Exception ex){
				return setError(call, "PDF_Doc:(AddGraphics)Unknown Error", err);
		}
	}
	
	/*This Method adds the Table Object to the document*/
	public int myAddTableFunc(LassoCall call, int tag) {
	    LassoTypeRef strRef;
		int err= 0;
		PDFDoc myDoc= null;
		PDFTable myTable= null;
		try {
			strRef= new LassoTypeRef();
			if (call.getTagSelf(strRef) == 0)
			myDoc= getPdfDoc(call, strRef);

			LassoTypeRef tableRef= new LassoTypeRef();

			err= call.getTagParam2(0, tableRef);

			if (err ==0) {

				LassoValue outValue= new LassoValue();

				// Only a PDF_Table value is accepted. Its myTable field is what addTable receives.
				if (call.typeGetName(tableRef, outValue)== 0)
				if (outValue.name().equalsIgnoreCase("PDF_Table"))
				  myTable= getPdfTable(call, tableRef);
			}
			if ((myDoc!= null) && (myTable!= null)) {
				err= myDoc.addTable(myTable.myTable);
				if (err== 0) return err;
			}
			return setError(call, "PDF_Doc:(AddTable)Error Adding Table Object to Document", err);

		} catch (Exception ex){
				return setError(call, "PDF_Doc:(AddTable)Unknown Error", err);
		}
	}

	/*This Method adds the Barcode Object to the document*/
	/*Syntax: PDF_Doc(PDF_Barcode, -left=float, -top=float )*/
	public int myAddBarcodeFunc(LassoCall call, int tag) {
	    LassoTypeRef strRef;
		int err= 0;
		PDFDoc myDoc= null;
		PDFBarCode myBarcode= null;
		try {
			strRef= new LassoTypeRef();
			if (call.getTagSelf(strRef) == 0)
			myDoc= getPdfDoc(call, strRef);

			FloatValue lastValue= null;
			float left= 0;
			float top= 0;
			// -left and -top are required and must read as decimals. getFloatValue leaves its
			// failing status in gerr, which becomes both the result code and the return value. So
			// -left=abc returns whatever typeGetDecimal reported.
			lastValue= getFloatValue(call, "-left");
			if (lastValue==null){
				call.setResultMessage("PDF_Doc->AddBarcode: -left parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}
			else{
				left= lastValue.floatValue();
			}

			lastValue= getFloatValue(call, "-top");
			if (lastValue==null){
				call.setResultMessage("PDF_Doc->AddBarcode: -top parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}
			else{
				top= lastValue.floatValue();
			}

			LassoTypeRef barcodeRef= new LassoTypeRef();

			err= call.getTagParam2(0, barcodeRef);

			if (err ==0) {

				LassoValue outValue= new LassoValue();

				// The first unnamed parameter must have the type name PDF_Barcode, compared
				// ignoring case.
				if (call.typeGetName(barcodeRef, outValue)== 0)
				if (outValue.name().equalsIgnoreCase("PDF_Barcode"))
				  myBarcode =getPdfBarCode(call, barcodeRef);
			}
			if ((myDoc!= null) && (myBarcode!= null)) {
				err= myDoc.addBarcode(myBarcode, left, top);
				if (err== 0) return err;
			}
			return setError(call, "PDF_Doc:(AddBarcode)Error adding the Barcode object to Document", err);

		} catch (Exception ex){
				return setError(call, "PDF_Doc:(AddBarcode)Unknown Error", err);
		}
	}
	
	/*This method sets the font for the text that will follow*/
	public int mySetFontFunc(LassoCall call, int tag) {
	    LassoTypeRef strRef;
		int err= 0;
		PDFDoc myDoc= null;
		PDFFont myFont= null;
		try {
			strRef= new LassoTypeRef();
			if (call.getTagSelf(strRef) == 0)
			myDoc= getPdfDoc(call, strRef);

			LassoTypeRef fontRef= new LassoTypeRef();

			err= call.getTagParam2(0, fontRef);

			if (err ==0) {

				LassoValue outValue= new LassoValue();

				// Only a PDF_Font parameter is accepted; its Font becomes the document's current
				// font for text added afterwards.
				if (call.typeGetName(fontRef, outValue)== 0)
				if (outValue.name().equalsIgnoreCase("PDF_Font"))
				  myFont=getPdfFont(call, fontRef);
			}
			if ((myDoc!= null) && (myFont!= null)) {
				err= myDoc.setFont(myFont.getFont());
				if (err== 0) return err;
			}
			return setError(call, "PDF_Doc:(setFont)Error setting the Font", err);

		} catch (Exception ex){
				return setError(call, "PDF_Doc:(setFont)Unknown Error", err);
		}
	}
	
	/*This method sets the line width for virtually all of the drawing functions */
	public int mySetLineWidthFunc(LassoCall call, int tag) {
		String lw= null;
		float lineWidth= 0;

		LassoTypeRef strRef= null;
		int err= 0;

		PDFDoc myDoc= null;
        
		strRef= new LassoTypeRef();

		/* the following code extracts the self object from the call and passes
		 * it in the getPdfDoc method to get the actual Java object
		 */
		if (call.getTagSelf(strRef)== 0)
		myDoc= getPdfDoc(call, strRef);

		if (myDoc!= null) {
			// The width comes from the first unnamed parameter as text, and a missing one returns
			// -9956 without a message. Negative widths skip docSetLineWidth and reach the final
			// setError with err still 0, so a message is recorded but 0 returned. Non-numeric text
			// throws NumberFormatException.
			lw= getString(call);
			if (lw== null) {
				return -9956;
			}

			lineWidth= Float.parseFloat(lw);
			if (lineWidth >= 0) {
				err= myDoc.docSetLineWidth(lineWidth);
				if (err== 0) return err;
				else {
					return setError(call, "PDF_Doc:(SetLineWidth)Unable to set LineWidth", err);
				}
			}
		}
		return setError(call, "PDF_Doc:(SetLineWidth)Unknown Error", err);
	}

	/* This method Lassos a call to the draw a Line into a PDFDoc */
	public int myLineFunc(LassoCall call, int tag) {
		LassoTypeRef strRef;
		int err= 0;
		PDFDoc myDoc= null;
		boolean lineToSet= true;

		String mox= null;
		String moy= null;
		String lix= null;
		String liy= null;
		float x1= 0;
		float y1= 0;
		float x2= 0;
		float y2= 0;

		strRef= new LassoTypeRef();

		err= call.getTagSelf(strRef);
		if (err== 0)
		myDoc= getPdfDoc(call, strRef);

		lineToSet= true;
		err= 0;

		IntValue intValue= new IntValue();

		// The parameter count selects the form. Four means a segment from (x1,y1) to (x2,y2), two
		// means a line from the current point to (x1,y1), and any other count is refused before
		// the document is used.
		call.getTagParamCount(intValue);
		int paramCount= intValue.intValue();
		if (paramCount == 4)
		{
			lineToSet= false;
		}
		else
		if (paramCount == 2)
		{
			lineToSet= true;
		}
		else
		{
			return setError(call, "PDF_Doc:(Line)Parameters not sufficient", err);
		}

		if (myDoc!= null) {

			LassoValue lastValue= new LassoValue();

			// Coordinates are read as text with getTagParam and parsed as floats; a parameter that
			// cannot be fetched keeps 0. Line,10,20,100,200 calls docLine(10,20,100,200), and
			// Line,100,200 calls docLineTo(100,200).
			err= call.getTagParam(0, lastValue );
			if (err== 0)
				mox= lastValue.name();

			lastValue= new LassoValue();
			err= call.getTagParam(1, lastValue );
			if (err== 0)
			moy= lastValue.name();

			if (!lineToSet) {

				lastValue= new LassoValue();
				err= call.getTagParam(2, lastValue );
				if (err== 0)
				lix= lastValue.name();

				lastValue= new LassoValue();
				err= call.getTagParam(3, lastValue );
				if (err== 0)
				liy= lastValue.name();
			
				if (lix!= null)
				    x2 = Float.parseFloat(lix);
				if (liy!= null)
					y2 = Float.parseFloat(liy);

			}
			
			/* get the coordinates from the user */
			if (mox!= null)
				x1 = Float.parseFloat(mox);
			if (moy!= null)
				y1 = Float.parseFloat(moy);

			/* with two parameters a line is drawn from the
			 * current point to (x1,y1),
			 * with four parameters
			 * from (x1,y1) to (x2,y2)
			 */
			if (lineToSet== false) {
				/* we have both (x1,y1),(x2,y2) */
		
				err= myDoc.docLine(x1, y1, x2, y2);

				if (err== 0)
				return err;
			}
			else {
                /* we have (x,y) only.We will draw a line from current point to (x,y)*/
				err= myDoc.docLineTo(x1, y1);

				if (err== 0)
				return err;
			}
			return setError(call, "PDF_Doc:(Line)Error drawing line", err);
		}
		return setError(call, "PDF_Doc:(Line)Unknown Error", err);
	}
	
	/* This method lassos a call to set the color into the given doc*/
	public int mySetColorFunc(LassoCall call, int tag) {
		int rt= 0;

		PDFDoc myDoc= null;
		LassoTypeRef strRef;
		strRef= new LassoTypeRef();

		rt= call.getTagSelf(strRef);
		if (rt== 0)
		myDoc= getPdfDoc(call, strRef);

		String target= null;
		String colorVal= null;
		LassoTypeRef objRef= null;
		int objErr= 0;
		PDFColor mycolorObj= null;

		String component= null;

		// color components in the order passed after the colorSpace:
		// gray, or red/green/blue, or cyan/magenta/yellow/black
		float val1= 0;
		float val2= 0;
		float val3= 0;
		float val4= 0;

		boolean strokeFlag= false;
		boolean fillFlag= false;

		LassoValue lastValue= null;
		lastValue= new LassoValue();
		// Parameter 0 names the target: stroke, fill or both, ignoring case. Any other text leaves
		// both flags false, a combination no branch below accepts.
		rt= call.getTagParam(0, lastValue );
		if (rt== 0)
		target= lastValue.name();

		if (target!= null) {
			if (target.equalsIgnoreCase("stroke"))
			strokeFlag= true;
			else if (target.equalsIgnoreCase("fill"))
			fillFlag= true;
			else if (target.equalsIgnoreCase("both")){
			       strokeFlag= true;
			       fillFlag = true;
			}
		}

		objRef= new LassoTypeRef();

		// When parameter 1 is a PDF_Color object, its Color is applied directly to the chosen
		// targets. The tag then returns 0 without reading further parameters.
		objErr= call.getTagParam2(1, objRef);

		if (objErr== 0) {
		  lastValue= new LassoValue();

		  if (call.typeGetName(objRef, lastValue)== 0)
		  {
			  if (lastValue.name().equalsIgnoreCase("PDF_Color"))
			  {

				//get the color from the Object
			       mycolorObj= getPdfColor(call,  objRef);
				   if (strokeFlag== true)
			        myDoc.docSetColorStroke(mycolorObj.getColor());
				   if (fillFlag== true)
			        myDoc.docSetColorFill(mycolorObj.getColor());
			        return 0;
			  }
		  }
	    }

	    //get the colorSpace
		lastValue= new LassoValue();
		// Otherwise parameter 1 is read as the colour space name (gray, rgb or cmyk). The number
		// of components is inferred from the total parameter count.
		rt= call.getTagParam(1, lastValue );
		if (rt== 0)
		   colorVal= lastValue.name();

		//Now get all the parameters to be passed for the
		//specified colorSpace

		//! get the number of params passed
		IntValue intValue =new IntValue();

		call.getTagParamCount(intValue);
		int paramCount= intValue.intValue();

		// Three parameters (target, space, one value) give a gray level, five give three
		// components and six give four. For SetColor,'fill','rgb',1,0,0 the count is 5, so val1=1,
		// val2=0, val3=0 and docSetRGBColorFillF(1,0,0) runs. A count that does not fit the space
		// leaves the missing components at 0.
		if (paramCount == 3)
		{
			//one component
			lastValue= new LassoValue();
			rt= call.getTagParam(2, lastValue );
			if (rt== 0) {
			   component= lastValue.name();
               if (component!= null)
	    	      val1= Float.parseFloat(component);
			}
		}
		else
		if (paramCount== 5) {
				//three components
				lastValue= new LassoValue();
				rt= call.getTagParam(2, lastValue );
				if (rt== 0) {
					component= lastValue.name();
					if (component!= null)
				        val1= Float.parseFloat(component);
				}

				lastValue=new LassoValue();
				rt= call.getTagParam(3, lastValue );
				if (rt== 0) {
					component= lastValue.name();
					 if (component!= null)
				         val2= Float.parseFloat(component);
				}

				lastValue=new  LassoValue();
				rt= call.getTagParam(4, lastValue );
				if (rt== 0) {
					component= lastValue.name();
					if (component!= null)
				        val3= Float.parseFloat(component);
				}
		}
		else
		if (paramCount== 6) {
				//four components
				lastValue= new LassoValue();
				rt= call.getTagParam(2, lastValue );
				if (rt== 0) {
					component= lastValue.name();
					if (component!= null)
				        val1= Float.parseFloat(component);
				}

				lastValue=new LassoValue();
				rt= call.getTagParam(3, lastValue );
				if (rt== 0) {
					component= lastValue.name();
					 if (component!= null)
				         val2= Float.parseFloat(component);
				}

				lastValue=new  LassoValue();
				rt= call.getTagParam(4, lastValue );
				if (rt== 0) {
					component= lastValue.name();
					if (component!= null)
				        val3= Float.parseFloat(component);
				}

				lastValue=new  LassoValue();
				rt= call.getTagParam(5, lastValue );
				if (rt== 0) {
					component= lastValue.name();
					if (component!= null)
				        val4= Float.parseFloat(component);
				}
		}

	    if ((myDoc!= null) && (colorVal!= null)) {
	 		// Each branch needs one exact stroke/fill combination and a colorspace name, compared
	 		// ignoring case. Any other target or colorspace is an error.
	 		if ((strokeFlag== true) && (fillFlag== false) &&
	            (colorVal.equalsIgnoreCase("gray")))
		       return myDoc.docSetGrayStroke(val1);

		    if ((strokeFlag== true) && (fillFlag== false) &&
	            (colorVal.equalsIgnoreCase("rgb")))
		       return myDoc.docSetRGBColorStrokeF(val1, val2, val3);

		    if ((strokeFlag== true) && (fillFlag== false) &&
	            (colorVal.equalsIgnoreCase("cmyk")))
		       return myDoc.docSetCMYKColorStrokeF(val1, val2, val3, val4);

		    if ((fillFlag== true) && (strokeFlag== false) &&
	            (colorVal.equalsIgnoreCase("gray")))
		       return myDoc.docSetGrayFill(val1);

		    if ((fillFlag== true) && (strokeFlag== false) &&
	            (colorVal.equalsIgnoreCase("rgb")))
		       return myDoc.docSetRGBColorFillF(val1, val2, val3);

		    if ((fillFlag== true) && (strokeFlag== false) &&
	            (colorVal.equalsIgnoreCase("cmyk")))
		       return myDoc.docSetCMYKColorFillF(val1, val2, val3, val4);

		    if ((fillFlag== true) && (strokeFlag== true) &&
	            (colorVal.equalsIgnoreCase("gray"))) {
			   //set Color for both stroke and fill for grayColorSpace
			   myDoc.docSetGrayFill(val1);
			   myDoc.docSetGrayStroke(val1);
		       return 0;
		    }

		    if ((fillFlag== true) && (strokeFlag== true) &&
	            (colorVal.equalsIgnoreCase("rgb"))) {
			   //set Color for both stroke and fill for RGBColorSpace
			   myDoc.docSetRGBColorFillF(val1, val2, val3);
			   myDoc.docSetRGBColorStrokeF(val1, val2, val3);
		       return 0;
		    }

		    if ((fillFlag== true) && (strokeFlag== true) &&
	            (colorVal.equalsIgnoreCase("cmyk"))) {
			   //set Color for both stroke and fill for CMYKColorSpace
			   myDoc.docSetCMYKColorFillF(val1, val2, val3, val4);
		       myDoc.docSetCMYKColorStrokeF(val1, val2, val3, val4);
		       return 0;
		    }
	    }
	    // Reached with no document, no colour space, or a target and space combination none of the
	    // branches accepts. -1 is both recorded and returned.
	    return setError(call, "PDF_Doc:(SetColor)Error setting the color", -1);
	}

	/* This method lassos a call to draw a rectangle*/
	public int myRectFunc(LassoCall call, int tag) {
		String x = null;
		String y = null;
		String w = null;
		String h = null;
		String lw = null;

		float xval = 0;
		float yval = 0;
		float wval = 0;
		float hval = 0;
		float lwval = 0;

		LassoTypeRef strRef = null;
        int err=0;
		PDFDoc myDoc = null;
        try {
	
			strRef = new LassoTypeRef();
	
			if (call.getTagSelf(strRef) == 0)
			 myDoc = getPdfDoc(call, strRef);
	
			if (myDoc != null) {
				// Parameters 0 to 3 are x, y, width and height, and parameter 4 is an optional
				// line width. Each missing one stays 0.
				LassoValue xValue = new LassoValue();
	
				//Now extract the values of x,y,width,height and lineWidth from the parameters
				if (call.getTagParam(0, xValue) == 0) {
					x = xValue.name();
					if (x != null)
						xval = Float.parseFloat(x);
				}
	
				LassoValue yValue = new LassoValue();
	
				if (call.getTagParam(1, yValue) == 0) {
					y = yValue.name();
					if (y != null)
						yval = Float.parseFloat(y);
				}
	
				LassoValue wValue = new LassoValue();
	
				if (call.getTagParam(2, wValue) == 0) {
					w = wValue.name();
					if (w != null)
						wval = Float.parseFloat(w);
				}
	
				LassoValue hValue = new LassoValue();
	
				if (call.getTagParam(3, hValue) == 0) {
					h = hValue.name();
					if (h != null)
						hval = Float.parseFloat(h);
				}
	
				LassoValue lwValue = new LassoValue();
	
				// When parameter 4 is the text -fill it is the fill keyword, not a line width, so
				// the width stays 0. Rect,10,10,100,50,2,-fill draws a filled rectangle with line
				// width 2. Rect,10,10,100,50,-fill draws it filled with width 0.
				if (call.getTagParam(4, lwValue) == 0) {
					lw = lwValue.name();
					if (lw != null) {
						if (!lw.equalsIgnoreCase("-fill"))
							lwval = Float.parseFloat(lw);
					}
				}
				// tagParamIsDefined returns 0 when -fill is present anywhere in the parameter
				// list.
				boolean isFilled= call.tagParamIsDefined("-fill") == 0;
				err = myDoc.docRect(xval, yval, wval, hval, lwval, isFilled);
	
				if (err == 0) {
					return err;
				} else {
					return setError(call,
							"PDF_Doc:(Rectangle)Error drawing Rectangle", err);
				}
	
			}
			return setError(call, "PDF_Doc:(Rectangle)Unknown Error ", err);
	
        } catch(Exception ex) {
    		// Exceptions end here, including NumberFormatException from non-numeric coordinates.
    		// They are reported as Unknown Error with the current err.
    		return setError(call, "PDF_Doc:(Rectangle)Unknown Error ", err);
        }
	}

	
	/*! This method lassos a call to draw an Arc -- a portion of a circumference*/
	/*Draws the arc centered at a point (x, y) with some specified radius
	starting from startAngle to endAngle.
	If -fill parameter is passed, the arc is drawn in the current fill color.
	Usage: 
	Execute(
		-sourcefile,'sample.pdf',-sourcedb,'database.gdb',
		-PDF_Doc = PDF_Doc(Pdf_Color(-type='RGB',-colorSpace=(array(0.0,1.0,0.0)))),
		PDF_Page,
		-PDF_Doc(SetColor(-stroke,PDF_Color(-type='RGB',-colorSpace=(array(1.0,0.0,0.0)))),
		-PDF_Doc(SetLineWidth,5.0),
		-PDF_Doc(MoveTo,15,100),
		-PDF_Doc(Arc,30,-15,55,45,360,-fill),
		-PDF_Doc(SetLineWidth,10.0),
		-PDF_Doc(Arc,260,-15,55,45,360)
	);
	 */
	public int myArcFunc(LassoCall call, int tag)	{

 	   String x= null;
       String y= null;
       String radius= null;
       String startAngle= null;
       String endAngle= null;

       float xval= 0;
       float yval= 0;
   	   float radiusVal= 0;
	   float startAngleVal= 0;
	   float endAngleVal= 0;

  	   LassoTypeRef strRef= null;
       int err= 0;
	   PDFDoc myDoc= null;

	   strRef= new LassoTypeRef();
	   if (call.getTagSelf(strRef)== 0)
	   myDoc= getPdfDoc(call,  strRef);

	   if (myDoc!= null){

 	    //Now extract the values of x,y,radius,startAngle and endAngle from the parameters    
        
		LassoValue xValue= new LassoValue();
		// Parameters 0 to 4 are centre x, centre y, radius, start angle and end angle, each parsed
		// as a float from text; a missing one stays 0. Arc,30,-15,55,45,360 draws around (30,-15)
		// with radius 55 from 45 to 360.
		err= call.getTagParam(0, xValue );
		if (err== 0) {
			x= xValue.name();
		    if (x!= null)
		    xval= Float.parseFloat(x);
		}

		LassoValue yValue= new LassoValue();
		err= call.getTagParam(1, yValue );
		if (err== 0) {
			y= yValue.name();
		    if (y!= null)
		    yval= Float.parseFloat(y);
		}

		LassoValue radiusValue= new LassoValue();
		err= call.getTagParam(2, radiusValue );
		if (err== 0) {
			radius= radiusValue.name();
		    if (radius!= null)
		    radiusVal= Float.parseFloat(radius);
		}

		LassoValue startValue= new LassoValue();    
		err= call.getTagParam(3, startValue );
		if (err== 0) {
			startAngle= startValue.name();
		    if (startAngle!= null)
		    startAngleVal= Float.parseFloat(startAngle);
		}
		
		LassoValue endValue= new LassoValue();    
		err= call.getTagParam(4, endValue);
		if (err== 0) {
			endAngle= endValue.name();
		    if (endAngle!= null)
		    endAngleVal= Float.parseFloat(endAngle);
		}
	    
		// The fill rule matches Rect: true only when a -fill keyword is present.
		boolean isFilled = call.tagParamIsDefined("-fill")== 0;

		err= myDoc.docArc(xval, yval,radiusVal,startAngleVal,endAngleVal,isFilled );
    	if (err== 0)
		  return err;
		else {
			 return setError(call, "PDF_Doc:(Arc)Error drawing Arc", err);
		}
    }
		return setError(call,"PDF_Doc:(Arc)Unknown Error", err);       
	}

	/*! Lassos a attempt to Move the pen to (x,y)
	 *The text written follows this new location
	 */
	public  int myMoveToFunc(LassoCall call, int tag)	{
	   String x= null;
	   String y= null;

   	   float xval= 0;
	   float yval= 0;

	   LassoTypeRef strRef= null;

       int err=0;
       PDFDoc myDoc= null;

		strRef= new LassoTypeRef();

		if (call.getTagSelf(strRef)== 0)
		myDoc= getPdfDoc(call,  strRef);
		
		if (myDoc!= null){

			// x and y come from parameters 0 and 1, and a missing one stays 0, so MoveTo,15 moves
			// to (15,0).
			LassoValue xValue= new LassoValue();
			err= call.getTagParam(0, xValue );
			if (err== 0) {
				x= xValue.name();
				if (x!= null)
					xval= Float.parseFloat(x);
			}
		
			LassoValue yValue= new LassoValue();
			err= call.getTagParam(1, yValue );
			if (err== 0) {
				y= yValue.name();
			    if (y!= null)
			    yval= Float.parseFloat(y);
			}
		
			/* Here, we will move the pen to (x,y);
			 * the flag tells whether the -text parameter was passed
			 */	

		    boolean isSet= call.tagParamIsDefined("-text")== 0;
			
		    // isSet is passed so the document can treat the move as a text position when -text was
		    // given.
		    err= myDoc.docMoveTo(xval, yval, isSet);
		    if (err== 0)
			  return err;

			return setError(call, "PDF_Doc:(MoveTo)Error in MoveTo", err);
		}

		return setError(call,"PDF_Doc:(MoveTo)Error in MoveTo", err);
	}

	/*! Draw a Bezier Curve */
	/*Syntax:
	Execute(
	-sourcefile,'sample.pdf',-sourcedb,'database.gdb',
	-PDF_Doc = PDF_Doc(Pdf_Color(-type='RGB',-colorSpace=(array(0.0,1.0,0.0)))),
	PDF_Page,
    -PDF_Doc(MoveTo,10,10),
	-PDF_Doc(CurveTo,50,70,100,30,150,0),
	-PDF_Doc(SetLineWidth=2.5)
	)

	 
	//for drawing a complex figure we might do
	-PDF_Doc(MoveTo,10,10),
	-PDF_Doc(CurveTo,50,70,100,30,150,0),
	-PDF_Doc(LineTo,300,10),
	-PDF_Doc(LineTo,160,50),
	-PDF_Doc(CurveTo,145,63,139,72,140,90),
	-PDF_Doc(Arc,160,50,30,-40,220,-fill)

	 */
	public  int myCurveToFunc(LassoCall call, int tag)	{
	   String x1= null;
       String y1= null;
       String x2= null;
       String y2= null;
	   String x3= null;
       String y3= null;
	
       float x1val= 0;
	   float y1val= 0;
	   float x2val= 0;
	   float y2val= 0;
	   float x3val= 0;
	   float y3val= 0;


	   int err= 0;
	   LassoTypeRef strRef= null;
	   PDFDoc myDoc= null;

	   strRef= new LassoTypeRef();
	   if (call.getTagSelf(strRef)== 0)
		myDoc= getPdfDoc(call, strRef);
		
		/* Here, First Param(x1/moX1)
		 *       Second  Param(y1/moY1)
		 *       Third   Param(x2/cR1)
		 *       Fourth  Param(y2/cR2)
		 *       Fifth   Param(x3/cR3)
		 *       Sixth   Param(y3/cR4)
		 * We will draw a bezier curve from current point to point (x3,y3) with the control points
		 * (x1,y1),(x2,y2) (in that order) -- Draw the curve from current point and sketch it forward
		 *
		 */
	   if (myDoc!= null) {

		    // Each of the six values is read the same way, and any parameter that cannot be
		    // fetched stays 0. CurveTo,50,70,100,30,150,0 passes control points (50,70) and
		    // (100,30) and end point (150,0) to docCurveTo.
		    LassoValue lastValue= new LassoValue();
		    err= call.getTagParam(0, lastValue );
		    if (err== 0) {
				x1= lastValue.name();
			    if (x1!= null)
			    x1val= Float.parseFloat(x1);
			}	

			lastValue= new LassoValue();
			err= call.getTagParam(1, lastValue );
			if (err== 0) {
				y1= lastValue.name();
			    if (y1!= null)
			    y1val= Float.parseFloat(y1);
			}
			
			lastValue= new LassoValue();
			err= call.getTagParam(2, lastValue );
			if (err== 0) {
				x2= lastValue.name();
			    if (x2!= null)
				x2val= Float.parseFloat(x2);
			}	
				
			lastValue= new LassoValue();
			err= call.getTagParam(3, lastValue );
			if (err== 0) {
				y2= lastValue.name();
			    if (y2!= null)
			    y2val= Float.parseFloat(y2);
			}	

			lastValue= new LassoValue();	
			err= call.getTagParam(4, lastValue );
			if (err== 0) {
				x3= lastValue.name();
			    if (x3!= null)
				x3val= Float.parseFloat(x3);
			}	
			
			lastValue= new LassoValue();	
			err= call.getTagParam(5, lastValue );
			if (err== 0) {
				y3= lastValue.name();
			    if (y3!= null)
			    y3val= Float.parseFloat(y3);
			}	
		 // The curve starts at the document's current point, so a MoveTo or earlier path segment
		 // decides where it begins.
		 err= myDoc.docCurveTo(x1val, y1val,x2val, y2val,x3val, y3val);

		 if (err== 0)
			return err;
		else{
				return setError(call, "PDF_Doc:(CurveTo)Error in  drawing CurveTo", err);
		}
	   
	 }
	return setError(call, "PDF_Doc:(CurveTo)Unknown Error ", err);
	}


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
		// The ternary keeps doc null when self cannot be read, which routes to the Unknown Error
		// branch.
		doc = call.getTagSelf(typeRef) == 0 ? getPdfDoc(call, typeRef) : null;
		if (doc != null) {
			// Get parameters.
			LassoValue nameValue = new LassoValue();
			String param;
			float x = 0.0f;
			float y = 0.0f;
			float radius = 0.0f;

			// x, y and radius come from parameters 0 to 2 as text. Circle,100,100,50 gives a
			// circle of radius 50 centred at (100,100).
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
			// The circle is filled when a -fill keyword is present, using the same presence test
			// as Rect and Arc.
			err = doc.docCircle(x, y, radius, (call.tagParamIsDefined("-fill") == 0));
			if (err == 0) {
				return err;
			} else {
				return setError(call, "PDF_Doc:(Circle)Error Drawing Circle ", err);
			}
		} else {
			return setError(call, "PDF_Doc:(Circle)Unknown Error ", err);
		}
	}

	public int myClosePathFunc(LassoCall call, int what) {
		PDFDoc doc = null;
		LassoTypeRef typeRef = new LassoTypeRef();
		int err = 0;
		doc = call.getTagSelf(typeRef) == 0 ? getPdfDoc(call, typeRef) : null;
		if (doc != null) {
			// On failure the message is recorded, but err is still 0, so the method returns 0 in
			// both branches.
			if (doc.docClosePathFillStroke() == 0) {
				return err;
			} else {
				return setError(call, "PDF_Doc:(ClosePath)Error in ClosePath ", err);
			}
		}
		return setError(call, "PDF_Doc:(ClosePath)Unknown Error ", err);
	}


	/**
	 * Returns the Font inside a -font parameter that is a PDF_Font. It returns null when -font is
	 * missing, is of another type, or any exception occurs while reading it.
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
	 * Same lookup as getFontParam, but the font is taken from the first unnamed parameter.
	 * mySetBCFontFunc uses it.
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
		// The Lasso member name picks the branch, compared ignoring case; AddPhrase sets addThing.
		// A name matching none of the seven leaves every flag false and reaches the final error.
		call.getTagName(nameValue);

		boolean addThing = false;
		boolean addText = false;
		boolean addParagraph = false;
		boolean addSection = false;
		boolean addChapter = false;
		boolean addList = false;
		boolean drawText = false;

		// data() of the tag-name value holds the member name as registered, for example
		// AddParagraph.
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
		// The anchor, name, goto and file link options are read for every branch and passed to the
		// text, phrase, paragraph and list adders; null means not given.
		String name = getParamValue(call, "-name");
		String gotoThis = getParamValue(call, "-goto");
		String file = getParamValue(call, "-file");


		// this is AddText
		if (addText == true) {
			String text = null;
			text = getString(call);
			if ((doc != null) && (text != null)) {
				// The font comes from an optional -font PDF_Font parameter and is null otherwise.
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
				// Leading defaults to 0 when -leading is absent. Non-numeric text throws
				// NumberFormatException.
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
				// Argument order is leading, then the right margin, then the left margin, then
				// alignment. For -marginleft=20 -marginright=10 this passes 10 before 20.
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
			// The section heading must be a PDF_Text in parameter 0. -sectionindent defaults to 0,
			// and -hidenumber counts only as exactly 1.
			if (err == 0) {
				// Get parameters.
				nameValue = new LassoValue();
				if (call.typeGetName(typeRef1, nameValue) == 0) {
					String param1 = nameValue.name();

					// sectionIndent: The indentation of this Section
					String sSectionIndent = getParamValue(call, "-sectionindent");
					float f = 0.0f;
					if (sSectionIndent != null) {
						f = Float.parseFloat(sSectionIndent);
					}

					IntValue hideNumber = getBooleanValue(call, "-hidenumber");
					boolean bln = (hideNumber.intValue() == 1);


					if (param1.equalsIgnoreCase("PDF_Text")) {
						PDFText text = getPdfText(call, typeRef1);
						if ((doc != null) && (text != null)) {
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
			// Any other first-parameter type, or a missing document, ends here with the status
			// from getTagParam2.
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
						// -number must be a whole number and is 0 when absent.
						i = Integer.parseInt(sChapterNumber);
					}

					IntValue hideNumber = getBooleanValue(call, "-hidenumber");
					boolean bln = (hideNumber.intValue() == 1);


					if (param1.equalsIgnoreCase("PDF_Text")) {
						PDFText text = getPdfText(call, typeRef1);
						if ((doc != null) && (text != null)) {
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

			// For DrawText each numeric option defaults to 0 and is parsed only when present, so
			// an empty value such as -left='' throws NumberFormatException.
			text = getString(call);

			// Get parameters.
			alignment = getParamValue(call, "-alignment");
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
				// docDrawText takes top before left, followed by width, height, leading, rotation
				// and alignment; alignment may be null.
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
			// The items come from parameter 0 when it is an array, each element read with
			// typeGetString, so array('a','b','c') becomes three strings. When the parameter is
			// not an array, arStr stays null and is still passed on. -format is forwarded as
			// given.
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

		// Also reached for an unmatched tag name and for AddList with no document.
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


			// -image is required and resolved to a platform path; -left and -top default to 0.
			// AddImage,-image='logo.png',-left=36,-top=72 places the resolved file at (36,72).
			String image = getParamValue(call, "-image");
			if (image != null) {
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
			// returnTagValue receives the float directly rather than an allocated reference, and
			// its status becomes the method's result.
			return call.returnTagValue(doc.getVerticalPosition());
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
			// The element type is returned as a Lasso integer. A failed allocation returns its
			// status without a value.
			err = call.typeAllocInteger(resultRef, doc.getElementType());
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
			err = call.typeAllocInteger(resultRef, doc.getElement());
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
			// The count arrives from the document as text and is returned as a Lasso string, with
			// a fixed message when it is null.
			String elementCount = doc.getElementCount();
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
			// outputTagData writes the raw PDF bytes to the output instead of returning a value.
			// When getBytes yields null, the fallback message is written as bytes in the platform
			// default charset.
			byte[] bytes = doc.getBytes();
			if (bytes == null)
				bytes = ("Unable to get data from pdf_doc").getBytes();
			return call.outputTagData(bytes);

		}

		return 0;
	}

	public int myCloseDocFunc(LassoCall call, int what) throws Exception {
		LassoTypeRef typeRef = new LassoTypeRef();
		// getTagSelf's result is not checked. getPdfDoc is called even when it fails, and the
		// result is always 0.
		call.getTagSelf(typeRef);

		PDFDoc doc = getPdfDoc(call, typeRef);
		if (doc != null) {
			// closeDoc may throw, and this method declares throws Exception, so such failures
			// propagate to the caller.
			doc.closeDoc();
		}
		return 0;
	}


	/**
	 * Each getPdf helper casts the Java object attached to a Lasso value back to the expected
	 * class. A null reference gives null. An object of another class throws ClassCastException,
	 * which is why most callers first check the Lasso type name.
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
	 * Returns parameter 0 as text through LassoValue.name(), or null when there is no such
	 * parameter. Setters use it for their single positional argument.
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

	/**
	 * Returns the value part, data(), of a named parameter. For -width=600 it returns '600'; it
	 * returns null when the parameter is absent.
	 */
	public String getParamValue(LassoCall call, String param) {
		LassoValue nameValue = new LassoValue();
		int err = 0;

		err = call.findTagParam(param, nameValue);
		if (err == 0) {
			return nameValue.data();
		}
		return null;
	}

	/**
	 * Returns a named parameter as an int, or 0 when it is absent, empty or not a whole number.
	 * -page=3 gives 3 and -page=abc gives 0. myGetTextFunc and myExtractImageFunc rely on 0
	 * meaning not given.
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


    /**
     * Creates a PDFGraphics, wraps it in a PDF_Graphic value and registers its drawing members,
     * all bound to methods of this class. A failed typeAllocCustom returns 0 with no value.
     */
    public int tagPDFGraphicFunc(LassoCall ctx, int pc) {
        PDFGraphics grObject = new PDFGraphics();

        LassoTypeRef typeRef = new LassoTypeRef();

        int error = ctx.typeAllocCustom(typeRef, "PDF_Graphic");

        if (error == 0) {
            //Method DrawLine  Java tag myGrDrawLineFunc
            LassoTypeRef tagMember = new LassoTypeRef();
            // Same registration pattern as PDF_Doc. A failed typeAllocTag skips the member, and a
            // failed typeAddMember returns its status.
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myGrDrawLineFunc");
            if (error == 0) {                                                                       //add it to the type
                error = ctx.typeAddMember(typeRef, "DrawLine", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0

            //Method DrawRectangle  Java tag myDrawRectangleFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myDrawRectangleFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "DrawRectangle", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0

            //Method DrawEllipse  Java tag myDrawEllipseFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myDrawEllipseFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "DrawEllipse", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0
            //Method DrawArc  Java  tag myDrawArcFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myDrawArcFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "DrawArc", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0
            //Method NewPath  Java tag myNewPathFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myNewPathFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "NewPath", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0
            //Method ClosePath Java tag myGrClosePathFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myGrClosePathFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "ClosePath", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0
            //Method CurveTo Java tag myGrCurveToFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myGrCurveToFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "CurveTo", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0
            //Method CurveFromTo Java tag myGrCurveFromToFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myGrCurveFromToFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "CurveFromTo", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0

            //Method LineTo Java tag myGrLineToFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myGrLineToFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "LineTo", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0
            //Method MoveTo Java tag myGrMoveToFunc
            tagMember = new LassoTypeRef();
            error = ctx.typeAllocTag(tagMember, this.getClass().getName(), "myGrMoveToFunc");
            if (error == 0) {
                error = ctx.typeAddMember(typeRef, "MoveTo", tagMember);
                if (error != 0) {
                    return error;
                }
            }//error==0
            //now that we have our "type" we need to attach a java object
            //this will allow us to find this object in the future method calls
            error = ctx.typeSetCustomJavaObject(typeRef, grObject);
            if (error != 0) {
                return setError(ctx, "PDF_Graphics:Error setting pdf_graphics object", error);
            }
            // Returning the value lets later member calls recover grObject through getTagSelf and
            // getPdfGraphics.
            ctx.returnTagValue(typeRef);
        }//error == 0
        return 0;
    }

    //this method allow us to call a method that can be attached to the type
    //-From= (pair)   default format is a valid array format of an array of integers
    //-To= (pair)    default format is a valid array format of an array of integers
    //-Color= (color)   a PDF_Color object or a color string as read by Color.decode
    //-Width= (integer)  default is 0
    //in the error we set the message, and we also set the result code.
    //
    public int myGrDrawLineFunc(LassoCall ctx, int pc) {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();
        PDFGraphics pdfGraphics;

        LassoTypeRef arrayRef = new LassoTypeRef();

        LassoTypeRef arrayItemRef = new LassoTypeRef();
        LassoValue typeName = new LassoValue();
        LassoTypeRef arrayRef2 = new LassoTypeRef();

        LassoTypeRef arrayItemRef2 = new LassoTypeRef();
        LassoValue typeName2 = new LassoValue();
        int from[] = new int[2];
        int to[] = new int[2];

        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        int width = 0;

        // Without a readable self the member returns -1 and records no message.
        result = ctx.getTagSelf(workingRef);
        if (result != 0) {
            return -1;
        }

        pdfGraphics = getPdfGraphics(ctx, workingRef);
        if (pdfGraphics != null) {   //find from array, and store x1 and y1;
            // Each element of -from is read as an integer into from by index, so
            // -from=array(10,20) gives from[0]=10 and from[1]=20. A missing or non-array -from
            // leaves both 0. A longer array runs past the two slots and throws
            // ArrayIndexOutOfBoundsException.
            result = ctx.findTagParam2("-from", arrayRef);
            if (result == 0) {
                result = ctx.typeGetName(arrayRef, typeName);
                if (result == 0) {
                    if (typeName.name().equalsIgnoreCase("array")) {    //if it's a array
                        IntValue arraySize = new IntValue();
                        //so now that we know it's a array, get the array size
                        result = ctx.arrayGetSize(arrayRef, arraySize);
                        if (result == 0) {
                            //walk the array, and store the elements
                            for (int i = 0; i < arraySize.intValue(); i++) {
                                //get the item at this array index.
                                result = ctx.arrayGetElement(arrayRef, i, arrayItemRef);
                                //convert ref to typename to be able to cast object
                                result = ctx.typeGetName(arrayItemRef, typeName);
                                IntValue tempElement = new IntValue();
                                result = 0;
                                result = ctx.typeGetInteger(arrayItemRef, tempElement);
                                //Now use the element

                                from[i] = tempElement.intValue();

                            }
                        }//no errors in obtaining the index

                    } //check if it's a array type
                }//get name succeeded
            }//first get param
            // -to is read the same way into to, with the same two-slot limit.
            result = ctx.findTagParam2("-to", arrayRef2);
            if (result == 0) {
                result = ctx.typeGetName(arrayRef2, typeName2);
                if (result == 0) {
                    if (typeName2.name().equalsIgnoreCase("array")) {    //if it's a array
                        IntValue arraySize = new IntValue();
                        //so now that we know it's a array, get the array size
                        result = ctx.arrayGetSize(arrayRef2, arraySize);
                        if (result == 0) {
                            //walk the array, and store the elements
                            for (int i = 0; i < arraySize.intValue(); i++) {
                                //get the item at this array index.
                                result = ctx.arrayGetElement(arrayRef2, i, arrayItemRef2);
                                //convert ref to typename to be able to cast object
                                result = ctx.typeGetName(arrayItemRef2, typeName2);
                                IntValue tempElement2 = new IntValue();
                                result = 0;
                                result = ctx.typeGetInteger(arrayItemRef2, tempElement2);
                                //Now use the element

                                to[i] = tempElement2.intValue();

                            }
                        }//no errors in obtaining the index

                    } //check if it's a array type
                }//get name succeeded
            }//second get param
            LassoValue val = new LassoValue();
            String value = null;

            // -width is parsed as a float and truncated to int, so -width=2.7 gives 2; an absent
            // -width keeps 0.
            result = ctx.findTagParam("-width", val);
            if (result == 0) {
                value = val.data();
                if (value != null) {
                    float flt = Float.parseFloat(value);
                    width = (int) flt;
                }
            }
            java.awt.Color color = null;
            String hexColor = null;
            result = 0;
// check option for color, could be a object
// of PDF_Color or a string, a string with the hex value.

            LassoTypeRef colorRef = new LassoTypeRef();
            result = ctx.findTagParam2("-color", colorRef);
            PDFColor pdfColor = null;
            if (result == 0) {
                LassoValue lval = new LassoValue();
                result = ctx.typeGetName(colorRef, lval);
                if (result == 0) {  //check for PDF_Color type
                    if (lval.name().equalsIgnoreCase("PDF_Color")) {
                        pdfColor = getPdfColor(ctx, colorRef);
                    }
                }
            }//end check for PDF_color type
//set the color, if null, then it wasn't a object.
            if (pdfColor != null) {
                color = pdfColor.getColor();
            } else {
//it might be a hex string
                hexColor = getParamValue(ctx, "-color");
                if (hexColor != null) {
//it's a string 
                    if (!hexColor.equals("")) {
                        // Color.decode accepts forms such as "#FF0000" or "0xFF0000" for
                        // red and throws NumberFormatException for text that is not a number. With
                        // no -color given, color stays null and is passed on as null.
                        color = Color.decode(hexColor);
                    }//color != ""
                }//color !=null
            }//was not a object.

            x1 = from[0];
            y1 = from[1];
            x2 = to[0];
            y2 = to[1];
            // The line runs from (from[0], from[1]) to (to[0], to[1]) with the integer width and a
            // colour that may be null.
            result = pdfGraphics.grDrawLine(x1, y1, x2, y2, width, color);

            if (result != 0) {
                return setError(ctx, "PDF_Graphic:(DrawLine) Error drawing a Line", result);
            }
        }//graphics !=null
        else {
            return setError(ctx, "PDF_Graphic:(DrawLine) Unknown Error", result);
        }
        return 0;
    }

    //this method allow us to call a method that can be attached to the type
    //-Bounds= (pair)   default format is a valid array format. 4 integers [x,y,x,y]
    //-Color=  (color)   a PDF_Color object or a color string as read by Color.decode
    //in the error we set the message, and we also set the result code.
    //
    public int myDrawRectangleFunc(LassoCall ctx, int pc) {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();
        PDFGraphics pdfGraphics;

        LassoTypeRef typeRef = new LassoTypeRef();
        LassoTypeRef elementRef = new LassoTypeRef();
        LassoValue typeName = new LassoValue();
        int dimen[] = new int[4];
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        // -bounds must exist and have a readable type name before self is checked. Otherwise the
        // message is recorded with code 0 and the method returns 0.
        result = ctx.findTagParam2("-bounds", typeRef);
        if (result == 0) {
            result = ctx.typeGetName(typeRef, typeName);
        }
        if (result != 0) {
            return setError(ctx, "PDF_Graphic:(DrawRectangle) Unknown Error", 0);
        }

        result = ctx.getTagSelf(workingRef);
        if (result != 0) {
            return -1;
        }

        pdfGraphics = getPdfGraphics(ctx, workingRef);
        if (pdfGraphics != null) {
            // A -bounds array fills dimen by index, so -bounds=array(10,10,200,100) gives x1=10,
            // y1=10, x2=200, y2=100. A non-array leaves all four at 0.
            if (typeName.name().equalsIgnoreCase("array")) {    //if it's a array
                IntValue arraySize = new IntValue();
                //so now that we know it's a array, get the array size
                result = ctx.arrayGetSize(typeRef, arraySize);
                if (result == 0) {
                    for (int i = 0; i < arraySize.intValue(); i++) {
                        //get the item at this array index.
                        result = ctx.arrayGetElement(typeRef, i, elementRef);
                        IntValue tempElement = new IntValue();
                        result = ctx.typeGetInteger(elementRef, tempElement);
                        dimen[i] = tempElement.intValue();

                    }
                }//no error.
            }//is array.

            java.awt.Color color = null;
            PDFColor pdfColor = null;
            String hexColor = null;
            //Check object
            LassoTypeRef colorRef = new LassoTypeRef();
            result = ctx.findTagParam2("-color", colorRef);
            if (result == 0) {
                LassoValue lval = new LassoValue();
                result = ctx.typeGetName(colorRef, lval);
                if (result == 0) {
                    if (lval.name().equalsIgnoreCase("PDF_Color")) {
                        pdfColor = getPdfColor(ctx, colorRef);
                    }
                }
            }//end check for PDF object
//set the color, if null, then it wasn't a object.
            if (pdfColor != null) {
                color = pdfColor.getColor();
            } else {
//it might be a hex string
                hexColor = getParamValue(ctx, "-color");
                if (hexColor != null) {
//it's a string 
                    if (!hexColor.equals("")) {
                        color = Color.decode(hexColor);
                    }//color != ""
                }//color !=null
            }//was not a object.

            x1 = dimen[0];
            y1 = dimen[1];
            x2 = dimen[2];
            y2 = dimen[3];

            // grDrawRectangle receives the four bounds and a colour that may be null.
            result = pdfGraphics.grDrawRectangle(x1, y1, x2, y2, color);
            if (result != 0) {
                return setError(ctx, "PDF_Graphic:(DrawRectangle) Error drawing a Rectangle", result);
            }
        } else {
            return setError(ctx, "PDF_Graphic:(DrawRectangle) Unknown Error", result);
        }

        return 0;
    }

    //this method allow us to call a method that can be attached to the type
    //-Bounds= (pair)   default format is a valid array format. 4 integers [x,y,x,y]
    //in the error we set the message, and we also set the result code.
    //
    public int myDrawEllipseFunc(LassoCall ctx, int pc) throws Exception {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();
        PDFGraphics pdfGraphics;

        LassoTypeRef typeRef = new LassoTypeRef();
        LassoTypeRef elementRef = new LassoTypeRef();
        LassoValue typeName = new LassoValue();
        int dimen[] = new int[4];
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        // -bounds is checked before self exactly as in DrawRectangle.
        result = ctx.findTagParam2("-bounds", typeRef);
        if (result == 0) {
            result = ctx.typeGetName(typeRef, typeName);
        }
        if (result != 0) {
            return setError(ctx, "PDF_Graphic:(DrawEllipse) Unknown Error", 0);
        }

        result = ctx.getTagSelf(workingRef);
        if (result != 0) {
            return -1;
        }

        pdfGraphics = getPdfGraphics(ctx, workingRef);
        if (pdfGraphics != null) {
            if (typeName.name().equalsIgnoreCase("array")) {    //if it's a array
                IntValue arraySize = new IntValue();
                //so now that we know it's a array, get the array size
                result = ctx.arrayGetSize(typeRef, arraySize);
                if (result == 0) {
                    for (int i = 0; i < arraySize.intValue(); i++) {
                        //get the item at this array index.
                        result = ctx.arrayGetElement(typeRef, i, elementRef);
                        IntValue tempElement = new IntValue();
                        result = ctx.typeGetInteger(elementRef, tempElement);
                        dimen[i] = tempElement.intValue();

                    }
                }//no error.
            }//is array.

            x1 = dimen[0];
            y1 = dimen[1];
            x2 = dimen[2];
            y2 = dimen[3];

            // The ellipse uses the same four -bounds values as DrawRectangle but takes no colour.
            result = pdfGraphics.grDrawEllipse(x1, y1, x2, y2);
            if (result != 0) {
                return setError(ctx, "PDF_Graphic:(DrawEllipse) Error drawing a Ellipse", result);
            }
        } else {
            return setError(ctx, "PDF_Graphic:Unknown Error", result);
        }

        return 0;
    }

    //this method allow us to call a method that can be attached to the type
    //-Bounds= (pair)   default format is a valid array format. 4 integers [x,y,x,y]
    //-Start= (number)   start of the arc, default is 0
    //-Extent= (number)   extent of the arc, default is 0
    //in the error we set the message, and we also set the result code.
    //
    public int myDrawArcFunc(LassoCall ctx, int pc) throws Exception {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();
        PDFGraphics pdfGraphics = null;

        LassoTypeRef typeRef = new LassoTypeRef();
        LassoTypeRef elementRef = new LassoTypeRef();
        LassoValue typeName = new LassoValue();
        int dimen[] = new int[4];
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        float start = 0;
        float extent = 0;

        result = ctx.findTagParam2("-bounds", typeRef);
        if (result == 0) {
            result = ctx.typeGetName(typeRef, typeName);
        }
        if (result != 0) {
            return setError(ctx, "PDF_Graphic:(DrawArc) Unknown Error", 0);
        }

        // Unlike DrawRectangle, a failed getTagSelf here leaves pdfGraphics null and reaches the
        // Unknown Error branch.
        result = ctx.getTagSelf(workingRef);
        if (result == 0) {
            pdfGraphics = getPdfGraphics(ctx, workingRef);
        }
        if (pdfGraphics != null) {
            if (typeName.name().equalsIgnoreCase("array")) {    //if it's a array
                IntValue arraySize = new IntValue();
                //so now that we know it's a array, get the array size
                result = ctx.arrayGetSize(typeRef, arraySize);
                if (result == 0) {
                    for (int i = 0; i < arraySize.intValue(); i++) {
                        //get the item at this array index.
                        result = ctx.arrayGetElement(typeRef, i, elementRef);
                        IntValue tempElement = new IntValue();
                        result = ctx.typeGetInteger(elementRef, tempElement);
                        dimen[i] = tempElement.intValue();

                    }
                }//no error.
            }//is array.

            LassoValue val = new LassoValue();
            String value = null;
            // -start and -extent are parsed as floats and truncated to int when passed on, so
            // -start=45.9 becomes 45. Float.parseFloat throws if the value is null or not numeric.
            result = ctx.findTagParam("-start", val);
            if (result == 0) {
                value = val.data();
                start = Float.parseFloat(value);
            }
            val = new LassoValue();
            value = null;
            result = ctx.findTagParam("-extent", val);
            if (result == 0) {
                value = val.data();
                extent = Float.parseFloat(value);
            }

            x1 = dimen[0];
            y1 = dimen[1];
            x2 = dimen[2];
            y2 = dimen[3];
            result = pdfGraphics.grDrawArc(x1, y1, x2, y2, (int) start, (int) extent);
            if (result != 0) {
                return setError(ctx, "PDF_Graphic:(DrawArc) Error drawing a Arc", result);
            }
        } else {
            return setError(ctx, "PDF_Graphic:(DrawArc) Unknown Error", 0);
        }

        return 0;
    }

    //This method prepares the graphics for the new path. Once it is sure that a viable graphics context is available also calls
    //grDrawNewPath()
    public int myNewPathFunc(LassoCall ctx, int pc) throws Exception {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();                            //hold what we are working.
        PDFGraphics pdfGraphics = null;

        //check the actual parent object or "self"
        result = ctx.getTagSelf(workingRef);
        if (result == 0) {
            pdfGraphics = getPdfGraphics(ctx, workingRef);
        }

        //if we get a NULL back, then it is not working
        if (pdfGraphics != null) {
            result = pdfGraphics.grDrawNewPath();           //calls grDrawNewPath in the draw class with no params.
            if (result != 0) {                              // checks for a 0 value to make sure that there was not an issue with the command.
                return setError(ctx, "PDF_Graphic:(NewPath) Error in NewPath", result);
            }
        } else {
            return setError(ctx, "PDF_Graphic:(NewPath) Unknown Error", 0);
        }

        return 0;                                           //returns 0.
    }

    //This method prepares the graphics for the closing point. Once it is sure that a viable graphics context is available also calls
    //grClosePath
    public int myGrClosePathFunc(LassoCall ctx, int pc) throws Exception {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();                            //hold what we are working.
        PDFGraphics pdfGraphics = null;

        //check the actual parent object or "self"
        result = ctx.getTagSelf(workingRef);
        if (result == 0) {
            pdfGraphics = getPdfGraphics(ctx, workingRef);
        }

        //if we get a NULL back, then it is not working
        if (pdfGraphics != null) {
            result = pdfGraphics.grClosePath();             //calls grClosePath in the draw class with no params.
            if (result != 0) {                              // checks for a 0 value to make sure that there was not an issue with the command.
                return setError(ctx, "PDF_Graphic:(ClosePath) Error ClosingPath", result);
            }
        } else {
            return setError(ctx, "PDF_Graphic:(ClosePath) Unknown Error", 0);
        }

        return 0;                                           //returns 0.
    }

    //This method prepares the graphics for the curve .Once it is sure that a viable graphics context is available.
    //The points are read from the first unnamed parameter, an array of 6 integers.
    //Also fills in the points and calls grDrawCurveTo
    public int myGrCurveToFunc(LassoCall ctx, int pc) throws Exception {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();                            //hold what we are working.
        PDFGraphics pdfGraphics = null;

        LassoTypeRef arrayRef = new LassoTypeRef();                             //hold the pointer to store the params
        LassoTypeRef arrayItemRef = new LassoTypeRef();                         //hold what is in on the array at a given point
        LassoValue typeName = new LassoValue();                                 //for determining what type of entity we are dealing with
        int points[] = new int[6];                                               //array that is able to hold the points

        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        int x3 = 0;
        int y3 = 0;

        // A failed getTagSelf leaves pdfGraphics null, and the combined test below then reports
        // Unknown Error.
        result = ctx.getTagSelf(workingRef);
        if (result == 0) {
            pdfGraphics = getPdfGraphics(ctx, workingRef);
        }
        //the parm is the first entry; it must be found and its type name read
        if (pdfGraphics != null && ctx.getTagParam2(0, arrayRef) == 0 && ctx.typeGetName(arrayRef, typeName) == 0) {
            if (typeName.name().equalsIgnoreCase("array")) {
                IntValue arraySize = new IntValue();        //get the size of the array into array size
                result = ctx.arrayGetSize(arrayRef, arraySize);
                if (result == 0) {                          //no error
                    for (int i = 0; i < arraySize.intValue(); i++) {    //start to fill the array "points" entry by entry
                        result = ctx.arrayGetElement(arrayRef, i, arrayItemRef);
                        IntValue tempElement = new IntValue();
                        result = ctx.typeGetInteger(arrayItemRef, tempElement);

                        points[i] = tempElement.intValue();

                    }
                }
            }
            // Fewer than six array elements leave the later points at 0, so array(1,2,3,4) curves
            // to (0,0). A non-array first parameter still draws, with all six values 0.
            x1 = points[0];
            y1 = points[1];
            x2 = points[2];
            y2 = points[3];
            x3 = points[4];
            y3 = points[5];

            result = pdfGraphics.grDrawCurveTo(x1, y1, x2, y2, x3, y3);     //draws a curve using the six coordinates.

            if (result != 0) {
                return setError(ctx, "PDF_Graphic:(CurveTo) Error drawing Curve", result);
            }
        } else {
            return setError(ctx, "PDF_Graphic:(CurveTo) Unknown Error ", 0);
        }

        return 0;

    }

    //This method prepares the graphics for the curve .Once it is sure that a viable graphics context is available.
    //The points are read from the first unnamed parameter, an array of 4 integers.
    //Also fills in the points and calls grDrawCurveFromTo
    public int myGrCurveFromToFunc(LassoCall ctx, int pc) throws Exception {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();                           //what we are currently working on.
        PDFGraphics pdfGraphics = null;

        LassoTypeRef arrayRef = new LassoTypeRef();                            //where the array will be stored
        LassoTypeRef arrayItemRef = new LassoTypeRef();                        //will store one element at a time
        LassoValue typeName = new LassoValue();                             //for determining the type
        int arry[] = new int[4];                                            //so it can hold the 4 values that we want


        int toX = 0;
        int toY = 0;
        int fromX = 0;
        int fromY = 0;

        result = ctx.getTagSelf(workingRef);
        if (result == 0) {
            pdfGraphics = getPdfGraphics(ctx, workingRef);
        }
        //getting the parm of the first entry and its type name
        if (pdfGraphics != null && ctx.getTagParam2(0, arrayRef) == 0 && ctx.typeGetName(arrayRef, typeName) == 0) {
            if (typeName.name().equalsIgnoreCase("array")) {
                IntValue arraySize = new IntValue();        //to be able to hold the actual size of the array
                result = ctx.arrayGetSize(arrayRef, arraySize);
                if (result == 0) {                          //any errors?
                    for (int i = 0; i < arraySize.intValue(); i++) {
                        result = ctx.arrayGetElement(arrayRef, i, arrayItemRef);    //get the element from the array
                        IntValue tempElement = new IntValue();                      //have something to put it into.
                        result = ctx.typeGetInteger(arrayItemRef, tempElement);     //get the int of this value
                        arry[i] = tempElement.intValue();                           //put it into the int array

                    }
                }
            }

            fromX = arry[0];                        //gets the entries 1 at a time, and sets them to their respective place within the method below
            fromY = arry[1];
            toX = arry[2];
            toY = arry[3];

            // The first two array entries are the start point and the last two the end point, so
            // array(10,10,100,50) curves from (10,10) to (100,50).
            result = pdfGraphics.grDrawCurveFromTo(fromX, fromY, toX, toY);

            if (result != 0) {
                return setError(ctx, "PDF_Graphic:(CurveFromTo)Error drawing a Curve. ", result);
            }
        } else {
            return setError(ctx, "PDF_Graphic:(CurveFromTo) Unknown Error ", 0);
        }

        return 0;
    }

    //This method prepares the graphics for the line .Once it is sure that a viable graphics context is available.
    //The point is read from the first unnamed parameter, an array of 2 integers.
    //Also fills in the points and calls grDrawLineTo
    public int myGrLineToFunc(LassoCall ctx, int pc) throws Exception {
        int result = 0;                                         //value that will store the error in case it happens
        LassoTypeRef workingRef = new LassoTypeRef();           //what we will be working on.
        PDFGraphics pdfGraphics = null;     //will start at null in case something happens

        LassoTypeRef arrayRef = new LassoTypeRef();               //will hold the array that will be passed into the method.
        LassoTypeRef arrayItemRef = new LassoTypeRef();             //will hold the array entry that will go into the loop
        LassoValue typeName = new LassoValue();                      //will be used for determine what type of information we have.
        int xy[] = new int[2];                                       //array to hold the points

        int x1 = 0;                                         //will use the first available point.
        int y1 = 0;

        result = ctx.getTagSelf(workingRef);            //get current object
        if (result == 0) {
            pdfGraphics = getPdfGraphics(ctx, workingRef);      //get the graphics object attached to it.
        }
        if (pdfGraphics != null) {                          //if it was successful we proceed
            result = ctx.getTagParam2(0, arrayRef);         //and get the first parameter
            if (result == 0) {                              //make sure there isn't a banal error
                result = ctx.typeGetName(arrayRef, typeName);   //get the name and check for errors
                if (result == 0) {
                    if (typeName.name().equalsIgnoreCase("array")) {    //is it an array?
                        IntValue arraySize = new IntValue();            //create a int in which we can fit the value that we will get back.
                        result = ctx.arrayGetSize(arrayRef, arraySize);
                        if (result == 0) {                              //get the size of the array
                            for (int i = 0; i < arraySize.intValue(); i++) {
                                result = ctx.arrayGetElement(arrayRef, i, arrayItemRef);    //fill the array, 1 value at a time.
                                IntValue tempElement = new IntValue();                      //create what we will hold the item in.
                                result = ctx.typeGetInteger(arrayItemRef, tempElement);     //get the int and fit it into the array thing.
                                xy[i] = tempElement.intValue();
                            }

                            // Only a non-empty array draws. A single element leaves y at its
                            // default 0, so LineTo with array(50) draws to (50,0). An empty array
                            // or a non-array parameter reaches the Unknown Error below.
                            int resultSize = arraySize.intValue();
                            if (resultSize > 0) {           //check if there are any elements in the array.
                                x1 = xy[0];
                                y1 = xy[1];

                                result = pdfGraphics.grDrawLineTo(x1, y1);

                                if (result != 0) {
                                    return setError(ctx, "PDF_Graphic:(LineTo) Error drawing Line ", result);
                                }
                                return 0;
                            }

                        }
                    }

                }
            }
        }
        return setError(ctx, "PDF_Graphic:(LineTo) Unknown Error", 0);
    }

    //This method prepares the graphics for the move .Once it is sure that a viable graphics context is available.
    //The point is read from the first unnamed parameter, an array of 2 integers.
    //Also fills in the points and calls grDrawMoveTo
    public int myGrMoveToFunc(LassoCall ctx, int pc) {
        int result = 0;
        LassoTypeRef workingRef = new LassoTypeRef();
        PDFGraphics pdfGraphics = null;

        LassoTypeRef arrayRef = new LassoTypeRef();
        LassoTypeRef arrayItemRef = new LassoTypeRef();
        LassoValue typeName = new LassoValue();
        int xy[] = new int[2];

        int x1 = 0;
        int y1 = 0;

        result = ctx.getTagSelf(workingRef);
        if (result == 0) {
            pdfGraphics = getPdfGraphics(ctx, workingRef);
        }
        if (pdfGraphics != null) {
            result = ctx.getTagParam2(0, arrayRef);
            if (result == 0) {
                result = ctx.typeGetName(arrayRef, typeName);
                if (result == 0) {
                    if (typeName.name().equalsIgnoreCase("array")) {
                        IntValue arraySize = new IntValue();
                        result = ctx.arrayGetSize(arrayRef, arraySize);
                        if (result == 0) {
                            for (int i = 0; i < arraySize.intValue(); i++) {
                                result = ctx.arrayGetElement(arrayRef, i, arrayItemRef);
                                IntValue tempElement = new IntValue();
                                result = ctx.typeGetInteger(arrayItemRef, tempElement);
                                xy[i] = tempElement.intValue();
                            }

                            int resultSize = arraySize.intValue();
                            if (resultSize > 0) {         //an empty array gives no point to move to.
                                x1 = xy[0];
                                y1 = xy[1];

                                // grDrawMoveTo receives the first two entries, so MoveTo with
                                // array(30) moves to (30,0).
                                result = pdfGraphics.grDrawMoveTo(x1, y1);

                                if (result != 0) {
                                    return setError(ctx, "PDF_Graphic:(MoveTo) Error in MoveTo", result);
                                }
                                return 0;
                            }

                        }
                    }

                }
            }
        }
        return setError(ctx, "PDF_Graphic:(MoveTo) Unknown error ", 0);
    }

    /**
     * Records msg and reslt on the call and returns reslt, so callers can write return
     * setError(...). Passing 0 stores the message but reports success, which many methods here do
     * when no specific status is at hand.
     */
    int setError(LassoCall ctx, String msg, int reslt) {
        ctx.setResultMessage(msg);                  //set the error message
        ctx.setResultCode(reslt);                  //update the error code
        return reslt;
    }

    /**
     * Same cast as the other getPdf helpers, for the PDFBarCode attached to a PDF_Barcode value.
     */
    public PDFBarCode getPdfBarCode(LassoCall ctx, LassoTypeRef workRef) {
        if (workRef != null) {
            return (PDFBarCode) ctx.typeGetCustomJavaObject(workRef);         //try to get the java object from the type
        }
        return null;
    }

    /**
     * Fetches the PDFColor attached to a PDF_Color value; callers then take its java.awt.Color
     * through getColor.
     */
    public PDFColor getPdfColor(LassoCall ctx, LassoTypeRef workRef) {
        if (workRef != null) {
            return (PDFColor) ctx.typeGetCustomJavaObject(workRef);         //try to get the java object from the type
        }
        return null;
    }

    /**
     * Fetches the PDFFont attached to a PDF_Font value, used both for PDF_Font members and for
     * font parameters of other tags.
     */
    public PDFFont getPdfFont(LassoCall ctx, LassoTypeRef workRef) {
        if (workRef != null) {
            return (PDFFont) ctx.typeGetCustomJavaObject(workRef);         //try to get the java object from the type
        }
        return null;
    }


//----------------------begin helper functions-------------------------------------------

  public PDFTable getPdfTable(LassoCall call, LassoTypeRef typeRef) {
    // Same cast for PDF_Table values, written as an early return instead of an if-block.
    if(typeRef == null) return null;
    return (PDFTable) call.typeGetCustomJavaObject(typeRef);
  }


//------------------begin pdf tag functions---------------------------------------------------

  public int tagPDFColorFunc(LassoCall call, int flags) {    
    /* the first param names the color space:
       gray (or grey): one value
       rgb: three values for red, green and blue
       cmyk: four values for cyan, magenta, yellow and black
       spot: a name, a tint and an alternate PDF_Color */

    int check = 0;
    
    PDFColor pdfColor = new PDFColor();
    
    // -9953 is the status used for every failure in this tag.
    int err = -9953;
    
    // get the type of color to be created; without one the params are mismatched
    String type = "";
    String name= null;
    PDFColor altColor = null;
   
    LassoValue valPtr = new LassoValue();
    if (0 == call.getTagParam(0, valPtr)) 
      type = valPtr.name();
    
    // get the number of params 
    IntValue numArgs = new IntValue();
    call.getTagParamCount(numArgs);
    
    // numParams includes the space name, so gray needs 2 parameters, rgb 4, cmyk 5 and spot 4. Any
    // other combination is rejected as mismatched. PDF_Color('rgb',1,0.5,0) has 4 and passes 1,
    // 0.5 and 0 to createRGBColor.
    int numParams = numArgs.intValue();
    
    float param1 = 0.0f;
    float param2 = 0.0f;
    float param3 = 0.0f;
    float param4 = 0.0f;

    if ((type.equalsIgnoreCase("gray") || (type.equalsIgnoreCase("grey")))  &&
         numParams == 2)  {
         LassoValue getParam1 = new LassoValue();

         if (0 == call.getTagParam(1, getParam1)) {
            String pone = getParam1.name();
            if (pone != null) 
              param1 = Float.parseFloat(pone);
         }
         // Exceptions from the create methods are reported as the exception message prefixed with
         // PDF_Color: and status -9953.
         try {
           pdfColor.createGrayColor(param1);
          
         } catch (Exception ex) {
            return setError(call, "PDF_Color: " + ex.getMessage(), err);
         }

    } else if (type.equalsIgnoreCase("rgb") && numParams == 4) {
        LassoValue getParam1 = new LassoValue();
        if (0 == call.getTagParam(1, getParam1)) {
          String pone = getParam1.name();
          if (pone != null) 
            param1 = Float.parseFloat(pone);        
        }
        LassoValue getParam2 = new LassoValue();
        if (0 == call.getTagParam(2, getParam2)) {
          String ptwo = getParam2.name();
          if (ptwo != null)
            param2 = Float.parseFloat(ptwo); 
        }
        LassoValue getParam3 = new LassoValue();
        if (0 == call.getTagParam(3, getParam3)) {
          String pthree = getParam3.name();
          if (pthree != null)
            param3 = Float.parseFloat(pthree); 
        }
        try {
          pdfColor.createRGBColor(param1, param2, param3);
          
        } catch (Exception ex) {
            return setError(call, "PDF_Color: " + ex.getMessage(), err);
        }
    } else if (type.equalsIgnoreCase("cmyk") && numParams == 5) {
        LassoValue getParam1 = new LassoValue();
        if (0 == call.getTagParam(1, getParam1)) {
          String pone = getParam1.name();
          if (pone != null) 
            param1 = Float.parseFloat(pone);        
        }
        LassoValue getParam2 = new LassoValue();
        if (0 == call.getTagParam(2, getParam2)) {
          String ptwo = getParam2.name();
          if (ptwo != null)
            param2 = Float.parseFloat(ptwo); 
        }
        LassoValue getParam3 = new LassoValue();
        if (0 == call.getTagParam(3, getParam3)) {
          String pthree = getParam3.name();
          if (pthree != null)
            param3 = Float.parseFloat(pthree); 
        }
        LassoValue getParam4 = new LassoValue();
        if (0 == call.getTagParam(4, getParam4)) {
          String pfour = getParam4.name();
          if (pfour != null)
            param4 = Float.parseFloat(pfour); 
        }
        
        try {
          pdfColor.createCMYKColor(param1, param2, param3, param4);  
        } catch (Exception ex) {
            return setError(call, "PDF_Color: " + ex.getMessage(), err);
        }
    } else if (type.equalsIgnoreCase("spot") && numParams == 4) {

        // For spot colours, parameter 1 is the name, parameter 2 the tint, and parameter 3 must be
        // a PDF_Color supplying the alternate colour. If it is missing or of another type,
        // altColor stays null and the resulting exception is reported through the catch below.
        LassoValue getParam1 = new LassoValue();
        if (0 == call.getTagParam(1, getParam1)) {
          name = getParam1.name();        
        }
        LassoValue getParam2 = new LassoValue();
        if (0 == call.getTagParam(2, getParam2)) {
          String ptwo = getParam2.name();
          if (ptwo != null)
            param2 = Float.parseFloat(ptwo); 
        }

        LassoTypeRef typeRef = new LassoTypeRef();
        int err1 = call.getTagParam2(3, typeRef);
        if(err1 == 0) {
          LassoValue retName = new LassoValue();
          err1 = call.typeGetName(typeRef, retName);
          if(err1 == 0) {
            String typeStr = retName.name();
            if(typeStr.equalsIgnoreCase("PDF_Color")) {
              altColor = getPdfColor(call, typeRef);
            }
          }
        }
        
        try {
          pdfColor.createSpotColor(name, param2, altColor.getColor());
        } catch (Exception ex) {            
            return setError(call, "PDF_Color: " + ex.getMessage(), err);
        }    
    } else 
         return setError(call, "PDF_Color: Error - params mismatched", err);

    // allocate the PDF_Color object
    LassoTypeRef typeRef = new LassoTypeRef();
    // The Lasso value is allocated only after a colour was created. A failed typeAllocCustom
    // returns 0 with no value, and failing to attach the PDFColor is reported.
    check = call.typeAllocCustom(typeRef, "PDF_Color");
    if(check == 0) {
      int retVal = call.typeSetCustomJavaObject(typeRef, pdfColor);
      if (retVal != 0) 
        return setError(call, "PDF_Color: Error setting pdf_color object", retVal);
           
      call.returnTagValue(typeRef);
    }
    
    return 0;
  }

  public int tagPDFFontFunc(LassoCall call, int flags) {
    // create a PDF_Font object

    PDFFont pdfFont =  new PDFFont();
    
    // get the arg values
    String fontFace = getParamValue(call, "-face");
    // -file is resolved to a full platform path, while -face is passed through as given.
    String fontFile = getParamValue(call, "-file");
    if (fontFile != null)
      fontFile = internalToFullPath(call, fontFile);
      
    String fontSize = getParamValue(call, "-size");

    PDFColor pdfColor = null;
    Color fColor = null;
    
    LassoTypeRef typeRef = new LassoTypeRef();
    // A PDF_Color -color takes precedence over text. Empty text means no colour, and other text
    // goes through Color.decode, so '#0000FF' gives blue.
    int errRef = call.findTagParam2("-color", typeRef);
    if(errRef == 0) {
      LassoValue retName = new LassoValue();
      errRef = call.typeGetName(typeRef, retName);
      if(errRef == 0) {
        String typeStr = retName.name();
        if(typeStr.equalsIgnoreCase("PDF_Color")) {
          pdfColor = getPdfColor(call, typeRef);
        }
      }
    }
    if(pdfColor != null) {
      fColor = pdfColor.getColor();
    } else {
      String fontColor = getParamValue(call, "-color");
      if ((fontColor == null) || (fontColor.equals("")))
        fColor = null;
      else {
        fColor = Color.decode(fontColor);
      }
    }
    
    String fontEnc = getParamValue(call, "-encoding");
    // -1 marks a size that was not given.
    float fSize = -1;
       
    if (fontSize!=null) 
        fSize = Float.parseFloat(fontSize);
        
      
    boolean fEmbed = false;

    // -embed is on only for exactly 1, so -embed or -embed=true embeds and an absent flag does
    // not.
    if ((getBooleanValue(call, "-embed")).intValue() == 1)
      fEmbed = true;
   
       
    try {
      // Errors from createFont are returned as -9953 with the exception message, and nothing is
      // allocated in that case.
      pdfFont.createFont(fontFace,fontFile,fSize, fColor,fontEnc,fEmbed);
    } catch (Exception ex) {
      return setError(call, "PDF_Font: " + ex.getMessage(), -9953);
    }
    
    // allocate the PDF_Font object
    typeRef = new LassoTypeRef();
    errRef = call.typeAllocCustom(typeRef, "PDF_Font");
    if(errRef == 0) {
      LassoTypeRef tagRef = new LassoTypeRef();
      // Members are added with typeAllocTag and typeAddMember, and neither status stops
      // registration, so a failed member is simply missing from the value.
      int tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetTextWidth");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "TextWidth", tagRef);
      
      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "mySetFaceFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "SetFace", tagRef);
      
      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "mySetFontColorFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "SetColor", tagRef);
      
      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "mySetSizeFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "SetSize", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "mySetEncodingFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "SetEncoding", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "mySetStyleFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "SetStyle", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "mySetUnderLineFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "SetUnderline", tagRef);
      
      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetFaceFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetFace", tagRef);


      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetColorFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetColor", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetFontSizeFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetSize", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetEncodingFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetEncoding", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetStyleFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetStyle", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetPSFontNameFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetPSFontName", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myIsTrueTypeFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "IsTrueType", tagRef);

      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetSupportedEncodingFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetSupportedEncodings", tagRef);
      
      tagRef = new LassoTypeRef();
      tagErr = call.typeAllocTag(tagRef, getClass().getName(), "myGetFullFontNameFunc");
      if(tagErr == 0)
        call.typeAddMember(typeRef, "GetFullFontName", tagRef);
      
      
      int retVal = call.typeSetCustomJavaObject(typeRef, pdfFont);
      if (retVal != 0) 
        return setError(call, "PDF_Font: Error setting pdf_font object", retVal);
      
      call.returnTagValue(typeRef);
      
    }
    
    return 0;
  }


  /**
   * Replaces the font face with the first unnamed parameter. No parameter returns -9956. A missing
   * PDFFont on self returns 0 without change.
   */
  public int mySetFaceFunc(LassoCall call, int flags) {
      // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling SetFace", check);
        

      PDFFont pdfFont = getPdfFont(call, typeRef);
      if (pdfFont != null) {
        // get argument values
        String fontFace = getString(call);
        
        if (fontFace == null)
          return -9956;
          
        else 
          pdfFont.setFontFace(fontFace);
        
      }
      return 0;  
  }


  /**
   * Accepts either a PDF_Color or colour text in parameter 0. Empty or missing text gives a null
   * colour, which is skipped, so the font keeps its colour and the call returns 0.
   */
  public int mySetFontColorFunc(LassoCall call, int flags) {
    // get pdf font object
    int check = 0;
    // get the instance 
    LassoTypeRef typeRef = new LassoTypeRef();
    if (call.getTagSelf(typeRef)!=0) 
      return setError(call, "PDF_Font: Error while calling SetColor", check);

    PDFFont pdfFont = getPdfFont(call, typeRef);
    if (pdfFont != null) {
      
      Color fColor = null;
      PDFColor pdfColor = null;
      
      LassoTypeRef tRef = new LassoTypeRef();
      int errRef = call.getTagParam2(0, tRef);
      if(errRef == 0) {
        LassoValue retName = new LassoValue();
        errRef = call.typeGetName(tRef, retName);
        if(errRef == 0) {
          String typeStr = retName.name();
          if(typeStr.equalsIgnoreCase("PDF_Color")) {
            pdfColor = getPdfColor(call, tRef);
          }
        }
      }
      if(pdfColor != null) {
        fColor = pdfColor.getColor();
      } else {
        // get argument values
        String fontColor = getString(call);
        
        if ((fontColor == null) || (fontColor.equals("")))
          fColor = null;
        else {
          fColor = Color.decode(fontColor);
        }
      }
      // check keeps 0 when no colour was applied, so only a failing setFontColor reaches the
      // error.
      if(fColor != null)
        check = pdfFont.setFontColor(fColor);
      
      if (check != 0) 
        return setError(call, "PDF_Font: Error while setting the color of the font", check);
            
    } else 
        return setError(call, "PDF_Font: Error while setting the color of the font", check);
        

      return 0;  
  }

    
    
    /**
     * Parses parameter 0 as a float. Missing or non-numeric text returns -9956, so SetSize,'12.5'
     * sets 12.5 and SetSize,'big' changes nothing.
     */
    public int mySetSizeFunc(LassoCall call, int flags) {
      // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling SetSize", check);
          
      PDFFont pdfFont = getPdfFont(call, typeRef);
      if (pdfFont != null) {
        
        // get argument values
        String fontSize = getString(call);

        if (fontSize == null)
          return -9956;
        
        float fSize;
        try {
          fSize = Float.parseFloat(fontSize);
        } catch (NumberFormatException e) {
          return -9956;
        }

        pdfFont.setFontSize(fSize);
        
      }
      
      return 0;  
  }
  
  /**
   * Stores the encoding text from parameter 0 unparsed; no parameter returns -9956.
   */
  public int mySetEncodingFunc(LassoCall call, int flags) {
      // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling SetEncoding", check);
        
      PDFFont pdfFont = getPdfFont(call, typeRef);
      if (pdfFont != null) {
        // get argument values
        String fontEnc = getString(call);
        
        if (fontEnc == null)
          return -9956;
          
        else 
         pdfFont.setFontEncoding(fontEnc);
      }      
      return 0;  
  }
    
    
    /**
     * Resets the style with setFontNormal, then sets italic, bold and underline each from its own
     * flag, true only for exactly 1. SetStyle,-bold therefore clears italic and underline as well
     * as setting bold.
     */
    public int mySetStyleFunc(LassoCall call, int flags) {
      // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling SetStyle", check);
        
      PDFFont pdfFont = getPdfFont(call, typeRef);
      
      if (pdfFont != null) {
        // get argument values
        pdfFont.setFontNormal();
        
        if ((getBooleanValue(call, "-italic")).intValue() == 1)
          pdfFont.setFontItalic(true);
        else
          pdfFont.setFontItalic(false);
          
        if ((getBooleanValue(call, "-bold")).intValue() == 1)
          pdfFont.setFontBold(true);
        else
          pdfFont.setFontBold(false);
        
        if ((getBooleanValue(call, "-underline")).intValue() == 1)
          pdfFont.setFontUnderLine(true);
        else 
          pdfFont.setFontUnderLine(false);
       } 
      return 0;  
  }

  
  /**
   * Parameter 0 'true', in any case, turns underline on, and any other text turns it off. With no
   * parameter, underline is turned on.
   */
  public int mySetUnderLineFunc(LassoCall call, int flags) {
      // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling SetUnderLine", check);
        
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {
         // get argument values      
        
         String underline = getString(call);

         if (underline != null) {
            if (underline.equalsIgnoreCase("true")) 
              pdfFont.setFontUnderLine(true);
            else 
              pdfFont.setFontUnderLine(false);
            
          } else
            pdfFont.setFontUnderLine(true);
          
       }      
      return 0;  
  }
    
  
  /**
   * Measures parameter 0 with getTextWidth, treating a missing parameter as the empty string, and
   * returns the width as a decimal.
   */
  public int myGetTextWidth(LassoCall call, int flags) {
      // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling TextWidth", check);
        
     
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {
      // get the string

         LassoTypeRef stringRef = new LassoTypeRef();
         String theString = getString(call);
         if (theString == null)
            theString="";
        
         check = call.typeAllocDecimal(stringRef, pdfFont.getTextWidth(theString));

         if (check != 0) 
            return check;
            
          // return the resultRef
          call.returnTagValue(stringRef);
        
       }      
      return 0;  
  }

  /**
   * Returns the face name, or a fixed message when none was set.
   */
  public int myGetFaceFunc(LassoCall call, int flags) {
     // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling GetFace", check);
        
     
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {

         LassoTypeRef stringRef = new LassoTypeRef();

         String theString = pdfFont.getFontFace();
         if (theString == null)
            theString="No font face specified";
        
         check = call.typeAllocString(stringRef, theString);
         
         if (check != 0) 
            return check;
            
         // return the resultRef
         call.returnTagValue(stringRef);
        
       }      
      return 0;  
  }


  /**
   * Returns the colour as the text getFontColor produces, or a fixed message when null.
   */
  public int myGetColorFunc(LassoCall call, int flags) {
     // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling GetColor", check);
        
     
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {

        LassoTypeRef stringRef = new LassoTypeRef();

        String theString = pdfFont.getFontColor();
        if (theString == null)
          theString="Unable to get color";
        
        check = call.typeAllocString(stringRef, theString);
        
        if (check != 0) 
          return check;
            
        // return the resultRef
        call.returnTagValue(stringRef);
        
       }      
      return 0;  
  }


  /**
   * Returns the size as a decimal, including -1 when createFont received no -size and kept it.
   */
  public int myGetFontSizeFunc(LassoCall call, int flags) {
     // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling GetSize", check);
        
     
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {

         LassoTypeRef stringRef = new LassoTypeRef();
        
         check = call.typeAllocDecimal(stringRef, pdfFont.getFontSize());
         
         if (check != 0) 
            return check;
            
         // return the resultRef
         call.returnTagValue(stringRef);
        
       }      
      return 0;  
  }

  public int myGetEncodingFunc(LassoCall call, int flags) {
     // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling GetEncoding", check);
        
     
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {

         LassoTypeRef stringRef = new LassoTypeRef();
       
         // The encoding text is passed to typeAllocString as returned, null included.
         String theString = pdfFont.getFontEncoding();
        
         check = call.typeAllocString(stringRef, theString);
         
         if (check != 0) 
            return check;
            
         // return the resultRef
         call.returnTagValue(stringRef);
        
       }      
      return 0;  
  }


  public int myGetStyleFunc(LassoCall call, int flags) {
     // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling GetStyle", check);
        
     
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {

        LassoTypeRef arrayRef = new LassoTypeRef();
        LassoTypeRef[] arrayValue = new LassoTypeRef[3];
        
        LassoTypeRef boolRef = new LassoTypeRef();
        LassoTypeRef namePtr = new LassoTypeRef();
        
        LassoTypeRef pairPtr1 = new LassoTypeRef();
        LassoTypeRef pairPtr2 = new LassoTypeRef();
        LassoTypeRef pairPtr3 = new LassoTypeRef();

        // Builds array(-italic=bool, -bold=bool, -underline=bool) from three pairs. namePtr and
        // boolRef are refilled for each pair, and check keeps only the last status, so only
        // typeAllocArray's result decides the error path.
        boolean itValue = pdfFont.getItalic();
        boolean boValue = pdfFont.getBold();
        boolean unValue = pdfFont.getUnderScore();
                           
          
        check = call.typeAllocString(namePtr, "-italic");
        check = call.typeAllocBoolean(boolRef, itValue);
        call.typeAllocPair(pairPtr1, namePtr, boolRef);
          
        check = call.typeAllocString(namePtr, "-bold");
        check = call.typeAllocBoolean(boolRef, boValue);
        call.typeAllocPair(pairPtr2, namePtr, boolRef);

        check = call.typeAllocString(namePtr, "-underline");
        check = call.typeAllocBoolean(boolRef, unValue);
        call.typeAllocPair(pairPtr3, namePtr, boolRef);
        
        arrayValue[0] = pairPtr1;
        arrayValue[1] = pairPtr2;
        arrayValue[2] = pairPtr3;
        
        check = call.typeAllocArray(arrayRef, arrayValue);
      
        
        if (check != 0) 
            return check;
            
          // return the resultRef
        call.returnTagValue(arrayRef);
        
       }      
      return 0;  
  }
    




  /**
   * Returns the PostScript font name, or a fixed message when none is found.
   */
  public int myGetPSFontNameFunc(LassoCall call, int flags) {
     // get pdf font object
      int check = 0;
      // get the instance 
      LassoTypeRef typeRef = new LassoTypeRef();
      if (call.getTagSelf(typeRef)!=0) 
        return setError(call, "PDF_Font: Error while calling GetPSFontName", check);
        
     
      PDFFont pdfFont = getPdfFont(call, typeRef);
       if (pdfFont != null) {

         LassoTypeRef stringRef = new LassoTypeRef();

         String theString = pdfFont.getPSFontName();
         if (theString == null)
            theString="No PS Font Name found";
        
         check = call.typeAllocString(stringRef, theString);
         
         if (check != 0) 
            return check;
        
         // return the resultRef
         call.returnTagValue(stringRef);
        
       }      
      return 0;  
  }

	/**
	 * Returns isTrueType as a Lasso boolean; a failed allocation returns its status.
	 */
	public int myIsTrueTypeFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef InstanceRef = new LassoTypeRef();
		if((nError = call.getTagSelf(InstanceRef)) != 0)
		{
			return setError(call, "PDF_Font: Error while calling IsTrueType", 0);
		}
		PDFFont pdfFont = getPdfFont(call, InstanceRef);
		if(pdfFont != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			nError = call.typeAllocBoolean(outcomeRef, pdfFont.isTrueType());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}	
	
	public int myGetSupportedEncodingFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef InstanceRef = new LassoTypeRef();
		if((nError = call.getTagSelf(InstanceRef)) != 0)
		{
			return setError(call, "PDF_Font: Error while calling GetSupportedEncoding", 0);
		}
		PDFFont pdfFont = getPdfFont(call, InstanceRef);
		if(pdfFont != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			LassoTypeRef arrayVal = new LassoTypeRef();
			// The array is allocated empty and filled with arraySetElement. Only the status of the
			// last element set is tested, and with no encodings nError keeps the typeAllocArray
			// status.
			nError = call.typeAllocArray(outcomeRef, null);
			int nIndex = 0;
			String supportedEncoding[] = pdfFont.getSupportedEncodings();
			for(int i = 0; i < supportedEncoding.length; i++)
			{
				call.typeAllocString(arrayVal, supportedEncoding[i]);
				// Each encoding is stored at the next free index, so three encodings land at 0, 1
				// and 2.
				nError = call.arraySetElement(outcomeRef, nIndex, arrayVal);
				nIndex++;
			}
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}	
	public int myGetFullFontNameFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef InstanceRef = new LassoTypeRef();
		if((nError = call.getTagSelf(InstanceRef)) != 0)
		{
			return setError(call, "PDF_Font: Error while calling GetFullFontName", 0);
		}
		PDFFont pdfFont = getPdfFont(call, InstanceRef);
		if(pdfFont != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			// The full name is taken from getFontFace, so it returns the same text as GetFace but
			// without the null fallback.
			nError = call.typeAllocString(outcomeRef, pdfFont.getFontFace());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}	
	
	//[ PDF_Table: ...]
	public int tagPDFTableFunc(LassoCall call,  int parentThread)
	{
		int nError;
		PDFTable table = new PDFTable();
		int nCols, nRows, nSpacing, nPadding, nWidth;
		float fBorderWidth;

		// All numeric options arrive as text and use -1 when absent. -cols, -rows, -spacing,
		// -padding and -width must be whole numbers, while -BorderWidth may be a decimal.
		String strCols = getParamValue(call, "-cols");
		String strRows = getParamValue(call, "-rows");
		String strSpacing = getParamValue(call, "-spacing");
		String strPadding = getParamValue(call, "-padding");
		String strWidth = getParamValue(call, "-width");
		String strBorderWidth = getParamValue(call, "-BorderWidth");
		Color TableBorderColor = null;
		String Border = null;
		PDFColor pdfColor = null;
		LassoTypeRef typeRef = new LassoTypeRef();
		// -BorderColor and -BackgroundColor are resolved the same way: a PDF_Color object first,
		// then non-empty colour text through Color.decode.
		if((nError = call.findTagParam2("-BorderColor", typeRef)) == 0)
		{
			LassoValue val = new LassoValue();
			if(call.typeGetName(typeRef, val)== 0)
			{
				if(val.name().equalsIgnoreCase("PDF_Color"))
				{
					pdfColor = getPdfColor(call, typeRef);
				}
			}
		}
		if(pdfColor != null)
			TableBorderColor = pdfColor.getColor();
		else
		{
			Border = getParamValue(call, "-BorderColor");
			if((Border != null) && !"".equals(Border))
			{
				TableBorderColor = Color.decode(Border);
			}
		}

		Color TableBackColor = null;
		String Background = null;
		PDFColor pdfColor1 = null;
		LassoTypeRef typeRef1 = new LassoTypeRef();
		if((nError = call.findTagParam2("-BackgroundColor", typeRef1)) == 0)
		{
			LassoValue val = new LassoValue();
			if(call.typeGetName(typeRef1, val)== 0)
			{
				if(val.name().equalsIgnoreCase("PDF_Color"))
				{
					pdfColor1 = getPdfColor(call, typeRef1);
				}
			}
		}
		if(pdfColor1 != null)
			TableBackColor = pdfColor1.getColor();
		else
		{
			Background = getParamValue(call, "-BackgroundColor");
			if((Background != null) && !"".equals(Background))
			{
				TableBackColor = Color.decode(Background);
			}
		}
		// -Rotate stays text and is handed to CreateTable unparsed.
		String strRotate = getParamValue(call, "-Rotate");

		// Integer.parseInt throws NumberFormatException for text such as '3.0', and this method
		// does not catch it.
		if(strCols != null) 
			nCols = Integer.parseInt(strCols);
		else
			nCols = -1;

		if(strRows != null)
			nRows = Integer.parseInt(strRows);
		else
			nRows = -1;

		if(strSpacing != null)
			nSpacing = Integer.parseInt(strSpacing);
		else
			nSpacing = -1;

		if(strPadding != null)
			nPadding = Integer.parseInt(strPadding);
		else
			nPadding = -1;

		if(strWidth != null)
			nWidth = Integer.parseInt(strWidth);
		else
			nWidth = -1;

		if(strBorderWidth != null)
			fBorderWidth = Float.parseFloat(strBorderWidth);
		else
			fBorderWidth = -1;

		//Parsing for ColWidth parameter
		LassoValue val = new LassoValue();
		LassoTypeRef colWidthTypeRef = new LassoTypeRef();
		LassoTypeRef arrayVal = new LassoTypeRef();

		float ColWidth[] = null;

		if((nError = call.findTagParam2("-ColWidth", colWidthTypeRef)) == 0)
		{
			if(call.typeGetName(colWidthTypeRef, val)== 0)
			{
				if(val.name().equalsIgnoreCase("array"))
				{
					IntValue intVal = new IntValue();
					nError = call.arrayGetSize(colWidthTypeRef, intVal);
					if(nError == 0)
					{
						// Without -cols the table takes a column for each width; widths past the
						// column count are left out.
						if(nCols == -1)
							nCols = intVal.intValue();
						ColWidth = new float[nCols];
						// For -ColWidth=array(100,200,150) without -cols, three columns get those
						// widths. With -cols=2 only 100 and 200 are kept. With -cols=5 the last
						// two widths stay 0.
						for(int i = 0; i < intVal.intValue() && i < nCols; i++)
						{
							call.arrayGetElement(colWidthTypeRef, i, arrayVal);
							FloatValue floatVal = new FloatValue();
							call.typeGetDecimal(arrayVal, floatVal);
							ColWidth[i] = floatVal.floatValue();
						}
					}
				}
			}
		}

		//Create the table here with parsed parameters
		try
		{
			// CreateTable receives -1 for options not given and a null ColWidth when no usable
			// -ColWidth array was passed. Any exception is printed and returned as -9953.
			table.CreateTable(nCols, nRows, nSpacing, nPadding, nWidth, fBorderWidth, ColWidth, TableBorderColor, TableBackColor, strRotate);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return -9953;
		}

		LassoTypeRef outcomeRef = new LassoTypeRef();
		if((nError = call.typeAllocCustom(outcomeRef, "PDF_Table")) == 0)
		{
			LassoTypeRef TagRef = new LassoTypeRef();
			// Members are added without testing typeAddMember. Add and Insert both map to
			// myInsertFunc, which checks the tag name itself.
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"mySetBorderWidthFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "SetBorderWidth", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"mySetBorderColorFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "SetBorderColor", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"mySetPaddingFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "SetPadding", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"mySetSpacingFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "SetSpacing", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"mySetAlignmentFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "SetAlignment", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"myGetBorderWidthFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetBorderWidth", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"myGetBorderColorFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetBorderColor", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"myGetPaddingFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetPadding", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"myGetSpacingFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetSpacing", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"myGetAlignmentFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetAlignment", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"myGetColoumnCountFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetColumnCount", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(),"myGetRowCountFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetRowCount", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(), "myGetAbsWidthFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "GetAbsWidth", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(), "myInsertFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "Add", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(), "myInsertFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "Insert", TagRef);
			}

			TagRef = new LassoTypeRef();
			if((nError = call.typeAllocTag(TagRef, this.getClass().getName(), "myRemoveFunc")) == 0)
			{
				call.typeAddMember(outcomeRef, "Remove", TagRef);
			}

			if((nError = call.typeSetCustomJavaObject(outcomeRef, table)) != 0)
			{
				return setError(call, "PDF_Table: Error removing a cell", nError);
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> SetBorderWidth: 10]
	public int mySetBorderWidthFunc(LassoCall call, int parentThread)
	{
		int nError;
		PDFTable table = null;
		LassoTypeRef sLoadTypeRef = new LassoTypeRef();
		if((call.getTagSelf(sLoadTypeRef)) == 0)
		{//Start of getting table instance
			table = getPdfTable(call, sLoadTypeRef);
		}
		if(table != null)
		{
			// The width is parameter 0 parsed as a float. No parameter returns -9956, and text
			// that is not a number throws.
			String data = getString(call); 
			float BorderWidth = -1;
			if(data != null)
			{
				BorderWidth = Float.parseFloat(data);
				nError = table.setTableBorderWidth(BorderWidth);
				if(nError != 0)
					return setError(call, "PDF_Table:(SetBorderWidth)Unable to set BorderWidth of the table", nError);
			}
			else
			{
				return -9956;
			}
		}
		else
		{
			return setError(call, "PDF_Table:(SetBorderWidth)Unknown Error", 0);
		}
		return 0;
	}

	//[Table -> SetBorderColor: "#000000]
	public int mySetBorderColorFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling SetBorderColor", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			Color BorderColor = null;
			String Data = null;
			PDFColor pdfColor = null;
			LassoTypeRef typeRef = new LassoTypeRef();
			// Parameter 0 may be a PDF_Color or colour text. When neither yields a colour, the
			// call returns -9956 and the border is unchanged.
			if((nError = call.getTagParam2(0, typeRef)) == 0)
			{
				LassoValue val = new LassoValue();
				if(call.typeGetName(typeRef, val)== 0)
				{
					if(val.name().equalsIgnoreCase("PDF_Color"))
					{
						pdfColor = getPdfColor(call, typeRef);
					}
				}
			}
			if(pdfColor != null)
				BorderColor = pdfColor.getColor();
			else//Load string value
			{
				Data = getString(call);
				if((Data != null) && !"".equals(Data))
				{
					BorderColor = Color.decode(Data);
				}
			}
			if(BorderColor == null)
				return -9956;
			pdfTable.setTableBorderColor(BorderColor);
		}
		return 0;
	}


	//[Table -> SetPadding: 10]
	public int mySetPaddingFunc(LassoCall call, int parentThread)
	{
		int nError;
		PDFTable table = null;
		LassoTypeRef sLoadTypeRef = new LassoTypeRef();
		if((call.getTagSelf(sLoadTypeRef)) == 0)
		{//Start of getting table instance
			table = getPdfTable(call, sLoadTypeRef);
		}
		if(table != null)
		{
			// Same pattern as SetBorderWidth, with the value passed to setTablePadding.
			String data = getString(call); 
			float Padding = -1;
			if(data != null)
			{
				Padding = Float.parseFloat(data);
				nError = table.setTablePadding(Padding);
				if(nError != 0)
					return setError(call, "PDF_Table:(SetPadding)Unable to set the Padding value of the table", nError);
			}
			else
			{
				return -9956;
			}
		}
		else
		{
			return setError(call, "PDF_Table:(SetPadding)Unknown Error", 0);
		}
		return 0;
	}

	//[Table -> SetSpacing: 10]
	public int mySetSpacingFunc(LassoCall call, int parentThread)
	{
		int nError;
		PDFTable table = null;
		LassoTypeRef sLoadTypeRef = new LassoTypeRef();
		if((call.getTagSelf(sLoadTypeRef)) == 0)
		{//Start of getting table instance
			table = getPdfTable(call, sLoadTypeRef);
		}
		if(table != null)
		{
			// Same pattern again, with the value passed to setTableSpacing.
			String data = getString(call); 
			float Spacing = -1;
			if(data != null)
			{
				Spacing = Float.parseFloat(data);
				nError = table.setTableSpacing(Spacing);
				if(nError != 0)
					return setError(call, "PDF_Table:(SetSpacing)Unable to set the Spacing value of the table", nError);
			}
			else
			{
				return -9956;
			}
		}
		else
		{
			return setError(call, "PDF_Table:(SetSpacing)Unknown Error", 0);
		}
		return 0;
	}

	//[Table -> SetAlignment: "left"]
	public int mySetAlignmentFunc(LassoCall call, int parentThread)
	{
		int nError;
		PDFTable table = null;
		LassoTypeRef sLoadTypeRef = new LassoTypeRef();
		if((call.getTagSelf(sLoadTypeRef)) == 0)
		{//Start of getting table instance
			table = getPdfTable(call, sLoadTypeRef);
		}
		if(table != null)
		{
			String data = getString(call); 
			// 0 = left, 1 = center, 2 = right
			int alignment = 0;
			if(data != null)
			{
				// Matching ignores case, so 'Center' gives 1. Unrecognised text keeps 0, the value
				// used for left.
				if(data.equalsIgnoreCase("left"))
				{
					alignment = 0;
				}
				else if(data.equalsIgnoreCase("center"))
				{
					alignment = 1;
				}
				else if(data.equalsIgnoreCase("right"))
				{
					alignment = 2;
				}		
				nError = table.setTableAlignment(alignment);

				if(nError != 0)
					return setError(call, "PDF_Table:(SetAlignment)Unable to set the Alignment value for the table", nError);
			}
			else
			{
				return -9956;
			}
		}
		else
		{
			return setError(call, "PDF_Table:(SetAlignment)Unknown Error", 0);
		}
		return 0;
	}

	//[Table -> GetBorderWidth]
	public int myGetBorderWidthFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetBorderWidth", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			// Returned as a Lasso decimal.
			nError = call.typeAllocDecimal(outcomeRef, pdfTable.getTableBorderWidth());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> GetBorderColor]
	public int myGetBorderColorFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetTableBorderColor", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			// The colour comes back as text, with a fixed message when null.
			String Data = pdfTable.getTableBorderColor();
			if(Data == null)
				Data = "Unable to get table border color";
			nError = call.typeAllocString(outcomeRef, Data);
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> GetPadding]
	public int myGetPaddingFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetPadding", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			nError = call.typeAllocDecimal(outcomeRef, pdfTable.getTablePadding());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> GetSpacing]
	public int myGetSpacingFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetSpacing", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			nError = call.typeAllocDecimal(outcomeRef, pdfTable.getTableSpacing());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> GetAlignment]
	public int myGetAlignmentFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetAlignment", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			// Returns getTableAlignment as a Lasso integer.
			nError = call.typeAllocInteger(outcomeRef, pdfTable.getTableAlignment());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> getColoumnCount]
	public int myGetColoumnCountFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetColoumnCount", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			// Returns the column count as an integer; the getter's name keeps its original
			// spelling.
			nError = call.typeAllocInteger(outcomeRef, pdfTable.getTableColoumnCount());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> getRowCount]
	public int myGetRowCountFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetRowCount", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			nError = call.typeAllocInteger(outcomeRef, pdfTable.getTableRowCount());
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}

	//[Table -> getAbsWidth]
	public int myGetAbsWidthFunc(LassoCall call, int parentThread)
	{
		int nError;
		LassoTypeRef TypeRef = new LassoTypeRef();
		if((nError = call.getTagSelf(TypeRef)) != 0)
		{
			return setError(call, "PDF_Table: Error while calling GetAbsoluteWidth", 0);
		}
		PDFTable pdfTable = getPdfTable(call, TypeRef);
		if(pdfTable != null)
		{
			LassoTypeRef outcomeRef = new LassoTypeRef();
			String AbsWidth = pdfTable.getTableAbsWidth();
			int nWidth = 0;
			// The width arrives as text and is parsed as a whole number. null gives 0, and text
			// such as '500.5' throws NumberFormatException.
			if(AbsWidth != null)
			{
				nWidth = Integer.parseInt(AbsWidth);
			}
			nError = call.typeAllocInteger(outcomeRef, nWidth);
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}


/**
   * Function implementing the Add/Insert methods of PDF_Table. Adds a PDF_Table, PDF_Text, PDF_Image, PDF_Barcode or string
   * to a cell of the table.</br>
   * Eg: [$Table->(Add: $CurrentData, -col=2, -row=2)]</br>
   * @param objCall LassoCall.
   * @return int.
   */
  public int myInsertFunc(LassoCall objCall, int p_traitsFlags) throws Exception {
      LassoTypeRef ref = new LassoTypeRef();
      LassoValue func_name_lval = new LassoValue();
      int retVal = 0;
      if(objCall.getTagSelf(ref) != 0) return setError(objCall, "PDF_Table: Error while calling Add/Insert",retVal);
      // The tag name must be Add or Insert, ignoring case; both names lead to the same insertion.
      objCall.getTagName(func_name_lval);
      if (func_name_lval.data().equalsIgnoreCase("Add") || func_name_lval.data().equalsIgnoreCase("Insert")){
          //get all the params
          String col = getParamValue(objCall, "-col");
          String row = getParamValue(objCall, "-row");
          // Position, span and alignment options stay as text, null when absent, and are passed
          // unchanged to insert.
          String colspan = getParamValue(objCall, "-colspan");
          String rowspan = getParamValue(objCall, "-rowspan");
          String vAlign = getParamValue(objCall, "-VerticalAlignment");
          String hAlign = getParamValue(objCall, "-HorizontalAlignment");
          Color bClr = null;
          String bColorHex = null;
          PDFColor lpBrdColor = null;
          LassoTypeRef lpValue = new LassoTypeRef();
          // The cell border colour follows the usual rule: a PDF_Color object first, then
          // non-empty colour text.
          if(objCall.findTagParam2("-BorderColor",lpValue) == 0){
              LassoValue retName = new LassoValue();
              if(objCall.typeGetName(lpValue, retName) ==0 && retName.name().equalsIgnoreCase("PDF_Color")){
                  lpBrdColor = getPdfColor(objCall, lpValue);
              }
          }
          if(lpBrdColor != null){
            bClr = lpBrdColor.getColor();
          }
          else{
            bColorHex = getParamValue(objCall, "-BorderColor");
            if(bColorHex != null && !bColorHex.equals("")){
              // Text such as "#FF0000" or "0xFF0000" decodes, and malformed text throws
              // NumberFormatException out of this method.
              bClr = Color.decode(bColorHex);
            }
          }
          String brdWdth = getParamValue(objCall, "-BorderWidth");
          // -header and -nowrap are passed as the strings true or false, true only when the flag
          // reads as exactly 1.
          String hdrRow = "false";
          String nowrap = "false";
          if(getBooleanValue(objCall, "-header").intValue() == 1) hdrRow = "true";
          if(getBooleanValue(objCall, "-nowrap").intValue() == 1) nowrap = "true";
          String x = getParamValue(objCall, "-x");
          String y = getParamValue(objCall, "-y");
          PDFTable pdf_thisTable = getPdfTable(objCall, ref);
          LassoTypeRef lpValue1 = new LassoTypeRef();
          // Parameter 0 decides which insert overload runs: PDF_Table, PDF_Text, PDF_Image,
          // PDF_Barcode or String. For [$Table->(Add: 'Total', -col=2, -row=3)] the String
          // overload receives 'Total', '2' and '3'.
          retVal = objCall.getTagParam2(0, lpValue1);
          if(retVal == 0){
              LassoValue retName = new LassoValue();
              if(objCall.typeGetName(lpValue1, retName) ==0){
                  if(retName.name().equalsIgnoreCase("PDF_Table")){
                      PDFTable pdf_tableToBeAdded = getPdfTable(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_tableToBeAdded != null){
                          if((retVal = pdf_thisTable.insert(pdf_tableToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Table",retVal);
                      }
                  } else if(retName.name().equalsIgnoreCase("PDF_Text")){
                      PDFText pdf_textToBeAdded = getPdfText(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_textToBeAdded != null){
                          if((retVal = pdf_thisTable.insert(pdf_textToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Text",retVal);
                      }
                  } else if(retName.name().equalsIgnoreCase("PDF_Image")){
                      PDFImage pdf_imageToBeAdded = getPdfImage(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_imageToBeAdded != null){
                          if((retVal = pdf_thisTable.insert(pdf_imageToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Image",retVal);
                      }
                  } else if(retName.name().equalsIgnoreCase("PDF_Barcode")){
                      PDFBarCode pdf_barCodeToBeAdded = getPdfBarCode(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_barCodeToBeAdded != null){
                          if((retVal = pdf_thisTable.insert(pdf_barCodeToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Barcode",retVal);
                      }
                  } else {
                      if(retName.name().equalsIgnoreCase("String")){
                          String txtToBeAdded =  getString(objCall);
                          if(pdf_thisTable != null && txtToBeAdded != null){
                              if((retVal = pdf_thisTable.insert(txtToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                              return setError(objCall, "PDF_Table:(Add) Error inserting a Text",retVal);
                          }
                      }
                  }
              }
          }
          // Reached when parameter 0 is missing, its type is not one of the five, or either table
          // is null.
          return setError(objCall, "PDF_Table:(Add)Unknown Error", retVal);
      }
      return setError(objCall, "PDF_Table:(Add)Unknown Error", retVal);
  }


  /**
   * Meant to get the Content of a Cell based on the row and column coordinates given; the content is not returned yet,
   * so it always reports an error.
   * Ex: [$Table->(GET: -col="2", -row="2")or [$Table->(GET:$col, $row)]</br>
   * @param objCall LassoCall.
   * @return int.
   */
  public int myGetFunc(LassoCall objCall, int p_traitsFlags){
    int retVal = 0, c = 0, r = 0;
    LassoTypeRef ref = new LassoTypeRef();
    LassoValue func_name_lval = new LassoValue();
    if(objCall.getTagSelf(ref) != 0) return setError(objCall, "PDF_Table: Error while calling Function to return an Element at a particular position.",retVal);
    objCall.getTagName(func_name_lval);
    if(func_name_lval.data().equalsIgnoreCase("Get")){
      String strCol = getParamValue(objCall, "-col");
      String strRow = getParamValue(objCall, "-row");
      // -col and -row must be whole numbers when given and stay 0 otherwise.
      if(strCol != null) c = Integer.parseInt(strCol);
      if(strRow != null) r = Integer.parseInt(strRow);
      PDFTable pdf_Table = getPdfTable(objCall, ref);
      if(pdf_Table != null){
        // the cell content is not returned yet
      }
      return setError(objCall, "PDF_Table:(Get)Unknown Error", retVal);
    }
    return setError(objCall, "PDF_Table:(Get)Unknown Error", retVal);
  }

  /**
   * Removes a Row or Column based on the row or col position of the cell
   * Ex: -col="0" will remove the entire row, -row="0" will remove the entire column</br>
   * @param objCall LassoCall.
   * @return int.
   */
  public int myRemoveFunc(LassoCall objCall, int p_traitsFlags){
    int retVal = 0, c = 0, r = 0;
    LassoTypeRef ref = new LassoTypeRef();
    LassoValue func_name_lval = new LassoValue();
    if(objCall.getTagSelf(ref) != 0) return setError(objCall, "PDF_Table: Error while calling Remove",retVal);
    objCall.getTagName(func_name_lval);
    if(func_name_lval.data().equalsIgnoreCase("Remove")){
      String strCol = getParamValue(objCall, "-col");
      String strRow = getParamValue(objCall, "-row");
      // -col and -row default to 0. A row of 0 removes by column with remove(-1, c); otherwise a
      // column of 0 removes by row with remove(r, -1). -row=0 -col=3 gives remove(-1, 3), and
      // -row=2 with no -col gives remove(2, -1). With both nonzero, neither call runs and 0 is
      // returned.
      if(strCol != null) c = Integer.parseInt(strCol);
      if(strRow != null) r = Integer.parseInt(strRow);
      PDFTable pdf_Table = getPdfTable(objCall, ref);
      if(pdf_Table != null){
        if(r == 0)
          retVal = pdf_Table.remove(-1, c);
        else if (c == 0)
          retVal = pdf_Table.remove(r, -1);
        if(retVal == 0) return retVal;
        return setError(objCall, "PDF_Table:(Remove) Error removing a row/coloumn",retVal);
      }
      return setError(objCall, "PDF_Table:(Remove)Unknown Error", retVal);
    }
    return setError(objCall, "PDF_Table:(Remove)Unknown Error", retVal);
  }

  /**
   * Creates a new PDFImage object
   * @param funcTraits LassoCall .
   * @return int.
   */
  public int tagPDFImageFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0;
    PDFImage pdfImage = new PDFImage();
    String fileName = getParamValue(funcTraits, "-file");
    String url = getParamValue(funcTraits, "-url");
    String raw = getParamValue(funcTraits, "-raw");
    String mask = getParamValue(funcTraits, "-mask");
    // -invertmask, -proportional and -ontop count as set only for exactly 1.
    boolean invertMask = getBooleanValue(funcTraits, "-invertmask").intValue() == 1;
    String strH = getParamValue(funcTraits, "-height");
    String strW = getParamValue(funcTraits, "-width");
    boolean proportional = getBooleanValue(funcTraits, "-proportional").intValue() == 1;
    boolean ontop =  getBooleanValue(funcTraits, "-ontop").intValue() == 1;
    String strRotate = getParamValue(funcTraits, "-rotate");
    boolean percentage = false;
    float scale_height = 0.0f;
    if (strH != null && !strH.equals(""))
    {
        // A % in the height marks percentage scaling, and only the text before it is parsed, so
        // '50%' gives 50 with percentage true.
        int i = strH.indexOf('%');
        if (i > -1) {
            strH = strH.substring(0, i);
            percentage = true;
        }
        scale_height = Float.parseFloat(strH);
    }
    float scale_width = 0.0f;
    if (strW != null && !strW.equals(""))
    {
      // Width is handled the same way. When only one of the two carries %, both are treated as
      // percentages, a notice is logged, and a zero height takes the width. -height='50%' with
      // -width=200 gives 50 and 200 as percentages, and -width='30%' with no height gives 30 for
      // both.
      int i = strW.indexOf('%');
      if (i > -1) {
          strW = strW.substring(0, i);
      }
      scale_width = Float.parseFloat(strW);
      //make sure both are percentage values;
      if (percentage != (i != -1)) {
          percentage = true;
          LassoCall.log(1,
          "Disparate scaling parameters passed to the PDF_Image type, " +
          "assuming percentage values for both dimensions...");

          if (scale_height == 0.0) {
              scale_height = scale_width;
          }
      }
    } else if (percentage) {
         // percentage values for both width and height,
         // but only specified height... assume square.
         scale_width = scale_height;
    }
    float rotate = 0.0f;
    if (strRotate != null && !strRotate.equals("")) rotate = Float.parseFloat(strRotate);
    try {
     if(fileName == null) fileName = "";
     if(url == null) url = "";
     if(raw == null) raw = "";
     if(mask == null) mask = "";

     // At least one of -file, -url or -raw must be non-empty; otherwise the exception is printed
     // and the tag returns -9953. Non-empty -file and -mask are resolved to platform paths. -url
     // and -raw pass as given, with empty strings for absent options.
     if  (fileName.equals("") && url.equals("") && raw.equals(""))
          throw new Exception("image file location or raw image must be specified");
      if(!fileName.equals(""))
        fileName = internalToFullPath(funcTraits, fileName);
      if(!mask.equals(""))
        mask = internalToFullPath(funcTraits, mask);
      pdfImage.CreateImage(fileName, url, raw, mask, invertMask, scale_height, scale_width, proportional, percentage, rotate, ontop);
    } catch (Exception e) {
      e.printStackTrace();
      return -9953;
    }
    LassoTypeRef lpPDFImage = new LassoTypeRef();
    if(funcTraits.typeAllocCustom(lpPDFImage, "PDF_Image")==0){
      if((retVal = funcTraits.typeSetCustomJavaObject(lpPDFImage, pdfImage))!=0) return setError(funcTraits, "PDF_Image:Error setting pdf_image object", retVal);
      funcTraits.returnTagValue(lpPDFImage);
    }
    return 0;
  }

  /**
   * Opens a PDF Document for Reading
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int tagPDFReadFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0, retValue = 0;
    PDFRead pdfRead = new PDFRead();
    String fileName = getParamValue(funcTraits, "-File");
    String strPassword = getParamValue(funcTraits, "-Password");
    try {
     if(fileName == null) fileName = "";
      // -File is required and resolved to a platform path. The password, possibly absent, is
      // converted with DocWriter.getISOBytes.
      if(fileName.equals(""))
          throw new Exception("Location of the file to be opened for reading needs to be specified");
      fileName = internalToFullPath(funcTraits, fileName);
      pdfRead.CreatePDFRead(fileName, DocWriter.getISOBytes(strPassword));
    } catch (Exception e) {
      int errCode;
      e.printStackTrace();
      funcTraits.setResultMessage("PDF_Read: " + e.getMessage());
      // An exception whose message is Bad user password, ignoring case, maps to -9968, and every
      // other failure maps to -9953. The message is set on the call in both cases.
      if("Bad user password".equalsIgnoreCase(e.getMessage())){
        errCode = -9968;
      } else {
        errCode = -9953;
      }
      return errCode;
    }

    LassoTypeRef lpPDFRead = new LassoTypeRef();
    if(funcTraits.typeAllocCustom(lpPDFRead, "PDF_Read")==0){
      LassoTypeRef memberlpValue = new LassoTypeRef();
      // A failed typeAllocTag skips that member; typeAddMember statuses are not tested.
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetPageCountFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "PageCount", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetPageSizeFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "PageSize", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetPageRotationFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "PageRotation", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldValueFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldValue", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySetFormFieldValueFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "SetFieldValue", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldTypeFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldType", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldPositionFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldPosition", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldNamesFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldNames", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetJavaScriptFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "JavaScript", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myAddJavaScriptFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "AddJavaScript", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormAsFdfFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "ExportFDF", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySetFormFromFdfFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "ImportFDF", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySetPageRangeFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "SetPageRange", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetReadHeadersFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "GetHeaders", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySaveFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "Save", memberlpValue);
      if (pdfBoxInstalled){  //If PDFBox Installed get the following methods as well
        memberlpValue = new LassoTypeRef();
        if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetTextFunc"))==0)
          funcTraits.typeAddMember(lpPDFRead, "GetText", memberlpValue);
        memberlpValue = new LassoTypeRef();
        if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myExtractImageFunc"))==0)
          funcTraits.typeAddMember(lpPDFRead, "ExtractImage", memberlpValue);
      }
      if((retVal = funcTraits.typeSetCustomJavaObject(lpPDFRead, pdfRead))!=0 ) return setError(funcTraits, "PDF_Read:Error setting PDF_Read object", retVal);
      funcTraits.returnTagValue(lpPDFRead);
    }
    return 0;
  }

  /**
   * Function returns the no of pages in the PDFRead File
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetPageCountFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling PageCount",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      LassoTypeRef lpNum = new LassoTypeRef();
      // Returns getCount as a Lasso integer; a failed allocation returns its status.
      if((retVal=funcTraits.typeAllocInteger(lpNum, pdf_Read.getCount())) != 0) return retVal;
      funcTraits.returnTagValue(lpNum);
    }
    return 0;
  }

  /**
   * Returns the Page Size as an Array [left, top, width, height]
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetPageSizeFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0, pgNum = 1;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling PageSize",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      String strPageNum =  getString(funcTraits);
      try{
        // The page number defaults to 1, and a missing, empty or non-integer parameter keeps 1.
        // The array is [left, top, width, height] of the page Rectangle, so a 612 by 792 page with
        // origin 0 gives 0, 792, 612 and 792.
        if(strPageNum != null && !strPageNum.equals("")) pgNum = Integer.parseInt(strPageNum);
      }catch(NumberFormatException e){}
      Rectangle pgSize = pdf_Read.getPageSize(pgNum);
      LassoTypeRef lpArray = new LassoTypeRef();
      LassoTypeRef mVals[] = new LassoTypeRef[4];
      LassoTypeRef lpLeft = new LassoTypeRef();
      LassoTypeRef lpTop = new LassoTypeRef();
      LassoTypeRef lpWidth = new LassoTypeRef();
      LassoTypeRef lpHeight = new LassoTypeRef();
      funcTraits.typeAllocDecimal(lpLeft, pgSize.left());
      funcTraits.typeAllocDecimal(lpTop, pgSize.top());
      funcTraits.typeAllocDecimal(lpWidth, pgSize.width());
      funcTraits.typeAllocDecimal(lpHeight, pgSize.height());
      mVals[0] = lpLeft;
      mVals[1] = lpTop;
      mVals[2] = lpWidth;
      mVals[3] = lpHeight;
      if((retVal=funcTraits.typeAllocArray(lpArray, mVals)) != 0) return retVal;
      funcTraits.returnTagValue(lpArray);
    }
    return 0;
  }

  /**
   * Returns the Rotation of the page
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetPageRotationFunc(LassoCall funcTraits, int p_traitsFlags){
    // retVal starts at -1 so that a null page rectangle returns -1 without allocating a value.
    int retVal = -1, pgNum = 1;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling PageRotation",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      String strPageNum =  getString(funcTraits);
      try{
        if(strPageNum != null && !strPageNum.equals("")) pgNum = Integer.parseInt(strPageNum);
      }catch(NumberFormatException e){}
      LassoTypeRef lpPageRotation = new LassoTypeRef();
      Rectangle rect = pdf_Read.getPageSize(pgNum);
      // getRotation of the page Rectangle gives the rotation in degrees, such as 90.
      if(rect != null) retVal = funcTraits.typeAllocInteger(lpPageRotation, rect.getRotation());
      if(retVal != 0) return retVal;
      funcTraits.returnTagValue(lpPageRotation);
    }
    return 0;
  }


  /**
   * Returns the JavaScript contained in the PDF if any
   * Ex: $OutputFile->JavaScript
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetJavaScriptFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling JavaScript",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      LassoTypeRef lpJS = new LassoTypeRef();
      String strJS = pdf_Read.getJavaScript();
      // No script yields a Lasso null rather than an empty string.
      if(strJS == null)
        retVal = funcTraits.typeAllocNull(lpJS);
      else retVal = funcTraits.typeAllocString(lpJS, strJS);
      if(retVal == 0) return funcTraits.returnTagValue(lpJS);
    }
    return retVal;
  }

  /**
   * Adds JavaScript to the opened PDF
   * Ex: $OutputFile->(AddJavaScript: 'my javascript')
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myAddJavaScriptFunc(LassoCall funcTraits, int p_traitsFlags){
    String strError;
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling AddJavaScript",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      String jScript =  getString(funcTraits);
      // addJavaScript returns error text or null. A missing script parameter does nothing and
      // returns 0.
      if(jScript != null){
        if((strError = pdf_Read.addJavaScript(jScript)) != null)
          return setError(funcTraits, "AddJavaScript: " + strError, -1);
      }
    }
    return retVal;
  }

  /**
   * Adds JavaScript to a PDF_Doc
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myAddDocJavaScriptFunc(LassoCall funcTraits, int p_traitsFlags){
    String strError;
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Doc: Error while calling AddJavaScript",retVal);
    PDFDoc pdf_Doc = getPdfDoc(funcTraits, ref);
    if(pdf_Doc != null){
      String jScript =  getString(funcTraits);
      if(jScript != null){
        // Same flow as PDF_Read's AddJavaScript, applied to a PDF_Doc.
        if((strError = pdf_Doc.addJavaScript(jScript)) != null)
          return setError(funcTraits, "AddJavaScript: " + strError, -1);
      }
    }
    return retVal;
  }

	/**
	 * This is the wrapper which implements Lasso PDF plugin tags
	 *
	 */

/*****************************************************************************************************
**
** PDF_Read
**
*****************************************************************************************************/


	/**
	 *
	 * PDFTag.myGetFormFieldNamesFunc()
	 *
	 * Returns an array of the form field names in the PDF file
	 *
	 * @param call
	 * @param intParam
	 */

	public int myGetFormFieldNamesFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling FieldNames", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			LassoTypeRef output = new LassoTypeRef();
			// Each name is cast to String and wrapped in its own reference, and the first
			// allocation failure ends the call with its status. A null list returns a Lasso null.
			Object[] element = pdfRead.getAcroFieldNames();

			if (element != null)
				{
				LassoTypeRef names[] = new LassoTypeRef[element.length];
				for(int i=0; i<names.length; i++)
					{
					names[i] = new LassoTypeRef();
					if ((intLastError = call.typeAllocString(names[i], (String) element[i])) != 0)
						return intLastError;
					}
				intLastError = call.typeAllocArray(output, names);
				}
			else
				intLastError = call.typeAllocNull(output);

			if (intLastError == 0)
				return call.returnTagValue(output);

			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.myGetFormFieldValueFunc()
	 *
	 * Returns the value of a form field by name
	 *
	 * @param call
	 * @param intParam
	 */

	public int myGetFormFieldValueFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling FieldValue", intLastError);

		// now that we have our self members collected, pop off the parameters
		String strParam = this.getString(call);

		// check the parameters
		if (strParam == null || strParam.length() == 0)
			return setError(call, "PDF_Read: first parameter must be the form field name", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			LassoTypeRef output = new LassoTypeRef();

			// get the value using the field name
			String value = pdfRead.getAcroFieldValue(strParam);
			// A null value from getAcroFieldValue is returned as a Lasso null.
			if (value == null)
				intLastError = call.typeAllocNull(output);
			else// allocate the return type with the value
				intLastError = call.typeAllocString(output, value);

			if (intLastError == 0)
				return call.returnTagValue(output);

			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.mySetFormFieldValueFunc()
	 *
	 * Sets the value of a form field by name
	 *
	 * @param call
	 * @param intParam
	 */

	public int mySetFormFieldValueFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling SetFieldValue", intLastError);

		// now that we have our self members collected, pop off the parameters
		String strFieldName = getParamValue(call,"-field");
		String strValue = getParamValue(call,"-value");
		// -display is optional and may be null. -value may be empty but not absent.
		String strDisplay = getParamValue(call,"-display");

		// check the parameters
		if (strFieldName == null || strFieldName.length() == 0)
			return setError(call, "SetFieldValue: missing field name parameter", intLastError);
		if (strValue == null)
			return setError(call, "SetFieldValue: missing field value parameter", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			// set the value
			String error = pdfRead.setAcroFieldValue(strFieldName, strValue, strDisplay);

			// setAcroFieldValue reports failure as text, which becomes the message with code -1.
			if (error != null)
				return setError(call, "SetFieldValue: " + error, -1);
			}
			
		return 0;
		}


	/**
	 *
	 * PDFTag.myGetFormFieldTypeFunc()
	 *
	 * Returns the type of a form field
	 *
	 * @param call
	 * @param intParam
	 */

	public int myGetFormFieldTypeFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling FieldType", intLastError);

		String strParam = this.getString(call);
		if (strParam == null || strParam.length() == 0)
			return setError(call, "PDF_Read: first parameter must be the form field name", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			LassoTypeRef output = new LassoTypeRef();

			// get the type using the field name
			String type = pdfRead.getAcroFieldType(strParam);

			// A null type is returned as a Lasso null, a name as a string.
			if (type == null)
				intLastError = call.typeAllocNull(output);
			else// allocate the return type with the value
				intLastError = call.typeAllocString(output, type);

			if (intLastError == 0)
				return call.returnTagValue(output);

			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.myGetFormFieldPositionFunc()
	 *
	 * Returns the position of a form field
	 *
	 * @param call
	 * @param intParam
	 */

	public int myGetFormFieldPositionFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling FieldPosition", intLastError);

		String strParam = this.getString(call);
		if (strParam == null || strParam.length() == 0)
			return setError(call, "PDF_Read: first parameter must be the form field name", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			LassoTypeRef output = new LassoTypeRef();
			float[] n = pdfRead.getAcroFieldPosition(strParam);

			// The position array holds the page number in n[0] and four coordinates in n[1] to
			// n[4]. Fewer than five entries end the call with the status of allocating a null.
			if (n == null || n.length < 5)
				return call.typeAllocNull(output);

			// Invert the y positions
			Rectangle size = pdfRead.getPageSize((int)n[0]);
			if (size != null)
				{
				// On a page whose top is 792, a second coordinate of 700 becomes 92 and a fourth
				// of 720 becomes 72.
				n[2] = size.top() - n[2];
				n[4] = size.top() - n[4];
				}

			// allocate the return type
			LassoTypeRef pos[] = new LassoTypeRef[4];
			for(int i=0; i<pos.length; i++)
				{
				pos[i] = new LassoTypeRef();
				call.typeAllocDecimal(pos[i], n[i + 1]);
				}
			// The result is a pair of the page number and an array of the four adjusted
			// coordinates, n[1] to n[4] in order.
			LassoTypeRef page = new LassoTypeRef();
			call.typeAllocInteger(page, (int)n[0]);
			LassoTypeRef rect = new LassoTypeRef();
			intLastError = call.typeAllocArray(rect, pos);
			if (intLastError == 0)
				intLastError = call.typeAllocPair(output, page, rect);

			if (intLastError == 0)
				return call.returnTagValue(output);

			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.myGetFormAsFdfFunc()
	 *
	 * Export the form data into FDF
	 *
	 * @param call
	 * @param intParam
	 */

	public int myGetFormAsFdfFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling ExportFDF", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			// -file is optional and resolved when given. FDF bytes, when produced, are written
			// straight to the output with outputTagData; otherwise a Lasso null is returned.
			String strFile = getParamValue(call,"-file");

			if (strFile != null)
				strFile = this.internalToFullPath(call, strFile);

			byte fdf[] = pdfRead.getFormAsFDF(strFile);

			if (fdf != null)
				return call.outputTagData(fdf);
			
			// we need to return null
			LassoTypeRef output = new LassoTypeRef();
			if ((intLastError = call.typeAllocNull(output)) == 0)
				 return call.returnTagValue(output);

			}

		return intLastError;
		}


	/**
	 *
	 * PDFTag.mySetFormFromFdfFunc()
	 *
	 * Import the form data from FDF
	 *
	 * @param call
	 * @param intParam
	 */

	public int mySetFormFromFdfFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling ImportFDF", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			byte strFDF[] = null;
			String strFile = getParamValue(call,"-file");

			// The FDF source is either -file, resolved to a full path, or a bytes value in
			// parameter 0. typeIsA returns 0 when the parameter is of type bytes. With neither,
			// both sources are null.
			if (strFile != null)
				strFile = this.internalToFullPath(call, strFile);
			else
				{
				LassoTypeRef param = call.getTagParam2(0);
				if (call.typeIsA(param, "bytes") == 0)
					strFDF = call.typeGetBytes(param);
				}			

			// tagParamIsDefined returns 0 when the flag is present, so each flag becomes true only
			// if it was given.
			String error = pdfRead.setFormFromFDF(strFile, strFDF, call.tagParamIsDefined("-NoFields") == 0, call.tagParamIsDefined("-NoComments") == 0);
			if (error != null)
				return setError(call, "ImportFDF: " + error, -1);
			}

		return intLastError;
		}


	/**
	 *
	 * PDFTag.mySetPageRangeFunc()
	 *
	 * Set the page range for the output PDF
	 *
	 * @param call
	 * @param intParam
	 */

	public int mySetPageRangeFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling SetPageRange", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			String strRanges = this.getString(call);

			// The range text is forwarded unparsed. An empty or missing string is an error with
			// code -1.
			if (strRanges != null && strRanges.length() > 0)
				pdfRead.setPageRange(strRanges);
			else
				return setError(call, "SetPageRange: empty range string parameter", -1);
			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.myGetReadHeadersFunc()
	 *
	 * Returns the header information of a PDF file
	 *
	 * @param call
	 * @param intParam
	 */

	public int myGetReadHeadersFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling GetHeaders", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			LassoTypeRef output = new LassoTypeRef();
			HashMap h = pdfRead.getInfo();
			// With a key in parameter 0 only that entry is returned; without one, every entry is
			// returned as a map.
			String s = this.getString(call);

			if (s != null && s.length() > 0)
				{
				// Look for the spesific parameter
				s = (String)h.get(s);
				if (s != null)
					{
					// Values beginning with D: are PDF date strings. PdfDate.decode turns them
					// into a Calendar, whose Date is returned in Date.toString form.
					if (s.startsWith("D:"))
						s = PdfDate.decode(s).getTime().toString();
					intLastError = call.typeAllocString(output, s);
					}
				}
			else
				{
				// Populate a hash table for the output hash
				Object[] keys = h.keySet().toArray();
				Object[] values = h.values().toArray();
				// typeAllocMap receives keys and values interleaved, so three entries fill six
				// slots: key0, value0, key1, value1, key2, value2. keySet and values come from the
				// same unmodified HashMap, so their orders line up.
				LassoTypeRef[] element = new LassoTypeRef[keys.length * 2];

				for(int i=0; i<keys.length; i++)
					{
					LassoTypeRef akey = new LassoTypeRef();
					call.typeAllocString(akey, (String) keys[i]);
					element[i * 2] = akey;

					LassoTypeRef avalue = new LassoTypeRef();
					if (values[i].toString().startsWith("D:"))
						values[i] = PdfDate.decode(values[i].toString()).getTime().toString();
					call.typeAllocString(avalue, (String) values[i]);
					element[i * 2 + 1] = avalue;
					}			

				// Allocate the hash with all it's elements
				intLastError = call.typeAllocMap(output, element);

				}
			
			if (intLastError == 0)
				intLastError = call.returnTagValue(output); // report the return value
			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.mySaveFunc()
	 *
	 * Stores the PDF file content into a file
	 *
	 * @param call
	 * @param intParam
	 */

	public int mySaveFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling Save", intLastError);

		// now that we have our self members collected, pop off the parameters
		String strFile = getParamValue(call,"-file");
		if (strFile == null || strFile.length() == 0)
			return setError(call, "PDF_Read: Missing or invalid file param", -1);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{

			// output a PDF file
			boolean strong = false;
			// -encryptStrong counts when present. Permissions stay text, and both passwords go
			// through getISOBytes before save, which reports failure as text.
			if (call.tagParamIsDefined("-encryptStrong") == 0)
				strong = true;
			String permissions = getParamValue(call,"-permissions");
			String userPassword = getParamValue(call,"-userPassword");
			String ownerPassword = getParamValue(call,"-ownerPassword");

			String error = pdfRead.save(this.internalToFullPath(call, strFile), DocWriter.getISOBytes(userPassword), DocWriter.getISOBytes(ownerPassword), permissions, strong);
			if (error != null)
				return setError(call, "Save: " + error, -1);

			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.myGetTextFunc()
	 *
	 * Extracts the text of the PDF file
	 *
	 * @param call
	 * @param intParam
	 */

	public int myGetTextFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling GetText", intLastError);

		// now that we have our self members collected, pop off the parameters
		int fromPage = this.getParamValueInt(call,"-fromPage");
		// getParamValueInt gives 0 for a missing option, and -toPage wins over -page. So -page=3
		// alone gives toPage 3 and fromPage 0. getText receives toPage before fromPage.
		int toPage = this.getParamValueInt(call,"-toPage");
		if (toPage == 0)
			toPage = this.getParamValueInt(call,"-page");

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			String strText = PDFBoxRead.getText(pdfRead.getFileName(), toPage, fromPage);
			// A null result leaves intLastError 0 and returns no value.
			if (strText != null)
				intLastError = call.returnTagValue(strText);
			}
			
		return intLastError;
		}


	/**
	 *
	 * PDFTag.myExtractImageFunc()
	 *
	 * Stores one image to a file
	 *
	 * @param call
	 * @param intParam
	 */

	public int myExtractImageFunc( LassoCall call, int intParam )
		{

		int intLastError = 0;
		PDFRead pdfRead = null;
		LassoTypeRef self = new LassoTypeRef();

		// get self
		if (call.getTagSelf(self) != 0)
			return setError(call, "PDF_Read: Error while calling ExtractImage", intLastError);

		// now that we have our self members collected, pop off the parameters
		int page = this.getParamValueInt(call,"-page");
		int image = this.getParamValueInt(call,"-image");
		String strPrefix = this.getParamValue(call,"-prefix");

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			try {
				// store the image file
				Map images = PDFBoxRead.extractImage(pdfRead.getFileName(), pdfRead.getPassword(), page, image, strPrefix);
				// extractImage returns a map from image number to file name. Each entry becomes a
				// pair of two strings, and the pairs form the returned array; an empty map returns
				// an empty array.
				LassoTypeRef[] files = new LassoTypeRef[images.size()];
				LassoTypeRef output = new LassoTypeRef();

				if (images.size() > 0)
					{
					LassoTypeRef pair1 = null;
					LassoTypeRef pair2 = null;
					Iterator it = images.entrySet().iterator();
					// The iterator and the index advance together, so exactly images.size() pairs
					// fill the array.
					for(int i=0; i<images.size(); i++)
						{
						Map.Entry pairs = (Map.Entry)it.next();
						pair1 = call.typeAllocString(pairs.getKey().toString()); // Image number
						pair2 = call.typeAllocString(pairs.getValue().toString()); // Image name
						files[i] = call.typeAllocPair(pair1, pair2);
						}
					}			

				// Allocate the array with all it's elements
				intLastError = call.typeAllocArray(output, files);

				if (intLastError == 0)
					intLastError = call.returnTagValue(output); // report the return value
				}
			catch (IOException e) {
				// An IOException is reported with code 0, so the message is recorded but the call
				// returns 0.
				return setError(call, "PDF_Read: Error while calling ExtractImage", intLastError);
				}
			}
	
		return intLastError;
		}


	//----------------------------------------------------------------------------
	/**
	 *
	 * PDFTag.tagPDFListFunc
	 *
	 * tagPDFListFunc Initializes the PDF_List object instance and sets the
	 * properties and exports it as a pl_self object
	 *
	 * @param call
	 * @param intParam
	 */
	public int tagPDFListFunc(LassoCall call, int intParam) {

		int intLastError = 0;

		// 1. Create a PDF_List object
		PDFList pdfList = new PDFList();

		// -format defaults to bullet, -bullet to the empty string and -align to left. -indent,
		// -leading, -indentleft and -indentright default to 0 when absent or empty.
		String strType = this.getParamValue(call,"-format");
		String strBullet = this.getParamValue(call,"-bullet");
		String strIndent = this.getParamValue(call,"-indent");
		Font   fntFont = this.getFontParam(call);
		String strAlign = this.getParamValue(call,"-align");
	    Color  clrColor = null;
	    String strColor = null;
		PDFColor  pdfColor = null;
	    LassoTypeRef lrColor = new LassoTypeRef();
		// -color and -backgroundcolor each take a PDF_Color object first and colour text second.
		if(call.findTagParam2("-color", lrColor) == 0)
		{
			LassoValue lvValue = new LassoValue();
			intLastError = call.typeGetName(lrColor, lvValue);
			if(intLastError == 0)
			{
				if(lvValue.name().equalsIgnoreCase("PDF_Color"))
					pdfColor = getPdfColor(call, lrColor);
			}
		}

		if(pdfColor != null)
		{
			clrColor = pdfColor.getColor();
		}
		else
		{
			strColor = this.getParamValue(call,"-color");
			if(strColor != null)
			{
				if(!strColor.equals(""))
				{
					// Color.decode accepts forms such as "#FF0000" or "0xFF0000", giving
					// (255,0,0). An unparsable string throws NumberFormatException, which is not
					// caught here.
					clrColor = Color.decode(strColor);
				}
			}
		}

		Color  cc = null;
		String sc = null;
		PDFColor  cpdfColor = null;
	    LassoTypeRef clr = new LassoTypeRef();
		if(call.findTagParam2("-backgroundcolor", clr) == 0)
		{
			LassoValue lvVal = new LassoValue();
			intLastError = call.typeGetName(clr, lvVal);
			if(intLastError == 0)
			{
				if(lvVal.name().equalsIgnoreCase("PDF_Color"))
					cpdfColor = getPdfColor(call, clr);
			}
		}

		if(cpdfColor != null)
		{
			cc = cpdfColor.getColor();
		}
		else
		{
			sc = this.getParamValue(call,"-backgroundcolor");
			if(sc != null)
			{
				if(!sc.equals(""))
				{
					cc = Color.decode(sc);
				}
			}
		}



		String str_Leading = this.getParamValue(call,"-leading");
		String str_IndentLeft = this.getParamValue(call,"-indentleft");
		String str_IndentRight = this.getParamValue(call,"-indentright");

		if(strType == null || strType.equals(""))
			strType = "bullet";
		if(strBullet == null)
			strBullet = "";
		float intIndent = 0;
		if(strIndent != null && !strIndent.equals(""))
			intIndent = Float.parseFloat(strIndent);
		if(strAlign == null || strAlign.equals(""))
			strAlign = "left";
		if(sc == null) sc = "";
		float intLeading = 0;
		if(str_Leading != null && !str_Leading.equals(""))
			intLeading = Float.parseFloat(str_Leading);
		float intIndentLeft = 0;
		if(str_IndentLeft != null && !str_IndentLeft.equals(""))
			intIndentLeft = Float.parseFloat(str_IndentLeft);
		float intIndentRight = 0;
		if(str_IndentRight != null && !str_IndentRight.equals(""))
			intIndentRight = Float.parseFloat(str_IndentRight);

		// CreateList
		try{
			// CreateList failures are printed and returned as -9953 before any Lasso value exists.
			pdfList.CreateList(strType, strBullet,intIndent, fntFont, strAlign, clrColor, cc, intLeading, intIndentLeft, intIndentRight);
		}catch (Exception e) { e.printStackTrace(); return -9953; }

		// 2. Create a LassoTypeRef that will be assigned to the PDF_List object.
		LassoTypeRef self = new LassoTypeRef();
		if (call.typeAllocCustom(self, "PDF_List") == 0)
		{

			// 3. Define the "Add" Tag to the PDF_List type.
			LassoTypeRef addtag = new LassoTypeRef();
			// Add is the only member. If typeAllocTag fails it is skipped, and a failed
			// typeAddMember returns its status.
			if ( call.typeAllocTag(addtag, this.getClass().getName(), "myListAddFunc") == 0
					&& (intLastError = call.typeAddMember(self, "Add", addtag)) != 0)
				return intLastError;


			if ( (intLastError = call.typeSetCustomJavaObject(self, pdfList)) != 0) {
				return setError(call, "PDF_List:Error setting pdf_list object", intLastError);
			}


			// 4. Return the PDF_List object
			call.returnTagValue(self);
		}

		return 0;

		}

	//----------------------------------------------------------------------------
	/**
	 *
	 * PDFTag.myListAddFunc
	 *
	 * Adds a string, image, barcode, table, list or text to the PDFList object instance
	 * @param call
	 * @param intParam
	 */
	public int myListAddFunc(LassoCall call, int intParam)
	{
		int intLastError = 0;

		// 1. Extract "self" (the self object)
		LassoTypeRef self = new LassoTypeRef();
		PDFList pdfList = null;
		String str = null;
		PDFImage pdfImage = null;
	    PDFBarCode pdfBarCode = null;
		PDFTable pdfTable = null;
		PDFList inList = null;
		PDFText pdfText = null;

		if((intLastError = call.getTagSelf(self)) == 0)
			pdfList = getPdfList(call, self);

		// 2. Now that we have our self members collected, pop off the parameters

	    LassoTypeRef lrParam1 = new LassoTypeRef();
		// Parameter 0 selects the list add: String, PDF_Image with -align and -wrap, PDF_BarCode,
		// PDF_Table, a nested PDF_List or PDF_Text. Any other type, a null list or a null item
		// reaches the Unknown Error.
		intLastError = call.getTagParam2(0, lrParam1);
		if(intLastError == 0)
	    {
			LassoValue value = new LassoValue();
			if(call.typeGetName(lrParam1, value) == 0)
			{
				if(value.name().equalsIgnoreCase("String"))
				{
					str = this.getString(call);
					if((pdfList != null) && (str != null))
					{
						if( (intLastError = pdfList.listAddString(str)) == 0)
						{
							return intLastError;
						}
						else
						{
							return setError(call, "PDF_LIST:(Add) Error adding String", intLastError);
						}
					}
				}
				else
				{
					if(value.name().equalsIgnoreCase("PDF_Image"))
					{
						pdfImage = getPdfImage(call, lrParam1);
						if((pdfList != null) && (pdfImage != null))
						{
							if( (intLastError = pdfList.listAddImage(pdfImage, this.getParamValue(call, "-align"), this.getBooleanValue(call, "-wrap").intValue() == 1)) == 0)
							{
								return intLastError;
							}
							else
							{
								return setError(call, "PDF_LIST:(Add) Error adding Image", intLastError);
							}
						}
					}
					else
					{
						if(value.name().equalsIgnoreCase("PDF_BarCode"))
						{
							pdfBarCode = getPdfBarCode(call, lrParam1);
							if((pdfList != null) && (pdfBarCode != null))
							{
						        if( (intLastError = pdfList.listAddBarCode(pdfBarCode)) == 0)
								{
									return intLastError;
								}
								else
								{
									return setError(call, "PDF_LIST:(Add) Error adding BarCode", intLastError);
								}
							}
						}
						else
						{
							if(value.name().equalsIgnoreCase("PDF_Table"))
							{
								pdfTable = getPdfTable(call, lrParam1);
								if((pdfList != null) && (pdfTable != null))
								{
									if( (intLastError = pdfList.listAddTable(pdfTable)) == 0)
									{
										return intLastError;
									}
									else
									{
										return setError(call, "PDF_LIST:(Add) Error adding Table", intLastError);
									}
								}
							}
							else
							{
								if(value.name().equalsIgnoreCase("PDF_List"))
								{
									inList = getPdfList(call, lrParam1);
									if((pdfList != null) && (inList != null))
									{
										if( (intLastError = pdfList.listAddList(inList)) == 0)
										{
											return intLastError;
										}
										else
										{
											return setError(call, "PDF_LIST:(Add) Error adding List", intLastError);
										}
									}
								}
								else if(value.name().equalsIgnoreCase("PDF_Text"))
								{
									pdfText = getPdfText(call, lrParam1);
									if((pdfList != null) && (pdfText != null))
									{
										if( (intLastError = pdfList.listAddText(pdfText)) == 0)
										{
											return intLastError;
										}
										else
										{
											return setError(call, "PDF_LIST:(Add) Error adding Text", intLastError);
										}
									}
								}
							}
						}
					}
				}
			}
	    }

		return setError(call, "PDF_LIST:(Add)Unknown Error", intLastError);
	}


	// **** Text Components *************************************************
	public int tagPDFTextFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;
		PDFText objText = new PDFText();

		String strContent = null;

		// Type is ( chunk, phrase, paragraph ). If none is specified then
		// paragraph is used to propogate properties and is the default
		String strType = getParamValue(call, "-type");

		// The font, colours, flags and layout options are all optional. Colours take a PDF_Color
		// first and colour text second.
		Font objFont = getFontParam(call);

		// Color is the font color (default is none)
		Color cFontColor = null;
		String strFontColor = null;
		PDFColor objPDFColor = null;
		LassoTypeRef ltrColor = new LassoTypeRef();
		LassoValue lvColor = new LassoValue();
		if (call.findTagParam2("-color", ltrColor) == 0)
		{
			if (call.typeGetName(ltrColor, lvColor) == 0)
			{
				if (lvColor.name().equalsIgnoreCase("PDF_Color"))
					objPDFColor = getPdfColor(call, ltrColor);
			}
		}
		if (objPDFColor != null)
			cFontColor = objPDFColor.getColor();
		else
		{
			strFontColor = getParamValue(call, "-color");
			if (strFontColor != null && !strFontColor.equals(""))
			{
				cFontColor = Color.decode(strFontColor);
			}
		}

		// Backgroundcolor is the background color of the text (default is none)
		Color cBackGroundColor = null;
		String strBackGroundColor = null;
		PDFColor objPDFColor2 = null;
		LassoTypeRef ltrColor2 = new LassoTypeRef();
		LassoValue lvColor2 = new LassoValue();
		if (call.findTagParam2("-backgroundcolor", ltrColor2) == 0)
		{
			if (call.typeGetName(ltrColor2, lvColor2) == 0)
			{
				if (lvColor2.name().equalsIgnoreCase("PDF_Color"))
					objPDFColor2 = getPdfColor(call, ltrColor2);
			}
		}
		if (objPDFColor2 != null)
			cBackGroundColor = objPDFColor2.getColor();
		else
		{
			strBackGroundColor = getParamValue(call, "-backgroundcolor");
			if (strBackGroundColor != null && !strBackGroundColor.equals(""))
			{
				cBackGroundColor = Color.decode(strBackGroundColor);
			}
		}

		// UnderLine ( true / false ) sets if text is underlined. Default is false
		IntValue valueUL = getBooleanValue(call, "-underline");

		// StrikeThru ( true / false ) sets if text is strikethru. Default is false
		IntValue valueST = getBooleanValue(call, "-strikethru");

		// Text Rise
		String strTextRise = getParamValue(call, "-textrise");

		// Anchor ( string )
		String strAnchor = getParamValue(call, "-anchor");

		// Name ( string )
		String strName = getParamValue(call, "-name");

		// Goto
		String strGoto = getParamValue(call, "-goto");

		// File ( string )
		String strFile = getParamValue(call, "-file");

		// Leading
		String strLeading = getParamValue(call, "-leading");

		// Rotate(should be degree like 45.0)
		String strRotate = getParamValue(call, "-rotate");

		// Align
		String strAlign = getParamValue(call, "-align");

		// IndentLeft
		String strIndentLeft = getParamValue(call, "-indentleft");

		// IndentRight
		String strIndentRight = getParamValue(call, "-indentright");

		// set defaults
		if (strType != null && !strType.equals("")
				&& (strType.equalsIgnoreCase("chunk") || strType.equalsIgnoreCase("phrase")))
		{
		}
		else
			strType = "paragraph";

		// strType is now chunk or phrase only if given that way, and paragraph for anything else
		// or nothing. The numeric options below default to 0 when absent or empty.
		float fTextRise = 0;
		if (strTextRise != null && !strTextRise.equals(""))
			fTextRise = Float.parseFloat(strTextRise);

		float fRotate = 0;
		if (strRotate != null && !strRotate.equals(""))
			fRotate = Float.parseFloat(strRotate);

		// Alignment defaults to left.
		String strReadAlign = "";
		if (strAlign != null && !strAlign.equals(""))
		{
			strReadAlign = strAlign;
		}
		else
		{
			strReadAlign = "left";
		}

		float fLeading = 0;
		if (strLeading != null && !strLeading.equals(""))
			fLeading = Float.parseFloat(strLeading);

		float fIndentLeft = 0;
		if (strIndentLeft != null && !strIndentLeft.equals(""))
			fIndentLeft = Float.parseFloat(strIndentLeft);

		float fIndentRight = 0;
		if (strIndentRight != null && !strIndentRight.equals(""))
			fIndentRight = Float.parseFloat(strIndentRight);

		// create our PDF Text
		boolean bUnderLine = false;
		boolean bStrikeThru = false;
		if (valueUL.intValue() == 1)
			bUnderLine = true;
		if (valueST.intValue() == 1)
			bStrikeThru = true;
		try
		{
			LassoTypeRef ltrContent = new LassoTypeRef();
			LassoValue lvContent = new LassoValue();
			// Content is taken only when parameter 0 is a String; otherwise CreateText receives
			// null content.
			if (call.getTagParam2(0, ltrContent) == 0)
			{
				if (call.typeGetName(ltrContent, lvContent) == 0)
				{
					if (lvContent.name().equalsIgnoreCase("String"))
						strContent = getString(call);
				}
			}
			objText.CreateText(strContent, strType, objFont, cFontColor, cBackGroundColor, bUnderLine,
					bStrikeThru, fTextRise, strAnchor, strName, strGoto, strFile, fLeading, strReadAlign,
					fIndentLeft, fIndentRight, fRotate);
		}
		catch (Exception objExcept)
		{
			objExcept.printStackTrace();
			// Unhandled exception
			return -9953;
		}

		// var
		LassoTypeRef vt_Text = new LassoTypeRef();

		// var Type
		LassoTypeRef tvrText;

		// A failed typeAllocCustom returns 0 with no value. Otherwise the Add member and the
		// PDFText are attached and the value is returned.
		if (call.typeAllocCustom(vt_Text, "PDF_Text") != 0)
		{
		}
		else
		{
			// Add methods
			tvrText = new LassoTypeRef();

			// add
			if (call.typeAllocTag(tvrText, this.getClass().getName(), "myTextAddFunc") != 0)
			{
				// Not a lasso error
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_Text, "Add", tvrText)) != 0)
				{
					return iRetVal;
				}
			}

			if ((iRetVal = call.typeSetCustomJavaObject(vt_Text, objText)) != 0)
			{
				return setError(call, "PDF_Text:Error setting pdf_text object", iRetVal);
			}
			else
				call.returnTagValue(vt_Text);
		}
		return 0;

	}

	public int myTextAddFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFText objText = null;
		PDFTable objTable = null;
		PDFBarCode objBarCode = null;
		PDFImage objImage = null;
		String strContent = null;
		// alignment
		String strAlign = "";
		// Wrap Flag for pictures
		boolean bWrap = false;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objText = null;
			objText = getPdfText(call, tvrSelf);
		}

		LassoTypeRef tfrParm = new LassoTypeRef();
		LassoValue tfvParm = new LassoValue();

		// Parameter 0 selects what is added: a String, a PDF_Image or PDF_Barcode with -align and
		// -wrap, a PDF_Table with -align, or another PDF_Text. -align may be null.
		if ((iRetVal = call.getTagParam2(0, tfrParm)) == 0)
		{
			if (call.typeGetName(tfrParm, tfvParm) == 0)
			{
				if (tfvParm.name().equalsIgnoreCase("String"))
				{
					strContent = getString(call);
					if (objText != null && strContent != null)
					{
						if ((iRetVal = objText.textAddString(strContent)) == 0)
						{
							return iRetVal;
						}
						else
						{
							return setError(call, "PDF_TEXT:(Add) Error adding String", iRetVal);
						}
					}
				}
				else if (tfvParm.name().equalsIgnoreCase("PDF_Image"))
				{
					objImage = null;
					objImage = getPdfImage(call, tfrParm);

					strAlign = getParamValue(call, "-align");
					IntValue bRetBool2 = getBooleanValue(call, "-wrap");
					// bWrap becomes true only when -wrap reads as exactly 1.
					if (bRetBool2.intValue() == 1)
						bWrap = true;
					if (objText != null && objImage != null)
					{
						if ((iRetVal = objText.textAddImage(objImage, strAlign, bWrap)) == 0)
						{
							return iRetVal;
						}
						else
						{
							return setError(call, "PDF_TEXT:(Add) Error adding Image", iRetVal);
						}
					}
				}
				else if (tfvParm.name().equalsIgnoreCase("PDF_Barcode"))
				{
					objBarCode = null;
					objBarCode = getPdfBarCode(call, tfrParm);
					strAlign = getParamValue(call, "-align");
					IntValue bRetBool2 = getBooleanValue(call, "-wrap");
					if (bRetBool2.intValue() == 1)
						bWrap = true;
					if (objText != null && objBarCode != null)
					{
						if ((iRetVal = objText.textAddBarCode(objBarCode, strAlign, bWrap)) == 0)
						{
							return iRetVal;
						}
						else
						{
							return setError(call, "PDF_TEXT:(Add) Error adding BarCode", iRetVal);
						}
					}
				}
				else if (tfvParm.name().equalsIgnoreCase("PDF_Table"))
				{
					objTable = null;
					objTable = getPdfTable(call, tfrParm);
					strAlign = getParamValue(call, "-align");

					if (objText != null && objTable != null)
					{
						if ((iRetVal = objText.textAddTable(objTable, strAlign)) == 0)
						{
							return iRetVal;
						}
						else
						{
							return setError(call, "PDF_TEXT:(Add) Error adding Table", iRetVal);
						}
					}
				}
				else if (tfvParm.name().equalsIgnoreCase("PDF_Text"))
				{
					PDFText objText2 = null;
					objText2 = getPdfText(call, tfrParm);
					if (objText != null && objText2 != null)
					{
						if ((iRetVal = objText.textAddText(objText2)) == 0)
						{
							return iRetVal;
						}
						else
						{
							return setError(call, "PDF_TEXT:(Add) Error adding Text", iRetVal);
						}
					}
				}

			}
		}

		return setError(call, "PDF_TEXT:(Add)Unknown Error", iRetVal);

	}

	// ********************************************************************************************
	// **** Barcode Components *************************************************
	// ********************************************************************************************
	// ********************************************************************************************
	// Constructor : PDF_BarCode package
	// ********************************************************************************************
	public int tagPDFBarcodeFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 1;
		PDFBarCode objBarCode = new PDFBarCode();

		// File to be used for Barcode image
		String strFile = getParamValue(call, "-file");
		// -file is resolved to a full path when given.
		if (strFile != null)
		{
			strFile = internalToFullPath(call, strFile);
		}

		// Barcode type
		String strBarCodeType = getParamValue(call, "-type");

		// Color (default is none)
		Color cFontColor = null;
		String strFontColor = null;
		PDFColor objPDFColor = null;
		LassoTypeRef ltrColor = new LassoTypeRef();
		LassoValue lvColor = new LassoValue();
		if (call.findTagParam2("-color", ltrColor) == 0)
		{
			if (call.typeGetName(ltrColor, lvColor) == 0)
			{
				if (lvColor.name().equalsIgnoreCase("PDF_Color"))
					objPDFColor = getPdfColor(call, ltrColor);
			}
		}
		if (objPDFColor != null)
			cFontColor = objPDFColor.getColor();
		else
		{
			strFontColor = getParamValue(call, "-color");
			if (strFontColor != null && !strFontColor.equals(""))
			{
				cFontColor = Color.decode(strFontColor);
			}
		}

		String strContent = getParamValue(call, "-code");

		// -1 marks that no -supplemental value was given; an empty one is skipped as the other
		// numeric options are.
		float iWidth = -1;
		String strWidth = getParamValue(call, "-supplemental");
		if (strWidth != null && !strWidth.equals(""))
			iWidth = Float.parseFloat(strWidth);

		boolean bGenerateChecksum = false;
		IntValue valueGenerateChecksum = getBooleanValue(call, "-generateChecksum");
		if (valueGenerateChecksum.intValue() == 1)
			bGenerateChecksum = true;

		// Start/stop and guard-bar display default to on. They turn off only when the flag reads
		// 0, that is given with a value other than true; an absent flag (-1) keeps them on.
		// -showCode39StartStop=false turns it off.
		IntValue valueShowCode39StartStop;
		boolean bShowCode39StartStop = true;
		valueShowCode39StartStop = getBooleanValue(call, "-showCode39StartStop");
		if (valueShowCode39StartStop.intValue() == 0)
			bShowCode39StartStop = false;

		IntValue valueShowEANGUARDBARS;
		boolean bShowEANGUARDBARS = true;
		valueShowEANGUARDBARS = getBooleanValue(call, "-showEANGuardBars");
		if (valueShowEANGUARDBARS.intValue() == 0)
			bShowEANGUARDBARS = false;

		String strBarHeight = getParamValue(call, "-barheight");
		String strBarWidth = getParamValue(call, "-barwidth");
		String strBarBaseline = getParamValue(call, "-baseline");
		IntValue objShowChecksum = getBooleanValue(call, "-showchecksum");

		// Font to be given for displaying the code below the Barcode image
		Font objBCFont = getFontParam(call);
		String strBarMultiplier = getParamValue(call, "-barmultiplier");
		String strTextSize = getParamValue(call, "-textsize");
		String strTextAlignment = getParamValue(call, "-textalignment");
		// Bar height, width and baseline, the multiplier and the text size default to 0 when
		// absent or empty. Text alignment defaults to the empty string.
		float iBarHeight = 0;
		float iBarWidth = 0;
		float iBaseLine = 0;

		if (strBarHeight != null && !strBarHeight.equals(""))
			iBarHeight = Float.parseFloat(strBarHeight);

		if (strBarWidth != null && !strBarWidth.equals(""))
			iBarWidth = Float.parseFloat(strBarWidth);

		if (strBarBaseline != null && !strBarBaseline.equals(""))
			iBaseLine = Float.parseFloat(strBarBaseline);

		boolean bShowChecksum = false;
		if (objShowChecksum.intValue() == 1)
		{
			bShowChecksum = true;
		}

		// Bar Multiplier
		float fBarMultiplier = 0;
		if (strBarMultiplier != null && !strBarMultiplier.equals(""))
			fBarMultiplier = Float.parseFloat(strBarMultiplier);
		// Text Size
		float fTextSize = 0;
		if (strTextSize != null && !strTextSize.equals(""))
			fTextSize = Float.parseFloat(strTextSize);
		// Text Alignment
		if (strTextAlignment == null)
			strTextAlignment = "";
		// Create our PDF barcode
		objBarCode.createBarCode(strFile, strBarCodeType, cFontColor, strContent, iWidth, bGenerateChecksum,
				bShowCode39StartStop, bShowEANGUARDBARS, iBarHeight, iBarWidth, iBaseLine, bShowChecksum,
				objBCFont, fBarMultiplier, fTextSize, strTextAlignment);

		// objBarCode description variable created.
		LassoTypeRef vt_BarCode = new LassoTypeRef();

		// createBarCode above runs outside any try, so its exceptions leave this method. A failed
		// typeAllocCustom returns 0 with no value.
		if (call.typeAllocCustom(vt_BarCode, "PDF_Barcode") != 0)
		{
		}
		else
		{
			LassoTypeRef ftBarHeightFunc = new LassoTypeRef();
			// Every setter and getter member uses the same pattern. A failed typeAllocTag skips
			// the member, and a failed typeAddMember returns -9953.
			if (call
					.typeAllocTag(ftBarHeightFunc, this.getClass().getName(),
							"mySetBarHeightFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "SetBarHeight",
						ftBarHeightFunc)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftBarWidthFunc = new LassoTypeRef();
			if (call.typeAllocTag(ftBarWidthFunc, this.getClass().getName(),
					"mySetBarWidthFunc") != 0)

			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "SetBarWidth",
						ftBarWidthFunc)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftBarBaseLineFunc = new LassoTypeRef();
			if (call.typeAllocTag(ftBarBaseLineFunc, this.getClass().getName(),
					"mySetBaseLineFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "SetBaseline",
						ftBarBaseLineFunc)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftShowChecksumFunc = new LassoTypeRef();
			if (call.typeAllocTag(ftShowChecksumFunc,
					this.getClass().getName(), "mySetShowCheckSumFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"SetShowChecksum", ftShowChecksumFunc)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftBCCodeFunc = new LassoTypeRef();
			if (call.typeAllocTag(ftBCCodeFunc, this.getClass().getName(),
					"mySetCodeFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "SetCode",
						ftBCCodeFunc)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef fBCFontFunc = new LassoTypeRef();
			if (call.typeAllocTag(fBCFontFunc, this.getClass().getName(),
					"mySetBCFontFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call
						.typeAddMember(vt_BarCode, "SetFont", fBCFontFunc)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftSetGenerateChecksum = new LassoTypeRef();
			if (call.typeAllocTag(ftSetGenerateChecksum, this.getClass()
					.getName(), "mySetGenerateChecksumFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"SetGenerateChecksum", ftSetGenerateChecksum)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftBarMultiplier = new LassoTypeRef();
			if (call.typeAllocTag(ftBarMultiplier, this.getClass().getName(),
					"mySetBarMultiplierFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"SetBarMultiplier", ftBarMultiplier)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftTextSize = new LassoTypeRef();
			if (call.typeAllocTag(ftTextSize, this.getClass().getName(),
					"mySetTextSizeFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call
						.typeAddMember(vt_BarCode, "SetTextSize", ftTextSize)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftTextAlignment = new LassoTypeRef();
			if (call.typeAllocTag(ftTextAlignment, this.getClass().getName(),
					"mySetTextAlignmentFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"SetTextAlignment", ftTextAlignment)) != 0)
				{
					return -9953;
				}
			}

			// **************************************************************
			// GETTERS Methods
			// **************************************************************

			LassoTypeRef fGetSizeFunc = new LassoTypeRef();
			if (call.typeAllocTag(fGetSizeFunc, this.getClass().getName(),
					"myGetBCSizeFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "GetSize",
						fGetSizeFunc)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetBarHeight = new LassoTypeRef();
			if (call.typeAllocTag(ftGetBarHeight, this.getClass().getName(),
					"myGetBarHeightFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "GetBarHeight",
						ftGetBarHeight)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetBarWidth = new LassoTypeRef();
			if (call.typeAllocTag(ftGetBarWidth, this.getClass().getName(),
					"myGetBarWidthFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "GetBarWidth",
						ftGetBarWidth)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetBaseline = new LassoTypeRef();
			if (call.typeAllocTag(ftGetBaseline, this.getClass().getName(),
					"myGetBaselineFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "GetBaseline",
						ftGetBaseline)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftBCCode = new LassoTypeRef();
			if (call.typeAllocTag(ftBCCode, this.getClass().getName(),
					"myGetBCCodeFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call
						.typeAddMember(vt_BarCode, "GetCode", ftBCCode)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetType = new LassoTypeRef();
			if (call.typeAllocTag(ftGetType, this.getClass().getName(),
					"myGetTypeFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "GetType",
						ftGetType)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetFont = new LassoTypeRef();
			if (call.typeAllocTag(ftGetFont, this.getClass().getName(),
					"myGetFontFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "GetFont",
						ftGetFont)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetBarMultiplier = new LassoTypeRef();
			if (call.typeAllocTag(ftGetBarMultiplier, this.getClass().getName(),
					"myGetBarMultiplierFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"GetBarMultiplier", ftGetBarMultiplier)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetTextSize = new LassoTypeRef();
			if (call.typeAllocTag(ftGetTextSize, this.getClass().getName(),
					"myGetTextSizeFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "GetTextSize",
						ftGetTextSize)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGetTextAlignment = new LassoTypeRef();
			if (call.typeAllocTag(ftGetTextAlignment, this.getClass().getName(),
					"myGetTextAlignmentFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"GetTextAlignment", ftGetTextAlignment)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftShowChecksum = new LassoTypeRef();
			if (call.typeAllocTag(ftShowChecksum, this.getClass().getName(),
					"myShowChecksumFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode, "ShowChecksum",
						ftShowChecksum)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftGenerateChecksum = new LassoTypeRef();
			if (call.typeAllocTag(ftGenerateChecksum, this.getClass().getName(),
					"myGenerateChecksumFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"GenerateChecksum", ftGenerateChecksum)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftShowEANGuardBars = new LassoTypeRef();
			if (call.typeAllocTag(ftShowEANGuardBars,
					this.getClass().getName(), "myShowEANGuardBarsFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"ShowEANGuardBars", ftShowEANGuardBars)) != 0)
				{
					return -9953;
				}
			}

			LassoTypeRef ftShowCode39StartStop = new LassoTypeRef();
			if (call.typeAllocTag(ftShowCode39StartStop, this.getClass()
					.getName(), "myShowCode39StartStopFunc") != 0)
			{
			}
			else
			{
				if ((iRetVal = call.typeAddMember(vt_BarCode,
						"ShowCode39StartStop", ftShowCode39StartStop)) != 0)
				{
					return -9953;
				}

			}

			// set our java object
			if ((iRetVal = call.typeSetCustomJavaObject(vt_BarCode, objBarCode)) != 0)
				return setError(call, "PDF_Barcode:Error calling showcode39startstop ", iRetVal);
			else
				call.returnTagValue(vt_BarCode);

		}

		return 0;
	}

	// ********************************************************************************************
	// Setters of PDF_Barcode Custom Type
	// ********************************************************************************************
	public int mySetBarHeightFunc(LassoCall call, int xoptionalPropertyID)
	{
		// Setter bound as PDF_Barcode->SetBarHeight, taking the new height as a string. It returns
		// -9956 when no string is given or it is not a number. It returns 0 and changes nothing when
		// self holds no PDFBarCode.
		int iRetVal = 0;

		LassoTypeRef tvrSelf = new LassoTypeRef();
		String strNewHeight = null;
		
		// Java object
		PDFBarCode objBarCode = null;

		// Get tag self
		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling SetBarHeight", iRetVal);

		if (objBarCode != null)
		{
			strNewHeight = getString(call);
			if (strNewHeight == null)
				return -9956;
			try {
				objBarCode.setBarHeight(Float.parseFloat(strNewHeight));
			} catch (NumberFormatException e) {
				return -9956;
			}
		}

		return 0;
	}

	public int mySetBarWidthFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;

		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth;

		// Get tag self
		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling SetBarWidth", iRetVal);

		if (objBarCode != null)
		{
			// Same rules as SetBarHeight. A missing or non-numeric parameter returns -9956, and a
			// missing PDFBarCode returns 0 unchanged.
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			try {
				objBarCode.setBarWidth(Float.parseFloat(strNewWidth));
			} catch (NumberFormatException e) {
				return -9956;
			}
		}

		return 0;
	}

	public int mySetBaseLineFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth = null;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling SetBaseLine", iRetVal);

		if (objBarCode != null)
		{
			// Same rules again, with the value passed to setBaseline.
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			try {
				objBarCode.setBaseline(Float.parseFloat(strNewWidth));
			} catch (NumberFormatException e) {
				return -9956;
			}
		}

		return 0;
	}

	public int mySetShowCheckSumFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling setShowChecksum", iRetVal);

		if (objBarCode != null)
		{
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			// 'True' or 'False', ignoring case, set the flag. Any other text leaves it unchanged
			// and still returns 0.
			if (strNewWidth.equalsIgnoreCase("True"))
				objBarCode.setShowChecksum(true);
			else if (strNewWidth.equalsIgnoreCase("False"))
				objBarCode.setShowChecksum(false);
		}

		return 0;
	}

	public int mySetCodeFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth = null;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling setCode", iRetVal);

		if (objBarCode != null)
		{
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			// The code text is stored as given, including an empty string.
			objBarCode.setCode(strNewWidth);
		}

		return 0;
	}

	public int mySetBCFontFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling set BarCodeFont", iRetVal);

		if (objBarCode != null)
		{
			// The font comes from parameter 0 when it is a PDF_Font; any other parameter passes
			// null to setFont.
			objBarCode.setFont(getFontParam2(call));
		}

		return 0;
	}

	/** 
	 * The PDF Tag Module.
	 */
    // ---------------------------------------------------------------------------
    // visible globals in this class
    // ---------------------------------------------------------------------------

    // ---------------------------------------------------------------------------
    // PDF_Barcode methods
    // ---------------------------------------------------------------------------
    public int mySetGenerateChecksumFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling setGenerateChecksum", lpErr);
    	    }

        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	String 	param = getString(call);
 				if (param == null) 
        			{ return -9956; }

        		// Same True/False rule as SetShowChecksum: other text leaves the flag unchanged.
        		if (param.equalsIgnoreCase("True"))
        			pdfBarCode.setGenerateChecksum(true);
        		else if (param.equalsIgnoreCase("False"))
        			pdfBarCode.setGenerateChecksum(false);
        	}
        	
        return 0;
    	}
    
    public int mySetBarMultiplierFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling setBarMultiplier", lpErr);
    	    }

        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	String 	param = getString(call);
 				if (param == null) 
        			{ return -9956; } 

        		// A non-numeric parameter is refused with -9956, as a missing one is.
        		try {
        			pdfBarCode.setBarMultiplier(Float.parseFloat(param));
        		} catch (NumberFormatException e) {
        			return -9956;
        		}
        	}
        	
        return 0;
    	}

    public int mySetTextSizeFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling setTextSize", lpErr);
    	    }

        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	String 	param = getString(call);
 				if (param == null) 
        			{ return -9956; } 

        		// As with the bar multiplier, a non-numeric parameter is refused with -9956.
        		try {
        			pdfBarCode.setTextSize(Float.parseFloat(param));
        		} catch (NumberFormatException e) {
        			return -9956;
        		}
        	}
        	
        return 0;
    	}

    public int mySetTextAlignmentFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling setTextAlignment", lpErr);
    	    }

        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	String 	param = getString(call);
 				if (param == null) 
        			{ return -9956; }
 				 
 				// The alignment text is stored unparsed. GetTextAlignment reads it back through
 				// getTextAlignment as an integer.
 				pdfBarCode.setTextAlignment(param);
        	}
        	
        return 0;
    	}

    public int myGetBCSizeFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling Get BarcodeSize", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	new LassoTypeRef();
 				// Returns the barcode Rectangle as [left, top, width, height] decimals, the same
 				// layout as PDF_Read's PageSize.
 				Rectangle size = pdfBarCode.getSize();
 				// 	make an array from that and return as result
 				LassoTypeRef innerArray = new LassoTypeRef();
 				int elements = 4;
 				LassoTypeRef[] values = new LassoTypeRef[elements];
 				LassoTypeRef number1 = new LassoTypeRef();
 				LassoTypeRef number2 = new LassoTypeRef();
 				LassoTypeRef number3 = new LassoTypeRef();
 				LassoTypeRef number4 = new LassoTypeRef();
 				call.typeAllocDecimal(number1, size.left());
 				call.typeAllocDecimal(number2, size.top());
 				call.typeAllocDecimal(number3, size.width());
 				call.typeAllocDecimal(number4, size.height());
 				values[0] = number1;
 				values[1] = number2;
 				values[2] = number3;
 				values[3] = number4;
 				lpErr = call.typeAllocArray(innerArray, values);  			
 				if (lpErr != 0)	
 					{ return lpErr; }
 					
 				call.returnTagValue(innerArray);
 			}	

        return 0;
    	}

    public int myGetBarHeightFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling GetBarHeight", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
 				// The height keeps its fraction, as baseline, multiplier and text size below do.
 				lpErr = call.typeAllocDecimal(t, pdfBarCode.getBarHeight());
 				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    public int myGetBarWidthFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling GetBarWidth", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
				// The width keeps its fraction, so a bar width of 0.8 reads back as 0.8.
				lpErr = call.typeAllocDecimal(t, pdfBarCode.getBarWidth());
				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    public int myGetBaselineFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling GetBaseLine", lpErr);
    	    }

        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
				lpErr = call.typeAllocDecimal(t, pdfBarCode.getBaseline());

				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
		}
    
    public int myGetBCCodeFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling Get BarcodeCode", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
				String code = pdfBarCode.getCode();
				if (code == null)
					code = "No Code found";
				
				lpErr = call.typeAllocString(t, code);
				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    public int myGetTypeFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling Get BarCodeType", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
				// The barcode type is returned as an integer.
				lpErr = call.typeAllocInteger(t, pdfBarCode.getType());
				if (lpErr != 0) return lpErr;
				call.returnTagValue(t);
 			}

        return 0;
    	}

    public int myGetFontFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling GetFont", lpErr);
    	    }

        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	// make it into a PDF_Font
				new LassoTypeRef();
				// A new PDF_Font value is allocated by type name. If allocation fails, the value
				// is not a PDF_Font, or it carries no PDFFont, the method returns 0 without a
				// result. Otherwise that font is reset to the barcode's base font, text colour and
				// text size and returned.
				BaseFont baseFont = pdfBarCode.getFont();

				Color barTextColor = pdfBarCode.getBarTextColor();
				float size = pdfBarCode.getTextSize();
				
				LassoTypeRef TPdfFont = new LassoTypeRef();
				if (call.typeAlloc("PDF_Font", null, TPdfFont) != 0)
					{ return lpErr; }
					
				LassoValue val = new LassoValue();
				if (call.typeGetName(TPdfFont, val) != 0)
					{ return lpErr; }
				
				if (!val.name().equalsIgnoreCase("PDF_Font"))
					{ return lpErr; }
					
				PDFFont pdfFont = getPdfFont(call, TPdfFont);
				if (pdfFont == null) 
					{ return lpErr; }
						
				pdfFont.resetFont(baseFont, barTextColor, size);
				return call.returnTagValue(TPdfFont);
			}

        return 0;
    	}
    
    public int myGetBarMultiplierFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling getBarMultiplier", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
				// Returned as a decimal, as with height and width.
				lpErr = call.typeAllocDecimal(t, pdfBarCode.getBarMultiplier());

				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    public int myGetTextSizeFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling getTextSize", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
        		// Returned as a decimal, so a fractional text size survives.
        		lpErr = call.typeAllocDecimal(t, pdfBarCode.getTextSize());

				if (lpErr != 0)
 					return lpErr;
 					 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    public int myGetTextAlignmentFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling getTextAlignment", lpErr);
    	    }
 
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	LassoTypeRef t = new LassoTypeRef();
				// Returned as an integer, unlike the other barcode getters.
				lpErr = call.typeAllocInteger(t, pdfBarCode.getTextAlignment());

				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    public int myShowChecksumFunc(LassoCall call, int value)
        {

        // Initialize this function's variables and objects.
        //
        LassoTypeRef
            self = new LassoTypeRef();
        PDFBarCode
            pdfBarCode = null;
        int
            lpErr = 0;

        // Retrieve the "self" object.
        // This object is an instance of an PDF_Barcode object.
        if (call.getTagSelf(self) == 0)
            {   pdfBarCode = getPdfBarCode(call, self);
            }

        // If this is a valid reference to an PDF_Barcode object,
        // use it.
        if (pdfBarCode != null)
            {
            boolean    	ibBoolean = false;
            LassoTypeRef lTag = new LassoTypeRef();
        
            // Returns showChecksum as a Lasso boolean; a missing PDFBarCode returns 0 with no
            // value.
            ibBoolean = pdfBarCode.showChecksum();

            // Return a boolean.
            call.typeAllocBoolean(lTag, ibBoolean);
			call.returnTagValue(lTag);
            }

        return lpErr;
        }

    public int myGenerateChecksumFunc(LassoCall call, int value)
        {

        // Initialize this function's variables and objects.
        //
        LassoTypeRef
            self = new LassoTypeRef();
        PDFBarCode
            pdfBarCode = null;
        int
            lpErr = 0;

        // Retrieve the "self" object.
        // This object is an instance of an PDF_Barcode object.
        if (call.getTagSelf(self) == 0)
            {   pdfBarCode = getPdfBarCode(call, self);
            }

        // If this is a valid reference to an PDF_Barcode object,
        // use it.
        if (pdfBarCode != null)
            {
            boolean    	ibBoolean = false;
            LassoTypeRef lTag = new LassoTypeRef();
        
            // Same flow as ShowChecksum, reading generateChecksum.
            ibBoolean = pdfBarCode.generateChecksum();

            // Return a boolean.
            call.typeAllocBoolean(lTag, ibBoolean);
			call.returnTagValue(lTag);
            }

        return lpErr;
        }

    public int myShowEANGuardBarsFunc(LassoCall call, int value)
        {

        // Initialize this function's variables and objects.
        //
        LassoTypeRef
            self = new LassoTypeRef();
        PDFBarCode
            pdfBarCode = null;
        int
            lpErr = 0;

        // Retrieve the "self" object.
        // This object is an instance of an PDF_Barcode object.
        if (call.getTagSelf(self) == 0)
            {   pdfBarCode = getPdfBarCode(call, self);
            }

        // If this is a valid reference to an PDF_Barcode object,
        // use it.
        if (pdfBarCode != null)
            {
            boolean    	ibBoolean = false;
            LassoTypeRef lTag = new LassoTypeRef();
        
            // Same flow, reading the guard-bar setting.
            ibBoolean = pdfBarCode.showEANGuardBars();

            // Return a boolean.
            call.typeAllocBoolean(lTag, ibBoolean);
			call.returnTagValue(lTag);	
            }

        return lpErr;
        }
    
    public int myShowCode39StartStopFunc(LassoCall call, int value)
        {
        // Initialize this function's variables and objects.
        //
        LassoTypeRef
            self = new LassoTypeRef();
        PDFBarCode
            pdfBarCode = null;
        int
            lpErr = 0;

        // Retrieve the "self" object.
        // This object is an instance of an PDF_Barcode object.
        if (call.getTagSelf(self) == 0)
            {   pdfBarCode = getPdfBarCode(call, self);
            }

        // If this is a valid reference to an PDF_Barcode object,
        // use it.
        if (pdfBarCode != null)
            {
            boolean    	ibBoolean = false;
            LassoTypeRef lTag = new LassoTypeRef();
        
            // Same flow, reading the start/stop setting.
            ibBoolean = pdfBarCode.showCode39StartStop();

            // Return a boolean.
            call.typeAllocBoolean(lTag, ibBoolean);
			call.returnTagValue(lTag);	
            }

        return lpErr;
        }

    // ---------------------------------------------------------------------------
    // PDF_Doc methods
    // ---------------------------------------------------------------------------
    public int myAddTextFieldFunc(LassoCall call, int value)
        {	
        int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Doc: Error while calling AddTextField", lpErr);
    	    }

    	PDFDoc pdfDoc = null;
     	pdfDoc = getPdfDoc(call, self);
        if (pdfDoc != null) 
        	{
            // -left, -top, -width and -height are all required decimals. A missing or unreadable
            // one returns the status left in gerr by getFloatValue.
            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -left parameter missing/invalid");
            		// gerr holds getFloatValue's failed status, so a missing coordinate returns
            		// that status, while a missing -name returns -9956.
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos = pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // The field rectangle is built from the top-left corner: right = left + width, and
            // bottom = converted top - height. -left=50 -width=200 gives right 250, and if
            // getConventionalTop returns 700, -height=20 gives bottom 680.
            float right = width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float bottom = height.floatValue();
            bottom = top_pos - bottom;

            String name = getParamValue(call, "-name");
            if (name == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -name parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}

            // -value defaults to the empty string.
            String value_str = getParamValue(call, "-value");
            if (value_str == null)
            	{ value_str = ""; }

      		// The rectangle is passed as left, bottom, right, top, with the font from an optional
      		// -font.
      		pdfDoc.addTextField(name, value_str, getFontParam(call), 
      							left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddTextField

    public int myAddPasswordFieldFunc(LassoCall call, int value)
        {	
        int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Doc: Error while calling AddPasswordField", lpErr);
    	    }

    	PDFDoc pdfDoc = null;
     	pdfDoc = getPdfDoc(call, self);
        if (pdfDoc != null) 
        	{
            // Same required geometry, conversion and -name rule as AddTextField.
            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -left parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos = pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float right = width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float bottom = height.floatValue();
            bottom = top_pos - bottom;

            String name = getParamValue(call, "-name");
            if (name == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -name parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}

            String value_str = getParamValue(call, "-value");
            if (value_str == null)
            	{ value_str = ""; } 	
      		// Built exactly like a text field but through addPasswordField.
      		pdfDoc.addPasswordField(name, value_str, getFontParam(call), 
      						left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddPasswordField

    public int myAddTextAreaFunc(LassoCall call, int value)
        {	
        int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Doc: Error while calling AddTextArea", lpErr);
    	    }

    	PDFDoc pdfDoc = null;
     	pdfDoc = getPdfDoc(call, self);
        if (pdfDoc != null) 
        	{
            // Same required geometry, conversion and -name rule as AddTextField.
            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -left parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos = pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float right = width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float bottom = height.floatValue();
            bottom = top_pos - bottom;

            String name = getParamValue(call, "-name");
            if (name == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -name parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}

            String value_str = getParamValue(call, "-value");
            if (value_str == null)
            	{ value_str = ""; }
            	 	
      		// The rectangle order and optional font match AddTextField.
      		pdfDoc.addTextAreaField(name, value_str, getFontParam(call), 
      							left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddTextArea

    public int myAddCheckBoxFunc(LassoCall call, int value)
        {	
        int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Doc: Error while calling AddCheckBox", lpErr);
    	    }

    	PDFDoc pdfDoc = null;
     	pdfDoc = getPdfDoc(call, self);
        if (pdfDoc != null) 
        	{
            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -left parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos = pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float right = width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float bottom = height.floatValue();
            bottom = top_pos - bottom;

            String name = getParamValue(call, "-name");
            if (name == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -name parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}

            // Unlike the text fields, a check box requires -value.
            String value_str = getParamValue(call, "-value");
            if (value_str == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -value parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}	 	

            // -checked counts only as exactly 1.
            IntValue is_checked = getBooleanValue(call, "-checked");
            boolean checked = false;
            if (is_checked.intValue() == 1)
            	{ checked = true; } 

      		pdfDoc.addCheckBoxField(name, value_str, checked, 
      						left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddCheckBox


	/**
	 * Status of the last getFloatValue call, 0 after success. It is shared by every method of the
	 * instance, so a form method must read it right after the getFloatValue that returned null,
	 * before another lookup overwrites it.
	 */
	private int gerr = 0;


	public int myAddRadioButtonFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if (call.getTagSelf(refOfSelf) != 0) {
			return setError(call, "PDF_Doc: Error while calling AddRadioButton", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if (pdf != null) {
			FloatValue	left =null;
			FloatValue	top =null;
			FloatValue	width =null;
			FloatValue	height =null;

			// The rectangle is derived as in AddTextField, each missing coordinate returning gerr.
			if((left = getFloatValue(call, "-left")) == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -left parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			if((top = getFloatValue(call, "-top")) == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -top parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float top_pos = pdf.getConventionalTop(top.floatValue());

			if((width = getFloatValue(call, "-width")) == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -width parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float right = left.floatValue() + width.floatValue();

			if((height = getFloatValue(call, "-height")) == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -height parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float bottom = top_pos - height.floatValue();

			// -group names the radio group the button joins. Both -group and -value are required.
			String group = getParamValue(call, "-group");
			if(group == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -group parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			String value = getParamValue(call, "-value");
			if (value == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -value parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// addRadButton receives group, value and the rectangle in left, bottom, right, top
			// order.
			pdf.addRadButton(group, value, left.floatValue(), bottom, right, top_pos);
		}

		return 0;
	}

	public int myAddRadioGroupFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if(call.getTagSelf(refOfSelf)!=0){
			return setError(call, "PDF_Doc: Error while calling AddRadioGroup", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if(pdf!=null) {

			String name = getParamValue(call,"-name");
			if(name==null) {
				call.setResultMessage("PDF_Doc->AddRadioGroup: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// Creates the group by name; a missing -name returns -9956.
			pdf.addRadGroup(name);
		}

		return 0;
	}

	public int myAddComboBoxFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if(call.getTagSelf(refOfSelf)!=0){
			return setError(call, "PDF_Doc: Error while calling AddComboBox", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if(pdf!=null) {
			FloatValue	left=null;
			FloatValue	top=null;
			FloatValue	width=null;
			FloatValue	height=null;

			// The rectangle is derived as in AddTextField.
			if((left = getFloatValue(call, "-left")) == null) {
				call.setResultMessage("PDF_Doc->AddComboBox: -left parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			if((top = getFloatValue(call, "-top")) == null) {
				call.setResultMessage("PDF_Doc->AddComboBox: -top parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float top_pos = pdf.getConventionalTop(top.floatValue());

			if((width = getFloatValue(call, "-width")) == null) {
				call.setResultMessage("PDF_Doc->AddComboBox: -width parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float right = left.floatValue() + width.floatValue();

			if((height = getFloatValue(call, "-height")) == null) {
				call.setResultMessage("PDF_Doc->AddComboBox: -height parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float bottom = top_pos - height.floatValue();

			String name = getParamValue(call, "-name");
			if(name==null) {
				call.setResultMessage("PDF_Doc->AddComboBox: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			String defVal = getParamValue(call, "-default");
			IntValue	editable = getBooleanValue(call, "-editable");
			String[][]	values = null;
			boolean	edit=false;

			// -editable counts only as exactly 1.
			if(editable.intValue()==1)
				edit = true;

			LassoTypeRef rValues = new LassoTypeRef();
			LassoValue rString = new LassoValue();

			int arraySize = 0;
			String strarray[] = null;
			String valarray[] = null;

			// -values is an array of strings or of display/value pairs
			if(call.findTagParam2("-values",rValues)==0) {

				if (call.typeGetName(rValues, rString) == 0) {
				  if (rString.name().equalsIgnoreCase("array")) {
				    IntValue aSize = new IntValue();

			        if (call.arrayGetSize(rValues, aSize) == 0) {
						arraySize = aSize.intValue();
				        strarray = new String[arraySize];
				        valarray = new String[arraySize];

				        // Each -values element is either a string, used as both display text and
				        // value, or a pair of display text and value. array('Red',
				        // pair('Green'='g')) becomes {Red, Red} and {Green, g}. Elements of any
				        // other type leave both slots null.
				        for (int i = 0; i < arraySize; i++) {
				          LassoTypeRef refOfCell = new LassoTypeRef();
				          call.arrayGetElement(rValues, i, refOfCell);

				          LassoValue rCell = new LassoValue();
				          call.typeGetName(refOfCell, rCell);

				          if (rCell.name().equalsIgnoreCase("string")) {
				          	LassoValue cellVal = new LassoValue();
				            call.typeGetString(refOfCell,cellVal);
				            strarray[i] = cellVal.name();
				            valarray[i] = cellVal.name();
				          }else if (rCell.name().equalsIgnoreCase("pair")) {
					          LassoTypeRef firstRef = new LassoTypeRef();
					          LassoTypeRef secondRef = new LassoTypeRef();
					          LassoValue firstName = new LassoValue();
					          LassoValue secondName = new LassoValue();
			
					          call.pairGetFirst(refOfCell, firstRef);
					          call.typeGetString(firstRef,firstName);
					          call.pairGetSecond(refOfCell, secondRef);
					          call.typeGetString(secondRef,secondName);
				              strarray[i] = firstName.name();
				              valarray[i] = secondName.name();
				          }
				        }
			        }

					// The two parallel arrays are folded into rows of [display, value] for the
					// document call.
					if(arraySize>0) {
						values = new String[arraySize][2];

						for(int i=0;i<arraySize;i++) {
							values[i][0] = strarray[i];
							values[i][1] = valarray[i];
						}
					}
			      }
			    }
			  }

			// A missing, non-array or empty -values returns -9956.
			if( arraySize<1) {
				call.setResultMessage("PDF_Doc->AddComboBox: -values parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// defVal is null when -default is absent.
			pdf.addComboBoxField(name,values,defVal,edit,getFontParam(call),left.floatValue(),bottom,right,top_pos);
		}

		return 0;
	}

	public int myAddSelectListFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if(call.getTagSelf(refOfSelf)!=0){
			return setError(call, "PDF_Doc: Error while calling AddSelectList", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if(pdf!=null) {
			FloatValue	left=null;
			FloatValue	top=null;
			FloatValue	width=null;
			FloatValue	height=null;

			if((left = getFloatValue(call, "-left")) == null) {
				call.setResultMessage("PDF_Doc->AddSelectList: -left parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			if((top = getFloatValue(call, "-top")) == null) {
				call.setResultMessage("PDF_Doc->AddSelectList: -top parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float top_pos = pdf.getConventionalTop(top.floatValue());

			if((width = getFloatValue(call, "-width")) == null) {
				call.setResultMessage("PDF_Doc->AddSelectList: -width parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float right = left.floatValue() + width.floatValue();

			if((height = getFloatValue(call, "-height")) == null) {
				call.setResultMessage("PDF_Doc->AddSelectList: -height parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float bottom = top_pos - height.floatValue();

			String name = getParamValue(call, "-name");
			if(name==null) {
				call.setResultMessage("PDF_Doc->AddSelectList: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// Same -values handling as AddComboBox, without the editable option.
			String defVal = getParamValue(call, "-default");
			String[][]	values = null;

			LassoTypeRef rValues = new LassoTypeRef();
			LassoValue rString = new LassoValue();

			int arraySize = 0;
			String strarray[] = null;
			String valarray[] = null;

			// -values is an array of strings or of display/value pairs
			if(call.findTagParam2("-values",rValues)==0) {

				if (call.typeGetName(rValues, rString) == 0) {
				  if (rString.name().equalsIgnoreCase("array")) {
				    IntValue aSize = new IntValue();

			        if (call.arrayGetSize(rValues, aSize) == 0) {
						arraySize = aSize.intValue();
				        strarray = new String[arraySize];
				        valarray = new String[arraySize];

				        for (int i = 0; i < arraySize; i++) {
				          LassoTypeRef refOfCell = new LassoTypeRef();
				          call.arrayGetElement(rValues, i, refOfCell);

				          LassoValue rCell = new LassoValue();
				          call.typeGetName(refOfCell, rCell);

				          if (rCell.name().equalsIgnoreCase("string")) {
				          	LassoValue cellVal = new LassoValue();
				            call.typeGetString(refOfCell,cellVal);
				            strarray[i] = cellVal.name();
				            valarray[i] = cellVal.name();
				          }else if (rCell.name().equalsIgnoreCase("pair")) {
					          LassoTypeRef firstRef = new LassoTypeRef();
					          LassoTypeRef secondRef = new LassoTypeRef();
					          LassoValue firstName = new LassoValue();
					          LassoValue secondName = new LassoValue();
			
					          call.pairGetFirst(refOfCell, firstRef);
					          call.typeGetString(firstRef,firstName);
					          call.pairGetSecond(refOfCell, secondRef);
					          call.typeGetString(secondRef,secondName);
				              strarray[i] = firstName.name();
				              valarray[i] = secondName.name();
				          }
				        }
			        }

					if(arraySize>0) {
						values = new String[arraySize][2];

						for(int i=0;i<arraySize;i++) {
							values[i][0] = strarray[i];
							values[i][1] = valarray[i];
						}
					}
			      }
			    }
			  }

			// As in AddComboBox, at least one value is required.
			if( arraySize<1) {
				call.setResultMessage("PDF_Doc->AddSelectList: -values parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// The select list takes the same arguments as the combo box except the editable flag.
			pdf.addSelectListField(name,values,defVal,getFontParam(call),left.floatValue(),bottom,right,top_pos);
		}

		return 0;
	}

	public int myAddHiddenFieldFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if(call.getTagSelf(refOfSelf)!=0){
			return setError(call, "PDF_Doc: Error while calling AddHiddenField", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if(pdf!=null) {

			// -name and a non-empty -value are both required.
			String hvalue, hname = getParamValue(call,"-name");
			if(hname==null) {
				call.setResultMessage("PDF_Doc->AddHiddenField: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// An empty -value is refused, unlike the other fields.
			if((hvalue = getParamValue(call, "-value")) == null || hvalue.length()<1) {
				call.setResultMessage("PDF_Doc->AddHiddenField: -value parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// A hidden field has no rectangle, only a name and value.
			pdf.addHidenField(hname,hvalue);
		}

		return 0;
	}

	public int myAddSubmitButtonFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if(call.getTagSelf(refOfSelf)!=0){
			return setError(call, "PDF_Doc: Error while calling AddSubmitButton", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if(pdf!=null) {
			FloatValue	left=null;
			FloatValue	top=null;
			FloatValue	width=null;
			FloatValue	height=null;

			if((left = getFloatValue(call, "-left")) == null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -left parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			if((top = getFloatValue(call, "-top")) == null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -top parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float top_pos = pdf.getConventionalTop(top.floatValue());

			if((width = getFloatValue(call, "-width")) == null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -width parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float right = left.floatValue() + width.floatValue();

			if((height = getFloatValue(call, "-height")) == null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -height parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float bottom = top_pos - height.floatValue();

			String name = getParamValue(call, "-name");
			if(name==null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			String value = getParamValue(call, "-value");
			if(value==null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -value parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// -url is required.
			String urlparam = getParamValue(call, "-url");
			if(urlparam==null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -url parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// -caption defaults to the value, so -value='Send' with no caption labels the button
			// Send.
			String caption = getParamValue(call, "-caption");
			if(caption==null) caption = value;

			// The button gets name, caption, value, url, optional font and the usual rectangle.
			pdf.addSubmitButton(name,caption,value,urlparam,getFontParam(call),left.floatValue(),bottom,right,top_pos);
		}

		return 0;
	}

	public int myAddResetButtonFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if(call.getTagSelf(refOfSelf)!=0){
			return setError(call, "PDF_Doc: Error while calling AddResetButton", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if(pdf!=null) {
			FloatValue	left=null;
			FloatValue	top=null;
			FloatValue	width=null;
			FloatValue	height=null;

			if((left = getFloatValue(call, "-left")) == null) {
				call.setResultMessage("PDF_Doc->AddResetButton: -left parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			if((top = getFloatValue(call, "-top")) == null) {
				call.setResultMessage("PDF_Doc->AddResetButton: -top parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float top_pos = pdf.getConventionalTop(top.floatValue());

			if((width = getFloatValue(call, "-width")) == null) {
				call.setResultMessage("PDF_Doc->AddResetButton: -width parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float right = left.floatValue() + width.floatValue();

			if((height = getFloatValue(call, "-height")) == null) {
				call.setResultMessage("PDF_Doc->AddResetButton: -height parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			float bottom = top_pos - height.floatValue();

			String name = getParamValue(call, "-name");
			if(name==null) {
				call.setResultMessage("PDF_Doc->AddResetButton: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			String value = getParamValue(call, "-value");
			if(value==null) {
				call.setResultMessage("PDF_Doc->AddResetButton: -value parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// The caption default is the same as for the submit button.
			String caption = getParamValue(call, "-caption");
			if(caption==null) caption = value;

			// The reset button takes the same arguments as the submit button, without the url.
			pdf.addRstButton(name,caption,value,getFontParam(call),left.floatValue(),bottom,right,top_pos);
		}

		return 0;
	}



	/**
	 * Returns the named parameter as a decimal, or null when it is missing or cannot be read as a
	 * decimal. On either failure gerr keeps the nonzero status of the failing call; after success
	 * gerr is 0.
	 */
	public FloatValue getFloatValue(LassoCall call, String key) {
		LassoTypeRef ref = new LassoTypeRef();
		FloatValue f = new FloatValue();

		if((gerr = call.findTagParam2(key,ref))!=0)
			return null;

		if((gerr = call.typeGetDecimal(ref,f))!= 0)
			return null;


		return f;
	}

	// 1 = true or given without a value, 0 = any other value, -1 = not given
	public IntValue getBooleanValue(LassoCall call, String key) {
		LassoValue rValue = new LassoValue();

		// A found parameter with no value text counts as true; with text, only true, ignoring
		// case, gives 1. So -wrap=TRUE gives 1, -wrap=yes gives 0, and no -wrap at all gives -1.
		if(0 == call.findTagParam(key, rValue) ) {
			String v = rValue.data();
			if(v != null) {
				if (v.equalsIgnoreCase("true"))
					return new IntValue(1);
				return new IntValue(0);
			}

			return new IntValue(1);
		}

		// A flag that findTagParam does not return but tagParamIsDefined reports, as a bare
		// keyword can be, also counts as 1.
		if(0 == call.tagParamIsDefined(key))
			return new IntValue(1);

		return new IntValue(-1);
	}

	String internalToFullPath(LassoCall call, String file) {

		String filePath = "";

		// Three conversions run in order: fullyQualifyPath, resolvePath, then
		// getPlatformSpecificPath. The result is the path handed to the file-based PDF, font and
		// image calls.
		filePath = call.fullyQualifyPath(file);
		filePath = call.resolvePath(filePath);
		filePath = LassoCall.getPlatformSpecificPath(filePath);

		return filePath;
	}

	/**
	 * Binds the ten Lasso tag names to their constructor methods in this class. Member tags are
	 * bound later, per value, by those constructors.
	 */
	public void registerLassoModule() {
		String thisClass = getClass().getName();

		registerTagModule(thisClass, "PDF_Doc",		"tagPDFDocFunc", 3,"PDF_Doc tag");
		registerTagModule(thisClass, "PDF_Color",	"tagPDFColorFunc", 3,"PDF_Color tag");
		registerTagModule(thisClass, "PDF_Font",	"tagPDFFontFunc", 3,"PDF_Font tag");
		registerTagModule(thisClass, "PDF_Table",	"tagPDFTableFunc", 3,"PDF_Table tag");
		registerTagModule(thisClass, "PDF_Barcode",	"tagPDFBarcodeFunc", 3,"PDF_Barcode tag");
		registerTagModule(thisClass, "PDF_Image",	"tagPDFImageFunc", 3,"PDF_Image tag");
		registerTagModule(thisClass, "PDF_List",	"tagPDFListFunc", 3,"PDF_List tag");
		registerTagModule(thisClass, "PDF_Text",	"tagPDFTextFunc", 3,"PDF_Text tag");
		registerTagModule(thisClass, "PDF_Read",	"tagPDFReadFunc", 3,"PDF_Read tag");
		registerTagModule(thisClass, "PDF_Graphic",	"tagPDFGraphicFunc", 3,"PDF_Graphic tag");
	}
}
