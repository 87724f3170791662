/*
 * Gson model of a campaign preview, read from the description and tracking_name keys. Either
 * getter returns null when its key is absent.
 */
package preview;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Preview {

    @SerializedName("description")
    private String description;

    /** The name campaign analytics report the preview under. */
    @SerializedName("tracking_name")
    private String trackingName;

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getTrackingName() {
        return trackingName;
    }
}
