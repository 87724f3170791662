/*
 * Wraps another EnvironmentUrls through Kotlin interface delegation. It replaces the Hubble,
 * constellation, passport, Kepler, Nova, CAMS, pigeon, Phoenix BFF and help-centre URLs with UAT
 * or staging resources and forwards every other member to urls. Members of urls that read their
 * own properties, such as cookieUrl reading keplerUrl, still get the wrapped values and not these
 * overrides.
 */
package app.environment

import android.content.Context
import app.resources.AppResources

class UatOverrideUrlProvider(
    private val context: Context,
    private val urls: EnvironmentUrls
): EnvironmentUrls by urls {
    /**
     * Fills the placeholder in both the hubbleUrl and constellationUrl templates, so both share
     * one UAT host.
     */
    private val hubbleBaseUrl: String
        get() = context.getString(AppResources.hubble_base_url_uat)

    override val hubbleUrl: String
        get() = context.getString(AppResources.hubble_url_uat, hubbleBaseUrl)

    override val constellationUrl: String
        get() = context.getString(AppResources.constellation_url_uat, hubbleBaseUrl)

    override val passportUrl: String
        get() = context.getString(AppResources.uri_passport_uat)

    override val keplerUrl: String
        get() = context.getString(AppResources.uri_kepler_uat)

    override val novaUrl: String
        get() = context.getString(AppResources.uri_nova_api_stg)

    override val camsAuthenticationUrl: String
        get() = context.getString(AppResources.uri_cams_authentication_uat)

    override val camsRegistrationUrl: String
        get() = context.getString(AppResources.uri_cams_registration_uat)

    override val pigeonWebUrl: String
        get() = context.getString(AppResources.uri_pigeon_web_uat)

    override val phoenixBffUrl: String
        get() = context.getString(AppResources.uri_phoenix_bff_stg)

    override val helpCentreUrl: String
        get() = context.getString(AppResources.uri_help_center_uat)
}
