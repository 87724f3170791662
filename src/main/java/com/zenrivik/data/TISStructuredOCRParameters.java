/*
 * Holds a base width and height plus a list of OCR regions, and moves them through an Android
 * Parcel. writeToParcel writes the width, the height and then the region list, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zenrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivik.micr.TISOCRRegion;

import java.util.ArrayList;

public class TISStructuredOCRParameters implements Parcelable {
    private ArrayList<TISOCRRegion> ocrRegions = null;
    private float ocrBaseSizeWidth = 0;
    private float ocrBaseSizeHeight = 0;

    public TISStructuredOCRParameters(float ocrBaseSizeWidth, float ocrBaseSizeHeight, ArrayList<TISOCRRegion> ocrRegions) {
        this.ocrBaseSizeWidth = ocrBaseSizeWidth;
        this.ocrBaseSizeHeight = ocrBaseSizeHeight;
        this.ocrRegions = ocrRegions;
    }

    public float getOcrBaseSizeHeight() {
        return ocrBaseSizeHeight;
    }

    public float getOcrBaseSizeWidth() {
        return ocrBaseSizeWidth;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object and what is
     * later parcelled.
     */
    public ArrayList<TISOCRRegion> getOcrRegions() {
        return ocrRegions;
    }

    public void setOcrBaseSizeHeight(float ocrBaseSizeHeight) {
        this.ocrBaseSizeHeight = ocrBaseSizeHeight;
    }

    public void setOcrBaseSizeWidth(float ocrBaseSizeWidth) {
        this.ocrBaseSizeWidth = ocrBaseSizeWidth;
    }

    public void setOcrRegions(ArrayList<TISOCRRegion> ocrRegions) {
        this.ocrRegions = ocrRegions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.ocrBaseSizeWidth);
        dest.writeFloat(this.ocrBaseSizeHeight);
        // A null list is written as a count of -1, which createTypedArrayList reads back as null,
        // so a null ocrRegions survives the round trip.
        dest.writeTypedList(this.ocrRegions);
    }

    protected TISStructuredOCRParameters(Parcel in) {
        this.ocrRegions = null;
        this.ocrBaseSizeWidth = 0;
        this.ocrBaseSizeHeight = 0;
        // Each region is rebuilt by TISOCRRegion.CREATOR, and reads must keep the write order of
        // width, height, then list.
        this.ocrBaseSizeWidth = in.readFloat();
        this.ocrBaseSizeHeight = in.readFloat();
        this.ocrRegions = in.createTypedArrayList(TISOCRRegion.CREATOR);
    }

    public static final Parcelable.Creator<TISStructuredOCRParameters> CREATOR = new Parcelable.Creator<TISStructuredOCRParameters>() {
        @Override
        public TISStructuredOCRParameters createFromParcel(Parcel source) {
            return new TISStructuredOCRParameters(source);
        }

        @Override
        public TISStructuredOCRParameters[] newArray(int size) {
            return new TISStructuredOCRParameters[size];
        }
    };
}
