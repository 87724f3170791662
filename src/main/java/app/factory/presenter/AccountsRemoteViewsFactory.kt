/*
 * Builds the rows of a home-screen widget's collection view from a list of accounts that arrives
 * as JSON in the launching intent. The constructor parses that JSON once with Gson, so the row
 * count and contents stay fixed for the life of the factory. onCreate must run before any row is
 * bound, because it fills the lateinit formatters from the application's component. getViewAt
 * picks one of two layouts for each account, and the two bind helpers set the name text and add
 * one amount sub-view per balance, formatted by formatAmount.
 */
package app.factory.presenter

import accountmodel.AccountUiModel
import accountmodel.ChildAccountUiModel
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.components.core.ScreenComponent
import app.format.CurrencyFormatter
import app.format.TransferAccountLabels
import app.payment.Amount
import app.payment.Currency
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.braravio.widget.NovaAppWidgetProvider

/**
 * The deprecation warning silenced here comes from reading the extra with Bundle.get.
 */
@Suppress("DEPRECATION")
class AccountsRemoteViewsFactory(private val context: Context, intent: Intent)
    : RemoteViewsService.RemoteViewsFactory {

    /**
     * These three are set in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var amountFormat: CurrencyFormatter
    private lateinit var accountTypeFormat: TransferAccountLabels
    private lateinit var injector: ScreenComponent

    /**
     * Filled once in init; positions used by getCount, getViewAt and getItemId all index into this
     * list.
     */
    private val accounts: List<AccountUiModel>

    /**
     * The extra is cast straight to String, so the cast throws if the extra is missing or holds
     * another type.
     */
    private val accountsJson = intent.extras?.get(NovaAppWidgetProvider.accountListKey()) as String

    init {
        val gson = Gson()
        // Parsing in the constructor means malformed JSON makes creating the factory throw, before
        // onCreate is ever reached.
        accounts = gson.fromJson(accountsJson, AccountsListTypeToken().type)
    }

    override fun onCreate() {
        // Both formatters come from the application-wide component and are needed later by
        // bindParentAccount and formatAmount.
        injector = BankingApplication.from(context).mainComponent
        accountTypeFormat = injector.getRouter()
        amountFormat = injector.getStateStore()
    }

    /**
     * The list parsed in init is not read again here, so a data-changed notification redraws the
     * same accounts.
     */
    override fun onDataSetChanged() {
//        do nothing
    }

    override fun onDestroy() {
//        do nothing
    }

    override fun getCount() = accounts.size

    override fun getLoadingView() =
            RemoteViews(context.packageName, R.layout.view_widget_loading)

    /**
     * Example: an account whose childAccounts holds two entries gets the parent-child layout with
     * two list-item views in its child container, while an account with null or empty
     * childAccounts falls through to the single-account layout.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val account = accounts[position]
        account.childAccounts?.let {
            if (it.isNotEmpty()) {
                val remoteView = RemoteViews(context.packageName,
                        R.layout.view_widget_item_parent_child_account)

                bindParentAccount(remoteView, context, account, remoteView)

                // An empty fill-in intent adds no extras, so a tap on the row uses the
                // collection's click template as it stands.
                val fillIn = Intent()
                remoteView.setOnClickFillInIntent(R.id.widget_item_single, fillIn)

                // Removes whatever the inflated layout holds in the container, so only the child
                // rows added below appear.
                remoteView.removeAllViews(R.id.item_child_container)
                for (child in it) {
                    val childRemoteView = RemoteViews(context.packageName,
                            R.layout.view_widget_list_item)

                    bindChildAccount(childRemoteView, child, childRemoteView)

                    remoteView.addView(R.id.item_child_container, childRemoteView)
                }
                return remoteView
            }
        }

        val remoteView = RemoteViews(context.packageName,
                R.layout.view_widget_item_single_account)

        if (accounts.isNotEmpty()) {
            bindParentAccount(remoteView, context, account, remoteView)

            val clickIntent = Intent()
            remoteView.setOnClickFillInIntent(R.id.widget_item_single, clickIntent)

        }

        return remoteView
    }

    /**
     * Sets the name line and fills the amount container, but binds nothing when displayType or
     * ownershipType is null. Example: displayType "Chequing" and shortAccountNumber "1234" give
     * "Chequing", the space string, the ownership label, another space string and "(1234)", with
     * the bold span covering the eight characters of "Chequing".
     */
    private fun bindParentAccount(remoteView: RemoteViews, context: Context,
                                  account: AccountUiModel, item: RemoteViews) {

        val accountType = account.displayType
        val ownershipType = account.ownershipType

        if (accountType != null && ownershipType != null) {
            val openS = context.getText(R.string.unicode_space)
            // getAccountTypeLabel maps the ownership type to a string resource id, which is
            // resolved to text here.
            val accountTypeValue = context.getString(accountTypeFormat.getAccountTypeLabel(ownershipType))
            val closeS = context.getString(R.string.unicode_space)
            val last4DigitsValue = account.shortAccountNumber
            val accountSummary =
                    accountType + openS + accountTypeValue + closeS + "(" + last4DigitsValue + ")"

            val accountNameSpannable = SpannableString(accountSummary)
            accountNameSpannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    accountType.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            accountNameSpannable.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    accountType.length + 1,
                    accountNameSpannable.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            remoteView.setTextViewText(R.id.widget_item_account_name, accountNameSpannable)

            // Clears the layout's amount container before one amount view is added for each
            // balance.
            item.removeAllViews(R.id.widget_item_amount_container)

            val balances = account.balances
            // The balance count is passed along with each balance so formatAmount can choose how a
            // CAD amount is shown.
            if (balances != null && balances.isNotEmpty()) for (balance in balances) {
                val amountRemoteView = RemoteViews(context.packageName,
                        R.layout.view_widget_listitem_amount)

                val amount = formatAmount(balance, balances.size)

                val amountSpannable = SpannableString(amount)
                amountSpannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        amount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                amountRemoteView.setTextViewText(R.id.widget_item_amount, amountSpannable)

                item.addView(R.id.widget_item_amount_container, amountRemoteView)
            }
            else {
                val amountRemoteView = RemoteViews(context.packageName,
                        R.layout.view_widget_listitem_amount)

                // With no balances, an ownership type of "STEP" shows a blank amount, and any
                // other type shows the not-available text.
                val noAmount = if (ownershipType == "STEP") {
                    ""
                } else {
                    context.getString(R.string.widget_amount_not_available)
                }

                val amountSpannable = SpannableString(noAmount)
                amountSpannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        amountSpannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                amountRemoteView.setTextViewText(R.id.widget_item_amount, amountSpannable)

                item.addView(R.id.widget_item_amount_container, amountRemoteView)
            }
        }
    }

    /**
     * Follows the same name-plus-number pattern as the parent row, but without the ownership label
     * or bold styling. A child whose displayName is null or empty keeps the inflated layout
     * untouched. When balances are missing, the hyphen string is shown in place of the
     * not-available text.
     */
    private fun bindChildAccount(remoteView: RemoteViews, account: ChildAccountUiModel, item: RemoteViews) {
        account.displayName?.let {
            if (!it.isNullOrEmpty()) {
                val accountNameOpenS = context.getString(R.string.unicode_space)
                val accountNameSecondPartS = "("
                val accountNameLast4Digits = account.shortAccountNumber
                val accountNameThirdPartS = ")"

                val accountNameFullS =
                        it + accountNameOpenS + accountNameSecondPartS + accountNameLast4Digits + accountNameThirdPartS

                val accountNameSpannable = SpannableString(accountNameFullS)
                accountNameSpannable.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                accountNameSpannable.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    it.length + 1,
                    accountNameSpannable.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                remoteView.setTextViewText(R.id.widget_item_account_name, accountNameSpannable)

                item.removeAllViews(R.id.widget_item_amount_container)

                val balances = account.balances
                if (balances != null && balances.isNotEmpty()) for (balance in balances) {
                    val amountRemoteView = RemoteViews(context.packageName,
                        R.layout.view_widget_listitem_amount)

                    val amount = formatAmount(balance, balances.size)

                    amountRemoteView.setTextViewText(R.id.widget_item_amount, amount)

                    item.addView(R.id.widget_item_amount_container, amountRemoteView)
                }
                else {
                    val amountRemoteView = RemoteViews(context.packageName,
                        R.layout.view_widget_listitem_amount)

                    val noAmount = context.getString(R.string.unicode_hyphen_with_space)


                    amountRemoteView.setTextViewText(R.id.widget_item_amount, noAmount)

                    item.addView(R.id.widget_item_amount_container, amountRemoteView)
                }
            }
        }
    }

    /**
     * Counts the two item layouts that getViewAt can return: parent-child and single account.
     */
    override fun getViewTypeCount() = 2

    /**
     * Ids are the positions themselves; because the list does not change after init, hasStableIds
     * can report true.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = true

    /**
     * A CAD amount gets the currency-code format only when the account holds more than one
     * balance; any other currency always gets it. Example: a lone CAD balance goes through
     * formatNullableCurrency, while CAD alongside a USD balance goes through
     * formatWithCurrencyCode.
     */
    private fun formatAmount(amount: Amount, balancesListSize: Int): String {
        return if (amount.getCurrency() == Currency.CAD.name) {
            if (balancesListSize > 1) {
                // Several balances: show the amount with its currency code
                amountFormat.formatWithCurrencyCode(amount.getValue(), amount.getCurrency())
            } else {
                // A single CAD balance
                amountFormat.formatNullableCurrency(amount.getValue(), amount.getCurrency())
            }
        } else {
            amountFormat.formatWithCurrencyCode(amount.getValue(), amount.getCurrency())
        }
    }

    /**
     * The subclass's superclass carries the full List<AccountUiModel> type, which erasure would
     * otherwise drop, so Gson builds AccountUiModel elements instead of maps.
     */
    class AccountsListTypeToken : TypeToken<List<AccountUiModel>>()
}
