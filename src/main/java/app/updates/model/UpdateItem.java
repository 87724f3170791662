/*
 * Gson model of one update: adds to the Campaign fields a start date kept as the raw string,
 * dismiss and seen flags, and the nested UpdateContent.
 */
package app.updates.model;

import app.promotions.model.Campaign;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the home updates list.
 */
public class UpdateItem extends Campaign {

    @SerializedName("start_date")
    private String startDate;

    /**
     * A missing key leaves this flag and seen false, so such an update reads as not dismissible
     * and unseen.
     */
    @SerializedName("dismissible")
    private boolean dismissible;

    @SerializedName("seen")
    private boolean seen;

    @SerializedName("content")
    private UpdateContent content;

    public String getStartDate() {
        return startDate;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isSeen() {
        return seen;
    }

    @Nullable
    public UpdateContent getContent() {
        return content;
    }
}
