/*
 * Parcelable holder for a short text and an optional extended text, with Gson field names "short"
 * and "extended", so the same class can be filled from JSON or passed through a Parcel.
 */
package app.alsanex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TextPayload implements Parcelable {

    @SerializedName("short")
    @NonNull
    private String shortText;

    @Nullable
    @SerializedName("extended")
    private String extendedText;

    /**
     * Reads the fields in the order writeToParcel writes them; swapping either side would put each
     * string in the other field.
     */
    private TextPayload(Parcel in){
        shortText = in.readString();
        extendedText = in.readString();
    }

    @NonNull
    public String getShortText() {
        return shortText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shortText);
        dest.writeString(extendedText);
    }

    public static final Creator<TextPayload> CREATOR = new Creator<TextPayload>() {
        @Override
        public TextPayload createFromParcel(Parcel in) {
            return new TextPayload(in);
        }

        @Override
        public TextPayload[] newArray(int size) {
            return new TextPayload[size];
        }
    };
}
