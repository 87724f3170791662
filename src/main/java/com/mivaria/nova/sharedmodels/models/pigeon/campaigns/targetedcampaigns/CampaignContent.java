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
     * Null when the preview has no CTA link. Otherwise requires the preview and the link text to be
     * present; a missing level throws NullPointerException.
     */
    @Override
    public String getCtaText() {
        return this.preview.getCtaLink() != null ? this.preview.getCtaLink().getText().getValue() : null;
    }

    @Nullable
    public TargetedPreview getPreview() {
        return this.preview;
    }
}
