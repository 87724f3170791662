package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns;

import androidx.annotation.Nullable;

import app.promotions.model.Campaign;
import com.google.gson.annotations.SerializedName;

/**
 * Content item whose CTA text comes from its targeted preview.
 */
public class CampaignContent implements Campaign.ContentItem {

    @SerializedName("targetedCampaignPreview")
    private TargetedPreview preview;

    /**
     * Requires the preview, its CTA link and the link text all to be present. Any missing level
     * throws NullPointerException.
     */
    @Override
    public String getCtaText() {
        return this.preview.getCtaLink().getText().getValue();
    }

    @Nullable
    public TargetedPreview getPreview() {
        return this.preview;
    }
}
