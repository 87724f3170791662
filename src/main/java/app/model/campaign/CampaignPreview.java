/*
 * Gson model holding the targeted campaign preview, from which it derives a title.
 */
package app.model.campaign;

import androidx.annotation.Nullable;

import app.promotions.model.Campaign;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns.TargetedPreview;

public class CampaignPreview implements Campaign.Titled {

    @SerializedName("targetedCampaignPreview")
    private TargetedPreview targetedCampaignPreview;

    @Override
    public String getTitle() {
        // The title is the CTA link's label text. It is null when the preview or its CTA link is
        // missing.
        return targetedCampaignPreview != null && targetedCampaignPreview.getCtaLink() != null
                ? targetedCampaignPreview.getCtaLink().getLabel().getText()
                : null;
    }

    @Nullable
    public TargetedPreview getTargetedCampaignPreview() {
        return targetedCampaignPreview;
    }
}
