package app.promotions.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the campaign PATCH: which flag is set (content seen or preference), at which position,
 * with the texts shown. Unset texts stay null and Gson leaves them out.
 */
public class CampaignUpdateRequest {

    @SerializedName("content_flag")
    private Boolean contentFlag;
    @SerializedName("preference_flag")
    private Boolean preferenceFlag;
    @SerializedName("position")
    private String position;
    @SerializedName("action_button_text")
    private String actionButtonText;
    @SerializedName("disclaimer_text")
    private String disclaimerText;

    public static class Builder {
        private final CampaignUpdateRequest request = new CampaignUpdateRequest();

        public Builder contentFlag(boolean contentFlag) {
            request.contentFlag = contentFlag;
            return this;
        }

        public Builder preferenceFlag(boolean preferenceFlag) {
            request.preferenceFlag = preferenceFlag;
            return this;
        }

        public Builder position(String position) {
            request.position = position;
            return this;
        }

        public Builder actionButtonText(String actionButtonText) {
            request.actionButtonText = actionButtonText;
            return this;
        }

        public Builder disclaimerText(String disclaimerText) {
            request.disclaimerText = disclaimerText;
            return this;
        }

        public CampaignUpdateRequest build() {
            return request;
        }
    }
}
