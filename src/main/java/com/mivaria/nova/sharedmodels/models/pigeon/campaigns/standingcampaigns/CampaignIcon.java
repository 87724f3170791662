/*
 * Gson maps each icon string in a standing campaign's JSON to one of these constants through
 * @SerializedName, and @Keep stops code shrinking from removing or renaming the constants that
 * this reflective mapping depends on.
 */
package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.standingcampaigns;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum CampaignIcon {
    @SerializedName("statement-ready")
    STATEMENT_READY,

    @SerializedName("credit-card")
    CREDIT_CARD,

    @SerializedName("loans")
    LOANS,

    @SerializedName("other-products")
    OTHER_PRODUCTS,

    @SerializedName("announcement")
    ANNOUNCEMENT,

    @SerializedName("bills")
    BILLS,

    @SerializedName("overdraft-protection")
    OVERDRAFT_PROTECTION,

    @SerializedName("alert")
    ALERT,

    @SerializedName("statement")
    STATEMENT,

    UNKNOWN;
}
