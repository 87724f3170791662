/*
 * Parcelable value object describing a named, coded, typed entry with a list of RespBeneficiary
 * holdings and an active flag. It is built through the nested Builder, whose static read helpers
 * feed the private constructor. writeToParcel and the Parcel constructor serialise the fields in
 * one fixed order, and CREATOR lets Android rebuild instances from a parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaria.nova.sharedmodels.models.details.investment.RespBeneficiary;

import java.util.ArrayList;
import java.util.List;

public class PrivoRia implements Parcelable {
    private String name;
    private String code;
    private String type;
    private List<RespBeneficiary> holdings;
    private boolean active;


    /**
     * The helper names do not match the fields they return, but each pairing cancels out. For
     * example, readCode returns builder.name and is stored in name, and readName returns
     * builder.type and is stored in type, so every field receives the builder's same-named value.
     */
    private PrivoRia(PrivoRia.Builder builder) {
        this.name = Builder.readCode(builder);
        this.code = Builder.readType(builder);
        this.type = Builder.readName(builder);
        this.active = Builder.readActive(builder);
        this.holdings = Builder.readHoldings(builder);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<RespBeneficiary> getHoldings() {
        return holdings;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (name, code, type, holdings, active) must exactly match the read order in
        // the Parcel constructor; otherwise the fields would be read into the wrong places.
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeList(holdings);
        // The boolean is encoded as a byte: 1 for true, 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte((byte)(active ? 1 : 0));
    }

    protected PrivoRia(Parcel p) {
        this.name = p.readString();
        this.code = p.readString();
        this.type = p.readString();
        // A new list is always allocated here, so holdings is never null on an instance rebuilt
        // from a parcel, even if it was null on the builder.
        this.holdings = new ArrayList<>();
        // Passes RespBeneficiary's class loader so the list elements can be recreated.
        p.readList(holdings, RespBeneficiary.class.getClassLoader());
        this.active = (p.readByte() != 0);
    }

    public static final Parcelable.Creator<PrivoRia> CREATOR = new Parcelable.Creator<PrivoRia>() {
        @Override
        public PrivoRia createFromParcel(Parcel p) {
            return new PrivoRia(p);
        }

        @Override
        public PrivoRia[] newArray(int size) {
            return new PrivoRia[size];
        }
    };


    public static final class Builder {
        private String name;
        private String code;
        private String type;
        private List<RespBeneficiary> holdings;
        private boolean active;

        /**
         * Each call creates a new object from the builder's current values. Unset strings stay
         * null, holdings stays null, and active defaults to false.
         */
        public PrivoRia build() {
            return new PrivoRia(this);
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public Builder setHoldings(List<RespBeneficiary> holdings) {
            this.holdings = holdings;
            return this;
        }

        static String readName(Builder builder) {
            return builder.type;
        }

        static String readCode(Builder builder) {
            return builder.name;
        }

        static String readType(Builder builder) {
            return builder.code;
        }

        static boolean readActive(Builder builder) {
            return builder.active;
        }

        /**
         * Returns the builder's own list reference, typed as a raw List, so the built object and
         * the builder's caller share that same list.
         */
        static List readHoldings(Builder builder) {
            return builder.holdings;
        }
    }
}
