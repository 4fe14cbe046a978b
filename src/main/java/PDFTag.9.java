import com.lowagie.text.DocWriter;
import com.lowagie.text.Rectangle;
import com.omnipilot.lassopro.LassoCall;
import com.omnipilot.lassopro.LassoTagModule;
import com.omnipilot.lassopro.LassoTypeRef;
import com.omnipilot.lassopro.LassoValue;
import com.omnipilot.tags.PDFBarCode;
import com.omnipilot.tags.PDFColor;
import com.omnipilot.tags.PDFDoc;
import com.omnipilot.tags.PDFImage;
import com.omnipilot.tags.PDFRead;
import com.omnipilot.tags.PDFTable;
import com.omnipilot.tags.PDFText;

import java.awt.Color;

/**
 * Lasso tag handlers for the PDF types. Each handler takes the LassoCall, returns 0 on success,
 * and returns a nonzero code on failure, mostly through setError.
 */
public class PDFTag extends LassoTagModule {
  /**
   * Decides whether PDF_Read values get the GetText and ExtractImage members.
   */
  static boolean pdfBoxInstalled;

/**
   * Function implementing the Add/Insert methods of PDF_Table. Adds a PDF_Table, PDF_Text, PDF_Image, PDF_Barcode or string
   * to a cell of the table.</br>
   * Eg: [$Table->(Add: $CurrentData, -col=2, -row=2)]</br>
   * @param objCall LassoCall.
   * @return int.
   */
  public int myInsertFunc(LassoCall objCall, int p_traitsFlags) throws Exception {
      LassoTypeRef ref = new LassoTypeRef();
      LassoValue func_name_lval = new LassoValue();
      PDFTable fakeTable = null;
      PDFText fakeText = null;
      PDFImage fakeImage = null;
      PDFBarCode fakeBarCode = null;
      int retVal = 0;
      // The PDF_Table instance this tag was called on must be available before anything else is
      // read.
      if(objCall.getTagSelf(ref) != 0) return setError(objCall, "PDF_Table: Error while calling Add/Insert",retVal);
      objCall.getTagName(func_name_lval);
      if (func_name_lval.data().equalsIgnoreCase("Add") || func_name_lval.data().equalsIgnoreCase("Insert")){
          //get all the params
          String col = getParamValue(objCall, "-col");
          String row = getParamValue(objCall, "-row");
          String colspan = getParamValue(objCall, "-colspan");
          String rowspan = getParamValue(objCall, "-rowspan");
          String vAlign = getParamValue(objCall, "-VerticalAlignment");
          String hAlign = getParamValue(objCall, "-HorizontalAlignment");
          Color bClr = null;
          String bColorHex = null;
          PDFColor lpBrdColor = null;
          LassoTypeRef lpValue = new LassoTypeRef();
          // The border color may be a PDF_Color object or a hex string. The object form is tried
          // first, and the same parameter is reread as text only when no PDF_Color was found.
          if(objCall.findTagParam2("-BorderColor",lpValue) == 0){
              LassoValue retName = new LassoValue();
              if(objCall.typeGetName(lpValue, retName) ==0 && retName.name().equalsIgnoreCase("PDF_Color")){
                  lpBrdColor = getPdfColor(objCall, lpValue);
              }
          }
          if(lpBrdColor != null){
            bClr = lpBrdColor.getColor();
          }
          else{
            bColorHex = getParamValue(objCall, "-BorderColor");
            if(bColorHex != null && !bColorHex.equals("")){
              Color dClr = new Color(255, 255, 255);
              // Color.decode is static, so the white instance has no effect on the result. Text
              // such as "#FF0000" or "0xFF0000" decodes, and malformed text throws
              // NumberFormatException out of this method.
              bClr = dClr.decode(bColorHex);
            }
          }
          String brdWdth = getParamValue(objCall, "-BorderWidth");
          String hdrRow = "false";
          String nowrap = "false";
          // The header and nowrap flags are handed to insert as the strings "true" and "false".
          if(getBooleanValue(objCall, "-header").intValue() == 1) hdrRow = "true";
          if(getBooleanValue(objCall, "-nowrap").intValue() == 1) nowrap = "true";
          String x = getParamValue(objCall, "-x");
          String y = getParamValue(objCall, "-y");
          PDFTable pdf_thisTable = getPdfTable(objCall, ref);
          LassoTypeRef lpValue1 = new LassoTypeRef();
          // The content to add is the first unnamed parameter (index 0). Its Lasso type name,
          // compared case-insensitively, picks which insert overload runs.
          retVal = objCall.getTagParam2(0, lpValue1);
          if(retVal == 0){
              LassoValue retName = new LassoValue();
              if(objCall.typeGetName(lpValue1, retName) ==0){
                  if(retName.name().equalsIgnoreCase("PDF_Table")){
                      PDFTable pdf_tableToBeAdded = getPdfTable(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_tableToBeAdded != null){
                          // insert returns 0 on success. Any other value is reported as an error
                          // carrying that code.
                          if((retVal = pdf_thisTable.insert(pdf_tableToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Table",retVal);
                      }
                  } else if(retName.name().equalsIgnoreCase("PDF_Text")){
                      PDFText pdf_textToBeAdded = getPdfText(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_textToBeAdded != null){
                          if((retVal = pdf_thisTable.insert(pdf_textToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Text",retVal);
                      }
                  } else if(retName.name().equalsIgnoreCase("PDF_Image")){
                      PDFImage pdf_imageToBeAdded = getPdfImage(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_imageToBeAdded != null){
                          if((retVal = pdf_thisTable.insert(pdf_imageToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Image",retVal);
                      }
                  } else if(retName.name().equalsIgnoreCase("PDF_Barcode")){
                      PDFBarCode pdf_barCodeToBeAdded = getPdfBarCode(objCall, lpValue1);
                      if(pdf_thisTable != null && pdf_barCodeToBeAdded != null){
                          if((retVal = pdf_thisTable.insert(pdf_barCodeToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                          return setError(objCall, "PDF_Table:(Add) Error inserting a Barcode",retVal);
                      }
                  } else {
                      fakeText = null;
                      // For a String the text is read with getString instead of through lpValue1.
                      // Any type not listed here falls through to the error below.
                      if(retName.name().equalsIgnoreCase("String")){
                          String txtToBeAdded =  getString(objCall);
                          if(pdf_thisTable != null && txtToBeAdded != null){
                              if((retVal = pdf_thisTable.insert(txtToBeAdded, col, row, colspan, rowspan, hdrRow, nowrap, x, y, vAlign, hAlign, bClr, brdWdth))==0) return retVal;
                              return setError(objCall, "PDF_Table:(Add) Error inserting a Text",retVal);
                          }
                      }
                  }
              }
          }
          // Reached when the content type is unknown, when the table or content could not be
          // fetched, or when getTagParam2 failed. In that last case retVal carries its code.
          return setError(objCall, "PDF_Table:(Add)Unknown Error", retVal);
      }
      // The tag name was neither Add nor Insert.
      return setError(objCall, "PDF_Table:(Add)Unknown Error", retVal);
  }


  /**
   * Meant to get the Content of a Cell based on the row and column coordinates given; the content is not returned yet,
   * so it always reports an error.
   * Ex: [$Table->(GET: -col="2", -row="2")or [$Table->(GET:$col, $row)]</br>
   * @param objCall LassoCall.
   * @return int.
   */
  public int myGetFunc(LassoCall objCall, int p_traitsFlags){
    int retVal = 0, c = 0, r = 0;
    LassoTypeRef ref = new LassoTypeRef();
    LassoValue func_name_lval = new LassoValue();
    if(objCall.getTagSelf(ref) != 0) return setError(objCall, "PDF_Table: Error while calling Function to return an Element at a particular position.",retVal);
    objCall.getTagName(func_name_lval);
    if(func_name_lval.data().equalsIgnoreCase("Get")){
      String strCol = getParamValue(objCall, "-col");
      String strRow = getParamValue(objCall, "-row");
      // Integer.parseInt throws on non-numeric text, and the exception leaves this method
      // unhandled.
      if(strCol != null) c = Integer.parseInt(strCol);
      if(strRow != null) r = Integer.parseInt(strRow);
      PDFTable pdf_Table = getPdfTable(objCall, ref);
      if(pdf_Table != null){
        // the cell content is not returned yet
      }
      // Every path ends in an error, including when the table is found.
      return setError(objCall, "PDF_Table:(Get)Unknown Error", retVal);
    }
    return setError(objCall, "PDF_Table:(Get)Unknown Error", retVal);
  }

  /**
   * Removes a Row or Column based on the row or col position of the cell
   * Ex: -col="0" will remove the entire row, -row="0" will remove the entire column</br>
   * @param objCall LassoCall.
   * @return int.
   */
  public int myRemoveFunc(LassoCall objCall, int p_traitsFlags){
    int retVal = 0, c = 0, r = 0;
    LassoTypeRef ref = new LassoTypeRef();
    LassoValue func_name_lval = new LassoValue();
    if(objCall.getTagSelf(ref) != 0) return setError(objCall, "PDF_Table: Error while calling Remove",retVal);
    objCall.getTagName(func_name_lval);
    if(func_name_lval.data().equalsIgnoreCase("Get")){
      String strCol = getParamValue(objCall, "-col");
      String strRow = getParamValue(objCall, "-row");
      if(strCol != null) c = Integer.parseInt(strCol);
      if(strRow != null) r = Integer.parseInt(strRow);
      PDFTable pdf_Table = getPdfTable(objCall, ref);
      if(pdf_Table != null){
        // A coordinate of 0 is passed on as -1 to PDFTable.remove. The row is tested first, so
        // when both are 0 this calls remove(-1, 0). When both are nonzero, nothing is removed and
        // 0 is returned.
        if(r == 0)
          retVal = pdf_Table.remove(-1, c);
        else if (c == 0)
          retVal = pdf_Table.remove(r, -1);
        if(retVal == 0) return retVal;
        return setError(objCall, "PDF_Table:(Remove) Error removing a row/coloumn",retVal);
      }
      return setError(objCall, "PDF_Table:(Remove)Unknown Error", retVal);
    }
    return setError(objCall, "PDF_Table:(Remove)Unknown Error", retVal);
  }

  /**
   * Creates a new PDFImage object
   * @param funcTraits LassoCall .
   * @return int.
   */
  public int tagPDFImageFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0;
    PDFImage pdfImage = new PDFImage();
    String fileName = getParamValue(funcTraits, "-file");
    String url = getParamValue(funcTraits, "-url");
    String raw = getParamValue(funcTraits, "-raw");
    String mask = getParamValue(funcTraits, "-mask");
    boolean invertMask = getBooleanValue(funcTraits, "-invertmask").intValue() == 1;
    String strH = getParamValue(funcTraits, "-height");
    String strW = getParamValue(funcTraits, "-width");
    boolean proportional = getBooleanValue(funcTraits, "-proportional").intValue() == 1;
    boolean ontop =  getBooleanValue(funcTraits, "-ontop").intValue() == 1;;
    String strRotate = getParamValue(funcTraits, "-rotate");
    boolean percentage = false;
    float scale_height = 0.0f;
    if (strH != null && !strH.equals(""))
    {
        // Everything from the first '%' on is dropped before parsing, so "50%" becomes 50.
        // Non-numeric text throws NumberFormatException here, before the try block, so it does not
        // become -9953.
        int i = strH.indexOf('%');
        if (i > -1) {
            strH = strH.substring(0, i);
            percentage = true;
        }
        scale_height = Float.parseFloat(strH);
    }
    float scale_width = 0.0f;
    if (strW != null && !strW.equals(""))
    {
      int i = strW.indexOf('%');
      if (i > -1) {
          strW = strW.substring(0, i);
      }
      scale_width = Float.parseFloat(strW);
      //make sure both are percentage values;
      if (percentage != (i != -1)) {
          percentage = true;
          LassoCall.log(1,
          "Disparate scaling parameters passed to the PDF_Image type, " +
          "assuming percentage values for both dimensions...");

          if (scale_height == 0.0) {
              scale_height = scale_width;
          }
      }
    } else if (percentage) {
         // percentage values for both width and height,
         // but only specified height... assume square.
         scale_width = scale_height;
    }
    float rotate = 0.0f;
    if (strRotate != null && !strRotate.equals("")) rotate = Float.parseFloat(strRotate);
    try {
     // Absent parameters become "" so that the equals checks below cannot meet null.
     if(fileName == null) fileName = "";
     if(url == null) url = "";
     if(raw == null) raw = "";
     if(mask == null) mask = "";

     // At least one source is required: a file, a URL or raw data.
     if  (fileName.equals("") && url.equals("") && raw.equals(""))
          throw new Exception("image file location or raw image must be specified");
      // Only the file and mask are resolved to full paths. The url and raw values pass through
      // unchanged.
      if(!fileName.equals(""))
        fileName = internalToFullPath(funcTraits, fileName);
      if(!mask.equals(""))
        mask = internalToFullPath(funcTraits, mask);
      pdfImage.CreateImage(fileName, url, raw, mask, invertMask, scale_height, scale_width, proportional, percentage, rotate, ontop);
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure while building the image returns -9953 and sets no result message.
      return -9953;
    }
    LassoTypeRef lpPDFImage = new LassoTypeRef();
    // If the custom type cannot be allocated, nothing is returned to the caller and the method
    // still reports 0.
    if(funcTraits.typeAllocCustom(lpPDFImage, "PDF_Image")==0){
      if((retVal = funcTraits.typeSetCustomJavaObject(lpPDFImage, pdfImage))!=0) return setError(funcTraits, "PDF_Image:Error setting pdf_image object", retVal);
      funcTraits.returnTagValue(lpPDFImage);
    }
    return 0;
  }

  /**
   * Opens a PDF Document for Reading
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int tagPDFReadFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0, retValue = 0;
    PDFRead pdfRead = new PDFRead();
    String fileName = getParamValue(funcTraits, "-File");
    String strPassword = getParamValue(funcTraits, "-Password");
    try {
     if(fileName == null) fileName = "";
      if(fileName.equals(""))
          throw new Exception("Location of the file to be opened for reading needs to be specified");
      fileName = internalToFullPath(funcTraits, fileName);
      // The password is handed to the reader as ISO bytes.
      pdfRead.CreatePDFRead(fileName, DocWriter.getISOBytes(strPassword));
    } catch (Exception e) {
      int errCode;
      e.printStackTrace();
      funcTraits.setResultMessage("PDF_Read: " + e.getMessage());
      // The exception message is compared case-insensitively to tell a wrong password (-9968) from
      // every other failure (-9953). Changing that message text changes the error code.
      if("Bad user password".equalsIgnoreCase(e.getMessage())){
        errCode = -9968;
      } else {
        errCode = -9953;
      }
      return errCode;
    }

    LassoTypeRef lpPDFRead = new LassoTypeRef();
    // Member tags are bound by method name as a string, so renaming any of these methods drops its
    // member. A failed typeAllocTag just skips typeAddMember without reporting an error.
    if(funcTraits.typeAllocCustom(lpPDFRead, "PDF_Read")==0){
      LassoTypeRef memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetPageCountFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "PageCount", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetPageSizeFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "PageSize", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetPageRotationFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "PageRotation", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldValueFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldValue", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySetFormFieldValueFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "SetFieldValue", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldTypeFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldType", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldPositionFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldPosition", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormFieldNamesFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "FieldNames", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetJavaScriptFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "JavaScript", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myAddJavaScriptFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "AddJavaScript", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetFormAsFdfFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "ExportFDF", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySetFormFromFdfFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "ImportFDF", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySetPageRangeFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "SetPageRange", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetReadHeadersFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "GetHeaders", memberlpValue);
      memberlpValue = new LassoTypeRef();
      if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "mySaveFunc"))==0)
        funcTraits.typeAddMember(lpPDFRead, "Save", memberlpValue);
      // GetText and ExtractImage are attached only while the static pdfBoxInstalled flag is true.
      // Otherwise the PDF_Read value lacks those members.
      if (pdfBoxInstalled){  //If PDFBox Installed get the following methods as well
        memberlpValue = new LassoTypeRef();
        if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myGetTextFunc"))==0)
          funcTraits.typeAddMember(lpPDFRead, "GetText", memberlpValue);
        memberlpValue = new LassoTypeRef();
        if((retValue = funcTraits.typeAllocTag(memberlpValue, getClass().getName(), "myExtractImageFunc"))==0)
          funcTraits.typeAddMember(lpPDFRead, "ExtractImage", memberlpValue);
      }
      // The Java object is attached after the members, and the value is returned only if attaching
      // succeeded.
      if((retVal = funcTraits.typeSetCustomJavaObject(lpPDFRead, pdfRead))!=0 ) return setError(funcTraits, "PDF_Read:Error setting PDF_Read object", retVal);
      funcTraits.returnTagValue(lpPDFRead);
    }
    return 0;
  }

  /**
   * Function returns the no of pages in the PDFRead File
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetPageCountFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    // When the PDFRead object cannot be fetched, no value is returned and the result is still 0.
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling PageCount",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      LassoTypeRef lpNum = new LassoTypeRef();
      if((retVal=funcTraits.typeAllocInteger(lpNum, pdf_Read.getCount())) != 0) return retVal;
      funcTraits.returnTagValue(lpNum);
    }
    return 0;
  }

  /**
   * Returns the Page Size as an Array [left, top, width, height]
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetPageSizeFunc(LassoCall funcTraits, int p_traitsFlags){
    // pgNum defaults to 1. A non-numeric argument is ignored below and keeps page 1.
    int retVal = 0, pgNum = 1;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling PageSize",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      String strPageNum =  getString(funcTraits);
      try{
        if(strPageNum != null && !strPageNum.equals("")) pgNum = Integer.parseInt(strPageNum);
      }catch(NumberFormatException e){}
      LassoTypeRef lpPageSize = new LassoTypeRef();
      Rectangle pgSize = pdf_Read.getPageSize(pgNum);
      LassoTypeRef lpArray = new LassoTypeRef();
      // The array order is [left, top, width, height], matching the method description.
      LassoTypeRef mVals[] = new LassoTypeRef[4];
      LassoTypeRef lpLeft = new LassoTypeRef();
      LassoTypeRef lpTop = new LassoTypeRef();
      LassoTypeRef lpWidth = new LassoTypeRef();
      LassoTypeRef lpHeight = new LassoTypeRef();
      funcTraits.typeAllocDecimal(lpLeft, pgSize.left());
      funcTraits.typeAllocDecimal(lpTop, pgSize.top());
      funcTraits.typeAllocDecimal(lpWidth, pgSize.width());
      funcTraits.typeAllocDecimal(lpHeight, pgSize.height());
      mVals[0] = lpLeft;
      mVals[1] = lpTop;
      mVals[2] = lpWidth;
      mVals[3] = lpHeight;
      if((retVal=funcTraits.typeAllocArray(lpArray, mVals)) != 0) return retVal;
      funcTraits.returnTagValue(lpArray);
    }
    return 0;
  }

  /**
   * Returns the Rotation of the page
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetPageRotationFunc(LassoCall funcTraits, int p_traitsFlags){
    // Starts at -1 so that a page with no Rectangle returns -1 and no value.
    int retVal = -1, pgNum = 1;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling PageRotation",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      String strPageNum =  getString(funcTraits);
      try{
        if(strPageNum != null && !strPageNum.equals("")) pgNum = Integer.parseInt(strPageNum);
      }catch(NumberFormatException e){}
      LassoTypeRef lpPageRotation = new LassoTypeRef();
      Rectangle rect = pdf_Read.getPageSize(pgNum);
      if(rect != null) retVal = funcTraits.typeAllocInteger(lpPageRotation, rect.getRotation());
      if(retVal != 0) return retVal;
      funcTraits.returnTagValue(lpPageRotation);
    }
    return 0;
  }


  /**
   * Returns the JavaScript contained in the PDF if any
   * Ex: $OutputFile->JavaScript
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myGetJavaScriptFunc(LassoCall funcTraits, int p_traitsFlags){
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling JavaScript",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      LassoTypeRef lpJS = new LassoTypeRef();
      String strJS = pdf_Read.getJavaScript();
      // A document without JavaScript yields a Lasso null rather than an empty string.
      if(strJS == null)
        retVal = funcTraits.typeAllocNull(lpJS);
      else retVal = funcTraits.typeAllocString(lpJS, strJS);
      // The result of returnTagValue becomes this method's result.
      if(retVal == 0) return funcTraits.returnTagValue(lpJS);
    }
    return retVal;
  }

  /**
   * Adds JavaScript to the opened PDF
   * Ex: $OutputFile->(AddJavaScript: 'my javascript')
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myAddJavaScriptFunc(LassoCall funcTraits, int p_traitsFlags){
    String strError;
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Read: Error while calling AddJavaScript",retVal);
    PDFRead pdf_Read = getPdfRead(funcTraits, ref);
    if(pdf_Read != null){
      String jScript =  getString(funcTraits);
      if(jScript != null){
        // addJavaScript returns null on success or an error message. A message is reported with
        // code -1, and a missing argument does nothing and returns 0.
        if((strError = pdf_Read.addJavaScript(jScript)) != null)
          return setError(funcTraits, "AddJavaScript: " + strError, -1);
      }
    }
    return retVal;
  }

  /**
   * Adds JavaScript to a PDF_Doc
   * @param funcTraits LassoCall.
   * @return int.
   */
  public int myAddDocJavaScriptFunc(LassoCall funcTraits, int p_traitsFlags){
    String strError;
    int retVal = 0;
    LassoTypeRef ref = new LassoTypeRef();
    if(funcTraits.getTagSelf(ref) != 0) return setError(funcTraits, "PDF_Doc: Error while calling AddJavaScript",retVal);
    PDFDoc pdf_Doc = getPdfDoc(funcTraits, ref);
    if(pdf_Doc != null){
      String jScript =  getString(funcTraits);
      if(jScript != null){
        // Same contract as the PDF_Read variant: a non-null string is an error message.
        if((strError = pdf_Doc.addJavaScript(jScript)) != null)
          return setError(funcTraits, "AddJavaScript: " + strError, -1);
      }
    }
    return retVal;
  }

}
