package com.zenrivik.micr;

/**
 * This class is abstract and is the parent class of result classes. It holds basic fields that
 * must be supported for each result class.
 */
public abstract class JNIResultBase {

  /**
   * If an error occurs during the processing of the analysis, then this id will give you the type
   * of error.
   */
  public int errorCodeId;

  /**
   * If an error occurs during the processing of the analysis, then this message will contain a
   * textual description of it.
   */
  public String errorMessage;

  /** The timestamp of this result. */
  public long timestamp;

  /** Returns the actual enum that matches the {@link #errorCodeId} property. */
  public OCRCommon.ErrorCode getErrorCode() {
    // The mapping from id to enum lives in OCRCommon.ErrorCode.
    return OCRCommon.ErrorCode.getErrorCodeById(errorCodeId);
  }

  /** Returns a string representation of the object. */
  @Override
  public String toString() {
    // Leaves out timestamp, which makes it easy to miss in logs.
    return "JNIResultBase [errorCodeId=" + errorCodeId + ", errorMessage=" + errorMessage + "]";
  }
}
