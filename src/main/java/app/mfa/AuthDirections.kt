/*
 * Builds navigation requests for the sign-in and multi-factor setup screens, each one a fixed
 * navigation action paired with a Bundle of its arguments. Each private data class implements
 * NavDirections for a single action id and turns its constructor values into Bundle entries
 * whenever arguments is read. Callers never see these classes: they go through the companion's
 * factory functions, which return the plain NavDirections interface. A receiving destination has
 * to read the same key strings that are written here, so the key text is the only link between the
 * two sides.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.LoginRecoveryType
import com.mivaria.nova.navigator.params.MfaSetupFlow
import java.io.Serializable

/**
 * The private constructor means AuthDirections is never instantiated, and its companion object is
 * the only way to use it.
 */
class AuthDirections private constructor() {
    /**
     * Direction for the hard-stop action. Both values may be null, and they are passed through
     * unchanged.
     */
    private data class AkyceHardStopDirections(
        private val token: String?,
        private val errorCode: String?
    ) : NavDirections {
        /**
         * Each direction class pins exactly one action id, so choosing the class chooses the
         * navigation action.
         */
        override val actionId: Int = R.id.action_to_akyce_hard_stop
        /**
         * The getter builds a new Bundle on every access, so changing the returned Bundle does not
         * affect later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // A null value is still stored under its key, so the key is present in the Bundle
                // but maps to null.
                putString("token", token)
                putString("errorCode", errorCode)
            }

        /**
         * This override replaces the data-class default, so logs show the action-style name
         * instead of the class name.
         */
        override fun toString(): String = "ActionToAkyceHardStop(token=$token, errorCode=$errorCode)"
    }
    
    /**
     * Direction for MFA selection. It passes the token and questions as strings, plus the setup
     * flow, which may not be null.
     */
    private data class MfaSelectionDirections(
        private val accessToken: String?,
        private val questions: String?,
        private val flow: MfaSetupFlow
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_mfa_selection
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accessToken", accessToken)
                putString("questions", questions)
                // The check tests the declared class MfaSetupFlow, not the runtime object, so
                // every instance takes the same branch. Parcelable is tested first and wins when a
                // type implements both.
                if (Parcelable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    putParcelable("flow", flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    // A Java or Kotlin enum would land here, because enum classes implement
                    // Serializable.
                    putSerializable("flow", flow as Serializable)
                }
            }

        override fun toString(): String =
            "ActionToMfaSelection(accessToken=$accessToken, questions=$questions, flow=$flow)"
    }
    
    /**
     * Answers direction. It adds key and nonce to the selection arguments, and each of them is
     * written as a nullable string.
     */
    private data class MfaAnswersDirections(
        private val accessToken: String?,
        private val key: String?,
        private val nonce: String?,
        private val questions: String?,
        private val flow: MfaSetupFlow
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_mfa_answers
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accessToken", accessToken)
                putString("key", key)
                putString("nonce", nonce)
                putString("questions", questions)
                // This block has no else branch. If MfaSetupFlow were neither Parcelable nor
                // Serializable, no "flow" entry would be written and no error would be raised
                // here.
                if (Parcelable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    putParcelable("flow", flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    putSerializable("flow", flow as Serializable)
                }
            }

        override fun toString(): String =
            "ActionToMfaAnswers(accessToken=$accessToken, key=$key, nonce=$nonce, questions=$questions, flow=$flow)"
    }
    
    /**
     * Review direction. It has the same fields and Bundle keys as the answers direction, and only
     * its action id differs. Because they are separate data classes, a review and an answers
     * direction with identical values are never equal.
     */
    private data class MfaReviewDirections(
        private val accessToken: String?,
        private val key: String?,
        private val nonce: String?,
        private val questions: String?,
        private val flow: MfaSetupFlow
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_mfa_review
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accessToken", accessToken)
                putString("key", key)
                putString("nonce", nonce)
                putString("questions", questions)
                if (Parcelable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    putParcelable("flow", flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    putSerializable("flow", flow as Serializable)
                }
            }

        override fun toString(): String =
            "ActionToMfaReview(accessToken=$accessToken, key=$key, nonce=$nonce, questions=$questions, flow=$flow)"
    }
    
    /**
     * Landing direction. Here accessToken is a non-null String, unlike the other MFA directions.
     */
    private data class MfaLandingDirections(
        private val accessToken: String,
        private val flow: MfaSetupFlow
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_mfa_landing
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accessToken", accessToken)
                if (android.os.Parcelable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    putParcelable("flow", flow as android.os.Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(MfaSetupFlow::class.java)) {
                    putSerializable("flow", flow as java.io.Serializable)
                } else {
                    // The exception is thrown when arguments is read, not when the direction is
                    // created, so an unsupported type fails only at navigation time.
                    throw UnsupportedOperationException(MfaSetupFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun toString(): String = "ActionToMfaLanding(accessToken=$accessToken, flow=$flow)"
    }
    
    /**
     * Password direction, which carries a userId that may not be null.
     */
    private data class PasswordDirections(
        private val userId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_password
        override val arguments: Bundle
            get() = Bundle().apply { putString("userId", userId) }

        override fun toString(): String = "ActionToPassword(userId=$userId)"
    }
    
    /**
     * Both flags default to false, so a call without arguments writes two false booleans.
     */
    private data class AppUpgradeDirections(
        private val isHardUpgrade: Boolean = false,
        private val isForceWeb: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_app_upgrade
        override val arguments: Bundle
            get() = Bundle().apply {
                // Booleans are always written, so the receiver finds both keys even when the
                // values are the defaults.
                putBoolean("isHardUpgrade", isHardUpgrade)
                putBoolean("isForceWeb", isForceWeb)
            }

        override fun toString(): String =
            "ActionToAppUpgrade(isHardUpgrade=$isHardUpgrade, isForceWeb=$isForceWeb)"
    }
    
    /**
     * Full-page error direction. The title and message may be null, but the error code may not.
     */
    private data class PriviTorFullPageErrorDirections(
        private val title: String?,
        private val msg: String?,
        private val errorCode: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_2sv_full_page_error
        override val arguments: Bundle
            get() = Bundle().apply {
                // The order in which entries are put differs from the constructor order, which has
                // no effect because a Bundle is looked up by key.
                putString("errorCode", errorCode)
                putString("title", title)
                putString("msg", msg)
            }

        override fun toString(): String =
            "ActionToPriviTorFullPageError(title=$title, msg=$msg, errorCode=$errorCode)"
    }
    
    /**
     * Password recovery direction. Both of its values are nullable strings.
     */
    private data class PasswordRecoveryDirections(
        private val userId: String?,
        private val accessToken: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_password_recovery
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("userId", userId)
                putString("accessToken", accessToken)
            }

        override fun toString(): String =
            "ActionToPasswordRecovery(userId=$userId, accessToken=$accessToken)"
    }
    
    /**
     * Login recovery direction, driven by a LoginRecoveryType page type and an optional URL and
     * post body.
     */
    private data class LoginRecoveryDirections(
        private val pageType: LoginRecoveryType,
        private val akyceUrl: String?,
        private val postData: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_login_recovery
        override val arguments: Bundle
            get() = Bundle().apply {
                // The pageType entry is resolved first. If the type check throws, the two string
                // entries below are never added.
                if (Parcelable::class.java.isAssignableFrom(LoginRecoveryType::class.java)) {
                    putParcelable("pageType", pageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoginRecoveryType::class.java)) {
                    putSerializable("pageType", pageType as Serializable)
                } else {
                    throw UnsupportedOperationException(LoginRecoveryType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                putString("akyceUrl", akyceUrl)
                putString("postData", postData)
            }

        override fun toString(): String =
            "ActionToLoginRecovery(pageType=$pageType, akyceUrl=$akyceUrl, postData=$postData)"
    }
    
    /**
     * Lockout direction, which carries only a nullable error code.
     */
    private data class GeneralLockoutDirections(
        private val errorCode: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_general_lockout
        override val arguments: Bundle
            get() = Bundle().apply { putString("errorCode", errorCode) }

        override fun toString(): String = "ActionToGeneralLockout(errorCode=$errorCode)"
    }
    
    /**
     * Direction for the Dcv action, which carries an access token that may not be null.
     */
    private data class DcvDirections(
        private val accessToken: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_DCV
        override val arguments: Bundle
            get() = Bundle().apply { putString("accessToken", accessToken) }

        override fun toString(): String = "ActionToDcv(accessToken=$accessToken)"
    }
    
    /**
     * Screen-lock intercept direction, which records the source string passed in by the caller.
     */
    private data class PriviTorScreenLockInterceptDirections(
        private val source: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_2SV_screen_lock_intercept
        override val arguments: Bundle
            get() = Bundle().apply { putString("source", source) }

        override fun toString(): String = "ActionToPriviTorScreenLockIntercept(source=$source)"
    }
    
    /**
     * The false default on isPre30 is never used through the factory, because toCvv requires the
     * argument.
     */
    private data class CvvDirections(
        private val isPre30: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_cvv
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("isPre30", isPre30) }

        override fun toString(): String = "ActionToCvv(isPre30=$isPre30)"
    }
    
    /**
     * Success direction that follows the Cvv step, with the same single isPre30 boolean key.
     */
    private data class CvvSuccessfulDirections(
        private val isPre30: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_cvv_successful
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("isPre30", isPre30) }

        override fun toString(): String = "ActionToCvvSuccessful(isPre30=$isPre30)"
    }
    
    /**
     * New card number direction, which passes isPre30 in the same way as the two Cvv directions.
     */
    private data class NewCardNumberDirections(
        private val isPre30: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_new_card_number
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("isPre30", isPre30) }

        override fun toString(): String = "ActionToNewCardNumber(isPre30=$isPre30)"
    }
    
    /**
     * Fallback web view direction. A null url is written as a null entry under "url".
     */
    private data class FallbackWebViewDirections(
        private val url: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_fallback_web_view
        override val arguments: Bundle
            get() = Bundle().apply { putString("url", url) }

        override fun toString(): String = "ActionToFallbackWebView(url=$url)"
    }
    
    /**
     * Each factory function returns NavDirections, so callers depend only on the interface.
     * Callers can reach these functions either through AuthDirections directly or through the
     * companion's name, DirectionsFactory.
     */
    companion object DirectionsFactory {
        fun toAkyceHardStop(token: String?, errorCode: String?): NavDirections =
            AkyceHardStopDirections(token, errorCode)
        
        fun toMfaSelection(
            accessToken: String?,
            questions: String?,
            flow: MfaSetupFlow
        ): NavDirections = MfaSelectionDirections(accessToken, questions, flow)
        
        fun toMfaAnswers(
            accessToken: String?,
            key: String?,
            nonce: String?,
            questions: String?,
            flow: MfaSetupFlow
        ): NavDirections = MfaAnswersDirections(accessToken, key, nonce, questions, flow)
        
        fun toMfaReview(
            accessToken: String?,
            key: String?,
            nonce: String?,
            questions: String?,
            flow: MfaSetupFlow
        ): NavDirections = MfaReviewDirections(accessToken, key, nonce, questions, flow)
        
        fun toMfaLanding(accessToken: String, flow: MfaSetupFlow): NavDirections =
            MfaLandingDirections(accessToken, flow)
        
        fun toPassword(userId: String): NavDirections = PasswordDirections(userId)
        
        /**
         * These defaults mirror the data class defaults, so toAppUpgrade() yields
         * isHardUpgrade=false and isForceWeb=false.
         */
        fun toAppUpgrade(isHardUpgrade: Boolean = false, isForceWeb: Boolean = false): NavDirections =
            AppUpgradeDirections(isHardUpgrade, isForceWeb)
        
        fun toPriviTorFullPageError(title: String?, msg: String?, errorCode: String): NavDirections =
            PriviTorFullPageErrorDirections(title, msg, errorCode)
        
        fun toPasswordRecovery(userId: String?, accessToken: String?): NavDirections =
            PasswordRecoveryDirections(userId, accessToken)
        
        /**
         * akyceUrl and postData default to null, so toLoginRecovery(type) writes both keys with
         * null values.
         */
        fun toLoginRecovery(
            pageType: LoginRecoveryType,
            akyceUrl: String? = null,
            postData: String? = null
        ): NavDirections = LoginRecoveryDirections(pageType, akyceUrl, postData)
        
        fun toGeneralLockout(errorCode: String?): NavDirections = GeneralLockoutDirections(errorCode)
        
        fun toDcv(accessToken: String): NavDirections = DcvDirections(accessToken)
        
        fun toPriviTorScreenLockIntercept(source: String): NavDirections =
            PriviTorScreenLockInterceptDirections(source)
        
        /**
         * isPre30 has no default here, so every caller has to pass it explicitly.
         */
        fun toCvv(isPre30: Boolean): NavDirections = CvvDirections(isPre30)
        
        fun toCvvSuccessful(isPre30: Boolean): NavDirections = CvvSuccessfulDirections(isPre30)
        
        fun toNewCardNumber(isPre30: Boolean): NavDirections = NewCardNumberDirections(isPre30)
        
        fun toFallbackWebView(url: String?): NavDirections = FallbackWebViewDirections(url)
    }
}
