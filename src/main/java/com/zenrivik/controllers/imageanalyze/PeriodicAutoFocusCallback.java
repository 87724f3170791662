/*
 * Handles each camera autofocus result: it publishes success in CameraSessionManager.hasFocus,
 * posts the result to a handler after CameraConfigurationManager.AUTOFOCUS_INTERVAL, and counts
 * consecutive failures in a static counter.
 */
package com.zenrivik.controllers.imageanalyze;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.zenrivik.util.Logger;

final class PeriodicAutoFocusCallback implements Camera.AutoFocusCallback {

  private static final String TAG = Logger.makeLogTag("PeriodicAutoFocusCallback");

  private Handler autoFocusHandler;
  private int autoFocusMessage;

  private static int periodicAutoFocusFaliureCounter = 0;
  /**
   * Returns the number of consecutive failed focus results since the last success or the last
   * setHandler call.
   */
  public static int getLastAutoFocusResult(){
    return periodicAutoFocusFaliureCounter;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    CameraSessionManager.hasFocus = success;
    if (autoFocusHandler != null) {
      Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
      // Post the focus result to the handler after AUTOFOCUS_INTERVAL.
      autoFocusHandler.sendMessageDelayed(message, CameraConfigurationManager.AUTOFOCUS_INTERVAL);
      // The counter changes only when a handler is set; results that arrive without a handler are
      // logged and not counted.
      if(!success){
        periodicAutoFocusFaliureCounter++;
      } else{
        periodicAutoFocusFaliureCounter = 0;
      }

    } else {
      Logger.i(TAG, "but no handler for it");
    }
  }

  void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
    this.autoFocusHandler = autoFocusHandler;
    this.autoFocusMessage = autoFocusMessage;
    // Assigning a new handler starts the failure count over.
    periodicAutoFocusFaliureCounter = 0;
  }

}
