/*
 * A Campaign subclass whose "content" object Gson reads straight into a CampaignContent.
 */
package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns;

import androidx.annotation.Nullable;

import app.promotions.model.Campaign;
import com.google.gson.annotations.SerializedName;

public class TargetedCampaignItem extends Campaign {

    @SerializedName("content")
    private CampaignContent content;

    /**
     * The override narrows the return type to CampaignContent, so callers get the targeted content
     * without a cast.
     */
    @Override
    @Nullable
    public CampaignContent getContent() {
        return this.content;
    }
}
