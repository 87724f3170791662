// Stand-in for the cheque-capture SDK's OCR result (a vendor SDK no registry serves): the text the
// recognizer read, raw and split into lines, and the length of its digit row.
package com.zenrivik.micr;

public class OCRResult {

    public String ocrRawResult;
    public String ocrResultWithDelimiter;
    public int digitalRowLength;
}
