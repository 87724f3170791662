/*
 * Models a delivery channel with its type, status, key, destination and an optional push device,
 * as a value that Gson fills from JSON and Android can pass in a Parcel. Values arrive through the
 * @SerializedName fields, through the constructors, or through two builders that fill unset
 * strings with random UUIDs; both builders are nested in PushDevice. The channel writes its device
 * as a nested Parcelable, so the two types are parcelled together. writeToParcel and the Parcel
 * constructors of the channel and the device must agree on field order.
 */
package com.mivaria.nova.sharedmodels.models.renriria;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class DeliveryChannel implements Parcelable {

    @SerializedName("delivery_type")
    private String deliveryType;

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }

    public String getDestination() {
        return destination;
    }

    public PushDevice getPushDevice() {
        return pushDevice;
    }

    @SerializedName("status")
    private String status;

    @SerializedName("key")
    private String key;

    @SerializedName("destination")
    private String destination;

    @SerializedName("push_device")
    private PushDevice pushDevice;

    /**
     * Sets all five fields; the builder uses it whenever its key is non-null.
     */
    public DeliveryChannel(final String deliveryType, final String status, final String key, final String destination, final PushDevice pushDevice) {
        this.deliveryType = deliveryType;
        this.status = status;
        this.key = key;
        this.destination = destination;
        this.pushDevice = pushDevice;
    }

    /**
     * Leaves key null; the builder picks this only after setKey(null), and the outcome equals
     * passing null to the five-argument constructor.
     */
    protected DeliveryChannel(final String deliveryType, final String status, final String destination, final PushDevice pushDevice) {
        this.deliveryType = deliveryType;
        this.status = status;
        this.destination = destination;
        this.pushDevice = pushDevice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings, then the device; the Parcel constructor reads them back in this order.
        dest.writeString(this.deliveryType);
        dest.writeString(this.status);
        dest.writeString(this.key);
        dest.writeString(this.destination);
        // writeParcelable also records the class name, so a null device is written as a marker and
        // read back as null.
        dest.writeParcelable(this.pushDevice, flags);
    }

    protected DeliveryChannel(Parcel in) {
        this.deliveryType = in.readString();
        this.status = in.readString();
        this.key = in.readString();
        this.destination = in.readString();
        // PushDevice's class loader lets the nested class be found when reading.
        this.pushDevice = in.readParcelable(PushDevice.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeliveryChannel> CREATOR = new Parcelable.Creator<DeliveryChannel>() {
        @Override
        public DeliveryChannel createFromParcel(Parcel source) {
            return new DeliveryChannel(source);
        }

        @Override
        public DeliveryChannel[] newArray(int size) {
            return new DeliveryChannel[size];
        }
    };

    /**
     * Device record carried inside a channel; only id has a getter, while type, model and name are
     * kept for JSON and Parcel transfer.
     */
    public static class PushDevice implements Parcelable {

        public String getId() {
            return id;
        }

        @SerializedName("type")
        String type;

        @SerializedName("id")
        String id;

        @SerializedName("model")
        String model;

        @SerializedName("name")
        String name;

        public PushDevice(String type, String id, String model, String name) {
            this.type = type;
            this.id = id;
            this.model = model;
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the order the Parcel constructor below reads them.
            dest.writeString(this.type);
            dest.writeString(this.id);
            dest.writeString(this.model);
            dest.writeString(this.name);
        }

        protected PushDevice(Parcel in) {
            this.type = in.readString();
            this.id = in.readString();
            this.model = in.readString();
            this.name = in.readString();
        }

        public static final Creator<PushDevice> CREATOR = new Creator<PushDevice>() {
            @Override
            public PushDevice createFromParcel(Parcel source) {
                return new PushDevice(source);
            }

            @Override
            public PushDevice[] newArray(int size) {
                return new PushDevice[size];
            }
        };

        /**
         * Starts with type "ANDROID" and a separate random UUID string for each of id, model and
         * name. There is no setter for type, so built devices keep that value.
         */
        public static class PushDeviceBuilder {

            private String type;
            private String id;
            private String model;
            private String name;

            public PushDeviceBuilder() {
                type = "ANDROID";
                id = UUID.randomUUID().toString();
                model = UUID.randomUUID().toString();
                name = UUID.randomUUID().toString();
            }

            public static PushDeviceBuilder create() {
                return new PushDeviceBuilder();
            }

            /**
             * Each call makes a new PushDevice from the current values, so one builder can yield
             * several devices.
             */
            public PushDevice build() {
                return new PushDevice(type, id, model, name);
            }

            public PushDeviceBuilder setId(String id) {
                this.id = id;
                return this;
            }

            public PushDeviceBuilder setModel(String model) {
                this.model = model;
                return this;
            }

            public PushDeviceBuilder setName(String name) {
                this.name = name;
                return this;
            }
        }

        /**
         * Lives inside PushDevice, so callers name it PushDevice.DeliveryChannelBuilder; every
         * string starts as its own random UUID and pushDevice starts null.
         */
        public static class DeliveryChannelBuilder {

            private String deliveryType;
            private String status;
            private String key;
            private String destination;
            private PushDevice pushDevice;

            public DeliveryChannelBuilder() {
                key = UUID.randomUUID().toString();
                deliveryType = UUID.randomUUID().toString();
                status = UUID.randomUUID().toString();
                destination = UUID.randomUUID().toString();
            }

            public static DeliveryChannelBuilder create() {
                return new DeliveryChannelBuilder();
            }

            public DeliveryChannel build() {

                // Reached only after setKey(null), because the builder's constructor fills key
                // with a UUID.
                if (key == null) {
                    return new DeliveryChannel(deliveryType, status, destination, pushDevice);
                }

                return new DeliveryChannel(deliveryType, status, key, destination, pushDevice);
            }

            public DeliveryChannelBuilder setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
                return this;
            }

            public DeliveryChannelBuilder setDestination(String destination) {
                this.destination = destination;
                return this;
            }

            public DeliveryChannelBuilder setKey(String key) {
                this.key = key;
                return this;
            }

            /**
             * Without this call the built channel carries a null device, which is parcelled as
             * null.
             */
            public DeliveryChannelBuilder setPushDevice(PushDevice pushDevice) {
                this.pushDevice = pushDevice;
                return this;
            }

            public DeliveryChannelBuilder setStatus(String status) {
                this.status = status;
                return this;
            }
        }
    }
}
