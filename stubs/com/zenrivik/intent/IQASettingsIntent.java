// Stand-in for the cheque-capture vendor SDK's image-quality settings (the vendor's SDK is served by
// no registry): the skew limit the app configures, as the bundle CaptureIntent hands the capture screen.
package com.zenrivik.intent;

import android.os.Bundle;

public class IQASettingsIntent {

    public float maxSkew = 4f;

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat(CaptureIntent.IQAIntentKeys.MAX_SKEW_KEY, maxSkew);
        return bundle;
    }
}
