/*
 * Holds one account that Gson parses from JSON and moves it between Android components as a
 * Parcelable. Gson fills the private fields by their serialized names. writeToParcel and the
 * Parcel constructor copy the same six fields in one fixed order, and both sides must stay in
 * step. getDisplayName is the only getter that alters a value, returning a dash placeholder when
 * the name is missing.
 */
package app.transactions2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountNotices;

public class Account implements Parcelable, app.alsanex.Account {

    @SerializedName("key")
    private String key;

    @SerializedName("short_acc_number")
    private String shortAccNumber;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("balance")
    private Amount balance;

    @SerializedName("display_type")
    private String displayType;

    @SerializedName("account_notice")
    private AccountNotices.Notice accountNotice;

    @Nullable
    public AccountNotices.Notice getAccountNotice() {
        return accountNotice;
    }

    public Amount getBalance() {
        return this.balance;
    }

    /**
     * Null and empty names both become "-", so callers never get null or an empty string here; for
     * example a display name of "" yields "-".
     */
    public String getDisplayName() {
        if (this.displayName == null || displayName.isEmpty()) {
            return "-";
        }

        return this.displayName;
    }

    public String getDisplayType() {
        return this.displayType;
    }

    public String getKey() {
        return this.key;
    }

    public String getShortAccNumber() {
        return this.shortAccNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.shortAccNumber);
        dest.writeString(this.displayName);
        dest.writeParcelable(this.balance, flags);
        dest.writeString(this.displayType);
        dest.writeParcelable(this.accountNotice, flags);
    }

    protected Account(Parcel in) {
        this.key = in.readString();
        this.shortAccNumber = in.readString();
        this.displayName = in.readString();
        this.balance = in.readParcelable(Amount.class.getClassLoader());
        this.displayType = in.readString();
        this.accountNotice = in.readParcelable(AccountNotices.Notice.class.getClassLoader());
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
