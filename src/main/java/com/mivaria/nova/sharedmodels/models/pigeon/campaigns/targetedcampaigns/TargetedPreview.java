package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns;

import androidx.annotation.NonNull;

import preview.CampaignLink;

/**
 * Preview whose CTA link is declared present.
 */
public class TargetedPreview extends CampaignPreview {

    /**
     * Narrows the nullable base getter to non-null for targeted previews.
     */
    @NonNull
    @Override
    public CampaignLink getCtaLink() {
        return this.ctaLink;
    }

}
