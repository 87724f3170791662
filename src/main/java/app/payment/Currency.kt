package app.payment

import app.log.Logger2

/**
 * Supported currencies with their display format patterns
 */
enum class Currency(private val enPattern: String = "\$#,###,###,##0.00",
                          private val frPattern: String = "#,###,###,##0.00'\u00a0\$'",
                          private val otherPattern: String = "#,###,###,##0.00") {
    CAD,
    USD,
    /**
     * Only EUR overrides the patterns; CAD and USD share the dollar defaults.
     */
    EUR("\u20ac#,###,###,##0.00", "#,###,###,##0.00'\u00a0\u20ac'");

    companion object {
        private val defaultCurrencyName = CAD.name
        private val defaultCurrency = CAD

        // English pattern for "en", French pattern otherwise; unknown currencies fall back to a plain pattern
        fun formatPattern(language: String, currency: String) : String {
            return try {
                // Names are case-sensitive, so "cad" throws and takes the plain pattern below.
                valueOf(currency).let {
                    // Any other language, even "EN" or "en-CA", gets the French pattern.
                    if(language == "en") it.getEnPattern() else it.getFrPattern()
                }
            } catch (e: IllegalArgumentException) {
                Logger2.e(e)
                "#,###,###,##0.00"
            }
        }


        fun getDefaultCurrency() = defaultCurrency
        fun getDefaultCurrencyName() = defaultCurrencyName
    }

    /**
     * English language pattern
     */
    fun getEnPattern(): String {
        return enPattern
    }

    /**
     * French language pattern
     */
    fun getFrPattern(): String {
        return frPattern
    }
}
