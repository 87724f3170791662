/*
 * Models a transfer recipient from JSON and passes it between Android components as a Parcelable,
 * while also acting as a named, describable item through its interface getters. The private fields
 * are filled by Gson or by the Parcel constructor. writeToParcel must list the fields in the same
 * order that constructor reads them. getTorviDexDetails is the only getter that may change state,
 * by storing a default object.
 */
package app.transactions2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.alsanex.AlsaNexNamed;

import com.google.gson.annotations.SerializedName;

/**
 * As AlsaNexNamed and Describable, the label and bank name are both the display name, the hint is the
 * phone and the description is the email.
 */
public class Recipient implements Parcelable, AlsaNexNamed, Describable {

    @SerializedName("key")
    private String key;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("legal_name")
    private String legalName;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("security_question")
    private String securityQuestion;

    @SerializedName("auto_deposit_details")
    private TorviDexDetails torviDexDetails;

    @SerializedName("notification_handle_type")
    private String notificationHandleType;

    @Override
    public String getBankName() {
        return getLabel();
    }

    @Override
    public String getHint() {
        return this.phone;
    }

    @Override
    public String getLabel() {
        return this.displayName;
    }

    @Override
    public String getDescription() {
        return this.email;
    }

    @NonNull
    public TorviDexDetails getTorviDexDetails() {
        // When the JSON lacks the details, a default is built once and kept in the field. It is
        // disabled and takes the display name as its legal name, not the legalName field; for
        // example, a display name "Home" gives details (false, "Home"). Later calls return that
        // same object.
        if (torviDexDetails == null) {
            torviDexDetails = new TorviDexDetails(false, displayName);
        }
        return torviDexDetails;
    }

    public String getNotificationHandleType() {
        return notificationHandleType;
    }

    public String getKey() {
        return this.key;
    }

    public String getSecurityQuestion() {
        return this.securityQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Until getTorviDexDetails runs, the details field may be null and is written as null.
     * After that call, the default built there is parceled instead.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.displayName);
        dest.writeString(this.legalName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.securityQuestion);
        dest.writeParcelable(this.torviDexDetails, flags);
        dest.writeString(this.notificationHandleType);
    }

    /**
     * Reads the strings and the nested details in the order that writeToParcel wrote them. The
     * details use their own class loader so the Parcel can locate that type's CREATOR, and they
     * may come back null.
     */
    protected Recipient(Parcel in) {
        this.key = in.readString();
        this.displayName = in.readString();
        this.legalName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.securityQuestion = in.readString();
        this.torviDexDetails = in.readParcelable(TorviDexDetails.class.getClassLoader());
        this.notificationHandleType = in.readString();
    }

    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel source) {
            return new Recipient(source);
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };
}
