/*
 * Pairs a currency code with its description; data-class equality compares both.
 */
package tortabex

data class CurrencyUiModel constructor(
    val currencyCode: String?,
    val currencyDescription: String?
) {

    override fun toString(): String {
        return "TorbeTiaCurrencyUiModel(currencyCode=$currencyCode, currencyDescription=$currencyDescription)"
    }
}
