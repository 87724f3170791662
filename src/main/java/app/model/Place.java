/*
 * Describes a location as a Parcelable value: code, label, city, street, country, timezone,
 * latitude and longitude, plus an optional note, phone and website. It is built through the
 * eleven-argument constructor or through PlaceBuilder. PlaceBuilder's private constructor makes
 * callers use PlaceBuilder.builder(), and its build() forwards every collected field to the
 * constructor. writeToParcel and Place(Parcel) exchange fields in one fixed order in which the two
 * doubles sit between strings, and CREATOR connects that constructor to the framework. The
 * nullability annotations only document intent, and no method here checks them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Place implements Parcelable {

    /**
     * The argument order places timezone between latitude and longitude. Both coordinates are
     * double, so passing them swapped compiles without error.
     */
    public Place(@NonNull String code, @NonNull String label, @NonNull String city, @NonNull String street, @NonNull String country, @NonNull double latitude, @NonNull String timezone, @NonNull double longitude, String note, String phone, String website){
        this.code = code;
        this.label = label;
        this.city = city;
        this.street = street;
        this.country = country;
        this.latitude = latitude;
        this.timezone = timezone;
        this.longitude = longitude;
        this.note = note;
        this.phone = phone;
        this.website = website;
    }

    @NonNull
    private String code;
    @NonNull
    private String label, city, street, country, timezone;
    /**
     * Primitive doubles cannot be null, so an unset coordinate is 0.0. A Place with both
     * coordinates at 0.0 cannot be told apart from one that was never given coordinates.
     */
    @NonNull
    private double latitude, longitude;
    @Nullable
    private String note;
    @Nullable
    private String phone;
    @Nullable
    private String website;

    @NonNull
    public double getLatitude() {
        return latitude;
    }

    @NonNull
    public String getTimezone() {
        return timezone;
    }

    @NonNull
    public String getStreet() {
        return street;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    @NonNull
    public double getLongitude() {
        return longitude;
    }

    @NonNull
    public String getCity() {
        return city;
    }

    @Nullable
    public String getWebsite() {
        return website;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order, including latitude then timezone then longitude, must match
        // Place(Parcel) one for one. Values are read by position, so a mismatch produces wrong
        // values instead of an error.
        dest.writeString(this.code);
        dest.writeString(this.label);
        dest.writeString(this.city);
        dest.writeString(this.street);
        dest.writeString(this.country);
        dest.writeDouble(this.latitude);
        dest.writeString(this.timezone);
        dest.writeDouble(this.longitude);
        // The three optional strings may be null. writeString records null as its own case, so
        // they read back as null.
        dest.writeString(this.note);
        dest.writeString(this.phone);
        dest.writeString(this.website);
    }

    protected Place(Parcel in) {
        this.code = in.readString();
        this.label = in.readString();
        this.city = in.readString();
        this.street = in.readString();
        this.country = in.readString();
        this.latitude = in.readDouble();
        this.timezone = in.readString();
        this.longitude = in.readDouble();
        this.note = in.readString();
        this.phone = in.readString();
        this.website = in.readString();
    }

    /**
     * The Android framework uses this to rebuild Place objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public static final class PlaceBuilder {
        @NonNull
        private String code;
        @NonNull
        private String label, city, street, country, timezone;
        @NonNull
        private double latitude, longitude;
        @Nullable
        private String note;
        @Nullable
        private String phone;
        @Nullable
        private String website;

        /**
         * Private, so instances come only from builder().
         */
        private PlaceBuilder() {
        }

        public static PlaceBuilder builder() {
            return new PlaceBuilder();
        }

        public PlaceBuilder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public PlaceBuilder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public PlaceBuilder street(String street) {
            this.street = street;
            return this;
        }

        public PlaceBuilder country(String country) {
            this.country = country;
            return this;
        }

        public PlaceBuilder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Place build() {
            return new Place(code, label, city, street, country, latitude, timezone, longitude, note, phone, website);
        }

        public PlaceBuilder city(String city) {
            this.city = city;
            return this;
        }

        public PlaceBuilder website(String website) {
            this.website = website;
            return this;
        }

        public PlaceBuilder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public PlaceBuilder note(String note) {
            this.note = note;
            return this;
        }

        public PlaceBuilder label(String label) {
            this.label = label;
            return this;
        }

        public PlaceBuilder code(String code) {
            this.code = code;
            return this;
        }
    }
}
