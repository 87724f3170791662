/*
 * Gson model of an update's content, read from JSON shaped like {"item_content": {"icon",
 * "description", "status"}}. Gson sets the private fields by reflection under their SerializedName
 * keys, so none of the fields has a setter.
 */
package app.updates.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.standingcampaigns.CampaignIcon;
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.standingcampaigns.CampaignStatus;

public class UpdateContent {

    @SerializedName("item_content")
    private ItemContent itemContent;

    /**
     * Null when the item_content key is absent or null, since Gson leaves unmatched fields at
     * their defaults.
     */
    @Nullable
    public ItemContent getItemContent() {
        return itemContent;
    }

    public static class ItemContent {

        @SerializedName("icon")
        private CampaignIcon icon;

        @SerializedName("description")
        private String description;

        @SerializedName("status")
        private CampaignStatus status;

        @Nullable
        public CampaignIcon getIcon() {
            return icon;
        }

        @Nullable
        public String getDescription() {
            return description;
        }

        @Nullable
        public CampaignStatus getStatus() {
            return status;
        }
    }
}
