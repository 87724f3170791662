package app.config3

/**
 * Every member has a default body, so an implementation overrides only the flags it needs. Any
 * flag it leaves alone keeps the fixed value written here.
 */
interface FeatureFlags {

    fun featureA() = true

    fun featureA0() = true

    fun featureA1(): Boolean = false

    fun featureB() = false

    fun featureB0() = false

    fun featureB1() = false

    fun featureC() = false

    fun featureC0() = false

    fun featureC1() = false

    fun featureD() = false

    fun featureD0() = true

    fun featureD1() = false

    /**
     * featureE and isFeatureIEnabled are properties rather than functions, so an override must
     * declare a val with a getter, not a fun.
     */
    val featureE: Boolean
        get() = true

    fun featureE0() = false

    fun featureE1() = false

    fun featureF(): Boolean {
        return true
    }

    fun featureF0() = false

    fun featureF1() = true

    fun featureG() = true

    fun featureG0() = false

    fun featureG1() = false

    fun featureH() = false

    fun featureH0() = true

    fun featureH1() = true

    val isFeatureIEnabled: Boolean
        get() = true

    fun featureI0() = false

    fun featureI1() = false

    fun featureJ(): Boolean {
        return false
    }

    fun featureJ0() = true

    fun featureJ1() = true

    fun featureK(): Boolean {
        return true
    }

    fun featureK0(): Boolean {
        return false
    }

    fun featureK1(): Boolean {
        return true
    }

    fun featureL() = true

    fun featureL0(): Boolean {
        return false
    }

    fun featureL1(): Boolean {
        return true
    }

    fun featureM() = false

    fun featureM0() = false

    fun isFeatureM1Enabled() = false

    fun isFeatureNEnabled() = true

    fun featureN0() = true

    /**
     * Not a boolean. It defaults to null, as do featureQ, featureLowerE, featureLowerI1,
     * featureLowerN0, featureLowerS1 and featureLowerV0, so callers must handle null.
     */
    fun featureN1(): String? = null

    fun featureO() = false

    fun featureO0(): Boolean {
        return false
    }

    fun featureO1(): Boolean {
        return true
    }

    fun featureP() = false

    fun featureP0() = false

    fun featureP1() = true

    fun featureQ(): String? = null

    fun featureQ0() = true

    fun featureQ1() = false

    fun isFeatureREnabled() = true

    fun isFeatureR0Enabled() = true

    fun isFeatureR1Enabled() = true

    fun featureS(): Boolean {
        return true
    }

    fun isFeatureS0Enabled(): Boolean {
        return true
    }

    fun featureS1() = false

    fun featureT() = true

    fun featureT0() = false

    fun featureT1() = true

    fun featureU() = false

    fun featureU0() = false

    fun isFeatureVEnabled() = false

    fun isFeatureV0Enabled() = false

    fun isFeatureWEnabled() = true

    fun isFeatureW0Enabled() = true

    fun isFeatureXEnabled() = true

    fun featureX0() = false

    fun isFeatureYEnabled() = false

    fun featureY0() = false

    fun isFeatureZEnabled() = false

    fun isFeatureZ0Enabled() = true

    fun featureLowerA() = true

    fun featureLowerA0() = false

    fun featureLowerA1() = false

    /**
     * Typed as a non-null String, and it defaults to empty rather than null, unlike the nullable
     * String flags.
     */
    fun featureLowerB() = ""

    fun isFeatureLowerB0Enabled() = true

    fun isFeatureLowerB1Enabled() = false

    fun featureLowerC() = true

    fun featureLowerC0() = false

    /**
     * The only Int flag, with a default of 10. An override must keep the Int type.
     */
    fun featureLowerC1() = 10

    fun featureLowerD() = true

    fun featureLowerD0() = true

    fun featureLowerD1() = true

    fun featureLowerE(): String? = null

    fun isFeatureLowerE0Enabled() = false

    fun isFeatureLowerE1Enabled() = true

    fun featureLowerF() = false

    fun isFeatureLowerF0Enabled(): Boolean {
        return false
    }

    fun featureLowerF1() = false

    fun featureLowerG(): Boolean {
        return true
    }

    fun featureLowerG0() = false

    fun featureLowerG1() = false

    fun featureLowerH(): Boolean {
        return true
    }

    fun featureLowerH0(): Boolean {
        return false
    }

    fun featureLowerH1(): Boolean {
        return false
    }

    fun isFeatureLowerI0Enabled() = false

    fun featureLowerI1(): String? = null

    fun featureLowerI() = false

    fun featureLowerJ(): Boolean {
        return true
    }

    fun featureLowerJ0() = false

    fun featureLowerJ1() = true

    fun featureLowerK(): Boolean {
        return false
    }

    fun featureLowerK0() = false

    fun isFeatureLowerK1Enabled() = true

    fun isFeatureLowerL0Enabled() = true

    fun featureLowerL1() = false

    fun featureLowerL() = false

    fun featureLowerM() = false

    fun isFeatureLowerM0Enabled() = true

    fun isFeatureLowerM1Enabled() = false

    fun featureLowerN() = false

    fun featureLowerN0(): String? {
        return null
    }

    fun featureLowerN1() = false

    fun isFeatureLowerO0Enabled() = false

    fun isFeatureLowerO1Enabled() = false

    fun featureLowerO() = false

    fun isFeatureLowerP0Enabled() = false

    fun featureLowerP() = false

    fun featureLowerP1() = false

    fun featureLowerQ() = true

    fun featureLowerQ0() = false

    fun featureLowerQ1() = false

    fun isFeatureLowerR0Enabled() = false

    fun featureLowerR() = false

    fun featureLowerR1() = false

    fun featureLowerS() = false

    fun isFeatureLowerS0Enabled() = true

    fun featureLowerS1(): String? = null

    fun featureLowerT() = false

    fun isFeatureLowerT0Enabled() = false

    fun featureLowerT1() = false

    fun isFeatureLowerU0Enabled() = false

    fun featureLowerU() = true

    fun featureLowerU1() = true

    fun featureLowerV() = false

    fun featureLowerV0(): String? {
        return null
    }

    fun isFeatureLowerV1Enabled(): Boolean {
        return false
    }

    fun featureLowerW() = false

    fun isFeatureLowerW0Enabled() = true

    fun featureLowerW1() = true

    fun featureLowerX(): Boolean {
        return false
    }

    fun featureLowerX0(): Boolean {
        return true
    }

    fun isFeatureLowerX1Enabled(): Boolean {
        return false
    }

    fun featureLowerY() = false

    fun isFeatureLowerY0Enabled(): Boolean {
        return true
    }

    fun featureLowerY1() = false

    fun isFeatureLowerZEnabled() = true

    fun isFeatureLowerZ0Enabled() = false

    /**
     * The only flag that takes an argument. Its value never affects the result, which is always
     * false.
     */
    fun isFeatureLowerZ1Enabled(flagName: String) = false

    /** Whether the user may pick the app's theme; off, the app keeps the light theme. */
    fun isThemeSettingEnabled() = false
}
