/*
 * Gson fills this list wrapper with targeted campaign items from the "items" array, and the getter
 * makes sure callers never see null.
 */
package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns;

import androidx.annotation.NonNull;

import app.promotions.model.CampaignList;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CampaignItemList extends CampaignList {

    @SerializedName("items")
    private List<TargetedCampaignItem> items;

    /**
     * Returns an empty list when "items" is missing or null, so callers can loop over the result
     * without checking it first.
     */
    @NonNull
    public List<TargetedCampaignItem> getItems() { return items != null ? items : Collections.emptyList(); }
}
