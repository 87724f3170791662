/*
 * Implements EnvironmentUrls by reading string resources, mostly through getters that resolve
 * again on every read, so they follow configuration and locale changes. A few values behave
 * differently: localizedBaseUrl is fixed when the object is built, preferredEnvironment is read
 * once from shared preferences and then cached, and authParams returns a fresh Bundle on each
 * read.
 */
package app.environment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.config3.BuildFlavor
import ownership.OwnershipType
import app.resources.AppResources
import app.util.currentLanguage
import java.util.Locale

class EnvironmentUrlProvider(private val context: Context) : EnvironmentUrls {

    /**
     * This is lazy, so shared preferences are loaded only when a preference-backed value is first
     * read.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override val orionUrl: String
        get() = context.getString(AppResources.uri_orion)

    override val hubbleUrl: String
        get() = context.getString(AppResources.uri_hubble)

    override val constellationUrl: String
        get() = context.getString(AppResources.constellation_url_prod)

    override val passportUrl: String
        get() = context.getString(AppResources.uri_passport)

    override val keplerUrl: String
        get() = context.getString(AppResources.uri_kepler)

    override val novaUrl: String
        get() = context.getString(AppResources.uri_nova)

    override val camsAuthenticationUrl: String
        get() = context.getString(AppResources.uri_cams_authentication)

    override val camsRegistrationUrl: String
        get() = context.getString(AppResources.uri_cams_registration)

    override val pigeonWebUrl: String
        get() = context.getString(AppResources.uri_pigeon_web)

    override val phoenixBffUrl: String
        get() = context.getString(AppResources.uri_phoenix_bff)

    // Resolved once with the locale at construction time
    override val localizedBaseUrl: String =
        context.getString(AppResources.uri_localized_base, Locale.getDefault().currentLanguage())

    /**
     * Unlike localizedBaseUrl, this resolves the locale on every read, so a language change made
     * after construction is reflected here.
     */
    override val localizedPrimaryUrl: String
        get() = context.getString(AppResources.uri_localized_primary, Locale.getDefault().currentLanguage())

    override val localizedSecondaryUrl: String
        get() = context.getString(AppResources.uri_localized_secondary, Locale.getDefault().currentLanguage())

    override val helpCentreUrl: String
        get() = context.getString(AppResources.uri_help_centre)

    override val prodAppsUrl: String
        get() = context.getString(AppResources.uri_prodapps)

    override val baseUrl: String
        get() = context.getString(AppResources.uri_base)

    override val homeUrl: String
        get() = context.getString(AppResources.uri_home)

    override val odpUrl: String
        get() = context.getString(AppResources.uri_odpUrl)

    override val akyceUrl: String
        get() = context.getString(AppResources.uri_akyce)

    override val akyceRefreshHardstopUrl: String
        get() = context.getString(AppResources.uri_akyce_refresh_hardstop)

    override val chatbotExternalUrl: String
        get() = context.getString(AppResources.uri_chatbot_external)

    override val tmxUrl: String
        get() = context.getString(AppResources.uri_tmx)

    override val tmxOrgId: String
        get() = context.getString(AppResources.tmx_org_id)

    override val tmxCertHash: String
        get() = context.getString(AppResources.tmx_cert_hash)

    override val tmxOrgIdLogin: String
        get() = context.getString(AppResources.tmx_org_id_login)

    override val scenePlusWebUrl: String
        get() = context.getString(AppResources.uri_scenePlus_web)

    override val possibleNowUrl: String
        get() = context.getString(AppResources.uri_possibleNow)

    override val ciFulfillmentUrl: String
        get() = context.getString(AppResources.uri_ci_fulfillment)

    override val scenePlusUrl: String
        get() = context.getString(AppResources.uri_scenePlus)

    override val akyceHardstopUrl: String
        get() = context.getString(AppResources.uri_akyce_hardstop)

    override val creditLimitIncreaseUrl: String
        get() = context.getString(AppResources.uri_creditLimitIncrease)

    override val phoenixRegionDefault: String
        get() = context.getString(AppResources.phoenix_region_default)

    override val oabUrl: String
        get() = context.getString(AppResources.uri_oab)

    /**
     * Both ownership URLs fill the same uri_ownership_type template and differ only in the enum
     * name passed in, RETAIL here and BUSINESS below.
     */
    override val retailOwnershipUrl: String
        get() = context.getString(AppResources.uri_ownership_type, OwnershipType.RETAIL.name)

    override val businessOwnershipUrl: String
        get() = context.getString(AppResources.uri_ownership_type, OwnershipType.BUSINESS.name)

    override val sigFigUrl: String
        get() = context.getString(AppResources.uri_sigFig)

    /**
     * This reads the same key that EnvironmentPreferences writes, but it is cached on first
     * access. A later change through EnvironmentPreferences is therefore not seen by this
     * instance. The key_preferred_env resource is used both as the getString default and as the
     * fallback when the stored value is null.
     */
    override val preferredEnvironment: String by lazy {
        sharedPreferences.getString(
            context.getString(AppResources.preferred_environment_key),
            context.getString(AppResources.key_preferred_env)
        )
            ?: context.getString(AppResources.key_preferred_env)
    }

    // Not exposed through EnvironmentUrls
    private val novaRegion: String by lazy {
        sharedPreferences.getString(
            context.getString(AppResources.pref_key_nova_api_region),
            context.getString(AppResources.pref_key_nova_api_region)
        )
            ?: context.getString(AppResources.pref_key_nova_api_region)
    }

    override val householdExternalUrl: String
        get() = context.getString(AppResources.uri_household_external)

    override val authParams: Bundle
        get() = Bundle().apply {
            if (BuildFlavor.PROD.isProd()) {
                putString("param1", context.getString(AppResources.auth_param1_prod))
                putString("param2", context.getString(AppResources.auth_param2_prod))
            } else if (BuildFlavor.APP_SEC.isProd()) {
                putString("param1", context.getString(AppResources.auth_param1_app_sec))
                putString("param2", context.getString(AppResources.auth_param2_app_sec))
            }
        }

    override val contactUrl: String
        get() = context.getString(AppResources.uri_contact_us)

    override val renriRiaUrl: String
        get() = context.getString(AppResources.uri_renriria)

    /**
     * This resolves through this object's own keplerUrl getter.
     */
    override fun cookieUrl(): String = keplerUrl

    /**
     * This returns the cached preferredEnvironment, so it keeps the value from the first read.
     */
    override fun environmentName(): String = preferredEnvironment

    override val supportUrl: String
        get() = context.getString(AppResources.uri_account_activation)

    override val secondaryUrl: String
        get() = context.getString(AppResources.uri_two_sv_recovery)

    override val verificationCategory: String
        get() = context.getString(AppResources.two_sv_verification_category)

    override fun smallBusinessAkyceUrl(): String = context.getString(AppResources.uri_akyce_small_business)

    override fun environmentUrl(): String = context.getString(AppResources.uri_environment)
}
