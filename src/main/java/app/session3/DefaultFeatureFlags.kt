package app.session3

import app.config3.FeatureFlags

/**
 * Every getter returns a constant, so each read gives the same value and no state or preferences
 * are involved.
 */
class DefaultFeatureFlags : FeatureFlags {

    override val featureH: Boolean
        get() = true

    override val featureT0: Boolean
        get() = true

    /**
     * One of only two Boolean flags that are off; the other is featureQ0.
     */
    override val featureLowerF1: Boolean
        get() = false

    override val featureU0: Boolean
        get() = true

    override val featureV: Boolean
        get() = true

    override val featureC1: Boolean
        get() = true

    override val featureD0: Boolean
        get() = true

    override val featureI0: Boolean
        get() = true

    override val featureD1: Boolean
        get() = true

    override val featureLowerY1: Boolean
        get() = true

    override val featureLowerZ0: Boolean
        get() = true

    override val featureLowerR: Boolean
        get() = true

    override val featureLowerU0: Boolean
        get() = true

    override val featureLowerH0: Boolean
        get() = true

    override val featureLowerI: Boolean
        get() = true

    override val featureLowerP: Boolean
        get() = true

    override val featureLowerQ: Boolean
        get() = true

    override val featureLowerJ0: Boolean
        get() = true

    override val featureP0: Boolean
        get() = true

    override val featureLowerM1: Boolean
        get() = true

    override val featureLowerK0: Boolean
        get() = true

    override val featureLowerG0: Boolean
        get() = true

    /**
     * A String value rather than a Boolean; the text is returned to callers as is.
     */
    override val featureLowerS1: String
        get() = "highlightedQuickAction"

    override val featureU: Boolean
        get() = true

    /**
     * Not declared in FeatureFlags, so it is only readable through a DefaultFeatureFlags
     * reference.
     */
    val featureU1: Boolean
        get() = true

    override val featureLowerM: Boolean
        get() = true

    override val featureLowerL: Boolean
        get() = true

    override val featureLowerN1: Boolean
        get() = true

    override val featureLowerR1: Boolean
        get() = true

    override val featureLowerN: Boolean
        get() = true

    override val featureLowerP0: Boolean
        get() = true

    override val featureJ: Boolean
        get() = true

    /**
     * Also a String flag, like featureLowerS1.
     */
    override val featureQ: String
        get() = "fundAccount"

    override val featureO1: Boolean
        get() = true

    override val featureA: Boolean
        get() = true

    override val featureF: Boolean
        get() = true

    override val featureA1: Boolean
        get() = true

    /**
     * Off, like featureLowerF1.
     */
    override val featureQ0: Boolean
        get() = false

    override val featureR1: Boolean
        get() = true

    override val featureLowerX: Boolean
        get() = true

    override val featureB0: Boolean
        get() = true

    override val featureLowerV1: Boolean
        get() = true
}
