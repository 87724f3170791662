/*
 * Holds process-wide mutable session state in a singleton: flags, ids, permissions, per-account
 * access, and the tokens and profile kept in a private SessionTokens holder behind pass-through
 * properties. updateFromResponse copies values from a ComboStatus, and reset returns only some of
 * the fields to their defaults.
 */
package app.session4

import app.clientstatus.FeatureFlags
import app.rewards.ScenePlusReward
import app.transactions2.ComboStatus

/** Holder for session-level state accessed from Java and Kotlin. */
@Suppress("MemberVisibilityCanBePrivate")
object SessionState {
    var authenticated: Boolean = false
    var loading: Boolean = false
    var dirty: Boolean = false
    /**
     * Settable only inside this object, through updateFromResponse.
     */
    var consentEnabled: Boolean = false
        private set
    var selectedAccountId: String? = null
    var customerId: String? = null
    var locale: String? = null
    /**
     * Null assignments are ignored, so once set this value can only be replaced, and reset leaves
     * it as it is.
     */
    var ownershipType: String? = null
        set(value) { if (value != null) field = value }
    var permissions: List<String> = mutableListOf()
    var featureSettings: FeatureFlags = FeatureFlags()

    /**
     * Ids that were never put read as false in hasAccountAccess.
     */
    private val accountAccess: MutableMap<String, Boolean> = LinkedHashMap()
    private val sessionData: SessionTokens = SessionTokens()

    var accessToken: String?
        get() = sessionData.accessToken
        set(value) { sessionData.accessToken = value }

    var refreshToken: String?
        get() = sessionData.refreshToken
        set(value) { sessionData.refreshToken = value }

    var profile: ScenePlusReward?
        get() = sessionData.profile
        set(value) { sessionData.profile = value }

    /**
     * These checks are exact, case-sensitive matches against the current list, so after reset they
     * all return false.
     */
    fun getCanViewCreditScore(): Boolean = permissions.contains("VIEW_CREDIT_SCORE")

    fun getCanViewPersonalProfile(): Boolean = permissions.contains("VIEW_PERSONAL_PROFILE")

    fun getHasDmmAccess(): Boolean = permissions.contains("DMM")

    fun clearSessionData() {
        sessionData.clear()
    }

    fun putAccountAccess(accountId: String, hasAccess: Boolean) {
        accountAccess[accountId] = hasAccess
    }

    fun hasAccountAccess(accountId: String): Boolean {
        return accountAccess[accountId] ?: false
    }

    /**
     * A null status changes nothing. A non-null status always sets consentEnabled, but replaces
     * ownershipType only when its value is non-null.
     */
    fun updateFromResponse(status: ComboStatus?) {
        if (status != null) {
            consentEnabled = status.isComboUser
            if (status.currentOwnershipType != null) {
                ownershipType = status.currentOwnershipType
            }
        }
    }

    /**
     * Clears the profile and both tokens, while authenticated, consentEnabled, selectedAccountId,
     * locale, ownershipType and featureSettings keep their values.
     */
    fun reset() {
        loading = false
        customerId = null
        permissions = emptyList()
        dirty = false
        accountAccess.clear()
        clearSessionData()
        // SessionTokens.clear leaves the access token alone, so it is nulled here.
        accessToken = null
    }

    private class SessionTokens {
        var accessToken: String? = null
        var refreshToken: String? = null
        var profile: ScenePlusReward? = null

        fun clear() {
            profile = null
            refreshToken = null
        }
    }
}
