/*
 * Gson model of a campaign link, where the label is read from label.text and the text from
 * text.value. A getter returns null when its object or key is missing.
 */
package preview;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CampaignLink {

    @SerializedName("label")
    private Label label;

    @SerializedName("text")
    private Text text;

    @Nullable
    public Label getLabel() {
        return label;
    }

    @Nullable
    public Text getText() {
        return text;
    }

    /**
     * Nested object, so a caller checks getLabel for null before reading its text.
     */
    public static class Label {
        @SerializedName("text")
        private String text;

        @Nullable
        public String getText() {
            return text;
        }
    }

    public static class Text {
        @SerializedName("value")
        private String value;

        @Nullable
        public String getValue() {
            return value;
        }
    }
}
