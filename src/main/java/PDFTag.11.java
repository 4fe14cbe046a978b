import com.lowagie.text.Font;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFImage;
import com.omnipilot.tags.PDFTable;
import com.omnipilot.tags.PDFText;

import java.awt.Color;

/**
 * Lasso tag module behind the PDF_Text and PDF_Barcode types. Each constructor builds a Java
 * object, allocates a custom Lasso type, binds member tags to methods of this class by name, then
 * attaches the Java object. Members are found through the method-name strings passed to
 * typeAllocTag, so renaming a handler without its string drops that member, because allocation
 * failures are skipped without error.
 */
public class PDFTag extends LassoTagModule {

	// **** Text Components *************************************************
	public int tagPDFTextFunc(LassoCall call, int xoptionalPropertyID)
	{
		int iRetVal = 0;
		PDFText objText = new PDFText();

		String strContent = null;

		// Type is ( chunk, phrase, paragraph ). If none is specified then
		// paragraph is used to propogate properties and is the default
		String strType = getParamValue(call, "-type");

		Font objFont = getFontParam(call);

		// Color is the font color (default is none)
		Color cFontColor = null;
		String strFontColor = null;
		PDFColor objPDFColor = null;
		LassoTypeRef ltrColor = new LassoTypeRef();
		LassoValue lvColor = new LassoValue();
		// -color may be passed either as a PDF_Color object or as a color string. The object form
		// wins. Only when no PDF_Color is found is the parameter reread as text and parsed with
		// Color.decode, which accepts forms such as "#FF0000" or "0xFF0000" (red, 255/0/0) and
		// throws NumberFormatException otherwise. This parsing runs outside the try block, so a
		// bad value is not mapped to -9953.
		if (call.findTagParam2("-color", ltrColor) == 0)
		{
			if (call.typeGetName(ltrColor, lvColor) == 0)
			{
				if (lvColor.name().equalsIgnoreCase("PDF_Color"))
					objPDFColor = (PDFColor) getPdfColor(call, ltrColor);
			}
		}
		if (objPDFColor != null)
			cFontColor = objPDFColor.getColor();
		else
		{
			strFontColor = getParamValue(call, "-color");
			if (strFontColor != null && !strFontColor.equals(""))
			{
				Color colorWhite = new Color(255, 255, 255);
				cFontColor = Color.decode(strFontColor);
			}
		}

		// Backgroundcolor is the background color of the text (default is none)
		Color cBackGroundColor = null;
		String strBackGroundColor = null;
		PDFColor objPDFColor2 = null;
		LassoTypeRef ltrColor2 = new LassoTypeRef();
		LassoValue lvColor2 = new LassoValue();
		// Same two-way lookup as -color: a PDF_Color object first, otherwise a string for
		// Color.decode.
		if (call.findTagParam2("-backgroundcolor", ltrColor2) == 0)
		{
			if (call.typeGetName(ltrColor2, lvColor2) == 0)
			{
				if (lvColor2.name().equalsIgnoreCase("PDF_Color"))
					objPDFColor2 = (PDFColor) getPdfColor(call, ltrColor2);
			}
		}
		if (objPDFColor2 != null)
			cBackGroundColor = objPDFColor2.getColor();
		else
		{
			strBackGroundColor = getParamValue(call, "-backgroundcolor");
			if (strBackGroundColor != null && !strBackGroundColor.equals(""))
			{
				Color colorWhite = new Color(255, 255, 255);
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

		// Numeric options default to 0 when absent or empty. Float.parseFloat throws
		// NumberFormatException on text like "12pt", and these calls run before the try block.
		float fTextRise = 0;
		if (strTextRise != null && !strTextRise.equals(""))
			fTextRise = Float.parseFloat(strTextRise);

		float fRotate = 0;
		if (strRotate != null && !strRotate.equals(""))
			fRotate = Float.parseFloat(strRotate);

		// Alignment defaults to "left". Any other non-empty text is passed through unchanged and
		// is not checked here.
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
		// Only an IntValue of exactly 1 turns underline or strikethrough on; any other value
		// leaves them off.
		if (valueUL.intValue() == 1)
			bUnderLine = true;
		if (valueST.intValue() == 1)
			bStrikeThru = true;
		try
		{
			LassoTypeRef ltrContent = new LassoTypeRef();
			LassoValue lvContent = new LassoValue();
			// Content is taken only when parameter 0 is a Lasso String. Otherwise strContent stays
			// null and CreateText receives null.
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
			// Any exception from reading the content or building the text is printed and mapped to
			// -9953, before any Lasso type is allocated.
			objExcept.printStackTrace();
			// Unhandled exception
			return -9953;
		}

		// var
		LassoTypeRef vt_Text = new LassoTypeRef();

		// var Type
		LassoTypeRef tvrText;

		// When the custom type cannot be allocated, nothing is returned to Lasso, yet the method
		// still returns 0.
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

			// The Java object is attached only after the members are added. myTextAddFunc reaches
			// it again through getTagSelf on this value.
			if ((iRetVal = call.typeSetCustomJavaObject(vt_Text, objText)) != 0)
			{
				return setError(call, "PDF_Text:Error setting pdf_text object", iRetVal);
			}
			else
				call.returnTagValue(vt_Text);
		}
		return 0;

	}

	/**
	 * Member tag bound as PDF_Text->Add. It dispatches on the Lasso type name of parameter 0
	 * (String, PDF_Image, PDF_Barcode, PDF_Table or PDF_Text, compared case-insensitively) and
	 * appends that value to this text. It returns 0 on success or the setError result for the add
	 * that failed.
	 */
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
			objText = (PDFText) getPdfText(call, tvrSelf);
		}

		LassoTypeRef tfrParm = new LassoTypeRef();
		LassoValue tfvParm = new LassoValue();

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
					objImage = (PDFImage) getPdfImage(call, tfrParm);

					strAlign = getParamValue(call, "-align");
					// -wrap is read only for images and barcodes; tables and nested text take
					// alignment alone. Only a value of 1 turns wrapping on.
					IntValue bRetBool2 = getBooleanValue(call, "-wrap");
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
					objBarCode = (PDFBarCode) getPdfBarCode(call, tfrParm);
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
					objTable = (PDFTable) getPdfTable(call, tfrParm);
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
					objText2 = (PDFText) getPdfText(call, tfrParm);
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

		// Reached when self or the argument cannot be resolved, or when its type is none of the
		// handled names. iRetVal may still be 0 here if parameter 0 was read successfully.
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
		// Constructor for PDF_Barcode. It reads all options, builds the PDFBarCode, then wraps it
		// in a custom type with setter and getter members.
		int iRetVal = 1;
		PDFBarCode objBarCode = new PDFBarCode();

		// File to be used for Barcode image
		String strFile = getParamValue(call, "-file");
		// Only a missing -file skips path resolution; an empty string is still passed to
		// internalToFullPath.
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
					objPDFColor = (PDFColor) getPdfColor(call, ltrColor);
			}
		}
		if (objPDFColor != null)
			cFontColor = objPDFColor.getColor();
		else
		{
			strFontColor = getParamValue(call, "-color");
			if (strFontColor != null && !strFontColor.equals(""))
			{
				Color colorWhite = new Color(255, 255, 255);
				cFontColor = Color.decode(strFontColor);
			}
		}

		String strContent = getParamValue(call, "-code");

		// -1 marks that no -supplemental value was given. Unlike the other numeric options, this
		// checks only for null, so an empty string reaches Float.parseFloat and throws
		// NumberFormatException.
		float iWidth = -1;
		String strWidth = getParamValue(call, "-supplemental");
		if (strWidth != null)
			iWidth = Float.parseFloat(strWidth);

		boolean bGenerateChecksum = false;
		IntValue valueGenerateChecksum = getBooleanValue(call, "-generateChecksum");
		if (valueGenerateChecksum.intValue() == 1)
			bGenerateChecksum = true;

		// Code 39 start/stop characters and EAN guard bars default to shown, and only an explicit
		// value of 0 hides them. Checksum generation and display work the other way round and need
		// a value of 1.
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
		// Bar sizes, multiplier and text size default to 0 when absent or empty. Text alignment
		// falls back to an empty string, so createBarCode never receives null for it.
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

		if (call.typeAllocCustom(vt_BarCode, "PDF_Barcode") != 0)
		{
		}
		else
		{
			LassoTypeRef ftBarHeightFunc = new LassoTypeRef();
			// Setters are registered first, then getters. A failed tag allocation just omits that
			// member. A failed typeAddMember returns -9953 before the Java object is attached, so
			// no barcode value is returned at all.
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
					"myGetBarHeightFunc") != 0)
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
		// -9956 when no string is given. It returns 0 and changes nothing when self holds no
		// PDFBarCode. A non-numeric string makes Float.parseFloat throw NumberFormatException.
		int iRetVal = 0;

		LassoTypeRef tvrSelf = new LassoTypeRef();
		String strNewHeight = null;
		
		// Java object
		PDFBarCode objBarCode = null;

		// Get tag self
		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = (PDFBarCode) getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling SetBarHeight", iRetVal);

		if (objBarCode != null)
		{
			strNewHeight = getString(call);
			if (strNewHeight == null)
				return -9956;
			objBarCode.setBarHeight(Float.parseFloat(strNewHeight));
		}

		return 0;
	}

	public int mySetBarWidthFunc(LassoCall call, int xoptionalPropertyID)
	{
		// Same pattern as SetBarHeight, applied to the bar width.
		int iRetVal = 0;

		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth;

		// Get tag self
		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = (PDFBarCode) getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling SetBarWidth", iRetVal);

		if (objBarCode != null)
		{
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			objBarCode.setBarWidth(Float.parseFloat(strNewWidth));
		}

		return 0;
	}

	public int mySetBaseLineFunc(LassoCall call, int xoptionalPropertyID)
	{
		// Same pattern as SetBarHeight, bound as SetBaseline.
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth = null;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = (PDFBarCode) getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling SetBaseLine", iRetVal);

		if (objBarCode != null)
		{
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			objBarCode.setBaseline(Float.parseFloat(strNewWidth));
		}

		return 0;
	}

	public int mySetShowCheckSumFunc(LassoCall call, int xoptionalPropertyID)
	{
		// Bound as SetShowChecksum. Only "true" or "false", in any letter case, change the flag.
		// Any other string leaves it as it was and still returns 0.
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = (PDFBarCode) getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling setShowChecksum", iRetVal);

		if (objBarCode != null)
		{
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			if (strNewWidth.equalsIgnoreCase("True"))
				objBarCode.setShowChecksum(true);
			else if (strNewWidth.equalsIgnoreCase("False"))
				objBarCode.setShowChecksum(false);
		}

		return 0;
	}

	public int mySetCodeFunc(LassoCall call, int xoptionalPropertyID)
	{
		// Bound as SetCode. The string is passed on as given, so an empty string is accepted.
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;
		String strNewWidth = null;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = (PDFBarCode) getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling setCode", iRetVal);

		if (objBarCode != null)
		{
			strNewWidth = getString(call);
			if (strNewWidth == null)
				return -9956;
			objBarCode.setCode(strNewWidth);
		}

		return 0;
	}

	public int mySetBCFontFunc(LassoCall call, int xoptionalPropertyID)
	{
		// Bound as SetFont. Unlike the other setters it reads no string, and the result of
		// getFontParam2 is passed to setFont without a null check.
		int iRetVal = 0;
		LassoTypeRef tvrSelf = new LassoTypeRef();
		// Java object
		PDFBarCode objBarCode = null;

		if (call.getTagSelf(tvrSelf) == 0)
		{
			objBarCode = null;
			objBarCode = (PDFBarCode) getPdfBarCode(call, tvrSelf);
		}
		else
			return setError(call, "PDF_Barcode: Error while calling set BarCodeFont", iRetVal);

		if (objBarCode != null)
		{
			objBarCode.setFont(getFontParam2(call));
		}

		return 0;
	}

}
