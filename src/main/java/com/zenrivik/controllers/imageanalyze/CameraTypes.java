/*
 * Collects the shared constants of the image-analysis camera flow. These cover UI and error
 * message kinds, integer message codes, and hint indicators whose text comes from
 * CameraManagerController.indicatorString. They also cover bit-flag UI actions, OCR error codes,
 * barcode types that convert to and from ints, and capture and next-action choices. HintIndicator
 * reads that array while its constants are initialized, so the array must hold at least 17 entries
 * before HintIndicator is first touched, or initialization fails with an index error.
 * TISBarcodeType maps numeric codes to constants and back, and turns unknown codes into null.
 */
package com.zenrivik.controllers.imageanalyze;

import java.util.ArrayList;
import java.util.List;

public class CameraTypes {

    public enum TISFlowUIMessages{
        INIT_LAYOUT,
        BEFORE_PROCESSING,
        AFTER_PROCESSING,
        HINT_CHANGED,
        INSTRUCTION_CHANGED
    }

    public enum TISFlowErrorMessage {
        ERROR_GENERAL_FAIL,
        ERROR_MAX_RETRIES,
        ERROR_MICR_READING_CHECK,
        ERROR_IMAGE_CONTRAST,
        ERROR_NO_VALID_BOUNDING_BOX,
        ERROR_IQA_CORNER_DATA,
        ERROR_IQA_EDGE_DATA,
        ERROR_IQA_SKEW,
        ERROR_IQA_DARKNESS,
        ERROR_IQA_NUM_SPOTS,
        ERROR_IQA_PIGGY_BACK,
        ERROR_IQA_HORIZONTAL_STREAK,
        ERROR_IQA_CARBON_STRIP,
        ERROR_BLUR_DETECTED,
        ERROR_MICR_LENGHT,
        UNSUPPORTED_CAMERA,
        UNSPORTTED_AUTO_FOCUS,
        UNSPORTTED_CPU,
        ERROR_OCR_READING,
        ERROR_MICR_INTERUPPTED,
        ERROR_MICR_ON_BACK,
        ERROR_IQA_IMAGE_DIMENTIONS,

    }

    /**
     * Integer message codes, each distinct; no constant here uses 5, so a switch over them has no
     * case for that value.
     */
    public static final int MESSAGE_PROCESS_DATA = 1;
    public static final int MESSAGE_QUIT = 2;
    public static final int MESSAGE_AUTO_FOCUS = 3;
    public static final int MESSAGE_RESTART_PREVIEW = 4;
    public static final int MESSAGE_PROCESS_NOT_VALID = 6;
    public static final int MESSAGE_CAPTURE_STILL_IMAGE = 7;
    public static final int MESSAGE_PROCESS_CAPTURED_IMAGE = 8;
    public static final int MESSAGE_PROCESS_PRE_CAPTURED_IMAGE = 9;
    public static final int MESSAGE_PROCESS_CAPTURED_IMAGE_RESULT = 10;
    public static final int MESSAGE_SHOW_COUNTER = 11;
    public static final int MESSAGE_SHOW_PROCESSING_LABEL = 12;
    public static final int MESSAGE_HIDE_HINT_INDICATOR = 13;
    public static final int MESSAGE_HIDE_BOUNDARIES_RECT = 14;
    public static final int MESSAGE_HIDE_ERROR_MESSAGE = 15;
    public static final int MESSAGE_TOGGLE_TORCH = 16;
    public static final int MESSAGE_INFO = 17;
    public static final int MESSAGE_ERROR = 18;
    public static final int MESSAGE_CONTINUE_ANYWAY = 19;
    public static final int MESSAGE_BARCODE_DETECTED = 20;
    public static final int MESSAGE_BARCODE_ANIMATION_FINISHED = 21;
    public static final int PASSPORT_RESULT = 22;
    public static final int PAN_CARD_RESULT = 23;
    public static final int CHECK_MICR_RESULT = 24;
    public static final int ID_CARD_RESULT = 25;
    public static final int MESSAGE_CREDIT_CARD_RESULT = 26;
    public static final int MESSAGE_DISPLAY_CROPPING_CONTROLLER = 27;
    public static final int MESSAGE_FINISH_CROPPING_CONTROLLER = 28;
    public static final int MESSAGE_PROCESS_VALID = 29;
    public static final int MESSAGE_LIVE_OCR_RECOGNITION = 30;
    public static final int MESSAGE_LIVE_OCR_CHANGE = 31;
    public static final int MESSAGE_LIVE_OCR_ANIMATION_FINISHED = 32;
    public static final int MESSAGE_OCR_TABLE_RESULT_CONFIRM = 33;
    public static final int MESSAGE_OCR_TABLE_CANCEL = 34;
    public static final int MESSAGE_SHOW_PROCESSING_VIEW = 35;
    public static final int MESSAGE_PROCESS_COMPLETED = 36;
    public static final int MESSAGE_TIS_OCR_STATIC_RESULT = 37;

    /**
     * Each constant pairs a numeric id with display text taken from
     * CameraManagerController.indicatorString. Up to Blur the id equals the array index. None
     * takes no array slot, so from HoldFlat on the id is one higher than the index: HoldFlat has
     * id 13 but reads indicatorString[12], and invalidRotation has id 17 and reads index 16.
     * Inserting a constant means keeping both numbers in step with the array.
     */
    public enum HintIndicator {
        CheckToTop(0, CameraManagerController.indicatorString[0]),
        CheckToBottom(1, CameraManagerController.indicatorString[1]),
        CheckToLeft(2, CameraManagerController.indicatorString[2]),
        CheckToRight(3, CameraManagerController.indicatorString[3]),
        Hold(4, CameraManagerController.indicatorString[4]),
        Align(5, CameraManagerController.indicatorString[5]),
        RotateLeft(6, CameraManagerController.indicatorString[6]),
        RotateRight(7, CameraManagerController.indicatorString[7]),
        ZoomIn(8, CameraManagerController.indicatorString[8]),
        ZoomOut(9, CameraManagerController.indicatorString[9]),
        NoLight(10, CameraManagerController.indicatorString[10]),
        Blur(11, CameraManagerController.indicatorString[11]),
        /**
         * The only constant whose text is not read from the array; its text is the empty string.
         */
        None(12, ""),
        HoldFlat(13, CameraManagerController.indicatorString[12]),
        MoveToBARCODE(14, CameraManagerController.indicatorString[13]),
        AspectRatioFailed(15, CameraManagerController.indicatorString[14]),
        AlignCreditBoundaries(16,  CameraManagerController.indicatorString[15]),
        invalidRotation(17,  CameraManagerController.indicatorString[16]);

        int id;
        String text;

        HintIndicator(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Each value is a distinct power of two, so actions can be OR-ed into one int mask and tested
     * with a bitwise AND. For example, SHOW_COUNTER | SHOW_HINT_INDICATOR gives 2 + 32 = 34. Then
     * (34 & 32) != 0 detects the hint, while (34 & 1) == 0 shows no error message was requested.
     */
    public enum UpdateUiAction {
        SHOW_ERROR_MESSAGE(1),         //   1 - 00000001
        SHOW_COUNTER(2),               //   2 - 00000010
                SHOW_ORIENTATION_LABEL(4),     //   4 - 00000100
        CAPTURE_STILL_IMAGE(8),        //   8 - 00001000
        /**
         * 16 sets a single bit of its own, so a mask test for SHOW_ERROR_MESSAGE or
         * CAPTURE_STILL_IMAGE does not match it.
         */
        PROCESS_CAPTURED_IMAGE(16),    //  16 - 00010000
        SHOW_HINT_INDICATOR(32),       //  32 - 00100000
        SHOW_BOUNDARIES_RECT(64),      //  64 - 01000000
        SHOW_BOUNDARIES(128);          // 128 - 10000000

        /**
         * The single bit this action occupies in a combined mask.
         */
        int value;

        UpdateUiAction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OCRAnalyzeErrorCode {
        NONE,
        FAILED_READING_OCR_GENERAL,
        FAILED_PREPARING_IMAGE,
        FAILED_PREPARING_IMAGE_GENERAL,
        ERROR_MICR_LENGTH,
        TISFlowErrorReadingCheckContrast,
        TISFlowErrorMaxRetries,
        TISFlowErrorMicrInterrupted,
        TISFlowErrorMicrOnBack

    }

    public enum TISBarcodeType {

        UPCE_CODE(1),
        CODE_39_CODE(2),
        CODE_39_MOD_43_CODE(3),
        EAN_13_CODE(4),
        EAN_8_CODE(5),
        CODE_93_CODE(6),
        CODE_128_CODE(7),
        PDF_417_CODE(8),
        QR_CODE(9),
        AZTEC_CODE(10),
        INTERLEAVED_2_OF_5_CODE(11),
        ITF_14_CODE(12),
        DATA_MATRIX_CODE(13);

        private int value;

        TISBarcodeType(int v) {
            this.value = v;
        }

        /**
         * Maps codes 1 through 13 to the constants in declaration order. Any other code, including
         * 0 or a negative number, falls out of the switch and returns null, so callers must check
         * the result.
         */
        public static TISBarcodeType getEnum(int value) {
            switch (value) {
                case 1:
                    return UPCE_CODE;

                case 2:
                    return CODE_39_CODE;

                case 3:
                    return CODE_39_MOD_43_CODE;

                case 4:
                    return EAN_13_CODE;

                case 5:
                    return EAN_8_CODE;

                case 6:
                    return CODE_93_CODE;

                case 7:
                    return CODE_128_CODE;

                case 8:
                    return PDF_417_CODE;

                case 9:
                    return QR_CODE;


                case 10:
                    return AZTEC_CODE;

                case 11:
                    return INTERLEAVED_2_OF_5_CODE;

                case 12:
                    return ITF_14_CODE;

                case 13:
                    return DATA_MATRIX_CODE;


            }
            return null;
        }

        /**
         * A null list gives null back rather than an empty list. Each element goes through
         * getEnum, so an unknown code becomes a null entry instead of being dropped, and positions
         * stay aligned with the input: [9, 99] yields [QR_CODE, null]. A null Integer element
         * throws a NullPointerException when it is unboxed for getEnum.
         */
        public static ArrayList<TISBarcodeType> getEnumArrayListFromIntegerList(List<Integer> barcodeTypes) {
            if (barcodeTypes == null)
                return null;
            ArrayList<TISBarcodeType> result = new ArrayList<>();
            for (Integer value : barcodeTypes)
                result.add(TISBarcodeType.getEnum(value));
            return result;
        }

        /**
         * Inverse of getEnumArrayListFromIntegerList, and it also returns null for a null list. A
         * null element throws a NullPointerException at type.getValue(). So a list produced from
         * an unknown code, such as [QR_CODE, null], cannot be converted back.
         */
        public static ArrayList<Integer> getIntegerArrayListFromEnumList(List<TISBarcodeType> barcodeTypes) {
            if (barcodeTypes == null)
                return null;

            ArrayList<Integer> result = new ArrayList<>();

            for (TISBarcodeType type : barcodeTypes)
                result.add(type.getValue());
            return result;
        }

        /**
         * Returns the code passed to the constructor, which getEnum maps back to this same
         * constant for every declared value.
         */
        public int getValue() {
            return value;
        }

    }

    /**
     * Kinds of general flow messages, separate from the UI and error message enums above.
     */
    public enum TISFlowGeneralMessages {
        CAPTURE_BACK,
        MULTI_CAPTURE,
        BACK_PRESSED,
        PAN_CARD_OCR_RESULT,
        PASSPORT_OCR_RESULT,
        CHECK_OCR_RESULT,
        ID_CARD_OCR_RESULT,
        CREDIT_CARD_OCR_RESULT,
        LIVE_OCR_RESULT,

        ENGINE_OCR_RESULT
    }

    /**
     * Selects which of the two capture modes is active.
     */
    public enum CaptureMode {
        FRONT, BACK
    }

    /**
     * Kinds of input messages that can be sent into the flow.
     */
    public enum TISFlowInputMessages {
        CANCEL_SESSION,
        CONTINUE_MOBI_FLOW,
        CONTINUE_MOBI_FLOW_CUSTOM_UI,
        OCR_RESULT_FAILED,
        CONTINUE_CURRENT_SESSION,
        OCR_RESULT_OK,

    }
    /**
     * The step the flow takes next: capturing either of the two sides, or processing the image for
     * the server.
     */
    public enum NEXT_ACTION {
        CAPTURE_FRONT,
        CAPTURE_BACK,
        PROCESS_IMAGE_FOR_SERVER
    };


}
