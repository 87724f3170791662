/*
 * Pairs a delivery type with a status as a value read by Gson and passed in a Parcel. The two
 * strings are written and read in the same order, and CREATOR rebuilds instances through the
 * private Parcel constructor. The Builder supplies defaults when code creates an instance
 * directly.
 */
package com.mivaria.nova.sharedmodels.models.renriria;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryMethodStatus implements Parcelable {

    @SerializedName("delivery_type")
    private String deliveryType;

    @SerializedName("status")
    private String status;

    public DeliveryMethodStatus(String deliveryType, String status) {
        this.deliveryType = deliveryType;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // deliveryType first, then status, matching the private Parcel constructor.
        dest.writeString(this.deliveryType);
        dest.writeString(this.status);
    }

    private DeliveryMethodStatus(Parcel in) {
        this.deliveryType = in.readString();
        this.status = in.readString();
    }

    public static final Creator<DeliveryMethodStatus> CREATOR = new Creator<DeliveryMethodStatus>() {
        @Override
        public DeliveryMethodStatus createFromParcel(Parcel source) {
            return new DeliveryMethodStatus(source);
        }

        @Override
        public DeliveryMethodStatus[] newArray(int size) {
            return new DeliveryMethodStatus[size];
        }
    };

    /**
     * Defaults to the first entry of each array, status "ENABLED" and delivery type "PUSH"; the
     * setters take any string without checking it against the arrays.
     */
    public static class Builder {

        /**
         * Read only by the constructor to pick those defaults.
         */
        private String[] statuses;
        private String[] deliveryTypes;

        private String status;
        private String deliveryType;

        public Builder() {
            statuses = new String[2];
            statuses[0] = "ENABLED";
            statuses[1] = "DISABLED";

            deliveryTypes = new String[4];
            deliveryTypes[0] = "PUSH";
            deliveryTypes[1] = "EMAIL";
            deliveryTypes[2] = "SMS";
            deliveryTypes[3] = "VOICE";

            status = statuses[0];
            deliveryType = deliveryTypes[0];
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Builds from the current values on each call, so the builder can be reused after a
         * setter.
         */
        public DeliveryMethodStatus build() {
            return new DeliveryMethodStatus(deliveryType, status);
        }

        public Builder setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }
    }
}
