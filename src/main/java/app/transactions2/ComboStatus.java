/*
 * Holds a user's ownership type and combo flag from JSON and carries them in a Parcel, with the
 * string first and the flag after it as one byte.
 */
package app.transactions2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ComboStatus implements Parcelable {

    @Deprecated
    @SerializedName("current_ownership_type")
    private String currentOwnershipType;

    @SerializedName("combo_user")
    private boolean comboUser;

    /**
     * Filters the raw string down to two accepted values. Exactly "BUSINESS" or "RETAIL" is
     * returned, and anything else gives null, including null itself or lowercase "retail".
     */
    @Nullable
    public String getCurrentOwnershipType() {
        if ("BUSINESS".equals(currentOwnershipType)) {
            return "BUSINESS";
        } else if ("RETAIL".equals(currentOwnershipType)) {
            return "RETAIL";
        }
        return null;
    }

    public boolean isComboUser() {
        return comboUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentOwnershipType);
        // The boolean is stored as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.comboUser ? (byte) 1 : (byte) 0);
    }

    protected ComboStatus(Parcel in) {
        this.currentOwnershipType = in.readString();
        this.comboUser = in.readByte() != 0;
    }

    public static final Creator<ComboStatus> CREATOR = new Creator<ComboStatus>() {
        @Override
        public ComboStatus createFromParcel(Parcel source) {
            return new ComboStatus(source);
        }

        @Override
        public ComboStatus[] newArray(int size) {
            return new ComboStatus[size];
        }
    };
}
