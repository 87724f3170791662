/*
 * Row view for one payee. At construction it inflates its binding into itself. On bind it fetches
 * a PayeeItemPresenter from the application's extensions, attaches itself and lets the presenter
 * call back into the PayeeItemContract methods. Those callbacks write styled text into the name,
 * amount and date views, show or hide the date view, and set the row's content description for
 * accessibility services.
 */
package app.dalnoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.text.TypefaceSpan;
import app.ui.binding.ManagePayeeItemBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;

class PayeeItemView extends ConstraintLayout implements PayeeItemContract {
    PayeeItemPresenter presenter;
    private ManagePayeeItemBinding binding;

    public PayeeItemView(Context context) {
        // The shorter constructors delegate down to the three-argument one, so inflation happens
        // exactly once whichever one is used.
        this(context, null);
    }

    public PayeeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayeeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The binding is inflated with this view as its parent, so the layout's views live inside
        // this row.
        binding = ManagePayeeItemBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    public void setAccountDescription(String payeeName, String accountNumber, @Nullable String paymentAmount, @Nullable String paymentDate) {
        Context context = getContext();
        // Payment details are included only when both the amount and the date are present;
        // otherwise an empty string fills that slot of the account-name template.
        boolean isPaymentDescriptionIncluded = paymentAmount != null && paymentDate != null;
        String paymentDetails = isPaymentDescriptionIncluded ? context.getString(R.string.bills_last_payment) +
                (context.getString(R.string.talkback_bill_payment_last_payment_template, paymentAmount, paymentDate))
                :  "";
        setContentDescription(context.getString(R.string.talkback_bill_payment_account_name_template, payeeName, accountNumber, paymentDetails));
    }

    public void bind(Payee item) {
        // A presenter is fetched and attached on every bind, recycled rows included. attachView
        // comes before presenter.bind so the presenter has this view when it pushes results.
        presenter = BankingApplication.from(getContext()).getExtensions().getPresenter(PayeeItemPresenter.class);
        presenter.attachView(this);
        presenter.bind(item);
    }

    @Override
    public void setLastPayment(@NonNull String amount, @NonNull String date) {
        Context context = getContext();
        SpannableBuilder sb = new SpannableBuilder(context);
        // The amount line is the label followed by the amount in MediumEmphasis colour; the date
        // gets its own builder in the same colour.
        sb.appendString(R.string.bills_last_payment);
        sb.appendTextWithSpan(amount, sb.createColorSpan(R.color.MediumEmphasis));
        SpannableBuilder dateBuilder = new SpannableBuilder(context);
        dateBuilder.appendTextWithSpan(date, dateBuilder.createColorSpan(R.color.MediumEmphasis));

        // The date view is made visible again because showNoLastPayment hides it, and a recycled
        // row may still be in that state.
        binding.manageLastPaymentDate.setVisibility(VISIBLE);
        binding.manageLastPaymentDate.setText(dateBuilder);
        binding.manageLastPaymentAmount.setText(sb);
    }

    @Override
    public void showNoLastPayment() {
        SpannableBuilder sb = new SpannableBuilder(getContext());
        // With no payment data, the amount line reads as the label followed by the not-available
        // string in the emphasis colour.
        sb.appendString(R.string.bills_last_payment).appendResourceWithSpan(R.string.not_available,sb.createColorSpan(R.color.MediumEmphasis));

        binding.manageLastPaymentAmount.setText(sb);
        // GONE also removes the date view from layout, so it takes no space.
        binding.manageLastPaymentDate.setVisibility(GONE);
    }

    @Override
    public void setAccountInfo(String name, String maskedNumber) {
        SpannableBuilder sb = new SpannableBuilder(getContext());
        sb.appendText(name);
        // A space from resources separates the name from the masked number.
        sb.appendText(getContext().getString(R.string.unicode_space));

        // masked number is drawn in the app's typeface
        sb.appendTextWithSpan(maskedNumber,new TypefaceSpan(AppFonts.Companion.getTypeface(getContext())));

        binding.manageItemNameText.setText(sb);
    }
}
