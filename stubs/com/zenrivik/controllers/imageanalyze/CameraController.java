// Stand-in for the cheque-capture vendor SDK's camera screen (served by no registry, not rebuilt):
// only the handler type the engine's notifier keeps.
package com.zenrivik.controllers.imageanalyze;

import android.os.Handler;

public class CameraController {

    public static class CameraActivityHandler extends Handler {
    }
}
