/*
 * Describes one area of an image to read by OCR and, once filled in, what was read there. The
 * caller supplies the input rectangle and an optional regex. The result box, confidence and list
 * of TISOCRResult entries are set afterwards through setters. The region can be passed between
 * Android components as a Parcelable, nesting its results through their own creator.
 */
package com.zenrivik.micr;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class TISOCRRegion implements Parcelable {

    /**
     * Input area in float coordinates, whereas the result box below uses an integer Rect.
     */
    private RectF inputROI;
    private String regex;
    private Rect resultROI;
    /**
     * Stays 0 until setRegionConfidence is called, just as the other result fields stay null until
     * set.
     */
    private float regionConfidence;
    private List<TISOCRResult> results;

    public TISOCRRegion(RectF inputROI){
        this.inputROI=inputROI;
    }

    public TISOCRRegion(RectF inputROI,String regex){
        this.inputROI=inputROI;
        this.regex=regex;
    }

    public RectF getInputROI() {
        return inputROI;
    }

    public String getRegex() {
        return regex;
    }

    public float getRegionConfidence() {
        return regionConfidence;
    }

    public Rect getResultROI() {
        return resultROI;
    }

    public List<TISOCRResult> getResults() {
        return results;
    }

    public void setInputROI(RectF inputROI) {
        this.inputROI = inputROI;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setRegionConfidence(float regionConfidence) {
        this.regionConfidence = regionConfidence;
    }

    public void setResultROI(Rect resultROI) {
        this.resultROI = resultROI;
    }

    public void setResults(List<TISOCRResult> results) {
        this.results = results;
    }

    @Override
    public String toString(){
        StringBuilder builder=new StringBuilder();
        builder.append("Input ROI: ");
        builder.append((this.inputROI!=null?this.inputROI.toString():"null"));
        builder.append(", Regex: ");
        builder.append(this.regex);
        builder.append(", Bounding Box: ");
        builder.append((this.resultROI!=null?this.resultROI.toString():"null"));
        builder.append(", Confidence: (");
        builder.append(this.regionConfidence);
        builder.append("), Results: (");
        // Each result prints through TISOCRResult.toString inside the brackets of Arrays.toString.
        builder.append((this.results!=null?Arrays.toString(this.results.toArray()):"null"));
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor, so adding or moving a field
     * means changing both together. Null rectangles and a null results list are written as markers
     * and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.inputROI, 0);
        dest.writeString(this.regex);
        dest.writeParcelable(this.resultROI, 0);
        dest.writeFloat(this.regionConfidence);
        dest.writeTypedList(this.results);
    }

    protected TISOCRRegion(Parcel in) {
        this.inputROI = in.readParcelable(Rect.class.getClassLoader());
        this.regex = in.readString();
        this.resultROI = in.readParcelable(Rect.class.getClassLoader());
        this.regionConfidence = in.readFloat();
        // Rebuilds each TISOCRResult through its CREATOR into a new ArrayList rather than the list
        // instance that was written.
        this.results = in.createTypedArrayList(TISOCRResult.CREATOR);
    }

    public static final Creator<TISOCRRegion> CREATOR = new Creator<TISOCRRegion>() {
        @Override
        public TISOCRRegion createFromParcel(Parcel source) {
            return new TISOCRRegion(source);
        }

        @Override
        public TISOCRRegion[] newArray(int size) {
            return new TISOCRRegion[size];
        }
    };
}
