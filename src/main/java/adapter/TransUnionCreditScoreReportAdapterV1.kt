/*
 * Shows a credit score report as a RecyclerView list of five row kinds. Each item's type ordinal
 * is its view type, and onCreateViewHolder turns that ordinal back into the type to inflate the
 * matching binding. onBindViewHolder then casts the holder's binding to the kind the item's
 * subclass needs. Both read the list that setScoreReportItems replaces. Taps on account rows and
 * on the tip's close go back out through the listener and the item.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.scorereport.ScoreReportItem
import app.scorereport.ScoreReportItemType
import app.statement.factory.CreditAccountListener
import app.ui.binding.CreditScoreReportAccountBinding
import app.ui.binding.CreditScoreReportInquiryBinding
import app.ui.binding.CreditScoreReportSectionHeaderBinding
import app.ui.binding.MeldeDorInsightsTipBinding
import app.ui.binding.MeldeDorScoreReportHeaderBinding

/**
 * The credit score report list: the summary header, the section headers, the accounts (a tap
 * hands the account to [creditAccountListener]), the inquiries and the dismissible tip.
 */
class TransUnionCreditScoreReportAdapterV1(
    private var scoreReportItems: List<ScoreReportItem>,
    private val creditAccountListener: CreditAccountListener,
    private val amountFormatter: CurrencyFormatter,
    private val accountFormatter: AccountNumberFormatter
) : RecyclerView.Adapter<TransUnionCreditScoreReportAdapterV1.ItemHolder>() {

    /**
     * Holds any of the five bindings as a plain ViewBinding; onBindViewHolder casts it back by the
     * item's subclass.
     */
    class ItemHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only swaps the list; getItemCount, getItemViewType and onBindViewHolder read the new one
     * from then on.
     */
    fun setScoreReportItems(items: List<ScoreReportItem>) {
        scoreReportItems = items
    }

    override fun getItemCount() = scoreReportItems.size

    override fun getItemViewType(position: Int) = scoreReportItems[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemHolder(
            when (ScoreReportItemType.entries[viewType]) {
                ScoreReportItemType.HEADER -> MeldeDorScoreReportHeaderBinding.inflate(inflater, parent, false)
                ScoreReportItemType.SECTION_HEADER -> CreditScoreReportSectionHeaderBinding.inflate(inflater, parent, false)
                ScoreReportItemType.ACCOUNT -> CreditScoreReportAccountBinding.inflate(inflater, parent, false)
                ScoreReportItemType.INQUIRY -> CreditScoreReportInquiryBinding.inflate(inflater, parent, false)
                ScoreReportItemType.TIP -> MeldeDorInsightsTipBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (val item = scoreReportItems[position]) {
            is ScoreReportItem.HeaderItem -> with(holder.binding as MeldeDorScoreReportHeaderBinding) {
                // A missing count reads as "0" rather than blank.
                accountsCount.text = (item.accountsCount ?: 0).toString()
                inquiriesCount.text = (item.inquiriesCount ?: 0).toString()
                collectionsCount.text = (item.collectionsCount ?: 0).toString()
            }
            is ScoreReportItem.SectionHeaderItem -> with(holder.binding as CreditScoreReportSectionHeaderBinding) {
                // With title "Accounts" and count 3 the header reads "Accounts (3)"; a null count
                // leaves the title alone.
                creditScoreReportSectionHeaderTitle.text =
                    if (item.count == null) item.title else "${item.title} (${item.count})"
            }
            is ScoreReportItem.CreditAccountItem -> with(holder.binding as CreditScoreReportAccountBinding) {
                val account = item.creditAccount
                // trim drops the leading space when the account or its name is null, leaving just
                // the label.
                creditScoreReportViewAllText.text = "${account?.accountName.orEmpty()} ${item.accountLabel}".trim()
                // A missing balance shows an empty text; otherwise the amount is formatted with
                // its own currency.
                creditScoreReportCurrentBalanceAmount.text = account?.currentBalance?.let {
                    amountFormatter.formatNullableCurrency(it.getValue(), it.getCurrency())
                }.orEmpty()
                creditScoreReportLimitCondition.text = account?.accountCondition.orEmpty()
                // A tap on a row with no account does nothing.
                root.setOnClickListener { account?.let { creditAccountListener.onAccountLoaded(it) } }
            }
            is ScoreReportItem.InquiryItem -> with(holder.binding as CreditScoreReportInquiryBinding) {
                inquiryTitle.text = item.subscriberName.orEmpty()
                creditScoreReportInquiryDate.text = item.date.orEmpty()
            }
            is ScoreReportItem.TipItem -> with(holder.binding as MeldeDorInsightsTipBinding) {
                tipText.text = item.tip.orEmpty()
                // Closing is left to the item's own callback; the adapter itself removes no row.
                tipHelpClose.setOnClickListener { item.onClose() }
            }
        }
    }
}
