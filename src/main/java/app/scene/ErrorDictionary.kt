/*
 * Holds one dictionary for a language and platform as Gson builds it: error entries, content
 * strings, onboarding pages and category data, each under its JSON key. The lookup methods turn a
 * missing key into null or an empty list rather than failing, and the feature onboarding map may
 * itself be null.
 */
package app.scene

import com.google.gson.annotations.SerializedName
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.ErrorDictionaryContentStringNotFoundException
import app.log.Logger2
import modalerror.ErrorEntry
import onboarding2.ContextualOnBoarding

data class ErrorDictionary(
    @SerializedName("language") val language: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("errors") val errors: Map<String, ErrorEntry>,
    @SerializedName("content_strings") val contentStrings: Map<String, String>,
    @SerializedName("onboarding_flow") val onBoardingPages: List<OnboardingPage>,
    @SerializedName("contextual_onboarding") val contextualOnBoarding: Map<String, ContextualOnBoarding>?,
    @SerializedName("feature_onboarding") val featureOnBoarding: Map<String, List<OnboardingPage>>?,
    @SerializedName("transaction_categories") val transactionCategories: List<TransactionCategory>,
    @SerializedName("card_collections") val cardCollections: CardCollection?,
) {
    /**
     * A missing key logs an ErrorDictionaryContentStringNotFoundException naming the key, then
     * yields null; the exception is reported, not thrown.
     */
    fun getContentString(forKey: String): String? {
        return contentStrings[forKey] ?: null.also {
            Logger2.e(
                ErrorDictionaryContentStringNotFoundException(
                    forKey,
                ),
            )
        }
    }

    /**
     * Appends a fixed suffix, so "paywise" looks up "paywise.pilot.onboarding.screen"; the getters
     * below use OnboardingFeature names without a suffix.
     */
    fun getFeatureOnboardingPages(forFeature: String): List<OnboardingPage> {
        return featureOnBoarding?.get(forFeature + ".pilot.onboarding.screen") ?: emptyList()
    }

    fun getZalroNoPages(): List<OnboardingPage> {
        return featureOnBoarding?.get(OnboardingFeature.DMM.featureName) ?: emptyList()
    }

    fun getSceneOnboardingPages(): List<OnboardingPage> {
        return featureOnBoarding?.get(
            OnboardingFeature.SCENE_PLUS.featureName,
        ) ?: emptyList()
    }

    fun getPaywiseOnboardingPages(): List<OnboardingPage> {
        return featureOnBoarding?.get(OnboardingFeature.PAYWISE.featureName) ?: emptyList()
    }
}
