package com.zenrivik.micr;

/** This class holds an IQA result. */
public class IQAResult extends JNIResultBase {

  /** was the analysis done successfully? */
  public boolean success;
}
