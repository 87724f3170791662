/*
 * Describes one live OCR field: a title, a type from the FIELD_TYPE_* constants, a width and
 * height, an optional regex, and the sentence detected for it. The constructors start
 * detectedSentence as an empty string. The four-argument constructor leaves regex null. Every
 * value has a getter and a setter. The object travels through a Parcel: writeToParcel and the
 * Parcel constructor handle title, type, width, height, regex and detectedSentence in that same
 * order.
 */
package com.zenrivik.micr;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveOcrField implements Parcelable {

    /**
     * type is not checked against these constants. The constructors and setType accept any int.
     */
    public static final int FIELD_TYPE_DATE = 0;
    public static final int FIELD_TYPE_AMOUNT = 1;
    public static final int FIELD_TYPE_RAW_TEXT = 2;
    public static final int FIELD_TYPE_CUSTOM = 3;

    private float width;

    private float height;

    /**
     * indicates the type of the field. Can be any of the
     * FIELD_TYPE_* static ints fields
     */
    private int type;

    // display name of the field
    private String title;

    /**
     * null when the object was built with the four-argument constructor. writeString and
     * readString carry that null through a Parcel unchanged.
     */
    private String regex;

    private String detectedSentence;

    /**
     * Leaves regex null, so callers of getRegex must handle that case.
     */
    public LiveOcrField(String title, int fieldType, float width, float height) {
        this.title = title;
        this.type = fieldType;

        this.width = width;
        this.height = height;

        // Starts empty rather than null, so getDetectedSentence returns "" until a value is set.
        detectedSentence = "";
    }

    public LiveOcrField(String title, int fieldType, float width, float height, String regex) {
        this.title = title;
        this.type = fieldType;

        this.width = width;
        this.height = height;

        this.regex = regex;

        detectedSentence = "";
    }

    /* START Parcel code */
    protected LiveOcrField(Parcel in) {
        // The read order must mirror writeToParcel. Swapping width and height here, for example,
        // would swap them silently on every round trip.
        this.title = in.readString();
        this.type = in.readInt();

        this.width = in.readFloat();
        this.height = in.readFloat();

        this.regex = in.readString();

        this.detectedSentence = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild LiveOcrField objects from a Parcel.
     */
    public static final Creator<LiveOcrField> CREATOR = new Creator<LiveOcrField>() {
        @Override
        public LiveOcrField createFromParcel(Parcel in) {
            return new LiveOcrField(in);
        }

        @Override
        public LiveOcrField[] newArray(int size) {
            return new LiveOcrField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's reads field for field.
        dest.writeString(this.title);
        dest.writeInt(this.type);

        dest.writeFloat(this.width);
        dest.writeFloat(this.height);

        dest.writeString(this.regex);

        dest.writeString(this.detectedSentence);
    }

    /* END Parcel code */

    public String getDetectedSentence() {
        return detectedSentence;
    }

    public float getHeight() {
        return height;
    }

    public String getRegex() {
        return regex;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Accepts null, which replaces the initial empty string. A Parcel round trip keeps the null.
     */
    public void setDetectedSentence(String detectedSentence) {
        this.detectedSentence = detectedSentence;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
