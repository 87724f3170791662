// Stand-in for the cheque-capture vendor SDK's shared constants (the vendor's SDK is served by no
// registry): the OCR modes its capture parameters name.
package com.zenrivik;

import android.os.Parcel;
import android.os.Parcelable;

public final class Common {

    private Common() {
    }

    /**
     * The text line the capture engine reads: none, the cheque's MICR line (E-13B), a passport's MRZ.
     * Parcelled by name, as SessionInputParams writes and reads it.
     */
    public enum OCRType implements Parcelable {
        OFF, E_138B, MRZ;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name());
        }

        public static final Creator<OCRType> CREATOR = new Creator<OCRType>() {
            @Override
            public OCRType createFromParcel(Parcel in) {
                return OCRType.valueOf(in.readString());
            }

            @Override
            public OCRType[] newArray(int size) {
                return new OCRType[size];
            }
        };
    }
}
