/*
 * Holds the preview fields Gson reads from a campaign payload: a title, an optional call-to-action
 * link and an optional image, all on top of what Preview carries.
 */
package com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import preview.CampaignImage;
import preview.CampaignLink;
import preview.Preview;
import com.google.gson.annotations.SerializedName;

public class CampaignPreview extends Preview {

    @SerializedName("title")
    private String title;

    /**
     * Package-private so TargetedPreview can return it directly from its override.
     */
    @SerializedName("cta_link")
    CampaignLink ctaLink;

    @SerializedName("image")
    private CampaignImage image;

    /**
     * TargetedPreview overrides this getter and returns the same field, so either way the result
     * is null when "cta_link" is absent.
     */
    @Nullable
    public CampaignLink getCtaLink() {
        return ctaLink;
    }

    @Nullable
    public CampaignImage getImage() {
        return image;
    }

    /**
     * Returns the deserialized "title" exactly as read, with no default put in its place.
     */
    @NonNull
    public String getTitle() {
        return this.title;
    }
}
