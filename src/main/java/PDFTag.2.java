import com.blueworld.lassopro.FloatValue;
import com.lowagie.text.DocWriter;
import com.lowagie.text.Rectangle;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFDoc;

import java.awt.Color;

/**
 * Lasso tag module whose tagPDFDocFunc builds a PDFDoc from tag parameters and returns it wrapped
 * in a PDF_Doc custom type. Every call API used here signals success with 0.
 */
public class PDFTag extends LassoTagModule {

    // Builds a PDF document from the tag's parameters and registers the document's member tags.
    public int tagPDFDocFunc(LassoCall call, int tagType) {
        // Stays 0 when the PDF_Doc type cannot be allocated, so that path reports success while
        // returning no tag value.
        int result = 0;
        try {
            String basePath = null;
            String file = null;
            String paramValue = null;
            String heightValue = null;
            PDFColor pdfColor = null;
            Color color = null;
            PDFDoc doc = new com.omnipilot.tags.PDFDoc();
            LassoValue tval = new LassoValue();
            String name = null;
            IntValue nTagParams = new IntValue();
            call.getTagParamCount(nTagParams);
            file = getParamValue(call, "-file");
            LassoTypeRef typeRef;
            LassoTypeRef imageRef = new LassoTypeRef();
            LassoTypeRef resultRef = new LassoTypeRef();
            name = null;
            float watermarkLeft = 0, watermarkTop = 0;

            //****************watermark tag param**************
            // -watermark (map (image (name)(left)(top)))
            typeRef = new LassoTypeRef();

            // The watermark is used only when -watermark is a map holding an "image" string. Any
            // other shape leaves name null and watermarkLeft and watermarkTop at 0.
            if ((call.findTagParam2("-watermark", typeRef)) == 0) {
                LassoValue tagvalue = new LassoValue();

                if (call.typeGetName(typeRef, tagvalue) == 0 && tagvalue.name().equalsIgnoreCase("map")) {
                    // imageRef is reused as the lookup key and resultRef as the lookup result for
                    // "image", "left" and "top" in turn.
                    call.typeAllocString(imageRef, "image");
                    if (0 == call.mapFindElement(typeRef, imageRef, resultRef)) {
                    	LassoValue pathName = new LassoValue();
                        if (0 == call.typeGetString(resultRef, pathName)) {
                            name = pathName.name();
                            // get the left and top from the map
                            call.typeAllocString(imageRef, "left");
                            // The same FloatValue serves both reads. A missing or non-decimal
                            // "left" or "top" entry leaves that coordinate at 0.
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
                basePath = internalToFullPath(call, file);
            }
            // paramValue holds the resolved watermark path, or null, only until createDoc. It is
            // reused for the width right after.
            if (name != null) {
                paramValue = internalToFullPath(call, name);
            }

            // createDoc runs before page size, margins, colour, metadata and encryption, so each
            // setter below acts on the created document.
            doc.createDoc(basePath, paramValue, watermarkLeft, watermarkTop, getParamValue(call, "-format"));
            long width = -1;
            long height = -1;
            paramValue = getParamValue(call, "-width");
            if (paramValue != null) {
                // A non-numeric -width throws NumberFormatException, which ends in the catch below
                // with -9953.
                width = (new Long(paramValue)).longValue();
            }
            heightValue = getParamValue(call, "-height");
            // An explicit size needs both -width and -height; -height alone is ignored. Rectangle
            // takes floats, so the longs widen: 612 and 792 become 612.0f and 792.0f.
            if (heightValue != null && paramValue != null) {
                height = (new Long(heightValue)).longValue();
                doc.setPageSize(new Rectangle(width, height));
            }
            // -size is read only when -width is absent. Giving -width alone sets width to 0 or
            // more, so this branch is skipped even though no size was applied.
            if (height < 0 && width < 0) {
                paramValue = getParamValue(call, "-size");
                if (paramValue != null) {
                    doc.setPageSize(paramValue);
                }
            }

            typeRef = new LassoTypeRef();
            LassoTypeRef elementRef = new LassoTypeRef();
            // Elements are stored by position, so the array may hold at most four entries. A fifth
            // indexes past the end and ends in the catch with -9953. Fewer entries leave the rest
            // at 0.
            float[] margins = new float[4];
            float left = 0, right = 0, top = 0, bottom = 0;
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
                            // Only decimal and integer elements count; any other element type
                            // contributes 0.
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
                // Reached whenever -margins is present and its type name can be read. If it is not
                // an array, all four margins are 0.
                doc.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }

            typeRef = new LassoTypeRef();
            // -color is accepted either as a PDF_Color object or, further down, as a colour
            // string.
            if ((call.findTagParam2("-color", typeRef)) == 0) {
                //test to see if it is a PDF_COLOR type - if it is, use the getPdfColor method to get the results
                if ((call.typeGetName(typeRef, tval) == 0) && (tval.name().equalsIgnoreCase("PDF_Color"))) {
                    pdfColor = getPdfColor(call, typeRef);
                }
            }
            if (pdfColor != null) {
                color = pdfColor.getColor();
            } else {
                // The string path goes through Color.decode, which takes forms such as "#FF0000"
                // or "0xFF0000". A malformed value throws NumberFormatException and ends in the
                // catch. An empty string leaves color null.
                if ((paramValue = getParamValue(call, "-color")) != null) {
                    if (!paramValue.equals("")) {
                        color = new Color(255, 255, 255);
                        color = Color.decode(paramValue);
                    }
                }
            }

            // color may be null here when no usable -color was given.
            doc.setDocColor(color);
            // -usedate is enabled by any nonzero boolean value, whereas -nocompress below counts
            // only when the value is exactly 1.
            if (getBooleanValue(call, "-usedate").intValue() != 0) {
                doc.setUseDate();
            }

            // These metadata keys are looked up without a leading dash, unlike the other
            // parameters.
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
            // Compression is on by default, and it is set explicitly either way.
            if ((getBooleanValue(call, "-nocompress")).intValue() == 1) {
                doc.setCompress(false);
            } else {
                doc.setCompress(true);
            }

            if ((paramValue = getParamValue(call, "-pageheader")) != null) {
                doc.setHeader(paramValue);
            }
            paramValue = getParamValue(call, "-pageno");
            if (paramValue != null) {
                int pageNo = 0;
                // A non-numeric -pageno throws NumberFormatException and ends in the catch with
                // -9953.
                doc.setDocPageNumber(new Integer(paramValue));
            }

            //encryption
            String password = null, ownerPassword = null;
            String strPermissions = null;
            boolean bStrongEncrypt = false;

            password = getParamValue(call, "-userpassword");
            // -userpassword wins over -password when both are given.
            if (password == null) {
                password = getParamValue(call, "-password");
            }
            ownerPassword = getParamValue(call, "-ownerpassword");
            strPermissions = getParamValue(call, "-permissions");
            // tagParamIsDefined returns 0 when the parameter is present, so a bare -encryptStrong
            // turns strong encryption on.
            bStrongEncrypt = (call.tagParamIsDefined("-encryptStrong") == 0);
            // Encryption is applied if any one of the four encryption parameters is present.
            // -permissions alone, or -encryptStrong alone, also encrypts the document.
            if (password != null || ownerPassword != null || strPermissions != null || bStrongEncrypt) {
                int permissions = PDFDoc.parsePermissionsList(strPermissions);
                // Permissions that need strong encryption are refused before the document is
                // opened. This returns -9956 with a message and no PDF_Doc value.
                if (!bStrongEncrypt && PDFDoc.requireStrongEncryption(permissions)) {
                    call.setResultMessage("Specified permissions only available for documents using strong (128-bit) encryption.");
                    return -9956;
                }

                // Passwords are converted to bytes as ISO-8859-1 through DocWriter.getISOBytes.
                byte[] bUserPass = DocWriter.getISOBytes(password);
                byte[] bOwnerPass = DocWriter.getISOBytes(ownerPassword);
                doc.setEncrypt(bUserPass, bOwnerPass, permissions, bStrongEncrypt);
            }

            // Opened after every document-level setting above, whether or not any optional
            // parameter was supplied.
            doc.openDoc(); //open it anyway
            LassoTypeRef docDef = new LassoTypeRef();
            int nTag;
            // If the custom type cannot be allocated, the method falls through and returns 0
            // without giving a value to Lasso.
            if ((nTag = call.typeAllocCustom(docDef, "PDF_Doc")) == 0) {
                /* the PDF_Doc type has been allocated - register its member tags; the method names
                 * given here must match the methods of this class exactly
                 */
                LassoTypeRef objType;
                objType = new LassoTypeRef();
                // Each member follows the same pattern. If typeAllocTag fails, that member is
                // silently skipped. If typeAddMember fails, the whole call stops, returning -9953
                // for some members and the raw error code for others. Either early return leaves
                // the opened doc unattached to docDef.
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
                // NewPage is an alias bound to the same myAddPageFunc as AddPage.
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

                // AddImage sits among the text aliases but binds to its own myAddImageFunc.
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
                    // Registered under the lowercase name "onconvert", as written.
                    if ((nTag = call.typeAddMember(docDef, "onconvert", objType)) != 0) {
                        return nTag;
                    }
                }

                objType = new LassoTypeRef();
                // The Data member is bound to myGetBytes.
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
                if ((call.typeAllocTag(objType, this.getClass().getName(), "myAddDocJavaScriptFunc")) == 0) {
                    // The result of this last registration is not checked, so a failure here does
                    // not stop the call.
                    call.typeAddMember(docDef, "AddJavaScript", objType);
                }

                //
                // set custom object to lasso doc object
                //
                if ((nTag = call.typeSetCustomJavaObject(docDef, doc)) != 0) {
                    // Attaching the PDFDoc to docDef happens only after all members are
                    // registered. A failed attachment is reported through setError with the code
                    // it returned.
                    return setError(call, "PDF_Doc:Error setting pdf_doc object", nTag);
                } // end pdf_doc object exception

                // Reached only once the PDFDoc is attached, so the caller receives a PDF_Doc
                // carrying every member registered above.
                call.returnTagValue(docDef); // return the PDF document to lasso for further processing
                result = 0;
            } //end check pdf_doc object error
        } catch (Exception exp) {
            exp.printStackTrace();
            call.setResultMessage(exp.toString());
            call.setResultCode(-9953);
            result = -9953;
        }
        return result;
    }

}
