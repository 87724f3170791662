package app.model.campaign;

import androidx.annotation.NonNull;

import app.promotions.model.CampaignList;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CampaignItems extends CampaignList {

    /**
     * Populated by Gson from the "items" key. The getter returns this same list, or an empty one
     * when the key is missing.
     */
    @SerializedName("items")
    private List<CampaignContent> items;

    @NonNull
    public List<CampaignContent> getItems() {
        return items != null ? items : Collections.emptyList();
    }
}
