/*
 * Holds a nullable enabled flag and a legal name. Instances come from Gson parsing JSON, from the
 * public constructor for defaults, or from a Parcel.
 */
package app.transactions2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TorviDexDetails implements Parcelable {

    @SerializedName("auto_deposit_enabled")
    private Boolean torviDexEnabled;

    @SerializedName("legal_name")
    private String legalName;

    public TorviDexDetails(Boolean torviDexEnabled, String legalName) {
        this.torviDexEnabled = torviDexEnabled;
        this.legalName = legalName;
    }


    /**
     * Returns the raw Boolean, which may be null, so unboxing it without a check can throw.
     */
    public Boolean getTorviDexEnabled() {
        return torviDexEnabled;
    }

    public String getLegalName() {
        return legalName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the three-state Boolean into one byte: 0 for null, 1 for true and 2 for false. The
        // reader maps 0 back to null and turns any other byte into whether it equals 1, so 2
        // yields false.
        dest.writeByte((byte) (this.torviDexEnabled == null ? 0 : this.torviDexEnabled ? 1 : 2));
        dest.writeString(this.legalName);
    }

    protected TorviDexDetails(Parcel in) {
        byte tmpTorviDexEnabled = in.readByte();
        this.torviDexEnabled = tmpTorviDexEnabled == 0 ? null : tmpTorviDexEnabled == 1;
        this.legalName = in.readString();
    }

    public static final Creator<TorviDexDetails> CREATOR = new Creator<TorviDexDetails>() {
        @Override
        public TorviDexDetails createFromParcel(Parcel source) {
            return new TorviDexDetails(source);
        }

        @Override
        public TorviDexDetails[] newArray(int size) {
            return new TorviDexDetails[size];
        }
    };
}
