/*
 * Gson maps each campaign status string in the JSON to one of these constants through
 * @SerializedName, and @Keep keeps the constants intact under code shrinking.
 */
package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.standingcampaigns;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum CampaignStatus {
    @SerializedName("approved")
    APPROVED,

    @SerializedName("updated")
    UPDATED,

    @SerializedName("pending")
    PENDING,

    @SerializedName("declined")
    DECLINED,

    @SerializedName("deleted")
    DELETED,

    @SerializedName("new")
    NEW,

    UNKNOWN;
}
