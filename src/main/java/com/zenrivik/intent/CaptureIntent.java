/*
 * Builds and starts the document-capture screen, and holds the string keys, enums and parameter
 * classes that describe a capture session. A caller wraps an Activity or a fragment-like object in
 * CaptureIntent, calls getCaptureParams to get a preset parameter object for one document type,
 * edits its public fields, and then calls captureDocument. captureDocument copies those fields
 * into Intent extras and starts CameraManagerController for a result. getCaptureParams stores the
 * document type in the static currentImageType, and captureDocument later reads it to choose which
 * subclass fields to add, so the two calls must come in that order. The outcome comes back as a
 * SessionResultParams parcel, which parseActivityResult reads, and readFile loads a whole file
 * into a byte array.
 */
package com.zenrivik.intent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.zenrivik.Common;
import com.zenrivik.MobiFlowException;
import com.zenrivik.controllers.imageanalyze.CameraManagerController;
import com.zenrivik.controllers.imageanalyze.CameraTypes;
import com.zenrivik.data.SessionResultParams;
import com.zenrivik.data.TISLicenseParameters;
import com.zenrivik.data.TISStructuredOCRParameters;
import com.zenrivik.micr.LiveOcrField;
import com.zenrivik.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class CaptureIntent {
    /**
     * Each constant below is an Intent extra name that captureDocument writes and the capture
     * screen reads back. The string value, not the constant name, is the actual key, so renaming a
     * constant is safe but changing a value breaks the match with the reader.
     */
    public static final String CURRENT_INPUT_SESSION_PARAMS = "CURRENT_INPUT_SESSION_PARAMS";
    public static final String CURRENT_SESSION_PARAMS = "SESSION_PARAMETERS";
    /**
     * captureDocument always puts a fixed 1000 under this key; it is not taken from the parameter
     * objects.
     */
    public static final String INTENT_MAX_NUMBER_OF_RETRIES = "INTENT_MAX_NUMBER_OF_RETRIES";

    /**
     * These two carry the height-to-width aspect ratio bounds, copied from
     * minHeightWidthAspectRatio and maxHeightWidthAspectRatio.
     */
    public static final String INTENT_MIN_RATIO_HEIGHT_WIDTH = "INTENT_MIN_RATIO_HEIGHT_WIDTH";
    public static final String INTENT_MAX_RATIO_HEIGHT_WIDTH = "INTENT_MAX_RATIO_HEIGHT_WIDTH";

    /**
     * These result keys are static but not final, so an assignment anywhere changes the key for
     * every reader at once.
     */
    public static  String INTENT_OCR_RAW_RESULT = "OCR_RAW_RESULT";
    public static  String INTENT_OCR_RESULT = "OCR_RESULT";
    public static  String INTENT_OCR_SCORE_RESULT = "OCR_SCORE_RESULT";

    public static String INTENT_OCR_DIGITAL_ROW_LENGTH = "OCR_DIGITAL_ROW_LENGTH";
    public static String INTENT_OCR_BACK_IMAGE_PATH = "OCR_BACK_IMAGE_PATH";

    public static String INTENT_OCR_BACK_IMAGE_TIFF_PATH = "OCR_BACK_IMAGE_TIFF_PATH";
    public static String INTENT_OCR_FRONT_IMAGE_PATH = "OCR_FRONT_IMAGE_PATH";
    public static String INTENT_OCR_FRONT_IMAGE_TIFF_PATH = "OCR_FRONT_IMAGE_TIFF_PATH";

    /**
     * Holds the same string as INTENT_ISIQA_PASSED_BACK, so either constant names the same extra.
     */
    public static final String TAKE = "INTENT_ISIQA_PASSED_BACK";

    public static final String INTENT_ISAUTO_FRONT = "INTENT_ISAUTO_FRONT";
    public static final String INTENT_ISAUTO_BACK = "INTENT_ISAUTO_BACK";
    public static final String INTENT_ISIQA_PASSED_FRONT = "INTENT_ISIQA_PASSED_FRONT";
    public static final String INTENT_ISIQA_PASSED_BACK = "INTENT_ISIQA_PASSED_BACK";

    /**
     * Carries the integer id of a TISBinarizationType, from 0 to 3, written by the switch in
     * captureDocument.
     */
    public static final String BINARIZATION_TYPE = "BINARIZATION_TYPE";

    /**
     * The OCR type.
     */
    public static final String INTENT_OCR_TYPE = "MICR_TYPE";

    /**
     * captureDocument fills this with the path returned by FileUtils.getTestImagePath for the
     * wrapped activity.
     */
    public static final String FOLDER_LOCATION = "FOLDER_LOCATION";
    public static final String INTENT_SHOW_MICR_OVERALY = "INTENT_SHOW_MICR_OVERALY";
    /**
     * The minimum MICR length.
     */
    public static final String INTENT_TXT_VALID_FROM = "INTENT_TXT_VALID_FROM";
    /**
     * The maximum MICR length.
     */
    public static final String INTENT_TXT_VALID_TO = "INTENT_TXT_VALID_TO";
    public static final String ENABLE_VIDEO_MODE = "ENABLE_VIDEO_MODE";
    public static final String INTENT_IQA_ENABLED = "INTENT_IQA_ENABLED";
    /**
     * The show guide lines indicaotrs parameter.
     */
    public static final String GUIDLINES_INDICATOR = "GUIDLINES_INDICATOR";
    /**
     * The enable blur detection parameter
     */
    public static final String IS_BLUR_ENABLED = "IS_BLUR_ENABLED";
    /**
     * The enable blur detection parameter on back side
     */
    public static final String IS_BLUR_ENABLED_ON_BACK_SIDE = "IS_BLUR_ENABLED_ON_BACK_SIDE";
    /**
     * The gray scale parameter
     */
    public static final String GRAY_SCALE = "GRAY_SCALE";
    /**
     * The is back and front binarization use same flow
     */
    public static final String IS_BINARIZE_BACK_SAME_AS_FRONT = "IS_BINARIZE_BACK_SAME_AS_FRONT";
    /**
     * The binarization threshold
     */
    public static final String BINARIZATION_TRASHOLD = "BINARIZATION_TRASHOLD";
    /**
     * The key string is SAVE_ORIGINAL_IMAGE, which differs from the constant name; readers must
     * use the string.
     */
    public static final String OUTPUT_ORIGINAL_IMAGE = "SAVE_ORIGINAL_IMAGE";
    /**
     * if to output image in color
     */
    public static final String OUTPUT_COLORED_IMAGE = "OUTPUT_COLORED_IMAGE";
    public static final String OUTPUT_BW_IMAGE = "OUTPUT_BW_IMAGE";
    public static final String ENABLE_COUNTDOWN_SOUND = "ENABLE_COUNTDOWN_SOUND";
    /**
     * use custom flow view instead of default.
     */
    public static final String IS_CUSTOM_VIEW = "IS_CUSTOM_VIEW";

    public static final String ENABLE_TRANSIATION_BETWEEN_ANIMATION = "ENABLE_TRANSIATION_BETWEEN_ANIMATION";
    /**
     * show default processing view.
     */
    public static final String ENABLE_PROCESSING_VIEW = "ENABLE_PROCESSING_VIEW";
    /**
     * Copied from multiPageCapture; liveOcrParams forces it to false in its constructor.
     */
    public static final String ENABLE_MULTI_CAPTURE = "ENABLE_MULTI_CAPTURE";
    /**
     * Carries the barcode types as an integer list, converted from the enum list by
     * CameraTypes.TISBarcodeType.getIntegerArrayListFromEnumList.
     */
    public static final String BARCODE_TYPES = "BARCODE_TYPES";
    /**
     * The enable auto detect OCR fields.
     */
    public static final String AUTO_DETECT_OCR = "AUTO_DETECT_OCR";
    /**
     * Written only in the CARD and CUSTOM branches of captureDocument, from their portraitCapture
     * field.
     */
    public static final String IS_PORTRIT_MODE = "IS_PORTRIT_MODE";
    /**
     * TIS OCR Structured data
     */
    public static final String TIS_OCR_PARAMETERS = "TIS_OCR_PARAMETERS";
    /**
     * TIS OCR Structured processing
     */
    public static final String TIS_OCR_PROCESSING = "TIS_OCR_PROCESSING";
    /**
     * list of help OCR fields used for live ocr scan mode.
     */
    public static final String LIVE_OCR_FIELDS = "LIVE_OCR_FIELDS";
    /**
     * User used manual capture button. true - user need to press button . false- auto capture
     */
    public static final String INTENT_IS_MANUAL_CAPTURE = "INTENT_IS_MANUAL_CAPTURE";
    /**
     * enable auto capturing when manual capture is enabled.
     */
    public static final String INTENT_ENABLE_AUTO_CAPTURE_IN_MANUAL_MODE = "INTENT_ENABLE_AUTO_CAPTURE_IN_MANUAL_MODE";
    /**
     * Indicate if cropping controller should be used.
     */
    public static final String INTENT_USE_CROPPING_CONTROLLER = "INTENT_USE_CROPPING_CONTROLLER";
    /**
     * License parameters
     */
    public static final String TIS_LICENSE_CLASS = "TIS_LICENSE_CLASS";
    /**
     * The value stored here is capped at 1.0 by captureDocument before it is written.
     */
    public static final String TIS_SOFT_CAPTURE_THRESHOLD = "TIS_SOFT_CAPTURE_THRESHOLD";
    /**
     * show error icon over cmc7 if signature is placed over it.
     */
    public static final String SHOW_ERROR_MICR_OVER_SIGNATURE = "SHOW_ERROR_MICR_OVER_SIGNATURE";
    /**
     * search for signature
     */
    public static final String SEARCH_FOR_SIGNATURE = "SEARCH_FOR_SIGNATURE";
    /**
     * Allow capture front only
     */
    public static final String SCAN_FRONT_ONLY = "SCAN_FRONT_ONLY";
    /**
     * Allow capture back only
     */
    public static final String SCAN_BACK_ONLY = "SCAN_BACK_ONLY";
    /**
     * if flow abort - respond with error.
     */
    public static final String MOBIFLOW_ERROR_DETAILS = "MOBIFLOW_ERROR_DETAILS";
    /**
     * These are message strings for license checks; captureDocument itself only checks whether a
     * license object is present.
     */
    public static final String INVALID_LISENSE_KEY = "Invalid License Key";
    public static final String INVALID_EXPERATION_DATE = "License has expired";
    public static final String INVALID_LISENSE = "Invalid license";
    public static final String VALID_LISENSE_KEY = "Valid License Key";
    public static final String INVALID_SDK_VERSION = "Invalid sdk version";
    /**
     * Request code passed to startActivityForResult on the reflection path; on the launcher path
     * the launcher handles results, so this code is not used there.
     */
    public static final int MOBI_FLOW_REQUEST_CODE = 1024;

    /**
     * CameraManagerController.sessionType is set to PORTRAIT by FullPageCaptureParams and
     * liveOcrParams when they are built, and by captureDocument for portrait cards and custom
     * documents.
     */
    public enum SessionType {
        NORMAL, TEST, PORTRAIT
    }

    /**
     * Selects the capture UX. captureDocument turns LIVE into ENABLE_DYNAMIC_CAPTURE=true and
     * STATIC into false.
     */
    public enum TISFlowUXType {
        STATIC (0),LIVE (1);

        private int id = 0;

        TISFlowUXType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Maps a stored integer back to the enum; any value other than 0 or 1 falls back to
         * STATIC. For example, getEnum(7) returns STATIC.
         */
        public static TISFlowUXType getEnum(int value) {
            switch (value) {
                case 0:
                    return STATIC;
                case 1:
                    return LIVE;
                default:
                    return STATIC;
            }
        }
    }

    /**
     * The ids match the integers captureDocument writes under BINARIZATION_TYPE, so
     * getEnum(getId()) returns the same constant.
     */
    public enum TISBinarizationType {
        TIS_GENERAL_BINARIZATION (0),TIS_CHECK_BINARIZATION (1),TIS_SAUVOLA_BINARIZATION (2),TIS_OTSU_ADAPTIVE_THRESHOLD_BINARIZATION (3);

        private int id = 0;

        TISBinarizationType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Unknown ids, such as -1 or 4, fall back to TIS_GENERAL_BINARIZATION.
         */
        public static TISBinarizationType getEnum(int value) {
            switch (value) {
                case 0:
                    return TIS_GENERAL_BINARIZATION;
                case 1:
                    return TIS_CHECK_BINARIZATION;
                case 2:
                    return TIS_SAUVOLA_BINARIZATION;
                case 3:
                    return TIS_OTSU_ADAPTIVE_THRESHOLD_BINARIZATION;
                default:
                    return TIS_GENERAL_BINARIZATION;
            }
        }
    }

    /**
     * Each constant keeps its integer in the field type, and getValue returns it.
     */
    public enum LevelerType {
        NONE (0),ONE_UNIT (1),TWO_UNITS (2),SCALE (3);

        private int type = 0;

        LevelerType(int id) {
            this.type = id;
        }

        public int getValue() {
            return this.type;
        }

        /**
         * The fallback is ONE_UNIT rather than NONE, so getEnum(9) returns ONE_UNIT while
         * getEnum(0) returns NONE.
         */
        public static LevelerType getEnum(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return ONE_UNIT;
                case 2:
                    return TWO_UNITS;
                case 3:
                    return SCALE;
                default:
                    return ONE_UNIT;
            }
        }
    }

    /**
     * The integer value is what captureDocument sends under SCAN_BARCODE_LOCATION.
     */
    public enum TISScanBarcodeLocation {
        BARCODE_FRONT (0),BARCODE_BACK (1),BARCODE_FRONT_AND_BACK (2),BARCODE_NONE (3);

        private int type = 0;

        TISScanBarcodeLocation(int id) {
            this.type = id;
        }

        public int getValue() {
            return this.type;
        }

        /**
         * Values outside 0 to 3 map to BARCODE_NONE, the same as 3.
         */
        public static TISScanBarcodeLocation getEnum(int value) {
            switch (value) {
                case 0:
                    return BARCODE_FRONT;
                case 1:
                    return BARCODE_BACK;
                case 2:
                    return BARCODE_FRONT_AND_BACK;
                case 3:
                    return BARCODE_NONE;
                default:
                    return BARCODE_NONE;
            }
        }
    }

    /**
     * The document type decides which parameter subclass getCaptureParams returns and which branch
     * captureDocument takes.
     */
    public enum TISDocumentType {
        CHECK (0),PAYMENT (1),FULL_PAGE (2),PASSPORT (3),CARD (4),CUSTOM (5),LIVE_OCR (6);

        private int id = 0;

        TISDocumentType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Values outside 0 to 6 map to CUSTOM, so an unknown stored type is handled as a custom
         * document.
         */
        public static TISDocumentType getEnum(int value) {
            switch (value) {
                case 0:
                    return CHECK;
                case 1:
                    return PAYMENT;
                case 2:
                    return FULL_PAGE;
                case 3:
                    return PASSPORT;
                case 4:
                    return CARD;
                case 5:
                    return CUSTOM;
                case 6:
                    return LIVE_OCR;
                default:
                    return CUSTOM;
            }
        }
    }

    /**
     * The integer value is sent under SEARCH_FOR_SIGNATURE, and only for CHECK captures.
     */
    public enum TISSearchForSignature {
        SIGNATURE_FRONT (0),SIGNATURE_BACK (1),SIGNATURE_FRONT_AND_BACK (2),SIGNATURE_NONE (3);

        private int type = 0;

        TISSearchForSignature(int id) {
            this.type = id;
        }

        public int getValue() {
            return this.type;
        }

        /**
         * Values outside 0 to 3 map to SIGNATURE_NONE.
         */
        public static TISSearchForSignature getEnum(int value) {
            switch (value) {
                case 0:
                    return SIGNATURE_FRONT;
                case 1:
                    return SIGNATURE_BACK;
                case 2:
                    return SIGNATURE_FRONT_AND_BACK;
                case 3:
                    return SIGNATURE_NONE;
                default:
                    return SIGNATURE_NONE;
            }
        }
    }

    /**
     * Reads the four auto-capture and IQA pass flags out of a result Intent in one step.
     */
    public static class IntentBoolFlags {
        public boolean isAutoCaptureFront, isAutoCaptureBack;
        public boolean isIQAPassedFront, isIQAPassedBack;

        /**
         * The literal keys equal INTENT_ISAUTO_FRONT, INTENT_ISAUTO_BACK,
         * INTENT_ISIQA_PASSED_FRONT and INTENT_ISIQA_PASSED_BACK. Each flag defaults to true when
         * its extra is absent, so an Intent without these extras reads as auto-captured and
         * IQA-passed on both sides.
         */
        IntentBoolFlags(Intent intent) {
            isAutoCaptureFront = intent.getBooleanExtra("INTENT_ISAUTO_FRONT", true);
            isAutoCaptureBack = intent.getBooleanExtra("INTENT_ISAUTO_BACK", true);
            isIQAPassedFront = intent.getBooleanExtra("INTENT_ISIQA_PASSED_FRONT", true);
            isIQAPassedBack = intent.getBooleanExtra("INTENT_ISIQA_PASSED_BACK", true);
        }
    }

    /**
     * The action string is set on the capture Intent; the component is given explicitly, so the
     * target class is fixed.
     */
    private static final String ACTION_CAPTURE = "com.zenrivik.CAPTURE";
    public static final String INTENT_IS_DEBUG = "IS_DEBUG";
    public static final String SECURE_CAPTURE_SCREEN = "SECURE_CAPTURE_SCREEN";
    public static final String SHOW_GRID_IN_LIVE_PREVIEW = "SHOW_GRID_IN_LIVE_PREVIEW";
    public static final String INFO_SCREEN_ENABLED = "INFO_SCREEN_ENABLED";
    public static final String INFO_SCREEN_ENABLED_MULTIPLE_TIMES = "INFO_SCREEN_ENABLED_MULTIPLE_TIMES";
    public static final String INFO_SCREEN_INTERVAL = "INFO_SCREEN_INTERVAL";
    public static final String SCAN_BARCODE_LOCATION = "SCAN_BARCODE_LOCATION";
    public static final String SHOW_COUNT_DOWN = "SHOW_COUNT_DOWN";
    public static final String TAP_TO_FOCUS = "TAP_TO_FOCUS";
    public static final String ENABLE_DYNAMIC_CAPTURE = "ENABLE_DYNAMIC_CAPTURE";
    /**
     * Carries params.frontImageSize as an int array, which may be null because the field has no
     * default.
     */
    public static final String FRONT_IMAGE_RECT = "FRONT_IMAGE_RECT_ARRAY";
    public static final String ENABLE_SOFT_CAPTURE = "ENABLE_SOFT_CAPTURE";
    public static final String COLOR_IMAGE_COMPRESSION = "COLOR_IMAGE_COMPRESSION";
    public static final String GRAY_SCALE_IMAGE_COMPRESSION = "GRAY_SCALE_IMAGE_COMPRESSION";
    /**
     * Carries params.grayScaleSize, an int array that is null unless the caller sets it.
     */
    public static final String GRAY_SCALE_SIZE = "GRAY_SCALE_SIZE";
    /**
     * These two take maxFrameWidth and maxFrameHeight after captureDocument clamps them to the
     * range 0.2 to 1.
     */
    public static final String MAX_FRAME_WIDTH_PERCENTAGE = "MAX_FRAME_WIDTH_PERCENTAGE";
    public static final String MAX_FRAME_HEIGHT_PERCENTAGE = "MAX_FRAME_HEIGHT_PERCENTAGE";
    public static final String MAX_VIDEO_FRAMES_TO_CAPTURE= "MAX_VIDEO_FRAMES_TO_CAPTURE";
    /**
     * Carries the Bundle produced by IQASettings.toBundle().
     */
    public static final String INTENT_IQA_SETTINGS= "INTENT_IQA_SETTINGS";
    public static final String USE_MAX_RESOLUTION_STILLS= "USE_MAX_RESOLUTION_STILLS";
    public static final String USE_CAMERA_API2= "USE_CAMERA_API2";
    public static final String USE_CAMERA_X_API= "USE_CAMERA_X_API";
    public static final String ENABLE_TORCH = "ENABLE_TORCH";
    public static final String MAX_TIS_OCR_TO_CAPTURE = "MAX_TIS_OCR_TO_CAPTURE";
    /**
     * IQA error keys
     */
    public static class IQAIntentKeys {
        /**
         * These are key names only; none of them is read or written elsewhere in this file.
         * Several values differ from their constant names, such as PIGGY_BACK_MAX_AR and the
         * image-size keys without the _KEY suffix, so readers must use the string values.
         */
        public static final String IS_IQA_MODE = "IS_IQA_MODE";
        public final static String EDGE_KEY = "EDGE_KEY";
        public final static String CORNERDATA_FRONT_KEY = "CORNERDATA_FRONT_KEY";
        public final static String CORNERDATA_BACK_KEY = "CORNERDATA_BACK_KEY";
        public final static String EDGE_DATA_B_H_KEY = "EDGE_DATA_B_H_KEY";
        public final static String EDGE_DATA_B_A_KEY = "EDGE_DATA_B_A_KEY";
        public final static String EDGE_DATA_B_W_KEY = "EDGE_DATA_B_W_KEY";
        public final static String EDGE_DATA_L_H_KEY = "EDGE_DATA_L_H_KEY";
        public final static String EDGE_DATA_L_A_KEY = "EDGE_DATA_L_A_KEY";
        public final static String EDGE_DATA_L_W_KEY = "EDGE_DATA_L_W_KEY";
        public final static String EDGE_DATA_R_H_KEY = "EDGE_DATA_R_H_KEY";
        public final static String EDGE_DATA_R_A_KEY = "EDGE_DATA_R_A_KEY";
        public final static String EDGE_DATA_R_W_KEY = "EDGE_DATA_R_W_KEY";
        public final static String EDGE_DATA_T_H_KEY = "EDGE_DATA_T_H_KEY";
        public final static String EDGE_DATA_T_A_KEY = "EDGE_DATA_T_A_KEY";
        public final static String EDGE_DATA_T_W_KEY = "EDGE_DATA_T_W_KEY";
        public final static String CORNERDATA_FRONT_TL_H_KEY = "CORNERDATA_FRONT_TL_H_KEY";
        public final static String CORNERDATA_FRONT_TL_A_KEY = "CORNERDATA_FRONT_TL_A_KEY";
        public final static String CORNERDATA_FRONT_TL_W_KEY = "CORNERDATA_FRONT_TL_W_KEY";
        public final static String CORNERDATA_FRONT_TR_H_KEY = "CORNERDATA_FRONT_TR_H_KEY";
        public final static String CORNERDATA_FRONT_TR_A_KEY = "CORNERDATA_FRONT_TR_A_KEY";
        public final static String CORNERDATA_FRONT_TR_W_KEY = "CORNERDATA_FRONT_TR_W_KEY";
        public final static String CORNERDATA_FRONT_BL_H_KEY = "CORNERDATA_FRONT_BL_H_KEY";
        public final static String CORNERDATA_FRONT_BL_A_KEY = "CORNERDATA_FRONT_BL_A_KEY";
        public final static String CORNERDATA_FRONT_BL_W_KEY = "CORNERDATA_FRONT_BL_W_KEY";
        public final static String CORNERDATA_FRONT_BR_H_KEY = "CORNERDATA_FRONT_BR_H_KEY";
        public final static String CORNERDATA_FRONT_BR_A_KEY = "CORNERDATA_FRONT_BR_A_KEY";
        public final static String CORNERDATA_FRONT_BR_W_KEY = "CORNERDATA_FRONT_BR_W_KEY";
        public final static String CORNERDATA_BACK_TL_H_KEY = "CORNERDATA_BACK_TL_H_KEY";
        public final static String CORNERDATA_BACK_TL_A_KEY = "CORNERDATA_BACK_TL_A_KEY";
        public final static String CORNERDATA_BACK_TL_W_KEY = "CORNERDATA_BACK_TL_W_KEY";
        public final static String CORNERDATA_BACK_TR_H_KEY = "CORNERDATA_BACK_TR_H_KEY";
        public final static String CORNERDATA_BACK_TR_A_KEY = "CORNERDATA_BACK_TR_A_KEY";
        public final static String CORNERDATA_BACK_TR_W_KEY = "CORNERDATA_BACK_TR_W_KEY";
        public final static String CORNERDATA_BACK_BL_H_KEY = "CORNERDATA_BACK_BL_H_KEY";
        public final static String CORNERDATA_BACK_BL_A_KEY = "CORNERDATA_BACK_BL_A_KEY";
        public final static String CORNERDATA_BACK_BL_W_KEY = "CORNERDATA_BACK_BL_W_KEY";
        public final static String CORNERDATA_BACK_BR_H_KEY = "CORNERDATA_BACK_BR_H_KEY";
        public final static String CORNERDATA_BACK_BR_A_KEY = "CORNERDATA_BACK_BR_A_KEY";
        public final static String CORNERDATA_BACK_BR_W_KEY = "CORNERDATA_BACK_BR_W_KEY";
        public final static String MIN_DARNESS_FRONT_KEY = "MIN_DARNESS_FRONT_KEY";
        public final static String MAX_DARNESS_FRONT_KEY = "MAX_DARNESS_FRONT_KEY";
        public final static String MIN_DARNESS_BACK_KEY = "MIN_DARNESS_BACK_KEY";
        public final static String MAX_DARNESS_BACK_KEY = "MAX_DARNESS_BACK_KEY";
        public final static String MAX_SKEW_KEY = "MAX_SKEW_KEY";
        public final static String MAX_SPOTS_FRONT_KEY = "MAX_SPOTS_FRONT_KEY";
        public final static String MAX_SPOTS_BACK_KEY = "MAX_SPOTS_BACK_KEY";
        public final static String MIN_IMAGE_SIZE_FRONT_KEY = "MIN_IMAGE_SIZE_FRONT";
        public final static String MAX_IMAGE_SIZE_FRONT_KEY = "MAX_IMAGE_SIZE_FRONT";
        public final static String MIN_IMAGE_SIZE_BACK_KEY = "MIN_IMAGE_SIZE_BACK";
        public final static String MAX_IMAGE_SIZE_BACK_KEY = "MAX_IMAGE_SIZE_BACK";
        public final static String PIGGY_BACK_LOCATION_THRESHOLD = "PIGGY_BACK_MAX_AR";
        public final static String PIGGY_BACK_WIDTH_THRESHOLD = "PIGGY_BACK_WIDTH_THRESHOLD";
        public final static String MIN_IMAGE_HEIGHT_IN_INCH = "MIN_IMAGE_HEIGHT_IN_INCH";
        public final static String MAX_IMAGE_HEIGHT_IN_INCH = "MAX_IMAGE_HEIGHT_IN_INCH";
        public final static String MIN_IMAGE_WIDTH_IN_INCH = "MIN_IMAGE_WIDTH_IN_INCH";
        public final static String MAX_IMAGE_WIDTH_IN_INCH = "MAX_IMAGE_WIDTH_IN_INCH";
        public final static String CARBON_STRIP_SUM_BLACK_PIXELS = "CARBON_STRIP_SUM_BLACK_PIXELS";
        public final static String CARBON_STRIP_NUM_LINES = "CARBON_STRIP_NUM_LINES";
        public final static String CARBON_STRIP_LINE_WIDTH = "CARBON_STRIP_LINE_WIDTH";
        public final static String HORIZONTAL_STREAK_SUM_BLACK_PIXELS = "HORIZONTAL_STREAK_SUM_BLACK_PIXELS";
        public final static String HORIZONTAL_STREAK_NUM_LINES = "HORIZONTAL_STREAK_NUM_LINES";
        public final static String HORIZONTAL_STREAK_LINE_WIDTH = "HORIZONTAL_STREAK_LINE_WIDTH";
    }

    /**
     * Holds the fragment-like object when one was given, otherwise null; it selects the reflection
     * launch path in captureDocument.
     */
    private final Object fragment;
    /**
     * Used as the Context for the Intent, the Toast and the test-image folder path, so it must be
     * set before captureDocument runs.
     */
    private final Activity activity;

    /**
     * Listener with one method that receives a TISFlowInputMessages value on success and one with
     * no arguments on failure.
     */
    public interface callbackReturnMessage {
        public void onMessageReturn(CameraTypes.TISFlowInputMessages message);

        public void onMessageReturnFailed();
    }

    /**
     * True only when the object constructor received something that is not an Activity and passed
     * the reflection checks.
     */
    private boolean isUsingFragment() {
        return fragment != null;
    }

    /**
     * The Activity path: captureDocument then starts the screen through the ActivityResultLauncher
     * it is given.
     */
    public CaptureIntent(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /**
     * Accepts either an Activity, handled like the other constructor, or any object with public
     * getActivity() and startActivityForResult(Intent, int) methods. A null argument fails on
     * getClass inside the try, so it also ends in NoValidFragmentException.
     */
    public CaptureIntent(Object fragmentObj) throws MobiFlowException.NoValidFragmentException {
        // A local variable is needed because the final activity field may be assigned only once,
        // after the checks succeed.
        Activity tempActivity = null;
        if(fragmentObj instanceof  Activity) {
            activity  = (Activity) fragmentObj;
            fragment = null;
            return;
        }
        try {
            Class clazz = fragmentObj.getClass();
            Method getActivityMethod = clazz.getMethod("getActivity");
            // only verifies that the object can start activities for a result
            clazz.getMethod("startActivityForResult", Intent.class, Integer.TYPE);
            // The activity is whatever getActivity returns at construction time; a value that is
            // not an Activity throws ClassCastException, which is turned into
            // NoValidFragmentException below.
            tempActivity = (Activity) getActivityMethod.invoke(fragmentObj);
        } catch (Exception ex) {
            // Every reflection failure, whether a missing method, an access error, an invocation
            // error or a bad cast, becomes this one checked exception.
            throw new MobiFlowException.NoValidFragmentException("Not a valid fragment");
        }

        this.fragment = fragmentObj;
        this.activity = tempActivity;
    }

    /**
     * Reads the session result parcel stored under SESSION_PARAMETERS in the returned Intent.
     */
    public static SessionResultParams parseActivityResult(Intent data) {
        return (SessionResultParams) data.getParcelableExtra(CURRENT_SESSION_PARAMS);
    }

    /**
     * Reads the whole file into one array, using a RandomAccessFile so the exact length is known
     * before reading.
     */
    public static byte[] readFile(File file) throws IOException {
        // Open file
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            // Get and check length
            long longlength = f.length();
            // The long length is narrowed to int, and a mismatch shows that the file is too large
            // for a Java array. For example, 3,000,000,000 bytes narrows to a negative int, which
            // differs from the long, so an IOException is thrown.
            int length = (int) longlength;
            if (length != longlength)
                throw new IOException("File size >= 2 GB");
            // Read file and return data
            byte[] data = new byte[length];
            // readFully blocks until the array is full, or throws EOFException if the file gets
            // shorter while it is being read.
            f.readFully(data);
            return data;
        } finally {
            // The file is closed in finally, so it is released on both the return path and the
            // exception paths.
            f.close();
        }
    }

    /**
     * Calls the fragment's public startActivityForResult by reflection with
     * MOBI_FLOW_REQUEST_CODE, so the result goes to that object's own result callback.
     */
    private void tryReflectionStartActivity(Intent intent) throws Exception {
        Class clazz = fragment.getClass();
        Method startActivityForResultMethod = clazz.getMethod("startActivityForResult", Intent.class, Integer.TYPE);
        startActivityForResultMethod.invoke(fragment, intent, MOBI_FLOW_REQUEST_CODE);
    }

    /**
     * Open the document capture screen and perform document capture.
     *
     * @param params - capture params (using different classes for each document type as Cehck , Passport , Payment , Card etc).
     * @return true if capture screen was open successfully. false - in case of missing license parameters or fragment is different type than expected
     */

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean captureDocument(baseCaptureParams params, ActivityResultLauncher<Intent> startActivityForResult) {
        // The explicit component makes the Intent open CameraManagerController. CLEAR_TOP finishes
        // activities above an existing instance of it in the task.
        Intent intent = new Intent(activity, CameraManagerController.class);
        intent.setAction(ACTION_CAPTURE);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The extras written before the license check are built even when the method returns
        // false, but they are then discarded with the Intent.
        intent.putExtra(INTENT_MAX_NUMBER_OF_RETRIES, 1000);
        intent.putExtra(INTENT_MIN_RATIO_HEIGHT_WIDTH, params.minHeightWidthAspectRatio);
        intent.putExtra(INTENT_MAX_RATIO_HEIGHT_WIDTH, params.maxHeightWidthAspectRatio);
        intent.putExtra(INTENT_IS_DEBUG, params.debugMode);
        intent.putExtra(SECURE_CAPTURE_SCREEN, params.secureCaptureScreen);
        intent.putExtra(INFO_SCREEN_ENABLED, params.showInfoScreen);
        intent.putExtra(INFO_SCREEN_ENABLED_MULTIPLE_TIMES, params.showInfoScreenMultipleTimes);
        intent.putExtra(SCAN_FRONT_ONLY, params.scanFrontOnly);
        intent.putExtra(SCAN_BACK_ONLY, params.scanBackOnly);
        intent.putExtra(SHOW_COUNT_DOWN, params.showCountDown);

        // A missing license stops the launch: a short Toast is shown and false is returned, before
        // anything else is written or any static controller state is changed.
        if(params.license == null)
        {
            Toast.makeText(activity,"Please init TISLicenseParameters Class",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The license is wrapped in its own Bundle under tisLicense, and the receiver must unwrap
        // tisLicenseBundle first.
        Bundle bundle = new Bundle();
        bundle.putParcelable("tisLicense",params.license);
        intent.putExtra("tisLicenseBundle",bundle);

        // Only an upper cap is applied, and it is written back into the caller's params. For
        // example, 1.4 becomes 1.0, while 0.6 and negative values pass unchanged.
        if(params.softCaptureThreshold>1.0f){
            params.softCaptureThreshold = 1.0f;
        }

        intent.putExtra(TIS_SOFT_CAPTURE_THRESHOLD, params.softCaptureThreshold);
        intent.putExtra(IS_BLUR_ENABLED, params.enableBlurDetection);
        intent.putExtra(IS_BLUR_ENABLED_ON_BACK_SIDE, params.enableBlurDetectionOnBackSide);
        intent.putExtra(MAX_VIDEO_FRAMES_TO_CAPTURE, params.maxVideoFramesToCapture);
        intent.putExtra(GUIDLINES_INDICATOR, params.showGuidelinesIndicators);
        intent.putExtra(ENABLE_COUNTDOWN_SOUND, params.enableCountdownSound);
        intent.putExtra(ENABLE_VIDEO_MODE, params.videoFeedProcessing);
        intent.putExtra(INTENT_IQA_ENABLED, params.enableIQA);
        intent.putExtra(GRAY_SCALE, params.outputGrayscaleImage);
        intent.putExtra(OUTPUT_ORIGINAL_IMAGE, params.outputOriginalImage);
        intent.putExtra(OUTPUT_COLORED_IMAGE, params.outputColorImage);
        intent.putExtra(OUTPUT_BW_IMAGE, params.outputBinarizedImage);
        intent.putExtra(IS_CUSTOM_VIEW, params.customView);
        intent.putExtra(ENABLE_PROCESSING_VIEW, params.showDefaultProcessingView);
        intent.putExtra(ENABLE_MULTI_CAPTURE, params.multiPageCapture);
        intent.putExtra(SCAN_BARCODE_LOCATION, params.scanBarcodeLocation.getValue());
        intent.putExtra(BARCODE_TYPES, CameraTypes.TISBarcodeType.getIntegerArrayListFromEnumList(params.barcodeTypes));
        intent.putExtra(INTENT_IQA_SETTINGS, params.IQASettings.toBundle());
        intent.putExtra(FRONT_IMAGE_RECT, params.frontImageSize);
        intent.putExtra(GRAY_SCALE_SIZE, params.grayScaleSize);
        // SHOW_COUNT_DOWN was already put earlier with the same value; a repeated putExtra
        // replaces the earlier entry, so only one value is sent.
        intent.putExtra(SHOW_COUNT_DOWN, params.showCountDown);
        intent.putExtra(ENABLE_SOFT_CAPTURE, params.enableSoftCapture);
        intent.putExtra(INFO_SCREEN_INTERVAL, params.infoScreenInterval);
        intent.putExtra(COLOR_IMAGE_COMPRESSION, params.colorImageCompression);
        intent.putExtra(GRAY_SCALE_IMAGE_COMPRESSION, params.grayscaleImageCompression);
        intent.putExtra(USE_MAX_RESOLUTION_STILLS, params.useMaxResolution);
        intent.putExtra(USE_CAMERA_API2, params.useCameraAPI2);
        intent.putExtra(TAP_TO_FOCUS, params.tapToFocus);
        intent.putExtra(ENABLE_TORCH, params.enableTorch);
        intent.putExtra(INTENT_IS_MANUAL_CAPTURE, params.enableManualCapture);
        intent.putExtra(INTENT_ENABLE_AUTO_CAPTURE_IN_MANUAL_MODE, params.enableAutoCaptureInManualMode);
        intent.putExtra(INTENT_USE_CROPPING_CONTROLLER, params.enableCropController);
        intent.putExtra(ENABLE_TRANSIATION_BETWEEN_ANIMATION, params.animateTransitionInLivePreview);

        // Clamps the width fraction to the range 0.2 to 1 and stores it back into params. For
        // example, 1.3 becomes 1.0 after min and stays 1.0 after max; 0.1 stays 0.1 after min and
        // becomes 0.2 after max.
        params.maxFrameWidth = Math.min(params.maxFrameWidth,1);
        params.maxFrameWidth = Math.max(params.maxFrameWidth,0.2f);
        intent.putExtra(MAX_FRAME_WIDTH_PERCENTAGE, params.maxFrameWidth);

        // The height uses the same clamp. The FullPageCaptureParams default of 0.86 passes
        // unchanged, and 0.15 becomes 0.2.
        params.maxFrameHeight = Math.min(params.maxFrameHeight,1);
        params.maxFrameHeight = Math.max(params.maxFrameHeight,0.2f);
        intent.putExtra(MAX_FRAME_HEIGHT_PERCENTAGE, params.maxFrameHeight);

        intent.putExtra(TIS_OCR_PROCESSING, params.enableStructuredOcrProcessing);

        // The structured OCR parameters are bundled only when the flag is on, so the receiver
        // should look for TIS_OCR_PARAMETERS only when TIS_OCR_PROCESSING is true.
        if(params.enableStructuredOcrProcessing)
        {
            Bundle structuredOcrBundle = new Bundle();
            structuredOcrBundle.putParcelable(TIS_OCR_PARAMETERS, params.structuredOcrParameters);
            intent.putExtra(TIS_OCR_PARAMETERS,structuredOcrBundle);
        }

        // Every value other than LIVE, which today is only STATIC, sends false.
        if (params.uxType == TISFlowUXType.LIVE) {
            intent.putExtra(ENABLE_DYNAMIC_CAPTURE, true);
        } else {
            intent.putExtra(ENABLE_DYNAMIC_CAPTURE, false);
        }

        intent.putExtra(SHOW_GRID_IN_LIVE_PREVIEW, params.showGridInLivePreview);

        // These static fields on CameraManagerController pass state to the screen outside the
        // Intent, so they must be set before the launch below.
        CameraManagerController.sessionRestored =false;
        intent.putExtra(FOLDER_LOCATION, FileUtils.getTestImagePath(activity));
        // Copies the type recorded by the latest getCaptureParams call, not params.documnetType.
        CameraManagerController.imageType = currentImageType;
        // Resetting to null first keeps strings from an earlier session from carrying over when
        // this session gives none.
        CameraManagerController.dynamicStrings = null;
        if(params.dynamicStrings != null) {
            CameraManagerController.dynamicStrings = params.dynamicStrings;
        }

        // Writes the same integer that TISBinarizationType.getId returns for each constant; every
        // enum constant has a case.
        switch (params.binarizationType){
            case TIS_GENERAL_BINARIZATION:
                intent.putExtra(BINARIZATION_TYPE, 0);
                break;
            case TIS_CHECK_BINARIZATION:
                intent.putExtra(BINARIZATION_TYPE, 1);
                break;
            case TIS_SAUVOLA_BINARIZATION:
                intent.putExtra(BINARIZATION_TYPE, 2);
                break;
            case TIS_OTSU_ADAPTIVE_THRESHOLD_BINARIZATION:
                intent.putExtra(BINARIZATION_TYPE, 3);
                break;
        }

        intent.putExtra(BINARIZATION_TRASHOLD, params.binarizationThreshold);
        // The OCR type is sent as its enum name string, so the receiver has to map the name back
        // with valueOf or a matching lookup.
        intent.putExtra(INTENT_OCR_TYPE, params.ocrType.name());
        // The branch follows the static currentImageType, and each cast expects params to be the
        // matching subclass from getCaptureParams. Passing another subclass throws
        // ClassCastException, and a null currentImageType throws NullPointerException.
        switch (currentImageType){
            case CHECK:
                checkCaptureParams cheueCaptureParams = ((checkCaptureParams)params);
                intent.putExtra(INTENT_TXT_VALID_FROM, cheueCaptureParams.minMICRLength);
                intent.putExtra(INTENT_TXT_VALID_TO, cheueCaptureParams.maxMICRLength);
                intent.putExtra(SHOW_ERROR_MICR_OVER_SIGNATURE, cheueCaptureParams.showErrorSignatureOverCMC7);
                intent.putExtra(SEARCH_FOR_SIGNATURE, cheueCaptureParams.searchForSignature.getValue());
                intent.putExtra(USE_CAMERA_X_API, cheueCaptureParams.useCameraXAPI);
                break;
            case CARD:
                CardParams cardParams = ((CardParams)params);
                intent.putExtra(IS_PORTRIT_MODE, cardParams.portraitCapture);
                if (cardParams.portraitCapture) {
                    CameraManagerController.sessionType = CaptureIntent.SessionType.PORTRAIT;
                }
                // This putExtra replaces the value written earlier from params, so CARD sessions
                // always send false here. CUSTOM, LIVE_OCR and the default branch do the same,
                // while CHECK and PAYMENT keep the caller's setting.
                intent.putExtra(INTENT_ENABLE_AUTO_CAPTURE_IN_MANUAL_MODE, false);
                break;
            case PAYMENT:
                paymentCaptureParams paymentIntent = ((paymentCaptureParams)params);
                intent.putExtra(USE_CAMERA_X_API, paymentIntent.useCameraXAPI);
                break;
            case CUSTOM:
                customCaptureParams customcCaptureParams = ((customCaptureParams)params);
                intent.putExtra(IS_PORTRIT_MODE, customcCaptureParams.portraitCapture);
                if (customcCaptureParams.portraitCapture) {
                    CameraManagerController.sessionType = CaptureIntent.SessionType.PORTRAIT;
                }
                intent.putExtra(INTENT_ENABLE_AUTO_CAPTURE_IN_MANUAL_MODE, false);
                break;
            case LIVE_OCR:
                liveOcrParams liveOcrIntent = ((liveOcrParams)params);
                intent.putExtra(AUTO_DETECT_OCR, liveOcrIntent.autoDetectOcr);
                // The live OCR field list goes in its own Bundle under LIVE_OCR_FIELDS; it is the
                // caller-set liveOcrFields, which is null unless assigned.
                Bundle liveOcrBundle = new Bundle();
                liveOcrBundle.putParcelableArrayList(LIVE_OCR_FIELDS, liveOcrIntent.liveOcrFields);
                intent.putExtra(LIVE_OCR_FIELDS,liveOcrBundle);
                intent.putExtra(INTENT_ENABLE_AUTO_CAPTURE_IN_MANUAL_MODE, false);
                break;
            default:
                intent.putExtra(INTENT_ENABLE_AUTO_CAPTURE_IN_MANUAL_MODE, false);
                break;
        }


        // On the fragment path the ActivityResultLauncher argument is ignored; on the Activity
        // path the launcher alone starts the screen and receives the result.
        if (isUsingFragment()) {
            try {
                tryReflectionStartActivity(intent);
            } catch (Exception exc) {
                // Any reflection failure during the launch is reported only as false; the
                // exception is not passed on.
                return false;
            }
        } else {
            startActivityForResult.launch(intent);
        }
        // True means the start call returned without an exception, not that capture has finished.
        return true;
    }

    /**
     * Shared by all CaptureIntent instances and set only in getCaptureParams, so a later
     * getCaptureParams call for another type changes how an earlier params object is handled.
     */
    public static TISDocumentType currentImageType;
    /**
     * Holds every setting common to all document types, with defaults that the subclasses change
     * in their constructors. It is an inner class, so each object is tied to a CaptureIntent
     * instance, normally through getCaptureParams.
     */
    public class baseCaptureParams{
        /**
         * The default height-to-width range is 0.35 to 0.52, which paymentCaptureParams sets again
         * with the same values.
         */
        public float maxHeightWidthAspectRatio = 0.52f;
        public float minHeightWidthAspectRatio = 0.35f;
        public boolean debugMode = false;
        public boolean secureCaptureScreen = false;
        public boolean scanFrontOnly = false;
        public boolean scanBackOnly = false;
        /**
         * This field is set by every subclass but not read by captureDocument, which uses
         * currentImageType instead.
         */
        public TISDocumentType documnetType = TISDocumentType.PAYMENT;
        public boolean showInfoScreen = true;
        public boolean showInfoScreenMultipleTimes = false;
        public IQASettingsIntent IQASettings = new IQASettingsIntent();
        public long infoScreenInterval = 10000; // 10 seconds
        public boolean enableIQA = false;
        public boolean enableBlurDetection = false;
        public boolean enableBlurDetectionOnBackSide = false;
        public boolean showGuidelinesIndicators = true;
        public boolean enableCountdownSound = false;
        public boolean outputGrayscaleImage = true;
        public boolean outputOriginalImage = true;
        public boolean outputColorImage = true;
        public boolean outputBinarizedImage = true;
        public Common.OCRType ocrType = Common.OCRType.OFF;
        /**
         * Has no extra written for it in captureDocument, even though the
         * IS_BINARIZE_BACK_SAME_AS_FRONT key exists.
         */
        public boolean binarizeBackSameAsFront;
        public boolean customView = false;
        public boolean showDefaultProcessingView = true;
        public boolean multiPageCapture = false;
        public TISScanBarcodeLocation scanBarcodeLocation  = TISScanBarcodeLocation.BARCODE_NONE;
        public ArrayList<CameraTypes.TISBarcodeType> barcodeTypes = null;
        /**
         * Defaults to 0 because it has no initializer; captureDocument only caps it at 1.0.
         */
        public float softCaptureThreshold;
        public float binarizationThreshold;
        public boolean videoFeedProcessing = false;
        public boolean showCountDown = false;
        public int maxVideoFramesToCapture = 7;
        /**
         * Must be set before captureDocument, or the launch is refused.
         */
        public TISLicenseParameters license;
        public int[] frontImageSize;
        public HashMap<String,String> dynamicStrings = null;
        public boolean enableSoftCapture;
        public TISFlowUXType uxType = TISFlowUXType.LIVE;
        public boolean showGridInLivePreview = true;
        public TISBinarizationType binarizationType = TISBinarizationType.TIS_GENERAL_BINARIZATION;
        public int[] grayScaleSize = null;
        public float colorImageCompression = 1.0f;
        public float grayscaleImageCompression = 1.0f;
        public boolean useMaxResolution = false;
        public boolean useCameraAPI2 = false;
        public boolean tapToFocus = true;
        public boolean enableManualCapture = false;
        public boolean enableAutoCaptureInManualMode = false;
        public boolean enableCropController = false;
        /**
         * Kept as a fraction of the frame; captureDocument clamps it to 0.2 to 1 before sending
         * it.
         */
        public float maxFrameWidth = 0.99f;
        public float maxFrameHeight = 0.75f;
        public boolean animateTransitionInLivePreview = true;
        public boolean enableTorch;
        public boolean enableStructuredOcrProcessing = false;
        public TISStructuredOCRParameters structuredOcrParameters;
    }

    /**
     * Check preset: turns on MICR-style OCR, video feed processing and the check binarization
     * mode, and adds MICR length bounds of 15 to 50 and signature search options.
     */
    public class checkCaptureParams extends baseCaptureParams {
        public int minMICRLength = 15;
        public int maxMICRLength = 50;
        public boolean useCameraXAPI = false;
        public boolean showErrorSignatureOverCMC7 = true;
        public TISSearchForSignature searchForSignature = TISSearchForSignature.SIGNATURE_NONE;
        public checkCaptureParams() {
            super();
            ocrType = Common.OCRType.E_138B;
            enableBlurDetection = false;
            videoFeedProcessing = true;
            documnetType = TISDocumentType.CHECK;
            binarizationType = TISBinarizationType.TIS_CHECK_BINARIZATION;
        }
    }

    /**
     * Payment preset with blur detection on; useCameraXAPI is sent only in the PAYMENT branch of
     * captureDocument.
     */
    public class paymentCaptureParams extends baseCaptureParams{
        public paymentCaptureParams(){
            super();
            enableBlurDetection = true;
            maxHeightWidthAspectRatio = 0.52f;
            minHeightWidthAspectRatio = 0.35f;
            documnetType = TISDocumentType.PAYMENT;
        }

        public boolean useCameraXAPI = false;
    }

    /**
     * Passport preset with a wider aspect range of 0.65 to 0.80 and MRZ OCR.
     */
    public class passportParams extends baseCaptureParams{
        public passportParams(){
            super();
            enableBlurDetection = true;
            maxHeightWidthAspectRatio = 0.80f;
            minHeightWidthAspectRatio = 0.65f;
            documnetType = TISDocumentType.PASSPORT;
            ocrType = Common.OCRType.MRZ;
        }
    }

    /**
     * Full-page preset whose aspect range of 1.35 to 1.45 is taller than wide.
     */
    public class FullPageCaptureParams extends baseCaptureParams{
        public FullPageCaptureParams(){
            super();
            enableBlurDetection = true;
            minHeightWidthAspectRatio = 1.35f;
            maxHeightWidthAspectRatio = 1.45f;
            maxFrameHeight = 0.86f;
            maxFrameWidth = 0.99f;
            enableIQA = false;
            documnetType = TISDocumentType.FULL_PAGE;
            // Building this object sets the shared CameraManagerController.sessionType to PORTRAIT
            // right away, before captureDocument runs, even if the object is never used.
            CameraManagerController.sessionType = SessionType.PORTRAIT;
        }
    }

    /**
     * Card preset with an aspect range of 0.6342 to 0.7752 and blur detection off.
     */
    public class CardParams extends baseCaptureParams{
        public CardParams(){
            super();
            enableBlurDetection = false;
            maxHeightWidthAspectRatio = 0.7752f;
            minHeightWidthAspectRatio = 0.6342f;
            documnetType = TISDocumentType.CARD;
        }

        /**
         * When true, captureDocument also sets CameraManagerController.sessionType to PORTRAIT.
         */
        public boolean portraitCapture = false;
    }

    /**
     * Custom preset that keeps the base aspect range and turns blur detection on.
     */
    public class customCaptureParams extends baseCaptureParams{
        public customCaptureParams(){
            super();
            enableBlurDetection = true;
            documnetType = TISDocumentType.CUSTOM;
        }

        public boolean portraitCapture = false;
    }

    /**
     * Live OCR preset that switches to the STATIC UX, turns off multi-page capture, IQA,
     * structured OCR, manual capture and the info screen, and keeps tap to focus on.
     */
    public class liveOcrParams extends baseCaptureParams{
        public liveOcrParams(){
            super();
            multiPageCapture = false;
            tapToFocus = true;
            enableIQA = false;
            enableStructuredOcrProcessing = false;
            documnetType = TISDocumentType.LIVE_OCR;
            // As with FullPageCaptureParams, this shared state changes as soon as the object is
            // built.
            CameraManagerController.sessionType = SessionType.PORTRAIT;
            uxType = TISFlowUXType.STATIC;
            enableManualCapture = false;
            showInfoScreen = false;
            showInfoScreenMultipleTimes = false;
        }

        public boolean autoDetectOcr = false;
        /**
         * Stays null until the caller assigns it; generateDefaultLiveOcrFields does not fill it.
         */
        public ArrayList<LiveOcrField> liveOcrFields;

        /**
         * Returns a new list of three fixed fields on each call; the caller must assign it to
         * liveOcrFields for captureDocument to send it.
         */
        public ArrayList<LiveOcrField> generateDefaultLiveOcrFields(){
            ArrayList<LiveOcrField> liveOcrFieldsList = new ArrayList<>();
            liveOcrFieldsList.add(new LiveOcrField("Raw text",2,0.8f,0.07f));
            liveOcrFieldsList.add(new LiveOcrField("Date",0,0.7f,0.08f));
            liveOcrFieldsList.add(new LiveOcrField("Amount",1,0.5f,0.08f));
            return  liveOcrFieldsList;
        }
    }

    /**
     * Records the requested type in currentImageType, using PAYMENT when given null, and returns
     * the matching preset subclass. Every current enum constant has its own case, so the base
     * class is returned only from the default branch.
     */
    public CaptureIntent.baseCaptureParams getCaptureParams(TISDocumentType imageType){
        if(imageType == null){
            currentImageType = TISDocumentType.PAYMENT;
        }else{
            currentImageType = imageType;
        }
        switch(currentImageType){
            case PAYMENT:
                return new paymentCaptureParams();
            case PASSPORT:
                return new passportParams();
            case CUSTOM:
                return new customCaptureParams();
            case LIVE_OCR:
                return new liveOcrParams();
            case CHECK:
                return new checkCaptureParams();
            case FULL_PAGE:
                return new FullPageCaptureParams();
            case CARD:
                return new CardParams();
            default:
                return new baseCaptureParams();
        }
    }

}
