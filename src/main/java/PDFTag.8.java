import com.blueworld.lassopro.FloatValue;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFFont;
import com.omnipilot.tags.PDFTable;

import java.awt.Color;

/**
 * Each tag function here is called with a LassoCall. It returns 0 on success or a nonzero error
 * code. The Java object behind a Lasso instance is found through getTagSelf on the call.
 */
public class PDFTag extends LassoTagModule
{
	/**
	 * Returns the font's isTrueType result as a Lasso boolean. If the instance carries no PDFFont,
	 * it returns 0 and no value.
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
	
	/**
	 * Returns the font's supported encodings as a Lasso array of strings.
	 */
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
			nError = call.typeAllocArray(outcomeRef, null);
			int nIndex = 0;
			String supportedEncoding[] = pdfFont.getSupportedEncodings();
			for(int i = 0; i < supportedEncoding.length; i++)
			{
				call.typeAllocString(arrayVal, supportedEncoding[i]);
				// The index is raised before the store, so elements go to positions 1 to n. Three
				// encodings land at 1, 2 and 3.
				nIndex++;
				nError = call.arraySetElement(outcomeRef, nIndex, arrayVal);
			}
			// With no encodings, the loop never runs and the result of typeAllocArray alone
			// decides this check.
			if(nError != 0)
			{
				return nError;
			}
			call.returnTagValue(outcomeRef);
		}
		return 0;
	}	
	/**
	 * The full name returned is the font face string of the PDFFont.
	 */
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

		String strCols = getParamValue(call, "-cols");
		String strRows = getParamValue(call, "-rows");
		String strSpacing = getParamValue(call, "-spacing");
		String strPadding = getParamValue(call, "-padding");
		String strWidth = getParamValue(call, "-width");
		String strBorderWidth = getParamValue(call, "-BorderWidth");
		Color TableBorderColor = null;
		Object Border = null;
		PDFColor pdfColor = null;
		LassoTypeRef typeRef = new LassoTypeRef();
		// -BorderColor may be a PDF_Color instance or a string. The instance form is tried first,
		// and the string form is read only when that yields no color.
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
			// An empty string leaves the border color null, the same as an absent parameter. A
			// non-empty string that Color.decode cannot read, such as "red", throws
			// NumberFormatException out of this method.
			if((Border != null) && !"".equals(Border))
			{
				TableBorderColor = new Color(255, 255, 255);
				TableBorderColor = Color.decode((String)Border);
			}
		}

		Color TableBackColor = null;
		Object Background = null;
		PDFColor pdfColor1 = null;
		LassoTypeRef typeRef1 = new LassoTypeRef();
		// -BackgroundColor follows the same rule as -BorderColor: a PDF_Color instance first, then
		// a string.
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
				TableBackColor = new Color(255, 255, 255);
				TableBackColor = Color.decode((String)Background);
			}
		}
		String strRotate = getParamValue(call, "-Rotate");

		// -1 marks an absent numeric parameter for CreateTable. A present value that is not a
		// number throws NumberFormatException, for example "10px".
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

		// Stays null when -ColWidth is not given, and is passed to CreateTable that way.
		float ColWidth[] = null;

		if((nError = call.findTagParam2("-ColWidth", colWidthTypeRef)) == 0)
		{
			if(call.typeGetName(colWidthTypeRef, val)== 0)
			{
				ColWidth = new float[nCols];
				if(val.name().equalsIgnoreCase("array"))
				{
					IntValue intVal = new IntValue();
					nError = call.arrayGetSize(colWidthTypeRef, intVal);
					if(nError == 0)
					{
						for(int i = 0; i < intVal.intValue(); i++)
						{
							call.arrayGetElement(colWidthTypeRef, i, arrayVal);
							FloatValue floatVal = new FloatValue();
							// Each element is read as a decimal, so both integer and decimal
							// entries are accepted.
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
			// Any exception from CreateTable is printed and turned into error code -9953. No
			// PDF_Table is returned in that case.
			table.CreateTable(nCols, nRows, nSpacing, nPadding, nWidth, fBorderWidth, ColWidth, TableBorderColor, TableBackColor, strRotate);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return -9953;
		}

		LassoTypeRef outcomeRef = new LassoTypeRef();
		// Each member binds a Lasso name to a Java method in this class by its name string.
		// Renaming a my...Func method without changing its string breaks that member. A member
		// whose tag allocation fails is just left off the instance.
		if((nError = call.typeAllocCustom(outcomeRef, "PDF_Table")) == 0)
		{
			LassoTypeRef TagRef = new LassoTypeRef();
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
			// The Lasso name is GetColumnCount, but the string must match the Java method spelling
			// myGetColoumnCountFunc.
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
			// Add and Insert are two Lasso names for the same Java function.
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

			// Attaches the table to the instance. The member functions later get it back through
			// getPdfTable on self, so without this step every member sees no table.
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
			Object Data = null;
			PDFColor pdfColor = null;
			LassoTypeRef typeRef = new LassoTypeRef();
			// Reads the first unnamed argument to test for a PDF_Color instance. The string form
			// is then read with getString.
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
				// An empty string gives no color and ends in -9956 below.
				if((Data != null) && !"".equals(Data))
				{
					BorderColor = new Color(255, 255, 255);
					BorderColor = Color.decode((String)Data);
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
			String Data = pdfTable.getTableBorderColor();
			// A null color is replaced by a message string, so the caller gets text rather than an
			// error code.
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
			// The spacing is cast to float for typeAllocDecimal.
			nError = call.typeAllocDecimal(outcomeRef, (float) pdfTable.getTableSpacing());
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
			// An absent width is returned as 0. A width string that is not a whole number throws
			// NumberFormatException.
			int nWidth = 0;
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
}
