/*
 * Enumerates the two account segments used here: retail and business.
 */
package app.alsanex

enum class AccountSegment {
  RETAIL,
  BUSINESS
}
