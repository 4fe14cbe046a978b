import com.blueworld.lassopro.FloatValue;
import com.omnipilot.lassopro.IntValue;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFDoc;
import com.omnipilot.tags.PDFImage;
import com.omnipilot.tags.PDFList;
import com.omnipilot.tags.PDFRead;
import com.omnipilot.tags.PDFTable;
import com.omnipilot.tags.PDFText;

import java.awt.Color;

/**
*Responsible for handling all Lasso tags related to PDF functionality
*
*/

public class PDFTag extends LassoTagModule {

  /**
   * Adds a String, PDF_Image, PDF_BarCode, PDF_Table, PDF_List or PDF_Text to the document held in
   * the tag's self variable, reading optional layout parameters for each kind.
   */
  public int myDocAddFunc(LassoCall call, int theError) {
    LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
    PDFDoc pdfDoc = null;
    PDFTable pdfTable = null;
    PDFList pdfList = null;
    PDFText pdfText = null;
    PDFImage pdfImage = null;
    PDFRead pdfRead = null;
    PDFBarCode pdfBarCode = null;
    String paramName = "";
    String align = "";
    String leadingParam = "";
    String leftParam = "";
    String topParam = "";
    String widthParam = "";
    String heightParam = "";
    boolean wrap = false;
    boolean onTop = false;
    float leading = -1;
    float left = -1;
    float top = -1;
    float width = -1;
    float height = -1;
    FloatValue flTop;
    FloatValue flLeft;
    float flLeading = 0;
    float flRotate = 0;
    String rotateParam = "";
    IntValue intVal;

    /* Get the Lasso "self" variable so we can get its data */
    theError = call.getTagSelf(tagSelfTypeRef);

    // pdfDoc stays null if the self variable cannot be read; only the String branch checks for
    // that.
    if (theError == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);

    LassoTypeRef tagTypeRef = new LassoTypeRef();
    // Parameter 0 is the item to add; its Lasso type name selects the branch below, compared
    // case-insensitively.
    theError = call.getTagParam2(0, tagTypeRef);

    if (theError == 0) {

      LassoValue lassoValue = new LassoValue();

      if (call.typeGetName(tagTypeRef, lassoValue) == 0) {
        paramName = lassoValue.name();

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

          boolean onTop2;
          pdfImage = getPdfImage(call, tagTypeRef);

          // Process any Params set for Image
          align = getParamValue(call, "-align");
          intVal = getBooleanValue(call, "-wrap");
          IntValue intVal2 = getBooleanValue(call, "-ontop");
          leftParam = getParamValue(call, "-left");
          topParam = getParamValue(call, "-top");
          widthParam = getParamValue(call, "-width");
          heightParam = getParamValue(call, "-height");

          // Get the image's own onTop setting as the default
          onTop2 = pdfImage.getOnTop();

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

          // A negative -ontop value keeps the image's own onTop setting read above; only 0 or 1
          // overrides it, and only 1 means true.
          if (intVal2.intValue() >= 0) {
            onTop2 = (intVal2.intValue() == 1);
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
            theError = pdfDoc.docAddImage(pdfImage, align, wrap, left, top, width, height, onTop2);

            if (theError != 0)
              return setError(call, "PDF_DOC:(Add) Error adding Image", theError);
            return theError;
          }

        } else if (paramName.equalsIgnoreCase("PDF_BarCode")) {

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
            // Only IllegalArgumentException from docAddBarCode is caught here; the
            // Float.parseFloat calls above run outside this try, so their NumberFormatException
            // leaves the method.
            try {
              theError = pdfDoc.docAddBarCode(pdfBarCode, align, wrap, left, top, width, height);
              if (theError != 0)
                  // post an error
                  setError(call, "PDF_DOC:(Add) Error adding BarCode", theError);
            } catch (IllegalArgumentException e1) {
                  // Invalid Value Exception
                  setError(call, "PDF_DOC:(Add) Error adding BarCode: " + e1.getMessage(), theError);
            }
          }

        } else if (paramName.equalsIgnoreCase("PDF_Table")) {

          pdfTable = getPdfTable(call, tagTypeRef);

          if (pdfTable != null) {

            flLeft = getFloatValue(call, "-left");
            flTop = getFloatValue(call, "-top");

            // Coordinates must come as a pair: exactly one of -left and -top is an error, and with
            // neither the table is added without a position.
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

          pdfList = getPdfList(call, tagTypeRef);

          if (pdfList != null) {

            theError = pdfDoc.docAddList(pdfList);

            if (theError == 0)
              return theError;
            else
              return setError(call, "PDF_DOC:(Add) Error adding List", theError);
          }

        } else if (paramName.equalsIgnoreCase("PDF_Text")) {

          pdfText = getPdfText(call, tagTypeRef);

          if (pdfText != null) {

            // Process any Params set for Text
            leadingParam = getParamValue(call, "-leading");
            align = getParamValue(call, "-align");
            leftParam = getParamValue(call, "-left");
            topParam = getParamValue(call, "-top");
            widthParam = getParamValue(call, "-width");
            heightParam = getParamValue(call, "-height");
            rotateParam = getParamValue(call, "-rotate");

            // Set defaults for any unchanged values
            leading = -1;
            left = -1;
            top = -1;
            width = -1;
            height = -1;
            // Rotation defaults to 0 rather than -1, so an absent -rotate means no rotation.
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

            // -leading and -rotate follow the same blank-means-default rule as the coordinates.
            if (rotateParam != null && !rotateParam.trim().equals(""))
              flRotate = Float.parseFloat(rotateParam);

            // One-element array used as an out-parameter; -1 marks "unchanged", so a tag value is
            // returned only when docAddText wrote a new top position.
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
    // Paths that do not return above end here, such as an unrecognized type name or a null object
    // from a getter.
    return setError(call, "PDF_DOC:(Add)Unknown Error", theError);
  }


  /**
   * Inserts a page from a PDF_Read at the position given by parameter 1, with optional placement,
   * scaling, rotation and flip parameters.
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

    if (theError != 0)
      return setError(call, "PDF_Doc:(InsertPage) Unknown Error", 1);

    // Great, now lets figure out what the data type is, were only dealing with PDF_Read
    theError = call.typeGetName(dataTypeRef, lassoValue);

    // A failure to read the type name returns 0 without setting an error message.
    if (theError != 0)
      return 0;

    // Get the position parameter
    theError = call.getTagParam2(1, pagePositionTypeRef);

    // get the Int value of the param we got
    theError = call.typeGetInteger(pagePositionTypeRef, pagePositionInt);

    int pagePositionInt2 = pagePositionInt.intValue();

    // Now figure out what we got here
    if (!lassoValue.name().equalsIgnoreCase("PDF_Read"))
      return setError(call, "PDF_Doc:(InsertPage) Only PDF_Read can be used to insert", 1);

    // Now get the PDF_Read Item so we can use it
    pdfRead = getPdfRead(call, dataTypeRef);

    //get the other parameters
    IntValue newPage = getBooleanValue(call, "-newpage");
    String topParam = getParamValue(call, "-top");
    String leftParam = getParamValue(call, "-left");
    String widthParam = getParamValue(call, "-width");
    String heightParam = getParamValue(call, "-height");
    IntValue proportional = getBooleanValue(call, "-proportional");
    String rotate2 = getParamValue(call, "-rotate");
    IntValue fliphorizontal = getBooleanValue(call, "-fliphorizontal");
    IntValue flipvertical = getBooleanValue(call, "-flipvertical");

    // get the self var if it kicks in, we need to so we can get some of
    // the things that were created before
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    // getDocSize returns {width, height}; both are divisors for the width and height parameters
    // below.
    int [] docSize = pdfDoc.getDocSize();
    int docWidth = docSize[0];
    int docHeight = docSize[1];

    //were default the params first
    int pageNumber = pagePositionInt2;
    boolean newPage2 = (newPage.intValue() == 1);
    float top = 0;
    // Unlike docAdd, top and left default to 0 here and an all-blank string is not trimmed before
    // parsing.
    if (topParam != null && !topParam.equals(""))
      top = Float.parseFloat(topParam);
    float left = 0;
    if (leftParam != null && !leftParam.equals(""))
      left = Float.parseFloat(leftParam);
    float height = 0;
    if (heightParam != null && !heightParam.equals("")) {
      // Without a trailing "%" the value is a size in document units turned into a fraction of the
      // document height, e.g. 396 on a 792-high document gives 0.5.
      if (heightParam.indexOf("%") == -1) {
        height = Float.parseFloat(heightParam)/docHeight;
      } else {
        // With "%" only the last character is stripped and the rest is divided by 100, so "50%"
        // gives 0.5; the "%" must be the final character.
        height = (Float.parseFloat(heightParam.substring(0,
          heightParam.length()-1)))/100;
      }
    }
    float width = 0;
    if (widthParam != null && !widthParam.equals("")) {
      // Same rule as height but against the document width, e.g. 306 on a 612-wide document or
      // "50%" both give 0.5.
      if (widthParam.indexOf("%") == -1) {
        width = Float.parseFloat(widthParam)/docWidth;
      } else {
        width = (Float.parseFloat(widthParam.substring(0,
          widthParam.length()-1)))/100;
      }
    }
    boolean proportional2 = (proportional.intValue() == 1);
    float rotate = 0;
    if (rotate2 != null && !rotate2.equals(""))
      rotate = Float.parseFloat(rotate2);
    boolean fliphorizontal2 = (fliphorizontal.intValue() == 1);
    boolean flipvertical2 = (flipvertical.intValue() == 1);

    // lets do the insertion
    if (pdfDoc != null && pdfRead != null) {
      theError = pdfDoc.docInsertPage(pdfRead, pageNumber, newPage2, top, left,
      width, height, proportional2, rotate, fliphorizontal2, flipvertical2);
      if (theError == 0)
        return theError;
      else
        return setError(call, "PDF_Doc:(InsertPage) Error Inserting a New Page", theError);
    }

    return setError(call, "PDF_Doc:(InsertPage) Unknown Error", theError);

  }

  /**
   * Returns the document margins as a Lasso array of decimals.
   */
  public int myGetMarginsFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc = null;

    // get the self var
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    if (pdfDoc != null) {
      float[] margins = new float[4];
      margins = pdfDoc.getDocMargins();

      LassoTypeRef tagTypeRef = new LassoTypeRef();
      LassoTypeRef topRefM = new LassoTypeRef();
      LassoTypeRef rightRefM = new LassoTypeRef();
      LassoTypeRef bottomRefM = new LassoTypeRef();
      LassoTypeRef leftRefM = new LassoTypeRef();

      // Now lets get all the numbers we need and return them as an array, dont
      // forget to turn then into a lasso type

      LassoTypeRef[] marginTypes = new LassoTypeRef[4];

      // Margins are returned as a four-element decimal array in the order top, right, bottom,
      // left.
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

      return setError(call, "PDF_Doc:(GetMargin) Error getting the margins", 0);
    }


    return setError(call, "PDF_Doc:(GetMargin) Unknown Error", 0);
  }

  /**
   * Returns the document size as a Lasso array of integers.
   */
  public int myGetSizeFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc = null;

    // get the self var
    if (call.getTagSelf(tagSelfTypeRef) == 0)
      pdfDoc = getPdfDoc(call, tagSelfTypeRef);   // get the data

    if (pdfDoc != null) {
      int[] size = new int[2];
      size = pdfDoc.getDocSize();

      LassoTypeRef tagTypeRef = new LassoTypeRef();
      LassoTypeRef widthRefD = new LassoTypeRef();
      LassoTypeRef heightRefD = new LassoTypeRef();

      // Now lets get all the numbers we need and return them as an array, dont
      // forget to turn then into a lasso type

      LassoTypeRef[] sizeTypes = new LassoTypeRef[2];

      // Size is returned as a two-element integer array, width first, then height.
      call.typeAllocInteger(widthRefD, size[0]);
      call.typeAllocInteger(heightRefD, size[1]);

      sizeTypes[0] = widthRefD;
      sizeTypes[1] = heightRefD;

      // lets make the array
      call.typeAllocArray(tagTypeRef, sizeTypes);

      // now its ready as we are ready to return with it
      call.returnTagValue(tagTypeRef);

      return setError(call, "PDF_Doc:(GetSize) Error getting the size", 0);
    }

    return setError(call, "PDF_Doc:(GetSize) Unknown Error", 0);
  }

  /**
   * Returns the document color as the string form of java.awt.Color.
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
        // A null color is returned as a message string, not as an error code.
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

      return 0;

    } else
      return setError(call, "PDF_Doc:(GetColor) Error while calling GetColor", 0);
  }

  /**
   * Returns the document format as a string.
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
        // A null format is returned as a message string, not as an error code.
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
   * Returns the value of a single document header named by the string parameter.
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
        // A null header is returned as a message string; the string parameter names which header
        // is looked up.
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
   * Returns the whole document as a string produced by getPDFString.
   */
  public int myOnConvertFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc;
      byte[] paramByteArray = null;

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
   * Returns the document's Title, Subject, Author, Creator and Keywords as a Lasso map.
   */
  public int myGetDocHeadersFunc(LassoCall call, int theError) {
      LassoTypeRef tagSelfTypeRef = new LassoTypeRef();
      PDFDoc pdfDoc;

      theError = call.getTagSelf(tagSelfTypeRef);

      if (theError == 0) {

        pdfDoc = getPdfDoc(call, tagSelfTypeRef);

      if (pdfDoc != null) {

        LassoTypeRef lassoMap = new LassoTypeRef();
        LassoTypeRef[] typeArray = new LassoTypeRef[2];

        theError = call.typeAllocMap(lassoMap, null);

        // The key and value refs are reused for every entry; only headers with a non-null value
        // are put in the map.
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

        // theError here reflects only the map allocation, not the individual element inserts.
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
   * Returns the current document page number as a Lasso integer.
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

      return setError(call, "PDF_Doc:(GetPageNumber) Error getting the Page Number", 0);
    }

    return setError(call, "PDF_Doc:(GetPageNumber) Unknown Error ", 0);
  }

  /**
   * Sets the document page number from the tag's string parameter.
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
        // A non-integer string throws NumberFormatException out of this method.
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

}
