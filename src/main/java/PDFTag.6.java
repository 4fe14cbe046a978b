import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFFont;
import com.omnipilot.tags.PDFGraphics;

/**
 * This Lasso tag module builds the PDF_Graphic type and the member tags that draw on the
 * PDFGraphics object attached to each instance. Each tag returns 0 when it draws, and in most
 * cases it returns a code reported through setError otherwise.
 */
public class PDFTag extends LassoTagModule {

    /**
     * This builds a PDF_Graphic value: it allocates the custom type, registers each drawing
     * member, attaches a fresh PDFGraphics, and returns the value to Lasso.
     */
    public int tagPDFGraphicFunc(LassoCall ctx, int pc) {
        // A new PDFGraphics is made on every call, so each PDF_Graphic value owns its own drawing
        // object and none is shared between values.
        PDFGraphics grObject = new PDFGraphics();

        LassoValue nameValue = new LassoValue();
        LassoTypeRef typeRef = new LassoTypeRef();

        // All member registration depends on this allocation succeeding. If it fails, nothing is
        // registered or returned.
        int error = ctx.typeAllocCustom(typeRef, "PDF_Graphic");

        if (error == 0) {
            //Method DrawLine  Java tag myGrDrawLineFunc
            LassoTypeRef tagMember = new LassoTypeRef();
            // Each tag string names a public method of this class, so renaming a method such as
            // myGrDrawLineFunc means changing its string here too; the second string of
            // typeAddMember is the member name seen from Lasso.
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
            // The new typed value is handed back as this tag's result, which is how Lasso code
            // receives the PDF_Graphic object.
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

        result = ctx.getTagSelf(workingRef);
        if (result != 0) {
            return -1;
        }

        // Without an attached PDFGraphics there is nothing to draw on. That case skips all
        // parameter reading and reports the Unknown Error.
        pdfGraphics = getPdfGraphics(ctx, workingRef);
        if (pdfGraphics != null) {   //find from array, and store x1 and y1;
            result = ctx.findTagParam2("-from", arrayRef);
            if (result == 0) {
                result = ctx.typeGetName(arrayRef, typeName);
                if (result == 0) {
                    // The type name is compared ignoring case, so "Array" and "array" are both
                    // accepted. Any other type leaves from at (0,0).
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
            result = ctx.findTagParam2("-to", arrayRef2);
            if (result == 0) {
                result = ctx.typeGetName(arrayRef2, typeName2);
                if (result == 0) {
                    // The same rules apply to -to: it must be an array, and any coordinates not
                    // supplied stay 0.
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

            result = ctx.findTagParam("-width", val);
            if (result == 0) {
                value = val.data();
                if (value != null) {
                    // The width is read as a float and truncated toward zero before use, so "2.9"
                    // draws with width 2 and "-1.5" gives -1. A non-numeric string makes
                    // parseFloat throw NumberFormatException. A missing -width leaves the width at
                    // 0.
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
                    // Only a value whose type name is PDF_Color, in any letter case, is fetched as
                    // an object. This check comes before getPdfColor because that helper casts
                    // whatever object is attached to the type.
                    if (lval.name().equalsIgnoreCase("PDF_Color")) {
                        pdfColor = getPdfColor(ctx, colorRef);
                    }
                }
            }//end check for PDF_color type
//set the color, if null, then it wasn't a object.
            if (pdfColor != null) {
                // A PDF_Color object takes precedence, and no text decoding is tried once it
                // yields a color.
                color = pdfColor.getColor();
            } else {
//it might be a hex string
                hexColor = getParamValue(ctx, "-color");
                if (hexColor != null) {
//it's a string 
                    if (hexColor != "") {
                        java.awt.Color whiteColor = new java.awt.Color(255, 255, 255);
                        // decode is static in java.awt.Color, so the white instance does not
                        // affect the result. It accepts forms such as "#FF0000" or "0xFF0000" for
                        // red and throws NumberFormatException for text that is not a number. With
                        // no -color given, color stays null and is passed on as null.
                        color = whiteColor.decode(hexColor);
                    }//color != ""
                }//color !=null
            }//was not a object.

            // Coordinates that were not supplied stay 0 because int arrays start zeroed. A missing
            // -from therefore starts the line at (0,0), and a missing -to ends it there.
            x1 = from[0];
            y1 = from[1];
            x2 = to[0];
            y2 = to[1];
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
        // -bounds is required and read before self is looked up. If it is missing or its type name
        // can't be read, the call ends here without touching the graphics object.
        result = ctx.findTagParam2("-bounds", typeRef);
        if (result == 0) {
            result = ctx.typeGetName(typeRef, typeName);
        }
        if (result != 0) {
            return setError(ctx, "PDF_Graphic:(DrawRectangle) Unknown Error", 0);
        }

        result = ctx.getTagSelf(workingRef);
        if (result != 0) {
            // A failure to get self returns -1 without setting a result message. Below this point,
            // failures report through setError.
            return -1;
        }

        pdfGraphics = getPdfGraphics(ctx, workingRef);
        if (pdfGraphics != null) {
            // A bounds value that is not an array leaves all four entries of dimen at 0, and the
            // rectangle is still drawn with those zeros.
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
                    if (hexColor != "") {
                        java.awt.Color whiteColor = new java.awt.Color(255, 255, 255);
                        color = whiteColor.decode(hexColor);
                    }//color != ""
                }//color !=null
            }//was not a object.

            // Bounds are read positionally as [x1, y1, x2, y2]. With a shorter array, the missing
            // entries stay 0, so [10, 20] gives (10, 20, 0, 0).
            x1 = dimen[0];
            y1 = dimen[1];
            x2 = dimen[2];
            y2 = dimen[3];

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
            // As with the rectangle, a bounds value that is not an array draws the ellipse with
            // all four coordinates at 0.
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

            // The ellipse is drawn with whatever color state the PDFGraphics object already holds,
            // since none is passed in.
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

        result = ctx.getTagSelf(workingRef);
        // Here a failure of getTagSelf leaves pdfGraphics null, so it is reported as the Unknown
        // Error below and not as -1.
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
            // -start and -extent are optional and stay 0 when absent. When present, they are read
            // as text and parsed as floats.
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
            // Start and extent are parsed as floats but passed as ints truncated toward zero, so a
            // start of "45.7" becomes 45 and an extent of "-90.5" becomes -90.
            int tempStart = (int) start;
            int tempExtent = (int) extent;
            result = pdfGraphics.grDrawArc(x1, y1, x2, y2, tempStart, tempExtent);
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
            // Points are taken positionally as three x,y pairs in the order [x1, y1, x2, y2, x3,
            // y3]. Entries not supplied stay 0, and a non-array parameter draws with all six at 0.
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

            // The four values are read as [fromX, fromY, toX, toY], which is the same order
            // grDrawCurveFromTo takes them.
            fromX = arry[0];                        //gets the entries 1 at a time, and sets them to their respective place within the method below
            fromY = arry[1];
            toX = arry[2];
            toY = arry[3];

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

                            int resultSize = arraySize.intValue();
                            // An empty array draws nothing and falls through to the Unknown Error
                            // at the end. A one-element array such as [5] draws the line to (5,
                            // 0), because the y entry stays 0.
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
        // Every path that does not draw ends here: no graphics object, no first parameter, an
        // unreadable type name, a non-array parameter, a failed size read, or an empty array.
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
                            // A one-element array such as [7] moves to (7, 0), because the unset y
                            // entry stays 0.
                            if (resultSize > 0) {         //an empty array gives no point to move to.
                                x1 = xy[0];
                                y1 = xy[1];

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
        // This is reached for the same cases as in LineTo: no graphics object, a missing or
        // non-array first parameter, a failed size read, or an empty array.
        return setError(ctx, "PDF_Graphic:(MoveTo) Unknown error ", 0);
    }

    /**
     * This stores the message and code on the call and returns the same code, so callers can write
     * return setError(...). A code of 0 sets the message while the returned value stays 0.
     */
    int setError(LassoCall ctx, String msg, int reslt) {
        ctx.setResultMessage(msg);                  //set the error message
        ctx.setResultCode(reslt);                  //update the error code
        return reslt;
    }

    public PDFBarCode getPdfBarCode(LassoCall ctx, LassoTypeRef workRef) {
        if (workRef != null) {
            // This cast assumes the object attached to workRef is a PDFBarCode. An object of
            // another class makes it throw ClassCastException. A null ref returns null without
            // asking ctx.
            return (PDFBarCode) ctx.typeGetCustomJavaObject(workRef);         //try to get the java object from the type
        }
        return null;
    }

    public PDFColor getPdfColor(LassoCall ctx, LassoTypeRef workRef) {
        if (workRef != null) {
            // The callers above only reach this after the type name was checked as PDF_Color,
            // which keeps the cast in line with the object attached to that type.
            return (PDFColor) ctx.typeGetCustomJavaObject(workRef);         //try to get the java object from the type
        }
        return null;
    }

    public PDFFont getPdfFont(LassoCall ctx, LassoTypeRef workRef) {
        if (workRef != null) {
            // As with the other getters, the attached object must be a PDFFont for the cast to
            // succeed, and a null ref gives null.
            return (PDFFont) ctx.typeGetCustomJavaObject(workRef);         //try to get the java object from the type
        }
        return null;
    }

}
