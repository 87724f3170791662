/*
 * Models the rows of a detail list as a sealed family, where each subclass fixes its RowViewType
 * through the superclass constructor. A list adapter can therefore switch on viewType to choose a
 * layout and cast to the matching subclass. The rows hold display data only, plus one click
 * callback on transaction rows.
 */
package app.details

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

/**
 * Each of the eight subclasses passes a different RowViewType constant, so viewType and subclass
 * map one to one; a new row type needs both a subclass and a constant.
 */
sealed class DetailRow(val viewType: RowViewType) {

    /**
     * Each visible text is paired with its own content description for accessibility, and
     * isCreditTransaction is nullable, so it has three states.
     */
    class HeaderRow(
        val drawable: Drawable,
        val amount: String,
        val amountContentDescription: String,
        val isCreditTransaction: Boolean?,
        val description: String?,
        val descriptionContentDescription: String?,
        val descriptionLines: String?,
        val descriptionLinesContentDescription: String?
    ) : DetailRow(RowViewType.HEADER)

    class SectionTitleRow(
        val title: String
    ) : DetailRow(RowViewType.SECTION_TITLE)

    /**
     * Only key is required; value defaults to an empty string while the other optional fields
     * default to null, and the click listener defaults to a no-op.
     */
    class TransactionDetailRow(
        val key: String,
        val value: String? = "",
        val valueContentDescription: String? = null,
        val additionalInfo: String? = null,
        val notes: String? = null,
        val valueColor: Int? = null,
        val drawableRight: Int? = null,
        val drawableLeft: Int? = null,
        val onClickListener: () -> Unit = {},
        val accessibilityClickable: Boolean = false
    ) : DetailRow(RowViewType.TRANSACTION_DETAIL_ROW)

    /**
     * Divider rows carry no fields; only their viewType tells them apart.
     */
    class DividerRow : DetailRow(RowViewType.DIVIDER)

    class GroupDividerRow : DetailRow(RowViewType.GROUP_DIVIDER)

    class BuddyTipRow(
        val description: SpannableStringBuilder
    ) : DetailRow(RowViewType.BUDDY_TIP)

    class BudgetInfoRow(
        val budgetedAmount: String,
        val budgetUsed: String,
        val subLabel: String,
        val progress: Int,
        val progressDrawableId: Int
    ) : DetailRow(RowViewType.BUDGET_INFO)

    /**
     * Every field is nullable, so any part of the merchant block may be absent.
     */
    class MerchantInfoRow(
        val name: String?,
        val address: String?,
        val logoUrl: String?,
        val merchantWebsiteLink: String?,
        val facebookLink: String?,
        val twitterLink: String?,
        val chatLink: String?
    ) : DetailRow(RowViewType.MERCHANT_INFO)

    /**
     * Holds one constant per DetailRow subclass.
     */
    enum class RowViewType {
        HEADER,
        SECTION_TITLE,
        TRANSACTION_DETAIL_ROW,
        DIVIDER,
        GROUP_DIVIDER,
        MERCHANT_INFO,
        BUDDY_TIP,
        BUDGET_INFO
    }
}
