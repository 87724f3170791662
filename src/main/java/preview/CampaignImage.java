/*
 * Gson model of a campaign image holding its address from the url key.
 */
package preview;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CampaignImage {

    @SerializedName("url")
    private String url;

    /**
     * Null when the JSON had no url.
     */
    @Nullable
    public String getUrl() {
        return url;
    }
}
