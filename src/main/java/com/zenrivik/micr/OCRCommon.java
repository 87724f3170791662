/*
 * Defines two lookup enums for the OCR flow, one for progress stages and one for result or error
 * codes. Each constant carries a numeric id and an Android string resource for its user-facing
 * text. Code that holds only the int id turns it back into a constant with the static lookup,
 * which scans values() and yields null for an id no constant holds. ErrorCode also keeps the
 * resource's name as a plain string.
 */
package com.zenrivik.micr;

import com.zenrivik.R;

public class OCRCommon {

    /**
     * Stages of a detection run, with ids 0 to 5 in declaration order; resourceId points at the
     * progress text for that stage.
     */
    public enum OCRDetectorStatus {

        OCRDetectorStatusPreparing(0, R.string.TISFlowPreparingImage),
        OCRDetectorStatusValidating(1, R.string.TISFlowValidatingImage),
        OCRDetectorStatusPerforming(2, R.string.TISFlowPerformingOCR),
        OCRDetectorStatusLocatingBounderies(3, R.string.TISFlowPreparingForServerLocatingBoundaries),
        OCRDetectorStatusImageCropping(4, R.string.TISFlowPreparingForServerCropping),
        OCRDetectorStatusImageBinarazing(5, R.string.TISFlowPreparingForServerBinarizing);;
        int id;
        int resourceId;

        OCRDetectorStatus(int id, int resourceId) {
            this.id = id;
            this.resourceId = resourceId;
        }

        /**
         * Scans every stage and compares the stored id, not the ordinal. An id outside 0..5, such
         * as 6 or -1, returns null, so callers must check the result before calling getResourceId.
         */
        public static OCRDetectorStatus getOCRDetectorStatusById(int id) {

            for (OCRDetectorStatus e : OCRDetectorStatus.values()) {
                if (id == e.getId()) {
                    return e;
                }
            }
            return null;
        }

        public int getId() {
            return id;
        }

        public int getResourceId() {
            return resourceId;
        }
    }

    /**
     * Outcome codes 0 to 30, with ok at 0. Messages are not unique per code: six codes (17, 18,
     * 19, 21, 26, 27) share the OCR reading message, detectableColor (1) shares the num-spots
     * message of code 10, and emptyImage (3) shares the image-size message of code 12. So a
     * resource or name cannot be mapped back to a single code.
     */
    public enum ErrorCode {

        ok(0, R.string.TISFlowOK,"TISFlowOK"),
        detectableColor(1, R.string.TISFlowErrorIQANumSpots,"TISFlowErrorIQANumSpots"),
        notValidBoundaries(2, R.string.TISErrorNotValidBoundaries,"TISErrorNotValidBoundaries"),
        emptyImage(3, R.string.TISFlowErrorNotValidImageSize,"TISFlowErrorNotValidImageSize"),
        errorMinImageSizeInBytes(4, R.string.TISCheckErrorMinImageSizeInBytes,"TISCheckErrorMinImageSizeInBytes"),
        errorMinImageDimensions(5, R.string.TISFlowErrorMinImageDimensions,"TISFlowErrorMinImageDimensions"),
        errorIQACornerData(6, R.string.TISFlowErrorIQACornerData,"TISFlowErrorIQACornerData"),
        errorIQAEdgeData(7, R.string.TISFlowErrorIQAEdgeData,"TISFlowErrorIQAEdgeData"),
        errorIQASkew(8, R.string.TISFlowErrorIQASkew,"TISFlowErrorIQASkew"),
        errorIQADarkness(9, R.string.TISFlowErrorIQADarkness,"TISFlowErrorIQADarkness"),
        errorIQANumSpots(10, R.string.TISFlowErrorIQANumSpots,"TISFlowErrorIQANumSpots"),
        errorNoValidBoundingBox(11, R.string.TISFlowErrorNoValidBoundingBox,"TISFlowErrorNoValidBoundingBox"),
        errorNotValidImageSize(12, R.string.TISFlowErrorNotValidImageSize,"TISFlowErrorNotValidImageSize"),
        errorFileTooSmall(13, R.string.TISFlowErrorFileTooSmall,"TISFlowErrorFileTooSmall"),
        errorUnknown(14, R.string.TISFlowErrorUnknown,"TISFlowErrorUnknown"),
        errorBlurDetectionFailed(15, R.string.TISErrorBlurFail,"TISErrorBlurFail"),
        errorMicrInterrupted(16, R.string.TISFlowMicrInterrupted,"TISFlowMicrInterrupted"),
        errorPassportNotFound(17, R.string.TISFlowErrorReadingOCRMessage,"TISFlowErrorReadingOCRMessage"),
        errorPanNotFound(18, R.string.TISFlowErrorReadingOCRMessage,"TISFlowErrorReadingOCRMessage"),
        mrzIDNotFound(19, R.string.TISFlowErrorReadingOCRMessage,"TISFlowErrorReadingOCRMessage"),
        errorIQAHorizontalStreak(20, R.string.TISFlowErrorHorizontalStreaks,"TISFlowErrorHorizontalStreaks"),
        errorInitializeOCR(21, R.string.TISFlowErrorReadingOCRMessage,"TISFlowErrorReadingOCRMessage"),
        errorIQACarbonStrip(22, R.string.TISFlowErrorCarbonStrip,"TISFlowErrorCarbonStrip"),
        errorIQAPiggyBack(23, R.string.TISFlowErrorPiggyBack,"TISFlowErrorPiggyBack"),
        errorMICRDetectedOnCheckBack(24, R.string.TISFlowWarningMICRDetectedOnCheckBack,"TISFlowWarningMICRDetectedOnCheckBack"),
        error_deviceMemory(25, R.string.TISErrorDeviceMemory,"TISErrorDeviceMemory"),
        errorOcrReading(26, R.string.TISFlowErrorReadingOCRMessage,"TISFlowErrorReadingOCRMessage"),
        errorBarcodeNotFound(27, R.string.TISFlowErrorReadingOCRMessage,"TISFlowErrorReadingOCRMessage"),
        errorMicrLength(28, R.string.TISFlowErrorMicrLength,"TISFlowErrorMicrLength"),
        errorLiveOCRNoSOFiles(29, R.string.TISFlowErrorLiveOcrNoSO,"TISFlowErrorLiveOcrNoSO"),
        errorLiveOCRNoTrainData(30,R.string.TISFlowErrorLiveOcrNoTrainData,"TISFlowErrorLiveOcrNoTrainData");

        int id;
        int resourceId;
        /**
         * Holds the same text as the R.string field name given beside it, so the name is available
         * as a string without resolving the integer id.
         */
        String stringName;

        ErrorCode(int id, int resourceId,String stringName) {
            this.id = id;
            this.resourceId = resourceId;
            this.stringName=stringName;
        }

        /**
         * Finds the code whose stored id matches by scanning every constant; for example, 28 gives
         * errorMicrLength, while 31 or any negative id gives null.
         */
        public static ErrorCode getErrorCodeById(int id) {

            for (ErrorCode e : ErrorCode.values()) {
                if (id == e.getId()) {
                    return e;
                }
            }
            return null;
        }

        public int getId() {
            return id;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getStringName() {
            return stringName;
        }
    }

}
