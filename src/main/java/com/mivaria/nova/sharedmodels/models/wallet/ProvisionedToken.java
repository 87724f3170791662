/*
 * Describes a token provisioned to a device, with account suffixes, identifiers, PIN data and
 * debit parameters, for JSON and Android parcels. The value constructor is package-private, so
 * code outside this package builds instances through ProvisionedTokenBuilder, which starts empty
 * whether made by create() or by its implicit constructor. The parcel layout writes four strings,
 * then the PIN block and the debit parameters, and the parcel constructor must read them in that
 * order.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProvisionedToken implements Parcelable {
    @SerializedName("primary_account_number_suffix")
    private String primaryAccountNumberSuffix;
    @SerializedName("device_account_number_suffix")
    private String deviceAccountNumberSuffix;
    @SerializedName("device_account_identifier")
    private String deviceAccountIdentifier;
    @SerializedName("pin_data")
    private PinBlock pinData;
    @SerializedName("visa_debit_params")
    private VisaDebitParams visaDebitParams;
    @SerializedName("device_id")
    private String deviceId;

    /**
     * Argument order differs from field declaration order: deviceId comes before pinData here, so
     * positional calls must follow this signature and not the field list.
     */
    ProvisionedToken(String primaryAccountNumberSuffix, String deviceAccountNumberSuffix, String deviceAccountIdentifier, String deviceId, PinBlock pinData, VisaDebitParams visaDebitParams) {
        this.primaryAccountNumberSuffix = primaryAccountNumberSuffix;
        this.deviceAccountNumberSuffix = deviceAccountNumberSuffix;
        this.deviceAccountIdentifier = deviceAccountIdentifier;
        this.deviceId = deviceId;
        this.pinData = pinData;
        this.visaDebitParams = visaDebitParams;
    }

    public String getDeviceAccountIdentifier() {
        return deviceAccountIdentifier;
    }

    public String getDeviceAccountNumberSuffix() {
        return deviceAccountNumberSuffix;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPrimaryAccountNumberSuffix() {
        return primaryAccountNumberSuffix;
    }

    public VisaDebitParams getVisaDebitParams() {
        return visaDebitParams;
    }

    public static final Creator<ProvisionedToken> CREATOR = new Creator<ProvisionedToken>() {
        @Override
        public ProvisionedToken createFromParcel(Parcel in) {
            return new ProvisionedToken(in);
        }

        @Override
        public ProvisionedToken[] newArray(int size) {
            return new ProvisionedToken[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // deviceId is written fourth, ahead of the two nested objects, even though it is declared
        // last. The read side follows this write order, not the field order.
        dest.writeString(primaryAccountNumberSuffix);
        dest.writeString(deviceAccountNumberSuffix);
        dest.writeString(deviceAccountIdentifier);
        dest.writeString(deviceId);
        // Either nested Parcelable may be null. writeParcelable records that, and readParcelable
        // then returns null.
        dest.writeParcelable(pinData, flags);
        dest.writeParcelable(visaDebitParams, flags);
    }

    /**
     * Mirrors writeToParcel: four strings, then PinBlock and VisaDebitParams, each resolved with
     * its own class's loader. Changing only one side misaligns every later field.
     */
    protected ProvisionedToken(Parcel in) {
        primaryAccountNumberSuffix = in.readString();
        deviceAccountNumberSuffix = in.readString();
        deviceAccountIdentifier = in.readString();
        deviceId = in.readString();
        pinData = in.readParcelable(PinBlock.class.getClassLoader());
        visaDebitParams = in.readParcelable(VisaDebitParams.class.getClassLoader());
    }

    /**
     * Collects the six values one setter at a time, and any value not set stays null. build()
     * passes them to the constructor in its signature order, so a value missed here is null in the
     * token and in any parcel made from it.
     */
    public static class ProvisionedTokenBuilder {
        private String primaryAccountNumberSuffix;
        private String deviceAccountNumberSuffix;
        private String deviceAccountIdentifier;
        private String deviceId;
        private PinBlock pinData;
        private VisaDebitParams visaDebitParams;

        /**
         * Returns a new, empty builder on each call, the same as using the builder's implicit
         * no-argument constructor.
         */
        public static ProvisionedTokenBuilder create() {
            return new ProvisionedTokenBuilder();
        }

        public ProvisionedToken build() {
            return new ProvisionedToken(primaryAccountNumberSuffix, deviceAccountNumberSuffix, deviceAccountIdentifier, deviceId, pinData, visaDebitParams);
        }

        public ProvisionedTokenBuilder setDeviceAccountIdentifier(String deviceAccountIdentifier) {
            this.deviceAccountIdentifier = deviceAccountIdentifier;
            return this;
        }

        public ProvisionedTokenBuilder setDeviceAccountNumberSuffix(String deviceAccountNumberSuffix) {
            this.deviceAccountNumberSuffix = deviceAccountNumberSuffix;
            return this;
        }

        public ProvisionedTokenBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ProvisionedTokenBuilder setPinData(PinBlock pinData) {
            this.pinData = pinData;
            return this;
        }

        public ProvisionedTokenBuilder setPrimaryAccountNumberSuffix(String primaryAccountNumberSuffix) {
            this.primaryAccountNumberSuffix = primaryAccountNumberSuffix;
            return this;
        }

        public ProvisionedTokenBuilder setVisaDebitParams(VisaDebitParams visaDebitParams) {
            this.visaDebitParams = visaDebitParams;
            return this;
        }
    }

}
