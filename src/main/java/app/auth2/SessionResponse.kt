/*
 * Holds the session reply that Gson fills from JSON: the top-level data key maps to a private
 * SessionData, and the public read-only properties unwrap it. Each property returns null, false or
 * a fixed default when no data object was parsed, so callers never reach SessionData directly.
 * SessionData supplies value-style toString, equals and hashCode over its nine fields.
 */
package app.auth2

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import privitor.TfaState

class SessionResponse {

    @SerializedName("data")
    private var data: SessionData? = null

    val sessionId: String? get() = this.data?.sessionId

    /**
     * The RETAIL fallback applies only when data is null; a parsed data object without card_type
     * keeps the default from its own initializer.
     */
    @get:SuppressLint("WrongConstant")
    val cardType: String get() = this.data?.cardType ?: "RETAIL"

    val cardEntitlements: List<String>? get() = this.data?.cardEntitlements

    val prefetchToken: String? get() = this.data?.prefetchToken

    val fid: String? get() = this.data?.fid

    val cardIds: CardIds? get() = this.data?.cardIds

    val homeOnboardingFlowKey: String? get() = this.data?.homeOnboardingFlowKey

    val tfaState: TfaState? get() = this.data?.tfaState

    /**
     * A missing data object and a null is_sms_otp_enrolled both read as false.
     */
    val isSmsOtpEnrolled: Boolean get() = this.data?.isSmsOtpEnrolled ?: false

    /**
     * The class has a no-argument constructor, so Gson runs these initializers and a key absent
     * from the JSON leaves its field at the initial value.
     */
    class SessionData {
        @SerializedName("session_id")
        var sessionId: String = ""

        @SerializedName("is_sms_otp_enrolled")
        var isSmsOtpEnrolled: Boolean? = null

        @SerializedName("card_type")
        var cardType: String = ""

        @SerializedName("tfa_state")
        var tfaState: TfaState? = null

        @SerializedName("card_entitlements")
        var cardEntitlements: List<String> = emptyList()

        @SerializedName("prefetch_token")
        var prefetchToken: String = ""

        @SerializedName("fid")
        var fid: String = ""

        @SerializedName("card_ids")
        var cardIds: CardIds? = null

        @SerializedName("home_onboarding_flow_key")
        var homeOnboardingFlowKey: String? = null

        override fun toString(): String {
            return "Data(sessionId=$sessionId, isSmsOtpEnrolled=$isSmsOtpEnrolled, cardType=$cardType, tfaState=$tfaState, cardEntitlements=$cardEntitlements, lightningToken=$prefetchToken, userFID=$fid, cardIds=$cardIds, homeOnBoardingFlowKey=$homeOnboardingFlowKey)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SessionData) return false

            if (sessionId != other.sessionId) return false
            if (isSmsOtpEnrolled != other.isSmsOtpEnrolled) return false
            if (cardType != other.cardType) return false
            if (tfaState !== other.tfaState) return false
            if (cardEntitlements != other.cardEntitlements) return false
            if (prefetchToken != other.prefetchToken) return false
            if (fid != other.fid) return false
            if (cardIds != other.cardIds) return false
            if (homeOnboardingFlowKey != other.homeOnboardingFlowKey) return false

            return true
        }

        /**
         * Folds each field into the running result as 31 * result + field hash, in the same order
         * that equals checks them; the nullable fields add 0 when null.
         */
        override fun hashCode(): Int {
            var result = sessionId.hashCode()
            result = 31 * result + (isSmsOtpEnrolled?.hashCode() ?: 0)
            result = 31 * result + cardType.hashCode()
            result = 31 * result + tfaState.hashCode()
            result = 31 * result + cardEntitlements.hashCode()
            result = 31 * result + prefetchToken.hashCode()
            result = 31 * result + fid.hashCode()
            result = 31 * result + (cardIds?.hashCode() ?: 0)
            result = 31 * result + (homeOnboardingFlowKey?.hashCode() ?: 0)
            return result
        }
    }
}
