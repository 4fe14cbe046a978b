import com.blueworld.lassopro.FloatValue;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFDoc;
import com.omnipilot.tags.PDFFont;

import java.awt.Color;

/** 
 * The PDF Tag Module.
 */
public class PDFTag extends LassoTagModule 
{
    // ---------------------------------------------------------------------------
    // visible globals in this class
    // ---------------------------------------------------------------------------
	private int gerr = 0;

    // ---------------------------------------------------------------------------
    // PDF_Barcode methods
    // ---------------------------------------------------------------------------
    public int mySetGenerateChecksumFunc(LassoCall call, int value)
    	{
    	int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	// When self cannot be read, setError receives lpErr, which is still 0 at this point.
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Barcode: Error while calling setGenerateChecksum", lpErr);
    	    }

        // A null result means self is not a barcode; the method then returns 0 without reading the
        // parameter.
        PDFBarCode pdfBarCode = getPdfBarCode(call, self);
        if (pdfBarCode != null) 
        	{ 	String 	param = getString(call);
 				// A missing parameter returns -9956. When self is not a barcode, the method
 				// returns 0 and sets nothing.
 				if (param == null) 
        			{ return -9956; }

        		// Only "True" or "False", in any letter case, changes the setting. Any other
        		// string leaves it as it was and still returns 0.
        		if (param.equalsIgnoreCase("True"))
        			pdfBarCode.setGenerateChecksum(true);
        		else if (param.equalsIgnoreCase("False"))
        			pdfBarCode.setGenerateChecksum(false);
        	}
        	
        return 0;
    	}
    
    /**
     * Sets the bar multiplier from the string parameter, parsed as a float.
     */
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

        		// A non-numeric parameter makes Float.parseFloat throw NumberFormatException,
        		// which is not caught here and leaves this method.
        		pdfBarCode.setBarMultiplier(Float.parseFloat(param));
        	}
        	
        return 0;
    	}

    /**
     * Sets the text size from the string parameter, parsed as a float.
     */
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

        		// As with the bar multiplier, a non-numeric parameter throws NumberFormatException
        		// out of this method.
        		pdfBarCode.setTextSize(Float.parseFloat(param));
        	}
        	
        return 0;
    	}

    /**
     * Sets the text alignment from the string parameter.
     */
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
 				 
 				// The alignment string is passed on unchanged; its interpretation is left to
 				// PDFBarCode.
 				pdfBarCode.setTextAlignment(param);
        	}
        	
        return 0;
    	}

    /**
     * Returns the barcode's size rectangle as a four-element decimal array.
     */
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
 				Rectangle size = pdfBarCode.getSize();
 				// 	make an array from that and return as result
 				LassoTypeRef innerArray = new LassoTypeRef();
 				int elements = 4;
 				LassoTypeRef[] values = new LassoTypeRef[elements];
 				LassoTypeRef number1 = new LassoTypeRef();
 				LassoTypeRef number2 = new LassoTypeRef();
 				LassoTypeRef number3 = new LassoTypeRef();
 				LassoTypeRef number4 = new LassoTypeRef();
 				// The array order is left, top, width, height. A Rectangle from (10, 0) to (110,
 				// 40) returns [10, 40, 100, 40]. The second entry is the upper edge in PDF units,
 				// not a height.
 				call.typeAllocDecimal(number1, size.left());
 				call.typeAllocDecimal(number2, size.top());
 				call.typeAllocDecimal(number3, size.width());
 				call.typeAllocDecimal(number4, size.height());
 				values[0] = number1;
 				values[1] = number2;
 				values[2] = number3;
 				values[3] = number4;
 				// Only the array allocation is checked; the results of the four decimal
 				// allocations above are not looked at.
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
 				// The cast to long drops the fraction before the decimal is stored, so a bar
 				// height of 12.7 comes back as 12. Baseline, multiplier and text size below are
 				// passed without this cast and keep their fractions.
 				lpErr = call.typeAllocDecimal(t, (long) pdfBarCode.getBarHeight());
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
				// Same truncation as the bar height: a bar width of 0.8 is returned as 0, so any
				// width under 1 reads back as zero.
				lpErr = call.typeAllocDecimal(t, (long) pdfBarCode.getBarWidth());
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
				// A null code is replaced by a fixed message, so the caller always receives a
				// string.
				if (code == null)
					code = "No Code found";
				
				lpErr = call.typeAllocString(t, code);
				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    /**
     * Returns the barcode type as an integer.
     */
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
				lpErr = call.typeAllocInteger(t, pdfBarCode.getType());
				if (lpErr != 0) return lpErr;
				call.returnTagValue(t);
 			}

        return 0;
    	}

    /**
     * Returns the barcode's text font as a new PDF_Font object.
     */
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
				BaseFont baseFont = pdfBarCode.getFont();

				Color barTextColor = pdfBarCode.getBarTextColor();
				float size = pdfBarCode.getTextSize();
				
				LassoTypeRef TPdfFont = new LassoTypeRef();
				// Every failure in this block returns lpErr, which is still 0 here, so the caller
				// gets neither a value nor an error code.
				if (call.typeAlloc("PDF_Font", null, TPdfFont) != 0)
					{ return lpErr; }
					
				LassoValue val = new LassoValue();
				// The allocated type's name is confirmed as PDF_Font before getPdfFont reads it as
				// one.
				if (call.typeGetName(TPdfFont, val) != 0)
					{ return lpErr; }
				
				if (!val.name().equalsIgnoreCase("PDF_Font"))
					{ return lpErr; }
					
				PDFFont pdfFont = getPdfFont(call, TPdfFont);
				if (pdfFont == null) 
					{ return lpErr; }
						
				// The result is a newly allocated PDF_Font loaded with the barcode's base font,
				// bar text color and text size.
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
				// Alignment comes back as an integer, although the setter takes a string.
				lpErr = call.typeAllocInteger(t, pdfBarCode.getTextAlignment());

				if (lpErr != 0)
 					return lpErr;
 					
 				call.returnTagValue(t);
 			}

        return 0;
    	}

    /**
     * Returns the showChecksum flag as a boolean. If self cannot be read or is not a barcode, the
     * method returns 0 and no value.
     */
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
            LassoTypeRef
                        TempLRef = new LassoTypeRef(),
                        lTag = new LassoTypeRef();
        
            ibBoolean = pdfBarCode.showChecksum();

            // Return a boolean.
            call.typeAllocBoolean(lTag, ibBoolean);
			call.returnTagValue(lTag);
            }

        return lpErr;
        }

    /**
     * Returns the generateChecksum flag as a boolean, with the same fallback as ShowChecksum.
     */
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
            LassoTypeRef
                        TempLRef = new LassoTypeRef(),
                        lTag = new LassoTypeRef();
        
            ibBoolean = pdfBarCode.generateChecksum();

            // Return a boolean.
            call.typeAllocBoolean(lTag, ibBoolean);
			call.returnTagValue(lTag);
            }

        return lpErr;
        }

    /**
     * Returns the showEANGuardBars flag as a boolean, with the same fallback as ShowChecksum.
     */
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
            LassoTypeRef
                        TempLRef = new LassoTypeRef(),
                        lTag = new LassoTypeRef();
        
            ibBoolean = pdfBarCode.showEANGuardBars();

            // Return a boolean.
            call.typeAllocBoolean(lTag, ibBoolean);
			call.returnTagValue(lTag);	
            }

        return lpErr;
        }
    
    /**
     * Returns the showCode39StartStop flag as a boolean, with the same fallback as ShowChecksum.
     */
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
            LassoTypeRef
                        TempLRef = new LassoTypeRef(),
                        lTag = new LassoTypeRef();
        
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
        // Adds a text field placed from a top-left origin by -left, -top, -width and -height.
        // -name is required and -value defaults to empty. If self cannot be read or is not a
        // PDF_Doc, nothing is added and 0 is returned.
        int lpErr = 0;

    	LassoTypeRef self = new LassoTypeRef();
    	if (call.getTagSelf(self) != 0)
    		{ 	return setError(call, "PDF_Doc: Error while calling AddTextField", lpErr);
    	    }

    	PDFDoc pdfDoc = null;
     	pdfDoc = getPdfDoc(call, self);
        if (pdfDoc != null) 
        	{
            java.awt.Font font = null;

            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -left parameter missing/invalid");
            		// gerr starts at 0 and these methods only read it. A missing coordinate
            		// therefore sets the message but returns gerr, while a missing -name returns
            		// -9956.
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = (float) left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos = (float) pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // The right edge is left plus width: -left 50 with -width 200 gives 250.
            float right = (float) width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // PDF y grows upward, so the bottom edge lies one height below the converted top. A
            // converted top of 700 with -height 20 gives 680. This needs top_pos to be converted
            // before the subtraction.
            float bottom = (float) height.floatValue();
            bottom = top_pos - bottom;

            // The coordinates are checked before -name, so a call missing both reports the
            // coordinate.
            String name = getParamValue(call, "-name");
            if (name == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextField: -name parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}

            String value_str = getParamValue(call, "-value");
            // An absent -value gives an empty field instead of an error.
            if (value_str == null)
            	{ value_str = ""; }

      		// The box is passed as left, bottom, right, top, that is, the lower-left corner and
      		// then the upper-right corner.
      		pdfDoc.addTextField(name, value_str, getFontParam(call), 
      							left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddTextField

    /**
     * Same parameter rules and coordinate conversion as AddTextField, but a password field is
     * added.
     */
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
            java.awt.Font font = null;

            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -left parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = (float) left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos =  (float)pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float right = (float) width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddPasswordField: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float bottom = (float) height.floatValue();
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
      		pdfDoc.addPasswordField(name, value_str, getFontParam(call), 
      						left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddPasswordField

    /**
     * Same parameter rules and coordinate conversion as AddTextField, but a multi-line text area
     * is added.
     */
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
            java.awt.Font font = null;

            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -left parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = (float) left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos = (float) pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float right = (float) width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddTextArea: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float bottom = (float) height.floatValue();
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
            	 	
      		pdfDoc.addTextAreaField(name, value_str, getFontParam(call), 
      							left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddTextArea

    /**
     * Like AddTextField, except that -value is required here and -checked sets the initial state.
     */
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
            java.awt.Font font = null;

            FloatValue left = getFloatValue(call, "-left");
            if (left == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -left parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float left_pos = (float) left.floatValue();

            FloatValue top = getFloatValue(call, "-top");
            if (top == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -top parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            // convert from the top origin to pdf bottom origin
            float top_pos = (float) pdfDoc.getConventionalTop(top.floatValue());

            FloatValue width = getFloatValue(call, "-width");
            if (width == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -width parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float right = (float) width.floatValue();
            right = left_pos + right;

            FloatValue height = getFloatValue(call, "-height");
            if (height == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -height parameter missing/invalid");
            		call.setResultCode(gerr);
            		return gerr;
            	}
            float bottom = (float) height.floatValue();
            bottom = top_pos - bottom;

            String name = getParamValue(call, "-name");
            if (name == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -name parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}

            String value_str = getParamValue(call, "-value");
            if (value_str == null)
            	{ 	call.setResultMessage("PDF_Doc->AddCheckBox: -value parameter missing/invalid");
            		call.setResultCode(lpErr = -9956);
           			return lpErr;
            	}	 	

            IntValue is_checked = getBooleanValue(call, "-checked");
            boolean checked = false;
            // Only an integer value of exactly 1 checks the box; any other value leaves it
            // unchecked.
            if (is_checked.intValue() == 1)
            	{ checked = true; } 

      		pdfDoc.addCheckBoxField(name, value_str, checked, 
      						left_pos, bottom, right, top_pos);
      	}

        return 0;
        } // end of function AddCheckBox

}
