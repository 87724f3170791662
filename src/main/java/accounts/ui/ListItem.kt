/*
 * Defines the closed set of row models a list can hold. Each row class fixes its view type through
 * the sealed parent's constructor. An adapter can switch on viewType to pick a layout, then cast
 * to the matching class to read its fields.
 */
package accounts.ui

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Being sealed, all subclasses are declared here, so a when over them can be exhaustive.
 */
sealed class ListItem(val viewType: ViewType) {

    enum class ViewType {
        HEADER,
        SECTION_TITLE,
        TRANSACTION_DETAIL_ROW,
        DIVIDER,
        GROUP_DIVIDER,
        MERCHANT_INFO,
        BUDDY_TIP,
        BUDGET_INFO,
    }

    /**
     * Maps to HEADER, not a transaction-specific type. isCreditTransaction is nullable, so readers
     * must handle a third, unknown state.
     */
    class TransactionItem(
        val drawable: Drawable,
        val amount: String,
        val amountContentDescription: String,
        val isCreditTransaction: Boolean?,
        val description: String?,
        val descriptionContentDescription: String?,
        val descriptionLines: String?,
        val descriptionLinesContentDescription: String?
    ) :
        ListItem(ViewType.HEADER)

    class SectionTitleItem(
        val title: String,
    ) :
        ListItem(ViewType.SECTION_TITLE)

    /**
     * Only key is required. value defaults to an empty string, not null, and the click callback
     * defaults to a no-op. The color and drawable fields hold resource IDs that stay null when
     * unset.
     */
    class TransactionDetailRowItem(
        val key: String,
        val value: String? = "",
        val valueContentDescription: String? = null,
        val additionalInfo: String? = null,
        val notes: String? = null,
        @ColorRes val valueColor: Int? = null,
        @DrawableRes val drawableRight: Int? = null,
        @DrawableRes val drawableLeft: Int? = null,
        val onClickListener: (() -> Unit) = {},
        val accessibilityClickable: Boolean = false
    ) :
        ListItem(ViewType.TRANSACTION_DETAIL_ROW)

    class BuddyTipItem(
        val description: SpannableStringBuilder
    ) : ListItem(ViewType.BUDDY_TIP)

    class BudgetInfoItem(
        val budgetedAmount: String,
        val budgetUsed: String,
        val subLabel: String,
        val progress: Int,
        val progressDrawableId: Int
    ) : ListItem(ViewType.BUDGET_INFO)

    class MerchantInfoItem(
        val name: String?,
        val address: String?,
        val logoUrl: String?,
        val merchantWebsiteLink: String?,
        val facebookLink: String?,
        val twitterLink: String?,
        val chatLink: String?
    ) :
        ListItem(ViewType.MERCHANT_INFO)

    /**
     * Divider rows carry no data, so only the view type tells them apart.
     */
    class DividerItem : ListItem(ViewType.DIVIDER)

    class GroupDividerItem : ListItem(ViewType.GROUP_DIVIDER)
}
