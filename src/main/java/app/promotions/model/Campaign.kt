package app.promotions.model

import com.google.gson.annotations.SerializedName

/**
 * Fields every campaign in a campaigns payload carries; subclasses add their own "content".
 */
open class Campaign {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("campaign_id")
    val campaignId: String? = null

    @SerializedName("reward_id")
    val rewardId: String? = null

    @SerializedName("container")
    val container: String? = null

    @SerializedName("details")
    val details: Details? = null

    @SerializedName("external_ref")
    val externalRef: ExternalRef = ExternalRef()

    @SerializedName("read")
    var read: Boolean = false

    /** Whether the campaign's card shows its close button. */
    @SerializedName("visible")
    val isVisible: Boolean = false

    /** The campaign's labels (the account details screens put those naming their account first). */
    @SerializedName("labels")
    val labels: List<String>? = null

    /** The campaign's content; each subclass reads it in its own shape. */
    open fun getContent(): Any? = null

    class Details {
        @SerializedName("code")
        val code: String? = null

        @SerializedName("label")
        val label: String? = null
    }

    class ExternalRef {
        @SerializedName("message_id")
        val messageId: String? = null
    }

    interface Titled {
        val title: String?
    }

    interface ContentItem {
        val ctaText: String?
    }

    interface HasCtaLabel {
        val ctaLabel: String?
    }
}
