/*
 * Holds details made of a reference, three MortgageTerm accounts, a recipient name, message,
 * amount, status, currency, date, an urgent flag and a BusinessFunction list, with only getters on
 * the model itself. Instances come either from DetailsBuilder, whose chained setters fill fields
 * before build() copies them across, or from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, because Parcel values are
 * positional.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm;

import java.util.List;

public class DetailsModel implements Parcelable {

    /**
     * Every field here, including those without a getter, is written to and read back from the
     * Parcel.
     */
    private String reference;
    private MortgageTerm primaryAccount;
    private MortgageTerm secondaryAccount;
    private String recipientName;
    private MortgageTerm tertiaryAccount;
    private String message;
    private String memo;
    private String amount;
    private String status;
    private String currency;
    private String code;
    private String label;
    private String date;
    private boolean urgent;
    private List<BusinessFunction> items;

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    public MortgageTerm getPrimaryAccount() {
        return primaryAccount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public MortgageTerm getTertiaryAccount() {
        return tertiaryAccount;
    }

    public MortgageTerm getSecondaryAccount() {
        return secondaryAccount;
    }

    public String getMessage() {
        return message;
    }

    public List<BusinessFunction> getItems() {
        return items;
    }

    /**
     * Copies each builder field by reference. The items list is the builder's own list, so later
     * changes to that list show through the model. Fields never set on the builder stay null, and
     * urgent stays false.
     */
    private DetailsModel(DetailsBuilder builder) {
        reference = builder.reference;
        primaryAccount = builder.primaryAccount;
        secondaryAccount = builder.secondaryAccount;
        recipientName = builder.recipientName;
        tertiaryAccount = builder.tertiaryAccount;
        message = builder.message;
        memo = builder.memo;
        amount = builder.amount;
        status = builder.status;
        currency = builder.currency;
        code = builder.code;
        label = builder.label;
        date = builder.date;
        urgent = builder.urgent;
        items = builder.items;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, and createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<DetailsModel> CREATOR = new Creator<DetailsModel>() {
        @Override
        public DetailsModel createFromParcel(Parcel in) {
            return new DetailsModel(in);
        }

        @Override
        public DetailsModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, for use when Parcel unmarshals
            // arrays.
            return new DetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because none of the written values carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor: reference comes first, then
        // primaryAccount, and so on. Reading them in any other order would put values into the
        // wrong fields or fail on a type mismatch.
        dest.writeString(reference);
        // writeParcelable records a null marker when an account is null, so absent accounts come
        // back as null.
        dest.writeParcelable(primaryAccount, flags);
        dest.writeParcelable(secondaryAccount, flags);
        dest.writeString(recipientName);
        dest.writeParcelable(tertiaryAccount, flags);
        dest.writeString(message);
        dest.writeString(memo);
        dest.writeString(amount);
        dest.writeString(status);
        dest.writeString(currency);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(date);
        // The flag is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        dest.writeByte((byte) (urgent ? 1 : 0));
        // writeList writes each element by its value type, so BusinessFunction entries must be
        // something Parcel can write.
        dest.writeList(items);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding a field means adding
     * it at the same position in both methods.
     */
    protected DetailsModel(Parcel in) {
        reference = in.readString();
        // The MortgageTerm class loader lets readParcelable find the concrete class of each
        // account.
        primaryAccount = in.readParcelable(MortgageTerm.class.getClassLoader());
        secondaryAccount = in.readParcelable(MortgageTerm.class.getClassLoader());
        recipientName = in.readString();
        tertiaryAccount = in.readParcelable(MortgageTerm.class.getClassLoader());
        message = in.readString();
        memo = in.readString();
        amount = in.readString();
        status = in.readString();
        currency = in.readString();
        code = in.readString();
        label = in.readString();
        date = in.readString();
        urgent = in.readByte() != 0;
        // Creates the list itself; stays null when a null list was written
        items = in.readArrayList(BusinessFunction.class.getClassLoader());
    }

    /**
     * Mutable builder in which each setter stores its argument and returns this for chaining.
     * build() can be called more than once, and each call makes a new DetailsModel that shares the
     * current values.
     */
    public static class DetailsBuilder {

        private String reference;
        private MortgageTerm primaryAccount;
        private MortgageTerm secondaryAccount;
        private String recipientName;
        private MortgageTerm tertiaryAccount;
        private String message;
        private String memo;
        private String amount;
        private String status;
        private String currency;
        private String code;
        private String label;
        private String date;
        private boolean urgent;
        private List<BusinessFunction> items;

        public DetailsBuilder setSecondaryAccount(MortgageTerm secondaryAccount) {
            this.secondaryAccount = secondaryAccount;
            return this;
        }

        public DetailsBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DetailsBuilder setReference(String reference) {
            this.reference = reference;
            return this;
        }

        public DetailsBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        /**
         * No field is required or validated, so unset strings and accounts come through as null.
         */
        public DetailsModel build() {
            return new DetailsModel(this);
        }

        public DetailsBuilder setItems(List<BusinessFunction> items) {
            this.items = items;
            return this;
        }

        public DetailsBuilder setPrimaryAccount(MortgageTerm primaryAccount) {
            this.primaryAccount = primaryAccount;
            return this;
        }

        public DetailsBuilder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public DetailsBuilder setUrgent(boolean urgent) {
            this.urgent = urgent;
            return this;
        }

        public DetailsBuilder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public DetailsBuilder setDate(String date) {
            this.date = date;
            return this;
        }

        public DetailsBuilder setRecipientName(String recipientName) {
            this.recipientName = recipientName;
            return this;
        }

        public DetailsBuilder setTertiaryAccount(MortgageTerm tertiaryAccount) {
            this.tertiaryAccount = tertiaryAccount;
            return this;
        }
    }
}
