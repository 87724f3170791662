/*
 * Four card product kinds that resolve returns, split into personal and business.
 */
package account.details

enum class CardProductType {
    CREDIT_CARD_PERSONAL,
    CREDIT_CARD_BUSINESS,
    LOC_PERSONAL,
    LOC_BUSINESS
}
