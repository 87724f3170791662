/*
 * A list row implementing BillPaymentView that fills itself from a presenter. bind records the
 * position and sets the divider, then fetches the presenter, attaches this row and calls bindBill.
 * The presenter calls back into the show and describe methods, which write the inflated views and
 * the contentDescription. Selection lives only in the radio button, which the accessibility node
 * info also reports.
 */
package app.billpayment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.fonts.AppFonts
import app.payment.options.PayeeAccount
import app.text.SpannableBuilder
import app.text.TypefaceSpan
import app.ui.binding.PayeeAccountItemBinding

@SuppressLint("ViewConstructor")
class BillPaymentRowView(context: Context) : ConstraintLayout(context), BillPaymentView {
    /**
     * Assigned only in bind, so bind must run before anything uses it.
     */
    private lateinit var presenter: BillPaymentPresenter

    /**
     * Becomes the row index in the accessibility collection info.
     */
    private var position: Int = 0
    /**
     * Inflating with this as parent attaches the layout's views directly under this row.
     */
    private val binding = PayeeAccountItemBinding.inflate(LayoutInflater.from(context), this)

    override fun describeAccount(payeeName: String?, billingAccountNumber: String?, lastPaidAmount: String?, lastPaidDate: String?) {
        // Added only when both amount and date are present; otherwise the description gets an
        // empty last payment part.
        val lastPaymentDescription = if (lastPaidAmount != null && lastPaidDate != null) {
            context.getString(R.string.bills_last_payment) +
                    context.getString(R.string.talkback_bill_payment_last_payment_template, lastPaidAmount, lastPaidDate)
        } else {
            ""
        }
        // Null name or account number becomes an empty string so the template never shows "null".
        contentDescription = context.getString(R.string.talkback_bill_payment_account_name_template, payeeName
                ?: "", billingAccountNumber
                ?: "", lastPaymentDescription)
    }

    fun bind(payee: PayeeAccount?, position: Int) {
        this.position = position
        // The first row (position 0) has no divider above it; all others show one.
        binding.divider.visibility = if (position == 0) View.GONE else View.VISIBLE

        // Each bind fetches the presenter again and reattaches this row before binding the new
        // payee.
        presenter = BankingApplication.get(context).extensions.getPresenter(BillPaymentPresenter::class.java)
        presenter.attachView(this)
        presenter.bindBill(payee)
    }

    override fun showLastPayment(amount: String?, date: String?) {
        val billAmountSpan = SpannableBuilder(context)
        billAmountSpan.appendString(R.string.bills_last_payment)
        billAmountSpan.appendTextWithSpan(amount, billAmountSpan.createColorSpan(R.color.MediumEmphasis))

        val lastPaidDateSpan = SpannableBuilder(context)
        lastPaidDateSpan.appendTextWithSpan(date, lastPaidDateSpan.createColorSpan(R.color.MediumEmphasis))

        // Made visible again because showLastPaymentUnavailable hides it, and the same row may be
        // bound again.
        binding.lastPaymentDate.visibility = View.VISIBLE
        binding.lastPaymentDate.text = lastPaidDateSpan
        binding.amount.text = billAmountSpan
    }

    override fun showLastPaymentUnavailable() {
        val builder = SpannableBuilder(context)
        builder.appendString(R.string.bills_last_payment)
        builder.appendResourceWithSpan(R.string.not_available, builder.createColorSpan(R.color.MediumEmphasis))

        binding.amount.text = builder
        binding.lastPaymentDate.visibility = View.GONE
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        if (parent != null) {
            // Row index is the stored position, with one row span, column 0 and one column span.
            // The item is not a heading, and its selected state follows the radio button. Reported
            // only while the row has a parent.
            info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(position, 1, 0, 1, false, binding.radioButton.isChecked))
        }
    }

    fun setPayeeDividerVisibility(visibility: Int) {
        binding.divider.visibility = visibility
    }

    /**
     * Selection is reflected only by the radio button; super.setSelected is not called.
     */
    override fun setSelected(selected: Boolean) {
        binding.radioButton.isChecked = selected
    }

    /**
     * @param name Payee name
     * @param billingAccountNumber Billing Account Number
     */
    override fun showPayeeName(name: String?, billingAccountNumber: String?) {
        val builder = SpannableBuilder(context)
        builder.appendText(name)
        builder.appendText(context.getString(R.string.unicode_space))
        // Only the account number gets the default font span; the name stays in the view's own
        // font.
        builder.appendTextWithSpan(billingAccountNumber, TypefaceSpan(AppFonts.getDefaultFont(context)))

        binding.nameText.text = builder
    }

}
