/*
 * Carries the settings for a capture session across an Android Parcel. Callers set the public
 * fields directly. writeToParcel flattens them in a fixed order, and the Parcel constructor,
 * reached through CREATOR, rebuilds an instance by reading that same order back. The seven boolean
 * flags travel packed into one boolean array, and each flag is tied to a fixed index in both
 * directions.
 */
package com.zenrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivik.Common;

public class SessionInputParams implements Parcelable {

    /**
     * Written with writeParcelable, so the OCR type value must itself implement Parcelable; it is
     * read back using its own class loader.
     */
    public Common.OCRType micrType = Common.OCRType.E_138B;
    public int maxNumberOfRetires = 5;
    public float minRatioHW = (float) 0.35;
    public float maxRatioHW = (float) 0.65;
    public boolean isIQAEnabled = false;
    public boolean isDebug = false;
    public boolean scanFrontOnly = false;
    public boolean infoScreenEnable = true;
    public boolean isManualCapture = false;
    public boolean isUseCustomAlgorithmOnBack = false;
    public boolean isBackBinarizationAsFront = false; // by default we dont want to use this
    /**
     * The four fields that default to -1 are sent and restored like every other float, and nothing
     * in this class interprets the -1.
     */
    public float outputHeightInInch = -1;
    public float outputWidthInInch = -1;
    public float minRatioHWBack = -1;
    public float maxRatioHWBack = -1;
    public int txtValidFrom = 10;
    public int txtValidTo = 50;
    public long infoScreenInterval = 10000; //10sec
    private boolean[] booleanInuptsArray;

    public SessionInputParams() {
        // Indices 0 to 6 follow the boolean field order below. The array holds the values the
        // flags have at construction, and it is refreshed from the flags when parcelled.
        booleanInuptsArray = new boolean[7];

        booleanInuptsArray[0] = isIQAEnabled;
        booleanInuptsArray[1] = isDebug;
        booleanInuptsArray[2] = scanFrontOnly;
        booleanInuptsArray[3] = infoScreenEnable;
        booleanInuptsArray[4] = isManualCapture;
        booleanInuptsArray[5] = isUseCustomAlgorithmOnBack;
        booleanInuptsArray[6] = isBackBinarizationAsFront;
    }

    private void readFromParcel(Parcel in) {
        // Reads must mirror writeToParcel field for field. Reading one value out of order shifts
        // every later read and gives wrong values rather than an error.
        micrType = in.readParcelable(Common.OCRType.class.getClassLoader());
        maxNumberOfRetires = in.readInt();
        minRatioHW = in.readFloat();
        maxRatioHW = in.readFloat();
        // The array is restored and the individual boolean fields are set from it.
        booleanInuptsArray = in.createBooleanArray();
        isIQAEnabled = booleanInuptsArray[0];
        isDebug = booleanInuptsArray[1];
        scanFrontOnly = booleanInuptsArray[2];
        infoScreenEnable = booleanInuptsArray[3];
        isManualCapture = booleanInuptsArray[4];
        isUseCustomAlgorithmOnBack = booleanInuptsArray[5];
        isBackBinarizationAsFront = booleanInuptsArray[6];
        outputHeightInInch = in.readFloat();
        outputWidthInInch = in.readFloat();
        minRatioHWBack = in.readFloat();
        maxRatioHWBack = in.readFloat();
        txtValidFrom = in.readInt();
        txtValidTo = in.readInt();
        infoScreenInterval = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(micrType, flags);
        dest.writeInt(maxNumberOfRetires);
        dest.writeFloat(minRatioHW);
        dest.writeFloat(maxRatioHW);
        // The array is rebuilt from the current flags before writing, so changes made after
        // construction are sent. For example, if isDebug is set to true later, the array from the
        // constructor still has false at index 1, but this writes true.
        booleanInuptsArray = new boolean[] {isIQAEnabled, isDebug, scanFrontOnly,
                infoScreenEnable, isManualCapture, isUseCustomAlgorithmOnBack,
                isBackBinarizationAsFront};
        dest.writeBooleanArray(booleanInuptsArray);
        dest.writeFloat(outputHeightInInch);
        dest.writeFloat(outputWidthInInch);
        dest.writeFloat(minRatioHWBack);
        dest.writeFloat(maxRatioHWBack);
        dest.writeInt(txtValidFrom);
        dest.writeInt(txtValidTo);
        dest.writeLong(infoScreenInterval);
    }

    public SessionInputParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<SessionInputParams> CREATOR =
            new Parcelable.Creator<SessionInputParams>() {
                @Override
                public SessionInputParams createFromParcel(Parcel in) {
                    return new SessionInputParams(in);
                }

                @Override
                public SessionInputParams[] newArray(int size) {
                    return new SessionInputParams[size];
                }
            };
}
