/*
 * Supplies fixed FeatureFlags values with no preference or remote lookup, so each answer is the
 * same on every call. Every boolean flag returns true except featureLowerF1 and featureQ0, which
 * return false, and featureLowerS1 and featureQ return fixed strings instead of on/off values.
 */
package app.session3

import app.config3.FeatureFlags

class DefaultFeatureFlags : FeatureFlags {

    /** Whether the flag client may be read; the defaults hold nothing that makes it wait. */
    val isDefaultEnabled: Boolean
        get() = true

    override fun featureH() = true

    override fun featureT0() = true

    override fun featureLowerF1() = false

    override fun featureU0() = true

    override fun isFeatureVEnabled() = true

    override fun featureC1() = true

    override fun isPersonalProfileCardEnabled() = true

    override fun featureI0() = true

    override fun featureD1() = true

    override fun featureLowerY1() = true

    override fun isFeatureLowerZ0Enabled() = true

    override fun featureLowerR() = true

    override fun isFeatureLowerU0Enabled() = true

    override fun featureLowerH0() = true

    override fun featureLowerI() = true

    override fun featureLowerP() = true

    override fun featureLowerQ() = true

    override fun featureLowerJ0() = true

    override fun isNewBudgetCategoriesDesignEnabled() = true

    override fun isFeatureLowerM1Enabled() = true

    override fun featureLowerK0() = true

    override fun featureLowerG0() = true

    /**
     * A string-valued flag; callers get this same name back on every call rather than a toggle.
     */
    override fun featureLowerS1(): String = "highlightedQuickAction"

    override fun featureU() = true

    /**
     * Declared without override, so it is not a FeatureFlags member and is reachable only through
     * a DefaultFeatureFlags reference, unlike the featureU method above.
     */
    val featureU1: Boolean
        get() = true

    override fun featureLowerM() = true

    override fun featureLowerL() = true

    override fun featureLowerN1() = true

    override fun featureLowerR1() = true

    override fun featureLowerN() = true

    override fun isFeatureLowerP0Enabled() = true

    override fun featureJ() = true

    override fun featureQ(): String = "fundAccount"

    override fun featureO1() = true

    override fun featureA() = true

    override fun featureF() = true

    override fun featureA1() = true

    override fun featureQ0() = false

    override fun isFeatureR1Enabled() = true

    override fun isAutopayAccountTypeSelectionEnabled() = true

    override fun featureB0() = true

    override fun isEmtSendTmxEnabled() = true
}
