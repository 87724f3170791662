/*
 * Receives status notifications and logs them. notify checks messageId against
 * OCRCommon.OCRDetectorStatus and logs an error when no status matches; it returns 0 either way.
 * abort only logs the reason it is given. The handler and context passed to the constructor are
 * kept in fields.
 */
package com.zenrivik.micr;

import android.content.Context;

import com.zenrivik.controllers.imageanalyze.CameraController;
import com.zenrivik.util.Logger;

import java.io.ByteArrayOutputStream;

/* JavaNotifier - receives status notifications from native code */
public class JavaNotifier {

  private static final String tag = Logger.makeLogTag("JavaNotifier");

  private Context context;
  private CameraController.CameraActivityHandler handler;

  public JavaNotifier(CameraController.CameraActivityHandler handler, Context context) {
    this.handler = handler;
    this.context = context;
  }

  public void abort(String why) {
    Logger.e(tag, "abort is called ! why:" + why);
  }

  /**
   * Logs the exception's message, then returns the text of the local stream.
   */
  String getStackTrace(Throwable ex) {
    final ByteArrayOutputStream stream = new ByteArrayOutputStream();

    Logger.e(tag, "Exception" + ex.getMessage());

    return stream.toString();
  }

  void nativeCrashed() {

    Throwable ex = new RuntimeException("crashed here (native trace should follow after the Java trace)");
  }

  /**
   * An unknown id is only logged, not rejected. The caller gets 0 in both cases.
   */
  public int notify(int messageId) {
    if (OCRCommon.OCRDetectorStatus.getOCRDetectorStatusById(messageId) == null) {
      Logger.e(tag, "no matching notify message for :" + messageId);
    }
    return 0;
  }
}
