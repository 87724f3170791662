/*
 * Forwards a camera error to a registered Handler as one message, with the configured code as its
 * what and the camera error code in arg1, then clears the handler so that later errors are only
 * logged.
 */
package com.zenrivik.controllers.imageanalyze;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.zenrivik.util.Logger;

public class ErrorCallback implements android.hardware.Camera.ErrorCallback {
    static final String TAG = Logger.makeLogTag("ErrorCallback");
    private Handler errorHandler;
    private int errorMessage;

    @Override // android.hardware.Camera.ErrorCallback
    public void onError(int paramInt, Camera paramCamera) {
        Logger.d(TAG, "onError, paramInt:" + paramInt + " paramCamera:" + paramCamera);
        if (this.errorHandler != null) {
            Message msg = this.errorHandler.obtainMessage(this.errorMessage);
            msg.arg1 = paramInt;
            this.errorHandler.sendMessage(msg);
            // the handler is notified only once
            this.errorHandler = null;
            return;
        }
        Logger.d(TAG, "Error callback, no handler for it");
    }

    /**
     * Must be called before an error occurs for that error to be delivered; calling it again
     * re-arms delivery after an earlier error cleared the handler.
     */
    void setHandler(Handler mHandler, int mError) {
        this.errorHandler = mHandler;
        this.errorMessage = mError;
    }
}
