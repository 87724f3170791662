/*
 * Campaign whose content is filled by Gson from the "content" key; getContent() returns null when
 * that key is absent.
 */
package app.model.campaign;

import androidx.annotation.Nullable;

import app.promotions.model.Campaign;

import com.google.gson.annotations.SerializedName;

public class CampaignContent extends Campaign {

    @SerializedName("content")
    private CampaignPreview content;

    @Nullable
    @Override
    public CampaignPreview getContent() {
        return content;
    }
}
