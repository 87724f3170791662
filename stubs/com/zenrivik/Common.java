// Stand-in for the cheque-capture vendor SDK's shared constants (the vendor's SDK is served by no
// registry): the OCR modes its capture parameters name.
package com.zenrivik;

public final class Common {

    private Common() {
    }

    /** The text line the capture engine reads: none, the cheque's MICR line (E-13B), a passport's MRZ. */
    public enum OCRType {
        OFF, E_138B, MRZ
    }
}
