import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFFont;
import com.omnipilot.tags.PDFTable;

import java.awt.Color;

public class PDFTag extends LassoTagModule {

//----------------------begin helper functions-------------------------------------------

  public PDFTable getPdfTable(LassoCall call, LassoTypeRef typeRef) {
    // A null reference yields null without calling into Lasso. The stored custom object must be a
    // PDFTable, otherwise the cast throws ClassCastException.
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
    
    // This one error code is used for every PDF_Color failure, including parameter mismatch and
    // exceptions from PDFColor.
    int err = -9953;
    
    // get the type of color to be created
    String type = null;
    String name= null;
    PDFColor altColor = null;
   
    LassoValue valPtr = new LassoValue();
    // The color space name is matched without regard to case; both "gray" and "grey" are accepted.
    if (0 == call.getTagParam(0, valPtr)) 
      type = valPtr.name();
    
    // get the number of params 
    IntValue numArgs = new IntValue();
    call.getTagParamCount(numArgs);
    
    int numParams = numArgs.intValue();
    
    // Any value parameter that cannot be read, or whose name is null, keeps its 0.0f default.
    float param1 = 0.0f;
    float param2 = 0.0f;
    float param3 = 0.0f;
    float param4 = 0.0f;

    // The first parameter counts toward numParams, so each color space needs one more than its
    // value count: gray 2, rgb 4, cmyk 5, spot 4 (name, tint, alternate color). Any other
    // combination falls through to the params-mismatched error.
    if ((type.equalsIgnoreCase("gray") || (type.equalsIgnoreCase("grey")))  &&
         numParams == 2)  {
         LassoValue getParam1 = new LassoValue();

         if (0 == call.getTagParam(1, getParam1)) {
            String pone = getParam1.name();
            if (pone != null) 
              param1 = Float.parseFloat(pone);
         }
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
          // A fourth argument that is not a PDF_Color leaves altColor null. The exception from
          // getColor() is then caught below and reported through setError like any other spot
          // color failure.
          pdfColor.createSpotColor(name, param2, altColor.getColor());
        } catch (Exception ex) {            
            return setError(call, "PDF_Color: " + ex.getMessage(), err);
        }    
    } else 
         return setError(call, "PDF_Color: Error - params mismatched", err);

    // allocate the PDF_Color object
    LassoTypeRef typeRef = new LassoTypeRef();
    // If allocation fails, no PDF_Color is returned and the tag still returns 0.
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
    String fontFile = getParamValue(call, "-file");
    // Only a given -file is expanded to a full path before createFont sees it.
    if (fontFile != null)
      fontFile = internalToFullPath(call, fontFile);
      
    String fontSize = getParamValue(call, "-size");

    PDFColor pdfColor = null;
    Color fColor = null;
    
    LassoTypeRef typeRef = new LassoTypeRef();
    // A PDF_Color object is checked first. Only when -color is not one does it fall back to a
    // color string, so an object is never read as text.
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
      // An absent or empty -color leaves fColor null for createFont. Otherwise Color.decode parses
      // it as a number, e.g. "#FF0000" gives red (255, 0, 0). Text it cannot parse throws
      // NumberFormatException.
      String fontColor = getParamValue(call, "-color");
      if ((fontColor == null) || (fontColor.equals("")))
        fColor = null;
      else {
        fColor = new Color(255, 255, 255);
        fColor = fColor.decode(fontColor);  
      }
    }
    
    String fontEnc = getParamValue(call, "-encoding");
    // -1 stands for a missing -size. It is passed to createFont unchanged.
    float fSize = -1;
       
    if (fontSize!=null) 
        fSize = Float.parseFloat(fontSize);
        
      
    boolean fEmbed = false;

    // -embed is treated as true only when getBooleanValue yields exactly 1.
    if ((getBooleanValue(call, "-embed")).intValue() == 1)
      fEmbed = true;
   
       
    try {
      pdfFont.createFont(fontFace,fontFile,fSize, fColor,fontEnc,fEmbed);
    } catch (Exception ex) {
      return setError(call, "PDF_Font: " + ex.getMessage(), -9953);
    }
    
    // allocate the PDF_Font object
    typeRef = new LassoTypeRef();
    errRef = call.typeAllocCustom(typeRef, "PDF_Font");
    if(errRef == 0) {
      LassoTypeRef tagRef = new LassoTypeRef();
      // Each member binds a Lasso-visible name to a method of this class by its string name. The
      // string must match a public (LassoCall, int) method here exactly. A failed typeAllocTag
      // just skips that member, so renaming a method quietly drops it from PDF_Font.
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
      
      
      // The Java object is attached only after all members are added, and the value is returned
      // last. If typeAllocCustom fails, nothing is returned and the tag still reports 0.
      int retVal = call.typeSetCustomJavaObject(typeRef, pdfFont);
      if (retVal != 0) 
        return setError(call, "PDF_Font: Error setting pdf_font object", retVal);
      
      call.returnTagValue(typeRef);
      
    }
    
    return 0;
  }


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
        
        // A missing face returns -9956 directly, without setting an error message. The same
        // applies in SetSize and SetEncoding.
        if (fontFace == null)
          return -9956;
          
        else 
          pdfFont.setFontFace(fontFace);
        
      }
      return 0;  
  }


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
      // The first positional argument may be a PDF_Color object. Otherwise it is read as a color
      // string through getString.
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
        
        // An empty or missing color string leaves fColor null. In that case the font color is not
        // changed and the call returns 0.
        if ((fontColor == null) || (fontColor.equals("")))
          fColor = null;
        else {
          fColor = new Color(255, 255, 255);
          fColor = fColor.decode(fontColor);  
        }
      }
      if(fColor != null)
        check = pdfFont.setFontColor(fColor);
      
      if (check != 0) 
        return setError(call, "PDF_Font: Error while setting the color of the font", check);
            
    } else 
        return setError(call, "PDF_Font: Error while setting the color of the font", check);
        

      return 0;  
  }

    
    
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
        
        float fSize = Float.parseFloat(fontSize);

        pdfFont.setFontSize(fSize);
        
      }
      
      return 0;  
  }
  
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

         // With no argument, underline is turned on. Only "true" (any case) turns it on when an
         // argument is given, so "yes" or "1" turn it off.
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
         // A missing argument is measured as the empty string rather than treated as an error.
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
         // These fallback texts are returned as ordinary string values, not as errors. GetColor
         // and GetPSFontName do the same.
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
        
         // The size is returned as a decimal, just as TextWidth is.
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
       
         // Unlike GetFace, no fallback text is substituted here; the encoding string goes to
         // typeAllocString as returned.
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

        boolean itValue = pdfFont.getItalic();
        boolean boValue = pdfFont.getBold();
        boolean unValue = pdfFont.getUnderScore();
                           
          
        // namePtr and boolRef are reused for all three pairs, so each pair must be built before
        // the next typeAllocString and typeAllocBoolean overwrite them. The result is an array in
        // the order -italic, -bold, -underline, e.g. (-italic=true, -bold=false,
        // -underline=false).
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
        
        // Only the array allocation result decides the error return, because each earlier check
        // value is overwritten.
        check = call.typeAllocArray(arrayRef, arrayValue);
      
        
        if (check != 0) 
            return check;
            
          // return the resultRef
        call.returnTagValue(arrayRef);
        
       }      
      return 0;  
  }
    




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

   
}
