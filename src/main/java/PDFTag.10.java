import com.lowagie.text.DocWriter;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfDate;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFBoxRead;
import com.omnipilot.tags.PDFColor;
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
 * This is the wrapper which implements Lasso PDF plugin tags
 *
 */

public class PDFTag extends LassoTagModule {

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
			Object[] element = pdfRead.getAcroFieldNames();

			if (element != null)
				{
				LassoTypeRef names[] = new LassoTypeRef[element.length];
				for(int i=0; i<names.length; i++)
					{
					names[i] = new LassoTypeRef();
					// Each name is cast to String. The first failed allocation aborts, and no
					// array is returned.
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
			
		// When no PDFRead object is found, 0 is returned with no tag value set.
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
			// An unknown field name gives a Lasso null result rather than an empty string.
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
		String strDisplay = getParamValue(call,"-display");

		// check the parameters
		if (strFieldName == null || strFieldName.length() == 0)
			return setError(call, "SetFieldValue: missing field name parameter", intLastError);
		// Only a null value is rejected, so an empty string is a valid value that can clear a
		// field. -display may be absent and is passed on as null.
		if (strValue == null)
			return setError(call, "SetFieldValue: missing field value parameter", intLastError);

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			// set the value
			String error = pdfRead.setAcroFieldValue(strFieldName, strValue, strDisplay);

			if (error != null)
				return setError(call, "SetFieldValue: " + error, -1);
			}
			
		// Reports success even when no PDFRead object could be obtained.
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

			// An unknown field gives a Lasso null result.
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

			// The position array holds the page number at index 0 and four rectangle coordinates
			// at indices 1 to 4. Anything shorter has no usable rectangle, so null is produced
			// instead.
			if (n == null || n.length < 5)
				return call.typeAllocNull(output);

			// Invert the y positions
			Rectangle size = pdfRead.getPageSize((int)n[0]);
			if (size != null)
				{
				// PDF y grows upward from the page bottom, so indices 2 and 4 are flipped to
				// measure from the top. For example, with a page top of 792 and a field y of 100,
				// the returned value is 692.
				n[2] = size.top() - n[2];
				n[4] = size.top() - n[4];
				}

			// allocate the return type
			LassoTypeRef pos[] = new LassoTypeRef[4];
			for(int i=0; i<pos.length; i++)
				{
				pos[i] = new LassoTypeRef();
				// The offset of one skips the page number, so the rectangle array gets exactly
				// n[1] to n[4].
				call.typeAllocDecimal(pos[i], n[i + 1]);
				}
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
			String strFile = getParamValue(call,"-file");

			if (strFile != null)
				strFile = this.internalToFullPath(call, strFile);

			// strFile may be null here. When FDF bytes are produced, they are sent as raw tag
			// output rather than as a typed value.
			byte fdf[] = pdfRead.getFormAsFDF(strFile);

			if (fdf != null)
				return call.outputTagData(fdf);
			
			// we need to return null
			LassoTypeRef output = new LassoTypeRef();
			// No FDF bytes produces a Lasso null result.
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

			if (strFile != null)
				strFile = this.internalToFullPath(call, strFile);
			else
				{
				// Without -file, the first unnamed parameter is used only if it is a bytes value,
				// since typeIsA returns 0 on a match. Otherwise both the file and the byte source
				// reach setFormFromFDF as null.
				LassoTypeRef param = call.getTagParam2(0);
				if (call.typeIsA(param, "bytes") == 0)
					strFDF = call.typeGetBytes(param);
				}			

			// tagParamIsDefined returns nonzero when the flag is present, so each flag becomes
			// true only if it was given.
			String error = pdfRead.setFormFromFDF(strFile, strFDF, call.tagParamIsDefined("-NoFields") != 0, call.tagParamIsDefined("-NoComments") != 0);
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

			// A null or empty range is rejected with -1 before PDFRead is called.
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
			String s = this.getString(call);

			if (s != null && s.length() > 0)
				{
				// Look for the spesific parameter
				s = (String)h.get(s);
				if (s != null)
					{
					// A single requested header gets the same "D:" date conversion as the full
					// map.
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
				// Keys and values alternate in one flat array, so a header map with 3 entries
				// gives 6 elements. The pairing relies on keySet and values of the same unmodified
				// HashMap iterating in the same order.
				LassoTypeRef[] element = new LassoTypeRef[keys.length * 2];

				for(int i=0; i<keys.length; i++)
					{
					LassoTypeRef akey = new LassoTypeRef();
					call.typeAllocString(akey, (String) keys[i]);
					element[i * 2] = akey;

					LassoTypeRef avalue = new LassoTypeRef();
					// A value starting with "D:" is a PDF date string and is converted to a
					// readable Date text before allocation.
					if (values[i].toString().startsWith("D:"))
						values[i] = PdfDate.decode((String)values[i].toString()).getTime().toString();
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
			if (call.tagParamIsDefined("-encryptStrong") == 0)
				strong = true;
			String permissions = getParamValue(call,"-permissions");
			String userPassword = getParamValue(call,"-userPassword");
			String ownerPassword = getParamValue(call,"-ownerPassword");

			// The path goes through internalToFullPath before saving. The passwords are converted
			// to ISO-8859-1 bytes as the PDF writer expects.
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
		int toPage = this.getParamValueInt(call,"-toPage");
		// -page is consulted only when -toPage yields 0, so -page alone sets the last page.
		if (toPage == 0)
			toPage = this.getParamValueInt(call,"-page");

		// get pl_self object
		pdfRead = getPdfRead( call, self );
		if (pdfRead != null)
			{
			// getText takes toPage before fromPage, which is the reverse of how they are read
			// above.
			String strText = PDFBoxRead.getText(pdfRead.getFileName(), toPage, fromPage);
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
				// The result array is sized from the map, so an empty map gives an empty array
				// rather than null.
				LassoTypeRef[] files = new LassoTypeRef[images.size()];
				LassoTypeRef output = new LassoTypeRef();

				if (images.size() > 0)
					{
					LassoTypeRef pair1 = new LassoTypeRef();
					LassoTypeRef pair2 = null;
					Iterator it = images.entrySet().iterator();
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
				// An IOException from extraction is reported through setError with the current
				// code, which is still 0 here.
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

		String strType = this.getParamValue(call,"-format");
		String strBullet = this.getParamValue(call,"-bullet");
		String strIndent = this.getParamValue(call,"-indent");
		Font   fntFont = this.getFontParam(call);
		String strAlign = this.getParamValue(call,"-align");
	    Color  clrColor = null;
	    String strColor = null;
		PDFColor  pdfColor = null;
	    LassoTypeRef lrColor = new LassoTypeRef();
		// A -color parameter may be a PDF_Color object or a color string. findTagParam2 returns 0
		// when the parameter is present, and the object form is recognised by its type name,
		// ignoring case.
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
					Color initcolor = new Color(255,255,255);
					// Color.decode is static and accepts forms such as "#FF0000" or "0xFF0000",
					// giving (255,0,0). An unparsable string throws NumberFormatException, which
					// is not caught here.
					clrColor = initcolor.decode(strColor);
				}
			}
		}

		Color  cc = null;
		String sc = null;
		PDFColor  cpdfColor = null;
	    LassoTypeRef clr = new LassoTypeRef();
		// -backgroundcolor follows the same object-or-string rule as -color.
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
					Color initcolor = new Color(255,255,255);
					cc = initcolor.decode(sc);
				}
			}
		}



		String str_Leading = this.getParamValue(call,"-leading");
		String str_IndentLeft = this.getParamValue(call,"-indentleft");
		String str_IndentRight = this.getParamValue(call,"-indentright");

		// Defaults when absent or empty: format "bullet", bullet "", align "left", and 0 for
		// indent, leading and side indents.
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
			pdfList.CreateList(strType, strBullet,intIndent, fntFont, strAlign, clrColor, cc, intLeading, intIndentLeft, intIndentRight);
		}catch (Exception e) { e.printStackTrace(); return -9953; }

		// 2. Create a LassoTypeRef that will be assigned to the PDF_List object.
		LassoTypeRef self = new LassoTypeRef();
		if (call.typeAllocCustom(self, "PDF_List") == 0)
		{

			// 3. Define the "Add" Tag to the PDF_List type.
			LassoTypeRef addtag = new LassoTypeRef();
			// The member is bound by class and method name. Renaming myListAddFunc breaks the Add
			// tag on every PDF_List. A failed tag allocation skips adding the member instead of
			// returning an error.
			if ( call.typeAllocTag(addtag, this.getClass().getName(), "myListAddFunc") == 0
					&& (intLastError = call.typeAddMember(self, "Add", addtag)) != 0)
				return intLastError;


			// The PDFList is attached to the Lasso object so that getPdfList can recover it when
			// Add is later called on this instance.
			if ( (intLastError = call.typeSetCustomJavaObject(self, pdfList)) != 0) {
				return setError(call, "PDF_List:Error setting pdf_list object", intLastError);
			}


			// 4. Return the PDF_List object
			call.returnTagValue(self);
		}

		// Returns 0 even when the custom type could not be allocated.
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

		// pdfList stays null if self cannot be read. Every branch then falls through to the
		// unknown-error return.
		if((intLastError = call.getTagSelf(self)) == 0)
			pdfList = getPdfList(call, self);

		// 2. Now that we have our self members collected, pop off the parameters

	    LassoTypeRef lrParam1 = new LassoTypeRef();
		// The first unnamed parameter's Lasso type name decides which PDFList add method is used.
		intLastError = call.getTagParam2(0, lrParam1);
		if(intLastError == 0)
	    {
			LassoValue value = new LassoValue();
			if(call.typeGetName(lrParam1, value) == 0)
			{
				if(value.name().equalsIgnoreCase("String"))
				{
					// The string branch pops the value with getString rather than reading
					// lrParam1.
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
							// -wrap counts as true only when getBooleanValue yields exactly 1.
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

		// Reached for an unrecognised parameter type, a null list, or an object that could not be
		// unwrapped.
		return setError(call, "PDF_LIST:(Add)Unknown Error", intLastError);
	}


}
