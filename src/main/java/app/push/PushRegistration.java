/*
 * Carries a push registration, made of an rmeId string and a DeliveryChannel.PushDevice, that can
 * pass between Android components as a Parcelable and be mapped by Gson to the JSON keys "rmeid"
 * and "push_device". Instances are made through PushRegistrationBuilder or rebuilt from a Parcel,
 * because the two-argument constructor is private.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaria.nova.sharedmodels.models.renriria.DeliveryChannel;

import com.google.gson.annotations.SerializedName;

public class PushRegistration implements Parcelable {

    private PushRegistration(String rmeId, DeliveryChannel.PushDevice pushDevice) {
        this.rmeId = rmeId;
        this.pushDevice = pushDevice;
    }

    /**
     * Both values default to null and build() does no checks, so a registration with either field
     * missing can be built and parcelled.
     */
    public static class PushRegistrationBuilder {

        private String rmeId = null;

        private DeliveryChannel.PushDevice pushDevice = null;

        public PushRegistration build() {
            return new PushRegistration(rmeId, pushDevice);
        }

        public PushRegistrationBuilder setPushDevice(DeliveryChannel.PushDevice pushDevice) {
            this.pushDevice = pushDevice;
            return this;
        }

        public PushRegistrationBuilder setRmeId(String rmeId) {
            this.rmeId = rmeId;
            return this;
        }
    }

    // ---------------------------- Start Parcelable chunk ----------------------------

    public static final Parcelable.Creator<PushRegistration> CREATOR
            = new Parcelable.Creator<PushRegistration>() {
        @Override
        public PushRegistration createFromParcel(Parcel source) {
            return new PushRegistration(source);
        }

        @Override
        public PushRegistration[] newArray(int size) {
            return new PushRegistration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order, string then parcelable, must match the read order in the Parcel
     * constructor; changing one without the other breaks unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rmeId);
        dest.writeParcelable(this.pushDevice, flags);
    }

    protected PushRegistration(Parcel in) {
        this.rmeId = in.readString();
        // The PushDevice class loader is passed so that readParcelable loads that class with the
        // loader that defined it.
        this.pushDevice = in.readParcelable(DeliveryChannel.PushDevice.class.getClassLoader());
    }

    // ---------------------------- End Parcelable chunk ----------------------------

    //------------------------- Properties ---------------------------------------

    @SerializedName("rmeid")
    private String rmeId;

    @SerializedName("push_device")
    private DeliveryChannel.PushDevice pushDevice;

}
