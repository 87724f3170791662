// Stand-in for the cheque-capture vendor SDK's capture screen (the vendor's camera and OCR engine is
// served by no registry and is not rebuilt): the state CaptureIntent sets before it starts this
// screen, the hint texts CameraTypes reads, and the screen itself, which checks the licence the intent
// carries first, as the vendor's does. No licence key is held, so it answers every capture with the
// SDK's licence refusal under CaptureIntent.MOBIFLOW_ERROR_DETAILS and closes.
package com.zenrivik.controllers.imageanalyze;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrivik.intent.CaptureIntent;

import java.util.HashMap;

public class CameraManagerController extends Activity {

    public static boolean sessionRestored;
    public static CaptureIntent.TISDocumentType imageType;
    public static HashMap<String, String> dynamicStrings;
    public static CaptureIntent.SessionType sessionType = CaptureIntent.SessionType.NORMAL;

    public static String[] indicatorString = {
            "Move the cheque up", "Move the cheque down", "Move the cheque left", "Move the cheque right",
            "Hold still", "Line up the cheque with the frame", "Turn the phone left", "Turn the phone right",
            "Move closer", "Move farther away", "More light is needed", "The image is blurry",
            "Hold the phone flat", "Move to the barcode", "Fit the cheque in the frame",
            "Line up the card with the frame", "Turn the cheque the right way up"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle licence = getIntent().getBundleExtra("tisLicenseBundle");
        Intent result = new Intent();
        result.putExtra(CaptureIntent.MOBIFLOW_ERROR_DETAILS,
                licence == null ? CaptureIntent.INVALID_LISENSE : CaptureIntent.INVALID_LISENSE_KEY);
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
