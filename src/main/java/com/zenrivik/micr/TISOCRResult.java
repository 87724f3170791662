/*
 * Holds one piece of recognized text with its integer bounding box and confidence score, and lets
 * it travel through a Parcel, either alone or inside a TISOCRRegion's typed list.
 */
package com.zenrivik.micr;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class TISOCRResult implements Parcelable {

    private Rect boundingBox;
    /**
     * Stored exactly as given; no range is enforced here, so any float value is kept.
     */
    private float confidence;
    private String text;

    public TISOCRResult(String text, Rect boundingBox, float confidence){
        this.text=text;
        this.boundingBox=boundingBox;
        this.confidence=confidence;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getConfidence() {
        return confidence;
    }

    public String getText() {
        return text;
    }

    public void setBoundingBox(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Text is placed between single quotes, so leading or trailing spaces stay visible; a null box
     * prints as null.
     */
    @Override
    public String toString(){
        StringBuilder builder=new StringBuilder();
        builder.append("Text: '");
        builder.append(this.text);
        builder.append("', Bounding Box: ");
        builder.append((this.boundingBox!=null?this.boundingBox.toString():"null"));
        builder.append(", Confidence: (");
        builder.append(this.confidence);
        builder.append(")");
        return builder.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as text, box, confidence, the same order the Parcel constructor reads
     * them. The box goes through writeParcelable, so a null box is restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeParcelable(this.boundingBox, 0);
        dest.writeFloat(this.confidence);
    }

    protected TISOCRResult(Parcel in) {
        this.text = in.readString();
        this.boundingBox = in.readParcelable(Rect.class.getClassLoader());
        this.confidence = in.readFloat();
    }

    public static final Creator<TISOCRResult> CREATOR = new Creator<TISOCRResult>() {
        @Override
        public TISOCRResult createFromParcel(Parcel source) {
            return new TISOCRResult(source);
        }

        @Override
        public TISOCRResult[] newArray(int size) {
            return new TISOCRResult[size];
        }
    };
}
