/*
 * Two account kinds; the details presenter picks its terms-and-conditions tracking events by them.
 */
package app.autopay

enum class AccountType {
    BNS, OFI
}
