/*
 * Gives each environment string resource a second name, so callers use AppResources fields instead
 * of R entries. Every field copies an integer resource id, not the text. The text comes from
 * Context.getString or Resources.getString, which resolves it for the current locale and
 * configuration. The private constructor keeps the class a holder of static ids that is never
 * instantiated.
 */
package app.resources;

/**
 * The string resources of the bank environment (values/strings_environment.xml) under the names the
 * environment, device and session classes read them by.
 */
public final class AppResources {
    /**
     * PASSPORT_URL and uri_passport are separate resource ids, and nothing here ties their values
     * together.
     */
    public static final int PASSPORT_URL = R.string.PASSPORT_URL;
    public static final int appVersionInfo = R.string.appVersionInfo;
    /**
     * The auth parameters come in app_sec and prod pairs; the code that reads these ids chooses
     * between each pair.
     */
    public static final int auth_param1_app_sec = R.string.auth_param1_app_sec;
    public static final int auth_param1_prod = R.string.auth_param1_prod;
    public static final int auth_param2_app_sec = R.string.auth_param2_app_sec;
    public static final int auth_param2_prod = R.string.auth_param2_prod;
    /**
     * The notification title and text are separate strings, resolved one by one.
     */
    public static final int config_notification_text = R.string.config_notification_text;
    public static final int config_notification_title = R.string.config_notification_title;
    /**
     * Production and UAT variants are kept as separate ids throughout, and no field here selects
     * one over the other.
     */
    public static final int constellation_url_prod = R.string.constellation_url_prod;
    public static final int constellation_url_uat = R.string.constellation_url_uat;
    public static final int hubble_base_url_uat = R.string.hubble_base_url_uat;
    public static final int hubble_url_uat = R.string.hubble_url_uat;
    /**
     * key_preferred_env and preferred_environment_key are two distinct resources, so treat them as
     * separate keys unless their strings are checked.
     */
    public static final int key_preferred_env = R.string.key_preferred_env;
    public static final int phoenix_region_default = R.string.phoenix_region_default;
    /**
     * The pref_key ids name strings; a SharedPreferences lookup needs the resolved string, since
     * the int id itself is not the key.
     */
    public static final int pref_key_debuggable = R.string.pref_key_debuggable;
    public static final int pref_key_nova_api_region = R.string.pref_key_nova_api_region;
    public static final int pref_key_root = R.string.pref_key_root;
    public static final int pref_key_rooted = R.string.pref_key_rooted;
    public static final int preferred_environment_key = R.string.preferred_environment_key;
    /**
     * The support ids are read like every other field here: resolve each one through getString
     * before using its text.
     */
    public static final int supportDeviceId = R.string.supportDeviceId;
    public static final int supportIntro = R.string.supportIntro;
    public static final int supportManufacturer = R.string.supportManufacturer;
    public static final int supportModel = R.string.supportModel;
    public static final int supportSubject = R.string.supportSubject;
    /**
     * tmx_org_id and tmx_org_id_login are distinct resources, so the caller decides which one
     * applies.
     */
    public static final int tmx_cert_hash = R.string.tmx_cert_hash;
    public static final int tmx_org_id = R.string.tmx_org_id;
    public static final int tmx_org_id_login = R.string.tmx_org_id_login;
    /**
     * Three separate ids share the uri_akyce prefix; each resolves on its own.
     */
    public static final int uri_akyce = R.string.uri_akyce;
    public static final int uri_akyce_hardstop = R.string.uri_akyce_hardstop;
    public static final int uri_akyce_refresh_hardstop = R.string.uri_akyce_refresh_hardstop;
    public static final int uri_cams_authentication = R.string.uri_cams_authentication;
    public static final int uri_cams_authentication_uat = R.string.uri_cams_authentication_uat;
    public static final int uri_cams_registration = R.string.uri_cams_registration;
    public static final int uri_cams_registration_uat = R.string.uri_cams_registration_uat;
    public static final int uri_chatbot_external = R.string.uri_chatbot_external;
    public static final int uri_ci_fulfillment = R.string.uri_ci_fulfillment;
    public static final int uri_creditLimitIncrease = R.string.uri_creditLimitIncrease;
    public static final int uri_help_center_uat = R.string.uri_help_center_uat;
    public static final int uri_help_centre = R.string.uri_help_centre;
    public static final int uri_contact_us = R.string.uri_contact_us;
    public static final int uri_renriria = R.string.uri_renriria;
    public static final int uri_home = R.string.uri_home;
    public static final int uri_household_external = R.string.uri_household_external;
    public static final int uri_hubble = R.string.uri_hubble;
    public static final int uri_kepler = R.string.uri_kepler;
    public static final int uri_kepler_uat = R.string.uri_kepler_uat;
    /**
     * The localized base, primary and secondary URIs are three independent resources.
     */
    public static final int uri_localized_base = R.string.uri_localized_base;
    public static final int uri_localized_primary = R.string.uri_localized_primary;
    public static final int uri_localized_secondary = R.string.uri_localized_secondary;
    public static final int uri_nova = R.string.uri_nova;
    /**
     * The stg variants sit beside their production ids in the same way as the uat ones.
     */
    public static final int uri_nova_api_stg = R.string.uri_nova_api_stg;
    public static final int uri_oab = R.string.uri_oab;
    public static final int uri_odpUrl = R.string.uri_odpUrl;
    public static final int uri_orion = R.string.uri_orion;
    public static final int uri_ownership_type = R.string.uri_ownership_type;
    public static final int uri_passport = R.string.uri_passport;
    public static final int uri_passport_uat = R.string.uri_passport_uat;
    public static final int uri_phoenix_bff = R.string.uri_phoenix_bff;
    public static final int uri_phoenix_bff_stg = R.string.uri_phoenix_bff_stg;
    public static final int uri_pigeon_web = R.string.uri_pigeon_web;
    public static final int uri_pigeon_web_uat = R.string.uri_pigeon_web_uat;
    public static final int uri_possibleNow = R.string.uri_possibleNow;
    public static final int uri_prodapps = R.string.uri_prodapps;
    public static final int uri_base = R.string.uri_base;
    public static final int uri_scenePlus = R.string.uri_scenePlus;
    public static final int uri_scenePlus_web = R.string.uri_scenePlus_web;
    public static final int uri_sigFig = R.string.uri_sigFig;
    public static final int uri_tmx = R.string.uri_tmx;

    private AppResources() {
    }
    // The sign-in recovery pages and the AKYCE hard stop (values/strings_signin_recovery.xml).
    public static final int uri_account_activation = R.string.uri_account_activation;
    /**
     * These fields come after the constructor but are static ids like the rest and are read the
     * same way.
     */
    public static final int uri_two_sv_recovery = R.string.uri_two_sv_recovery;
    public static final int two_sv_verification_category = R.string.two_sv_verification_category;
    public static final int uri_akyce_small_business = R.string.uri_akyce_small_business;
    public static final int uri_environment = R.string.uri_environment;
}
