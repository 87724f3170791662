/*
 * Gson-serialized body for the alerts PATCH, holding delivery method statuses and delivery
 * channels as two JSON arrays. The constructor is package-private, so code outside this package
 * creates instances through the builder. The builder starts both lists empty, appends one item per
 * add call, and build() hands both lists over.
 */
package com.mivaria.nova.domain.renriria.model;

import java.util.ArrayList;
import java.util.List;

import com.mivaria.nova.sharedmodels.models.renriria.DeliveryChannel;
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryMethodStatus;

import com.google.gson.annotations.SerializedName;

public class DeliveryPreferences {

    @SerializedName("delivery_method_status")
    private List<DeliveryMethodStatus> deliveryMethodStatuses;

    @SerializedName("delivery_channels")
    private List<DeliveryChannel> deliveryChannels;

    DeliveryPreferences(List<DeliveryMethodStatus> deliveryMethodStatuses, List<DeliveryChannel> deliveryChannels) {
        this.deliveryMethodStatuses = deliveryMethodStatuses;
        this.deliveryChannels = deliveryChannels;
    }

    public static class DeliveryPreferencesBuilder {
        /**
         * Because the lists start empty, a builder with no add calls still produces both keys as
         * empty arrays rather than nulls.
         */
        private List<DeliveryMethodStatus> deliveryMethodStatuses = new ArrayList<>();
        private List<DeliveryChannel> deliveryChannels = new ArrayList<>();

        public DeliveryPreferences build() {
            // The builder's own lists are passed in, not copies, so adding through the builder
            // after build() also changes the built object.
            return new DeliveryPreferences(deliveryMethodStatuses, deliveryChannels);
        }

        public DeliveryPreferencesBuilder addDeliveryChannel(DeliveryChannel deliveryChannel) {
            this.deliveryChannels.add(deliveryChannel);
            return this;
        }

        public DeliveryPreferencesBuilder addDeliveryMethodStatus(DeliveryMethodStatus deliveryMethodStatus) {
            this.deliveryMethodStatuses.add(deliveryMethodStatus);
            return this;
        }
    }
}
