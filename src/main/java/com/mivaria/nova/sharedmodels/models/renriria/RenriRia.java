/*
 * Wraps a RenriRiaData payload found under "data" so it can be read from JSON and passed in a
 * Parcel. RenriRia writes its data as one Parcelable, and RenriRiaData writes three strings and
 * two typed lists. Those lists hand each element to DeliveryMethodStatus or DeliveryChannel, and
 * each channel in turn nests a PushDevice. Each reader must consume fields in the order its writer
 * produced them.
 */
package com.mivaria.nova.sharedmodels.models.renriria;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RenriRia implements Parcelable {

    /**
     * Null when the JSON has no data key or a null was parcelled; getData returns it unchecked.
     */
    @SerializedName("data")
    private RenriRiaData data;

    @Nullable
    public RenriRiaData getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the class name too, so a null data comes back as null.
        parcel.writeParcelable(data, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses RenriRiaData's class loader so the nested Parcelable can be resolved.
     */
    protected RenriRia(Parcel in) {
        this.data = in.readParcelable(RenriRiaData.class.getClassLoader());
    }

    public static final Creator<RenriRia> CREATOR = new Creator<RenriRia>() {
        @Override
        public RenriRia createFromParcel(Parcel parcel) {
            return new RenriRia(parcel);
        }

        @Override
        public RenriRia[] newArray(int i) {
            return new RenriRia[i];
        }
    };

    /**
     * Getters cover every field except deliveryMethodStatus, which is still carried through JSON
     * and the Parcel.
     */
    public static class RenriRiaData implements Parcelable {

        @SerializedName("profile_key")
        private String profileKey;

        @SerializedName("subscription_status")
        private String subscriptionStatus;

        @SerializedName("suggested_email")
        private String suggestedEmail;

        @SerializedName("delivery_method_status")
        private List<DeliveryMethodStatus> deliveryMethodStatus;

        @SerializedName("delivery_channels")
        private List<DeliveryChannel> deliveryChannels;

        public List<DeliveryChannel> getDeliveryChannels() {
            return deliveryChannels;
        }

        public String getProfileKey() {
            return profileKey;
        }

        public String getSubscriptionStatus() {
            return subscriptionStatus;
        }

        public String getSuggestedEmail() {
            return suggestedEmail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.profileKey);
            dest.writeString(this.subscriptionStatus);
            dest.writeString(this.suggestedEmail);
            // writeTypedList writes elements without class names, so the reader must name the
            // matching CREATOR; a null list is written as a marker and read back as null.
            dest.writeTypedList(this.deliveryMethodStatus);
            dest.writeTypedList(this.deliveryChannels);
        }

        protected RenriRiaData(Parcel in) {
            this.profileKey = in.readString();
            this.subscriptionStatus = in.readString();
            this.suggestedEmail = in.readString();
            // Reads the statuses before the channels, as written, each with its element type's
            // CREATOR.
            this.deliveryMethodStatus = in.createTypedArrayList(DeliveryMethodStatus.CREATOR);
            this.deliveryChannels = in.createTypedArrayList(DeliveryChannel.CREATOR);
        }

        public static final Creator<RenriRiaData> CREATOR = new Creator<RenriRiaData>() {
            @Override
            public RenriRiaData createFromParcel(Parcel source) {
                return new RenriRiaData(source);
            }

            @Override
            public RenriRiaData[] newArray(int size) {
                return new RenriRiaData[size];
            }
        };
    }
}
