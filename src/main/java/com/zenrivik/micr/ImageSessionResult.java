package com.zenrivik.micr;

import android.os.Bundle;

import org.opencv.core.Mat;

/**
 * Session result that holds the bounding box, the OCR strings and image data (mat, TIFF size, file
 * path).
 */
public class ImageSessionResult extends JNIResultBase {

  public int x; // top left X value of the bounding box
  public int y; // top left Y value of the bounding box
  public int width; // width of the bounding box
  public int height; // height of the bounding box

  public String ocrResultWithDelimiter;

  public int digitalRowLength;
  public String ocrRawResult;
  public String scoreResult;
  public int meanDigitHeight;

  public Mat mat;
  public int tiffWidth;
  public int tiffHeight;
  public boolean imageResult;
  public String filePath;

  public int signatureOverMicrDetected;

  public ImageSessionResult() {}

  /**
   * Returns a Bundle holding the OCR fields of this ImageSessionResult-object
   *
   * @return Bundle.
   */
  public Bundle toBundle() {
    // Only the five OCR fields go into the Bundle. The box, mat, TIFF size, filePath, imageResult,
    // signatureOverMicrDetected and the inherited fields are left out, so a round trip through the
    // Bundle constructor loses them.
    Bundle jsonObject = new Bundle();
    jsonObject.putInt("digitalRowLength", digitalRowLength);
    jsonObject.putString("ocrResultWithDelimiter", ocrResultWithDelimiter);
    jsonObject.putString("ocrRawResult", ocrRawResult);
    jsonObject.putString("scoreResult", scoreResult);
    jsonObject.putInt("meanDigitHeight", meanDigitHeight);

    return jsonObject;
  }

  /**
   * @return a string containing the OCR fields of this object
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append("OCRResult [");
    result.append("digitalRowLength").append("=").append(digitalRowLength).append(", ");
    result.append("ocrResultWithDelimiter").append("=").append(ocrResultWithDelimiter).append(", ");
    result.append("ocrRawResult").append("=").append(ocrRawResult).append(", ");
    result.append("scoreResult").append("=").append(scoreResult).append(", ");
    result.append("meanDigitHeight").append("=").append(meanDigitHeight);
    result.append("]");

    return result.toString();
  }

  /**
   * Builds the object from a Bundle
   *
   * @param jsonObject Bundle holding the OCR fields, as written by toBundle().
   */
  public ImageSessionResult(Bundle jsonObject) {
    // The keys must match toBundle(). A missing int key reads as 0 and a missing string key as
    // null.
    digitalRowLength = jsonObject.getInt("digitalRowLength");
    ocrResultWithDelimiter = jsonObject.getString("ocrResultWithDelimiter");
    ocrRawResult = jsonObject.getString("ocrRawResult");
    scoreResult = jsonObject.getString("scoreResult");
    meanDigitHeight = jsonObject.getInt("meanDigitHeight");
  }
}
