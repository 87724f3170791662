/*
 * Enum of three rewards kinds: PFC, Redemption and Offers.
 */
package app.credit.redeem

enum class RewardsType {
    PFC,
    Redemption,
    Offers
}
