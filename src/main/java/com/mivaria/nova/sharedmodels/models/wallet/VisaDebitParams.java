package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Visa debit parameters of a provisioned token. ProvisionedToken only carries and parcels it; no
 * field of it is read or set in the app.
 */
public class VisaDebitParams implements Parcelable {

    protected VisaDebitParams(Parcel in) {
    }

    public static final Creator<VisaDebitParams> CREATOR = new Creator<VisaDebitParams>() {
        @Override
        public VisaDebitParams createFromParcel(Parcel in) {
            return new VisaDebitParams(in);
        }

        @Override
        public VisaDebitParams[] newArray(int size) {
            return new VisaDebitParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
