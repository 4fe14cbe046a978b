import com.blueworld.lassopro.FloatValue;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFDoc;

public class PDFTag extends LassoTagModule {

	/**
	 * Holds the status of the last failed lookup in getFloatValue. The coordinate checks return it
	 * as their error code, so it must not be changed between that call and the return that reports
	 * it.
	 */
	private int gerr = 0;


	/**
	 * Adds a radio button to the named group. The box comes from -left/-top/-width/-height, and
	 * -group and -value are required.
	 */
	public int myAddRadioButtonFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if (call.getTagSelf(refOfSelf) != 0) {
			return setError(call, "PDF_Doc: Error while calling AddRadioButton", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		// With no document behind self, nothing is added and the call still returns 0.
		if (pdf != null) {
			FloatValue	left =null;
			FloatValue	top =null;
			FloatValue	width =null;
			FloatValue	height =null;

			// A missing or non-decimal coordinate returns the status from getFloatValue, not
			// -9956. Only string parameters use -9956.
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

			// Bottom and the upper edge passed to the PDF are both derived from this converted
			// top, never from the raw -top value.
			float swap = pdf.getConventionalTop(top.floatValue());

			if((width = getFloatValue(call, "-width")) == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -width parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			// Right edge is left plus width. For example, -left 50 with -width 100 gives 150.
			float right = left.floatValue() + width.floatValue();

			if((height = getFloatValue(call, "-height")) == null) {
				call.setResultMessage("PDF_Doc->AddRadioButton: -height parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}

			// For example, if the converted top is 700 and -height is 20, then bottom is 680. The
			// field then spans 680 to 700.
			float bottom = swap - height.floatValue();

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

			pdf.addRadButton(group, value, left.floatValue(), bottom, right, swap);
		}

		return 0;
	}

	/**
	 * Adds a radio group named by -name. Buttons refer to it through their -group.
	 */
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

			pdf.addRadGroup(name);
		}

		return 0;
	}

	/**
	 * Adds a combo box from -values. -name is required, and -default, -editable and the font
	 * parameters are optional.
	 */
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

			float swap = pdf.getConventionalTop(top.floatValue());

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

			float bottom = swap - height.floatValue();

			String name = getParamValue(call, "-name");
			if(name==null) {
				call.setResultMessage("PDF_Doc->AddComboBox: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// -default is optional and may reach addComboBoxField as null.
			String defVal = getParamValue(call, "-default");
			IntValue	editable = getBooleanValue(call, "-editable");
			String[][]	values = null;
			boolean	edit=false;

			// Only 1 enables editing. A value other than "true" (0) and an absent parameter (-1)
			// both leave the field non-editable.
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

				        for (int i = 0; i < arraySize; i++) {
				          LassoTypeRef refOfCell = new LassoTypeRef();
				          // Status codes from the element, pair and string reads are not checked.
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

			// This rejects a missing -values, a non-array, a failed size read and an empty array
			// alike, because arraySize stays 0 in each case.
			if( arraySize<1) {
				call.setResultMessage("PDF_Doc->AddComboBox: -values parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			pdf.addComboBoxField(name,values,defVal,edit,getFontParam(call),left.floatValue(),bottom,right,swap);
		}

		return 0;
	}

	/**
	 * Adds a select list. It takes the same parameters as AddComboBox except -editable.
	 */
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

			float swap = pdf.getConventionalTop(top.floatValue());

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

			float bottom = swap - height.floatValue();

			String name = getParamValue(call, "-name");
			if(name==null) {
				call.setResultMessage("PDF_Doc->AddSelectList: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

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

			// A missing, non-array, unreadable or empty -values all leave arraySize at 0 and end
			// here.
			if( arraySize<1) {
				call.setResultMessage("PDF_Doc->AddSelectList: -values parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			pdf.addSelectListField(name,values,defVal,getFontParam(call),left.floatValue(),bottom,right,swap);
		}

		return 0;
	}

	/**
	 * Adds a hidden field. It requires -name and a non-empty -value.
	 */
	public int myAddHiddenFieldFunc(LassoCall call, int tagID) {
		LassoTypeRef refOfSelf = new LassoTypeRef();
		PDFDoc pdf;

		if(call.getTagSelf(refOfSelf)!=0){
			return setError(call, "PDF_Doc: Error while calling AddHiddenField", 0);
		}

		pdf = getPdfDoc(call, refOfSelf);
		if(pdf!=null) {

			String hvalue, hname = getParamValue(call,"-name");
			if(hname==null) {
				call.setResultMessage("PDF_Doc->AddHiddenField: -name parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			// Unlike the other fields, an empty -value is rejected here as well as a missing one.
			if((hvalue = getParamValue(call, "-value")) == null || hvalue.length()<1) {
				call.setResultMessage("PDF_Doc->AddHiddenField: -value parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			pdf.addHidenField(hname,hvalue);
		}

		return 0;
	}

	/**
	 * Adds a submit button. It requires -name, -value and -url, and -caption is optional.
	 */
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

			float swap = pdf.getConventionalTop(top.floatValue());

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

			float bottom = swap - height.floatValue();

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

			String urlparam = getParamValue(call, "-url");
			if(urlparam==null) {
				call.setResultMessage("PDF_Doc->AddSubmitButton: -url parameter missing/invalid");
				call.setResultCode(-9956);
				return -9956;
			}

			String caption = getParamValue(call, "-caption");
			// When -caption is absent, the button shows its -value text.
			if(caption==null) caption = value;

			pdf.addSubmitButton(name,caption,value,urlparam,getFontParam(call),left.floatValue(),bottom,right,swap);
		}

		return 0;
	}

	/**
	 * Adds a reset button. It requires -name and -value, and -caption is optional.
	 */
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

			float swap = pdf.getConventionalTop(top.floatValue());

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

			float bottom = swap - height.floatValue();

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

			String caption = getParamValue(call, "-caption");
			// When -caption is absent, the button shows its -value text.
			if(caption==null) caption = value;

			pdf.addRstButton(name,caption,value,getFontParam(call),left.floatValue(),bottom,right,swap);
		}

		return 0;
	}



	/**
	 * Reads a named parameter as a decimal, or returns null if it is missing or not convertible.
	 */
	public FloatValue getFloatValue(LassoCall call, String key) {
		LassoTypeRef ref = new LassoTypeRef();
		FloatValue f = new FloatValue();

		// A nonzero status is kept in gerr and the method returns null. Callers pass gerr on as
		// their result code.
		if((gerr = call.findTagParam2(key,ref))!=0)
			return null;

		if((gerr = call.typeGetDecimal(ref,f))!= 0)
			return null;


		return f;
	}

	// 1 = true or given without a value, 0 = any other value, -1 = not given
	public IntValue getBooleanValue(LassoCall call, String key) {
		LassoValue rValue = new LassoValue();

		if(0 == call.findTagParam(key, rValue) ) {
			String v = rValue.data();
			if(v != null) {
				if (v.equalsIgnoreCase("true"))
					return new IntValue(1);
				return new IntValue(0);
			}

			return new IntValue(1);
		}

		// A parameter that findTagParam does not return but that is reported as defined also
		// counts as true.
		if(0 == call.tagParamIsDefined(key))
			return new IntValue(1);

		return new IntValue(-1);
	}

	/**
	 * Order matters: the path is first qualified, then resolved, then converted to the platform's
	 * form.
	 */
	String internalToFullPath(LassoCall call, String file) {

		String filePath = "";

		filePath = call.fullyQualifyPath(file);
		filePath = call.resolvePath(filePath);
		filePath = LassoCall.getPlatformSpecificPath(filePath);

		return filePath;
	}

	/**
	 * Handler methods are named here as strings, so renaming one of them does not update these
	 * entries.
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
	}

}
