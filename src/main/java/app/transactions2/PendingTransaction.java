/*
 * Represents one pending transfer that Gson parses from JSON, with its account, recipient, amount,
 * dates and two enum values, and moves it between Android components as a Parcelable. Nested
 * Account, Recipient and Amount objects are parceled through their own writeToParcel methods. The
 * type and status getters substitute UNKNOWN for null, and the other getters return their fields
 * as they are.
 */
package app.transactions2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType;
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransferStatus;

import java.util.Date;

@Deprecated
public class PendingTransaction implements Parcelable {

    @SerializedName("transaction_key")
    private String transactionKey;

    @SerializedName("transaction_type")
    private PendingTransactionType transactionType;

    @SerializedName("transaction_status")
    private PendingTransferStatus transactionStatus;

    @SerializedName("amount")
    private Amount amount;

    @SerializedName("request_date")
    private Date requestDate;

    @SerializedName("expiry_date")
    private Date expiryDate;

    @SerializedName("ownership_type")
    @Nullable
    private String ownershipType;

    @SerializedName("account")
    private Account account;

    @SerializedName("recipient")
    private Recipient recipient;

    public Account getAccount() {
        return account;
    }

    public Amount getAmount() {
        return amount;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    /**
     * Gson leaves an enum field null when the JSON value is missing or matches no constant, so
     * callers get UNKNOWN here instead of null.
     */
    public PendingTransferStatus getTransactionStatus() {
        return transactionStatus == null ? PendingTransferStatus.UNKNOWN : transactionStatus;
    }

    public PendingTransactionType getTransactionType() {
        return transactionType == null ? PendingTransactionType.UNKNOWN : transactionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transactionKey);
        // Enums go into the Parcel as ordinals, with -1 for null. The reader indexes values() with
        // the same number, so both sides need the same constant order; for example, ordinal 2 must
        // name the same constant on read as on write.
        dest.writeInt(this.transactionType == null ? -1 : this.transactionType.ordinal());
        dest.writeInt(this.transactionStatus == null ? -1 : this.transactionStatus.ordinal());
        dest.writeParcelable(this.amount, flags);
        // Dates are stored as epoch milliseconds, with -1 meaning null, and the constructor maps
        // -1 back to null instead of building a Date.
        dest.writeLong(this.requestDate != null ? this.requestDate.getTime() : -1);
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeString(this.ownershipType);
        dest.writeParcelable(this.account, flags);
        dest.writeParcelable(this.recipient, flags);
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them. Each nested object is read
     * with its own class's loader so the Parcel can find that type's CREATOR.
     */
    protected PendingTransaction(Parcel in) {
        this.transactionKey = in.readString();
        int tmpTransactionType = in.readInt();
        this.transactionType = tmpTransactionType == -1 ? null : PendingTransactionType.values()[tmpTransactionType];
        int tmpTransactionStatus = in.readInt();
        this.transactionStatus = tmpTransactionStatus == -1 ? null : PendingTransferStatus.values()[tmpTransactionStatus];
        this.amount = in.readParcelable(Amount.class.getClassLoader());
        long tmpRequestDate = in.readLong();
        this.requestDate = tmpRequestDate == -1 ? null : new Date(tmpRequestDate);
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        this.ownershipType = in.readString();
        this.account = in.readParcelable(Account.class.getClassLoader());
        this.recipient = in.readParcelable(Recipient.class.getClassLoader());
    }

    public static final Creator<PendingTransaction> CREATOR = new Creator<PendingTransaction>() {
        @Override
        public PendingTransaction createFromParcel(Parcel source) {
            return new PendingTransaction(source);
        }

        @Override
        public PendingTransaction[] newArray(int size) {
            return new PendingTransaction[size];
        }
    };
}
