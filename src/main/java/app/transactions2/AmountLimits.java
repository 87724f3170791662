/*
 * Carries a minimum and maximum amount from JSON and across Parcels, and the getters turn a
 * missing value into 0.0.
 */
package app.transactions2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AmountLimits implements Parcelable {

    @SerializedName("min_value")
    private Double minValue;

    @SerializedName("max_value")
    private Double maxValue;

    /**
     * When the field is null, this writes 0.0 back into it, so a later writeToParcel stores 0.0
     * rather than null. A stored zero is also reset to 0.0, which leaves the value unchanged.
     */
    public Double getMaxValue() {
        if (maxValue == null || maxValue == 0) {
            maxValue = 0.0;
        }
        return maxValue;
    }

    public Double getMinValue() {
        if (minValue == null || minValue == 0) {
            minValue = 0.0;
        }
        return minValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a type tag, so a null Double survives the round trip and readValue
        // returns it as null.
        dest.writeValue(this.minValue);
        dest.writeValue(this.maxValue);
    }

    protected AmountLimits(Parcel in) {
        this.minValue = (Double) in.readValue(Double.class.getClassLoader());
        this.maxValue = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<AmountLimits> CREATOR = new Creator<AmountLimits>() {
        @Override
        public AmountLimits createFromParcel(Parcel source) {
            return new AmountLimits(source);
        }

        @Override
        public AmountLimits[] newArray(int size) {
            return new AmountLimits[size];
        }
    };
}
