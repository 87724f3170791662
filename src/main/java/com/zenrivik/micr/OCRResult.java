package com.zenrivik.micr;

/**
 * The text the recognizer read, raw and split into lines, and the length of its digit row.
 */
public class OCRResult {

    public String ocrRawResult;
    public String ocrResultWithDelimiter;
    public int digitalRowLength;
}
