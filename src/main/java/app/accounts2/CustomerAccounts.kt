/*
 * Wraps the customer accounts response and answers questions about it. Every query goes through
 * data to the AccountSummary, then into its three sections and their category groups. When data is
 * missing, lists come back empty, lookups return null and checks return false.
 */
package app.accounts2

import app.account.ProductAccount
import app.accounts2.AccountSection.BusinessSection
import app.accounts2.AccountSection.OtherSection
import app.accounts2.AccountSection.PersonalSection
import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class CustomerAccounts {
    @SerializedName("data")
    private val data: CustomerData? = null

    class CustomerData {
        @SerializedName("accounts")
        val accounts: AccountSummary? = null

        @SerializedName("notifications")
        val notifications: List<Receipt>? = null

        @SerializedName("card_entitlements")
        val cardEntitlements: List<String>? = null

        @SerializedName("customer")
        val customer: Customer? = null
    }

    val customer: Customer?
        get() = data?.customer

    /**
     * A missing response or missing entitlements give a new empty list, never null.
     */
    val cardEntitlements: List<String>
        get() = data?.cardEntitlements ?: arrayListOf()

    val accountSummary: AccountSummary?
        get() = data?.accounts

    /**
     * These three helpers go by the section's reported total and not by its account lists, so a
     * section with total 0 counts as absent.
     */
    private fun hasPersonal(personal: PersonalSection?): Boolean {
        return personal != null && personal.total > 0
    }

    private fun hasBusiness(business: BusinessSection?): Boolean {
        return business != null && business.total > 0
    }

    private fun hasOther(otherAccounts: OtherSection?): Boolean {
        return otherAccounts != null && otherAccounts.total > 0
    }

    /**
     * Example: personal total 2, business total 1 and unknown with total 0 gives true, since
     * unknown counts as absent.
     */
    fun hasPersonalAndBusinessNoOther(): Boolean {
        return hasPersonal(accountSummary?.personal) && hasBusiness(accountSummary?.business) && !hasOther(accountSummary?.unknown)
    }

    private fun hasOtherAndPersonalOnly(): Boolean {
        return hasOther(accountSummary?.unknown) && hasPersonal(accountSummary?.personal) && !hasBusiness(accountSummary?.business)
    }

    private fun hasOtherAndBusinessOnly(): Boolean {
        return hasOther(accountSummary?.unknown) && !hasPersonal(accountSummary?.personal) && hasBusiness(accountSummary?.business)
    }

    fun hasPersonalBusinessAndOther(): Boolean {
        return hasPersonal(accountSummary?.personal) && hasBusiness(accountSummary?.business) && hasOther(accountSummary?.unknown)
    }

    /**
     * Returns true at the first category group, in any section, that has at least one
     * hidden-in-summary account as counted by countMatchingAccounts. A null summary, section or
     * category, or no such account, gives false.
     */
    fun hasAccountWithBalance(): Boolean {
        val accountSummary = accountSummary ?: return false

        accountSummary.sections.forEach { section ->
            section?.accounts?.all?.let { accounts ->
                if (accounts.any { it.countMatchingAccounts() > 0 }) {
                    return true
                }
            }
        }

        return false
    }

    fun getNotifications(): List<Receipt> {
        return data?.notifications ?: arrayListOf()
    }

    /**
     * Flattens every group of every section into one list and returns the first account whose
     * accountKey equals accountId, or null. When a key appears twice, the earliest match in
     * personal, business, unknown order wins.
     */
    fun findAccount(accountId: String): ProductAccount? {
        val accountSummary = accountSummary ?: return null

        val categories = arrayListOf<AccountGroup>()
        accountSummary.sections.forEach { section ->
            section?.accounts?.all?.let(categories::addAll)
        }

        val accountList = arrayListOf<ProductAccount>()
        categories.forEach { category ->
            accountList.addAll(category.accounts)
        }

        return accountList.firstOrNull { account ->
            account.accountKey == accountId
        }
    }

    /**
     * True when other is present together with exactly one of personal or business, each judged by
     * a total above zero.
     */
    fun hasMixedSections(): Boolean {
        return this.hasOtherAndBusinessOnly() || this.hasOtherAndPersonalOnly()
    }

    /**
     * Has mismatched sections when there are personal accounts but no business or vice versa.
     */
    fun hasMismatchedSections(): Boolean {
        // Only nullness counts here, so a section whose total is 0 still counts as present, unlike
        // in the total-based helpers.
        if (this.accountSummary?.personal != null && this.accountSummary?.business == null) {
            return true
        }

        if (this.accountSummary?.personal == null && this.accountSummary?.business != null) {
            return true
        }

        return false
    }

    /**
     * Looks only at the investments group of each section and is true when any of them has a
     * non-empty account list; the other categories are never checked.
     */
    fun hasAnyAccounts(): Boolean {
        val personalInvestment = this.accountSummary?.personal?.accounts?.investments?.accounts?.isNotEmpty() ?: false
        val businessInvestment = this.accountSummary?.business?.accounts?.investments?.accounts?.isNotEmpty() ?: false
        val unknownInvestment = this.accountSummary?.unknown?.accounts?.investments?.accounts?.isNotEmpty() ?: false

        // Check all sections for investment accounts.
        return personalInvestment || businessInvestment || unknownInvestment
    }
}
