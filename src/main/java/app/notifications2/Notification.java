package app.notifications2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A statement notification shown under the home updates; viewed is null when the server omits it.
 */
public class Notification {

    @SerializedName("message_id")
    private String messageId;

    @SerializedName("subject")
    private String subject;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("viewed")
    private Boolean viewed;

    public String getMessageId() {
        return messageId;
    }

    public String getSubject() {
        return subject;
    }

    public String getStartDate() {
        return startDate;
    }

    @Nullable
    public Boolean getViewed() {
        return viewed;
    }
}
