package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns;

import androidx.annotation.Nullable;

import preview.CampaignLink;

/**
 * Preview read from a targeted campaign's payload; its CTA link may be absent.
 */
public class TargetedPreview extends CampaignPreview {

    /**
     * Null when "cta_link" is absent, as in the base getter.
     */
    @Nullable
    @Override
    public CampaignLink getCtaLink() {
        return this.ctaLink;
    }

}
