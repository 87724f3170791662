/*
 * Turns amounts into currency strings for the default locale after toCanadianLocale, and parses
 * them back. applyCurrencyPattern rewrites the two shared currency formats. Calls that apply no
 * pattern, such as formatAmount and parseAmount, reuse whichever pattern was applied last, so call
 * order shapes the output. Double helpers go through formatNullableCurrency and show a dash for
 * null; the BigDecimal helpers give an empty string.
 */
package app.format

import app.payment.Currency
import app.payment.Currency.CAD
import app.util.toCanadianLocale
import app.log.Logger2
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import kotlin.math.floor

class CurrencyFormatter {
	/**
	 * This is read again on each access, so later patterns follow the current default language,
	 * while the formats below keep the locale seen at construction.
	 */
	private val formattingLocale: Locale
		get() = Locale.getDefault().toCanadianLocale()
	private val format: DecimalFormat =
		NumberFormat.getCurrencyInstance(formattingLocale) as DecimalFormat
	private val nonTruncatedFormat: DecimalFormat =
		NumberFormat.getCurrencyInstance(formattingLocale) as DecimalFormat
	private val integerFormat: DecimalFormat =
		NumberFormat.getIntegerInstance(formattingLocale) as DecimalFormat

	/**
	 * A null currency falls back to CAD; applying a pattern also resets any fraction-digit counts
	 * set earlier.
	 */
	private fun applyCurrencyPattern(currency: String?) {
		val pattern = Currency.formatPattern(formattingLocale.language, currency ?: CAD.name)

		format.applyPattern(pattern)
		nonTruncatedFormat.applyPattern(pattern)
	}

	fun formatAmount(raw: BigDecimal?): String = if (raw == null) {
		""
	} else {
		format.format(raw)
	}

	fun formatWithCurrency(raw: BigDecimal?, currency: String?): String {
		applyCurrencyPattern(currency)

		return formatAmount(raw)
	}

	fun formatCurrency(raw: BigDecimal?, currency: String?): String = if (raw == null) {
		""
	} else {
		applyCurrencyPattern(currency)

		format.format(raw)
	}

	fun formatNullableCurrency(raw: Double?, currency: String? = null): String {
		return if (raw == null) {
			"—"
		} else {
			applyCurrencyPattern(currency)

			format.format(raw)
		}
	}

	fun formatDefault(value: Double?) = formatNullableCurrency(value)

	/**
	 * Null gives an empty string, not the dash; the negated value uses the CAD pattern.
	 */
	fun formatCurrencyNegatively(amount: Double?): String {
		if (amount == null) return ""

		return formatNullableCurrency(-amount)
	}

	fun formatWithCurrencyCode(value: Double?, currency: String): String =
		"${formatNullableCurrency(value, currency)} $currency"

	fun formatCurrencyChecked(value: Double?, currency: String) =
		formatNullableCurrency(value, currency)

	fun formatWithCurrencySuffix(value: Double?, currency: String?) =
		"${formatNullableCurrency(value, currency)} ${currencyCodeSuffix(currency)}"

	/**
	 * This truncates rather than rounds: 2,019,999 / 10,000.0 = 201.9999, floored to 201, then /
	 * 100 = 2.01, giving "2.01M". Values below one million, negatives included, use the integer
	 * format.
	 */
	fun formatCompact(value: Int): String {
		val roundDigits = 100.0

		return when {
			value >= 1_000_000 -> {
				val result = floor(value.toDouble() / (1_000_000 / roundDigits)) / roundDigits

				// Example: 2.01M
				String.format(formattingLocale, "%.2fM", result)
			}

			else -> formatInteger(value)
		}
	}

	fun formatWithoutCurrencySymbol(value: Double?): String {
		return formatNullableCurrency(value).replace(Regex("\\s[a-zA-Z]+"), "")
	}

	fun currencyCodeSuffix(currency: String?) = if (currency == null || CAD.name == currency) {
		""
	} else currency

	fun formatInteger(value: Int): String {
		return integerFormat.format(value.toLong())
	}

	private fun formatNonTruncated(raw: BigDecimal?): String = if (raw == null) {
		""
	} else {
		nonTruncatedFormat.format(raw)
	}

	fun formatWithDecimals(
		raw: BigDecimal?,
		currency: String?,
		numberOfDecimalDigits: Int
	): String {
		applyCurrencyPattern(currency)

		// These are set after the pattern because applying it resets them; with 3, the value
		// always shows exactly three fraction digits.
		nonTruncatedFormat.minimumFractionDigits = numberOfDecimalDigits
		nonTruncatedFormat.maximumFractionDigits = numberOfDecimalDigits

		return formatNonTruncated(raw)
	}

	fun parseAmount(raw: String?): Double? {
		var parsedAmount: Double? = null

		try {
			if (raw != null) {
				// This uses the last applied pattern; an unparseable start is logged and yields
				// null.
				parsedAmount = format.parse(raw).toDouble()
			}
		} catch (e: ParseException) {
			Logger2.e(e)
		}

		return parsedAmount
	}

	companion object
}
