import com.blueworld.lassopro.FloatValue;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFDoc;
import com.omnipilot.tags.PDFFont;
import com.omnipilot.tags.PDFGraphics;
import com.omnipilot.tags.PDFTable;

/**
 * This is the main class to manage every PDF related tag passed from Lasso.
 */

public class PDFTag extends LassoTagModule {

	/**
	 * This is the result code reported when AddBarcode's -left or -top is missing. Nothing in this
	 * class assigns it, so it stays 0.
	 */
	private int gerr= 0;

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
		// myDoc is null when the tag has no self or getPdfDoc resolves nothing. Both cases fall
		// through to the generic error.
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

		// Exceptions are turned into a Lasso error result here instead of reaching the caller.
		// These include NullPointerException from a null type name.
		try {
			strRef= new LassoTypeRef();
			if (call.getTagSelf(strRef) == 0)
			myDoc= getPdfDoc(call, strRef);

			LassoTypeRef graphRef= new LassoTypeRef();

			// getTagParam2 returns a type reference rather than a value, so that the Lasso
			// object's type name can be checked and the Java object resolved from it.
			err= call.getTagParam2(0, graphRef);

			if (err ==0) {

				LassoValue outValue= new LassoValue();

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
		// The table is checked against the type name PDF_Table before getPdfTable resolves it. Any
		// other type leaves myTable null.
		PDFTable myTable= null;
		try {
			strRef= new LassoTypeRef();
			if (call.getTagSelf(strRef) == 0)
			myDoc= getPdfDoc(call, strRef);

			LassoTypeRef tableRef= new LassoTypeRef();

			err= call.getTagParam2(0, tableRef);

			if (err ==0) {

				LassoValue outValue= new LassoValue();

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
			float lleft= 0;
			// Coordinates are parsed from -left and -top as floats and passed unchanged to
			// addBarcode.
			float ttop= 0;
			// Both -left and -top are checked before the barcode object is read. Each is checked
			// in turn, so the message names the first one that is missing or invalid.
			lastValue= getFloatValue(call, "-left");
			if (lastValue==null){
				call.setResultMessage("PDF_Doc->AddBarcode: -left parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}
			else{
				lleft= lastValue.floatValue();
			}

			lastValue= getFloatValue(call, "-top");
			if (lastValue==null){
				call.setResultMessage("PDF_Doc->AddBarcode: -top parameter missing/invalid");
				call.setResultCode(gerr);
				return gerr;
			}
			else{
				ttop= lastValue.floatValue();
			}

			LassoTypeRef barcodeRef= new LassoTypeRef();

			err= call.getTagParam2(0, barcodeRef);

			if (err ==0) {

				LassoValue outValue= new LassoValue();

				if (call.typeGetName(barcodeRef, outValue)== 0)
				if (outValue.name().equalsIgnoreCase("PDF_Barcode"))
				  myBarcode =getPdfBarCode(call, barcodeRef);
			}
			if ((myDoc!= null) && (myBarcode!= null)) {
				err= myDoc.addBarcode(myBarcode, lleft, ttop);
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

				if (call.typeGetName(fontRef, outValue)== 0)
				if (outValue.name().equalsIgnoreCase("PDF_Font"))
				  myFont=getPdfFont(call, fontRef);
			}
			if ((myDoc!= null) && (myFont!= null)) {
				// The font is taken from the PDF_Font object through getFont, and it applies to
				// text written after this call.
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
			lw= getString(call);
			// A missing width string returns this code directly, without setting a result message
			// through setError.
			if (lw== null) {
				return -9956;
			}

			lineWidth= Float.parseFloat(lw);
			// Zero is accepted as a line width. A negative width is never passed to the document
			// and ends in the generic error below.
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
		float y_1= 0;
		float x2= 0;
		float y2= 0;

		strRef= new LassoTypeRef();

		err= call.getTagSelf(strRef);
		if (err== 0)
		myDoc= getPdfDoc(call, strRef);

		lineToSet= true;
		// err is reset so that a getTagSelf result does not become the error code reported for a
		// bad parameter count.
		err= 0;

		IntValue intValue= new IntValue();

		call.getTagParamCount(intValue);
		int paramCount= intValue.intValue();
		// lineToSet is false for the four-value form, which draws from (x1,y1) to (x2,y2), and
		// true for the two-value form, which draws from the current point. Any other count is
		// rejected before the document is read.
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

			// A parameter that cannot be fetched leaves its string null, and its coordinate then
			// stays 0. Non-numeric text makes Float.parseFloat throw NumberFormatException, which
			// this method does not catch.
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
				y_1 = Float.parseFloat(moy);

			/* with two parameters a line is drawn from the
			 * current point to (x1,y1),
			 * with four parameters
			 * from (x1,y1) to (x2,y2)
			 */
			if (lineToSet== false) {
				/* we have both (x1,y1),(x2,y2) */
		
				err= myDoc.docLine(x1, y_1, x2, y2);

				if (err== 0)
				return err;
			}
			else {
                /* we have (x,y) only.We will draw a line from current point to (x,y)*/
				err= myDoc.docLineTo(x1, y_1);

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
		rt= call.getTagParam(0, lastValue );
		if (rt== 0)
		target= lastValue.name();

		// The target is matched ignoring case against stroke, fill and both.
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

		objErr= call.getTagParam2(1, objRef);

		// Parameter 1 is first tried as an object reference. If it is a PDF_Color, its color is
		// applied and the method returns 0 without reading any components. Only otherwise is
		// parameter 1 read again below as a colorspace name.
		if (objErr== 0) {
		  lastValue= new LassoValue();

		  if (call.typeGetName(objRef, lastValue)== 0)
		  {
			  if (lastValue.name().equalsIgnoreCase("PDF_Color"))
			  {

				//get the color from the Object
			       mycolorObj= getPdfColor(call,  objRef);
				   // Both flags may be set for the "both" target. Stroke is applied before fill.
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
		rt= call.getTagParam(1, lastValue );
		if (rt== 0)
		   colorVal= lastValue.name();

		//Now get all the parameters to be passed for the
		//specified colorSpace

		//! get the number of params passed
		IntValue intValue =new IntValue();

		call.getTagParamCount(intValue);
		int paramCount= intValue.intValue();

		// The number of color components comes from the total parameter count, not from the
		// colorspace name: 3 means target, space and one value; 5 means three values; 6 means
		// four. For example, SetColor('fill','rgb',1,0,0) has 5 parameters, so val1=1, val2=0,
		// val3=0 go to docSetRGBColorFillF. Components that are not supplied stay 0.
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

	    if (myDoc!= null) {
	 		// Each branch needs one exact stroke/fill combination and a colorspace name, compared
	 		// ignoring case. colorVal must be non-null here, because equalsIgnoreCase is called on
	 		// it.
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
	            (colorVal.equalsIgnoreCase("cmyk")))
			   myDoc.docSetCMYKColorFillF(val1, val2, val3, val4);

		    //the CMYK stroke color is set whenever no earlier case returned
		    myDoc.docSetCMYKColorStrokeF(val1, val2, val3, val4);
		    return 0;
	    }
	    return setError(call, "PDF_Doc:(SetColor)Error setting the color", objErr);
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
				LassoValue xValue = new LassoValue();
	
				//Now extract the values of x,y,width,height and lineWidth from the parameters
				if (call.getTagParam(0, xValue) == 0) {
					x = xValue.name();
					if (x != null)
						xval = Float.parseFloat(x);
				}
	
				// Each value is read from a fresh LassoValue, so a failed fetch leaves that
				// coordinate at 0 instead of reusing the previous value.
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
	
				if (call.getTagParam(4, lwValue) == 0) {
					lw = lwValue.name();
					if (lw != null) {
						// The fifth parameter may be the -fill keyword instead of a line width. In
						// that case it is not parsed and lwval stays 0. For example,
						// Rect(10,20,100,50,-fill) gives width 100, height 50, lwval 0 and
						// isFilled true.
						if (!lw.equalsIgnoreCase("-fill"))
							lwval = Float.parseFloat(lw);
					}
				}
				// tagParamIsDefined returns 0 when the named parameter is present, so -fill
				// anywhere in the call turns on filling.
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
	    
		// -fill is detected by name, independent of its position, so the five numeric parameters
		// keep fixed indices 0 to 4. For example, Arc(30,-15,55,45,360,-fill) gives centre
		// (30,-15), radius 55, angles 45 to 360, filled.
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
       String y_1= null;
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
				y_1= lastValue.name();
			    if (y_1!= null)
			    y1val= Float.parseFloat(y_1);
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
		 // The parameters are passed in the order received: the two control points first, then the
		 // end point (x3,y3). The start is the current point, so a MoveTo or earlier drawing call
		 // sets where the curve begins.
		 err= myDoc.docCurveTo(x1val, y1val,x2val, y2val,x3val, y3val);

		 if (err== 0)
			return err;
		else{
				return setError(call, "PDF_Doc:(CurveTo)Error in  drawing CurveTo", err);
		}
	   
	 }
	return setError(call, "PDF_Doc:(CurveTo)Unknown Error ", err);
	}

	
}
