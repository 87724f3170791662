/*
 * Enumerates insight contexts, each paired with a fixed string value.
 */
package persona.insights

enum class ContextId(val value: String) {
    ACCOUNT_SUMMARY("accountSummary"),
    FINANCIAL_HUB("calteVio")
}
