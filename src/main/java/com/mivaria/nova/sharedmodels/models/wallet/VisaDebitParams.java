package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Visa debit parameters of a provisioned token: every field of the "visa_debit_params" object in
 * the wallet's card data, under its JSON name, so that WalletPresenter forwards them to the server
 * as they came. No field of it is read in the app.
 */
public class VisaDebitParams extends LinkedHashMap<String, JsonElement> implements Parcelable {

    public VisaDebitParams() {
    }

    protected VisaDebitParams(Parcel in) {
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(in.readString()).getAsJsonObject().entrySet()) {
            put(field.getKey(), field.getValue());
        }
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

    /** Writes the fields as one JSON object. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonObject fields = new JsonObject();
        forEach(fields::add);
        dest.writeString(fields.toString());
    }
}
