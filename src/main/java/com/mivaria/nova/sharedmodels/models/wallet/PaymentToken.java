/*
 * Models a payment token as it comes in JSON, with nested card metadata, activation details, error
 * and device info, and carries most of it through Android parcels. The parcel holds the three
 * strings first, then the two nested Parcelables, then the two enums as ordinals. The parcel
 * constructor reads them back in exactly that order.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Only the first seven fields go into a parcel. tokenError and deviceInfo are not written and are
 * null after unparcelling.
 */
public class PaymentToken implements Parcelable {
    @SerializedName("primary_account_number_suffix")
    private String primaryAccountNumberSuffix;
    @SerializedName("device_account_number_suffix")
    private String deviceAccountNumberSuffix;
    @SerializedName("device_account_identifier")
    private String deviceAccountIdentifier;
    @SerializedName("card_metadata")
    private CardMetadata cardMetadata;
    @SerializedName("activation_details")
    private ActivationDetails activationDetails;
    @SerializedName("error")
    private WalletError tokenError;
    @SerializedName("token_type")
    private TokenType tokenType;
    @SerializedName("pno")
    private PNO pno;
    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    /** The device the token was provisioned to; its identifier is the device token. */
    public static class DeviceInfo {
        @SerializedName("identifier")
        private String identifier;

        public String getIdentifier() {
            return identifier;
        }
    }

    /**
     * Must mirror writeToParcel step for step. A single mismatch shifts every later read onto the
     * wrong field.
     */
    protected PaymentToken(Parcel in) {
        primaryAccountNumberSuffix = in.readString();
        deviceAccountNumberSuffix = in.readString();
        deviceAccountIdentifier = in.readString();
        // Each nested object is read with its own class's loader so the parcel can find that
        // type's CREATOR.
        cardMetadata = in.readParcelable(CardMetadata.class.getClassLoader());
        activationDetails = in.readParcelable(ActivationDetails.class.getClassLoader());
        int tmpTokenType = in.readInt();
        // An int of -1 marks a null enum, and any other value indexes values(); for example, 1
        // restores VISA_DEBIT. Inserting or reordering TokenType constants changes what stored
        // ordinals mean.
        tokenType = tmpTokenType == -1 ? null : TokenType.values()[tmpTokenType];
        int tmpPno = in.readInt();
        // Uses the same encoding for PNO: 2 restores INTERAC and -1 restores null.
        pno = tmpPno != -1 ? PNO.values()[tmpPno] : null;
    }

    public static final Creator<PaymentToken> CREATOR = new Creator<PaymentToken>() {
        @Override
        public PaymentToken createFromParcel(Parcel in) {
            return new PaymentToken(in);
        }

        @Override
        public PaymentToken[] newArray(int size) {
            return new PaymentToken[size];
        }
    };

    public ActivationDetails getActivationDetails() {
        return activationDetails;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public CardMetadata getCardMetadata() {
        return cardMetadata;
    }

    public String getPrimaryAccountNumberSuffix() {
        return primaryAccountNumberSuffix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryAccountNumberSuffix);
        dest.writeString(deviceAccountNumberSuffix);
        dest.writeString(deviceAccountIdentifier);
        dest.writeParcelable(cardMetadata, flags);
        dest.writeParcelable(activationDetails, flags);
        // Writes the ordinal, not the name. -1 stands for null and is checked for on read.
        dest.writeInt(tokenType == null ? -1 : tokenType.ordinal());
        dest.writeInt(pno == null ? -1 : pno.ordinal());
    }
}
