// Stand-in for the cheque-capture vendor SDK's exceptions (the vendor's SDK is served by no
// registry): the ones the capture code throws and declares.
package com.zenrivik;

public class MobiFlowException extends Exception {

    public MobiFlowException(String message) {
        super(message);
    }

    /** The object handed to CaptureIntent can neither give its activity nor start one for a result. */
    public static class NoValidFragmentException extends MobiFlowException {
        public NoValidFragmentException(String message) {
            super(message);
        }
    }

    /** The OCR engine's trained data is not where the engine looks for it. */
    public static class NoTrainDataException extends MobiFlowException {
        public NoTrainDataException(String message) {
            super(message);
        }
    }
}
