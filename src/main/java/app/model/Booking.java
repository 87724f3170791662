/*
 * Holds one booking record (reference, label, type, payer and payee amounts, status, category,
 * channel, date and note) and lets it move between Android components as a Parcelable. Instances
 * come from the public constructor, from the nested BookingBuilder, or from CREATOR, which
 * rebuilds one from a Parcel. BookingBuilder's build() passes its ten collected fields to that
 * constructor. writeToParcel and the protected Parcel constructor must handle fields in the same
 * order because a Parcel is read by position. The date travels as epoch milliseconds. Fields are
 * set only at construction, and the getters return the stored references as they are.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Date;

import app.payment.Amount;

public class Booking implements Parcelable {

    /**
     * Takes every field in the order that BookingBuilder.build() passes them. Nothing is
     * validated, so any argument may be null.
     */
    public Booking(String reference, String label, String type, Amount payer, Amount payee, String status, String category, String channel, Date date, String note) {
        this.reference = reference;
        this.label = label;
        this.type = type;
        this.payer = payer;
        this.payee = payee;
        this.status = status;
        this.category = category;
        this.channel = channel;
        this.date = date;
        this.note = note;
    }

    private String reference;
    private String label;
    private String type;
    private Amount payer;
    private Amount payee;
    private String status;
    private String category;
    private String channel;
    private Date date;
    private String note;

    public Amount getPayer() {
        return payer;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public Amount getPayee() {
        return payee;
    }

    public String getNote() {
        return note;
    }

    public Date getDate() {
        return date;
    }

    public String getChannel() {
        return channel;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Collects fields through chained setters in any order, and each setter returns the same
     * builder. A field that is never set stays null when build() runs, and setting a field twice
     * keeps the last value. build() does not reset the builder, so later builds from it reuse the
     * same Amount and Date references.
     */
    public static class BookingBuilder {
        private String reference;
        private String label;
        private String type;
        private Amount payer;
        private Amount payee;
        private String status;
        private String category;
        private String channel;
        private Date date;
        private String note;

        /**
         * Static entry point. The implicit public constructor of this nested class works the same
         * way.
         */
        public static BookingBuilder builder() {
            return new BookingBuilder();
        }

        public BookingBuilder payer(Amount payer) {
            this.payer = payer;
            return this;
        }

        public BookingBuilder label(String label) {
            this.label = label;
            return this;
        }

        public BookingBuilder type(String type) {
            this.type = type;
            return this;
        }

        public BookingBuilder payee(@NonNull Amount payee) {
            this.payee = payee;
            return this;
        }

        /**
         * Arguments must follow constructor order exactly. Several are Strings, so swapping two of
         * them would compile and put data in the wrong field.
         */
        public Booking build() {
            return new Booking(reference, label, type, payer, payee, status, category, channel, date, note);
        }

        public BookingBuilder note(String note) {
            this.note = note;
            return this;
        }

        public BookingBuilder date(Date date) {
            this.date = date;
            return this;
        }

        public BookingBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public BookingBuilder status(String status) {
            this.status = status;
            return this;
        }

        public BookingBuilder category(String category) {
            this.category = category;
            return this;
        }

        public BookingBuilder reference(String reference) {
            this.reference = reference;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that Booking(Parcel) reads back: reference,
        // label, type, payer, payee, status, category, channel, date, note.
        dest.writeString(this.reference);
        dest.writeString(this.label);
        dest.writeString(this.type);
        // The Amounts are written as nested Parcelables with their class name, so they are read
        // back with Amount's class loader. A null amount comes back as null.
        dest.writeParcelable(this.payer, flags);
        dest.writeParcelable(this.payee, flags);
        dest.writeString(this.status);
        dest.writeString(this.category);
        dest.writeString(this.channel);
        // -1 marks a missing date
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeString(this.note);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering only one of the two
     * methods would shift every later value into the wrong field.
     */
    protected Booking(Parcel in) {
        this.reference = in.readString();
        this.label = in.readString();
        this.type = in.readString();
        this.payer = in.readParcelable(Amount.class.getClassLoader());
        this.payee = in.readParcelable(Amount.class.getClassLoader());
        this.status = in.readString();
        this.category = in.readString();
        this.channel = in.readString();
        long tmpDate = in.readLong();
        // Example: a date of 1000 ms is written as 1000 and read back as new Date(1000). A missing
        // date comes back as null, and so would a Date whose time is exactly -1.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.note = in.readString();
    }

    /**
     * The Android framework uses this to recreate Booking objects from a Parcel. newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<Booking> CREATOR = new Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel source) {
            return new Booking(source);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };
}
