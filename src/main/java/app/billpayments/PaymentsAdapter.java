/*
 * Shows each pending bill payment as one RecyclerView row: payee name, short account number,
 * deleted-payee marker, date, frequency, reversible badge and amount. The adapter keeps the list,
 * selection listener and delete flag it was given. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder hands the position to the holder, which reads the item and fills every view.
 * Formatters come from the application's main component; two are fetched once per holder and one
 * on each bind. A row click passes its item to the listener.
 */
package app.billpayments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

import app.factories.presenter.PendingBillsUiModel;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.fonts.AppFonts;
import app.payments.model.FrequencyLabels;
import app.text.SpannableBuilder;
import app.ui.binding.PendingScheduleItemBinding;
import app.log.Logger2;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.PaymentViewHolder> {

    /**
     * Read by position on every bind and for the item count, so a change to this list needs a
     * matching adapter notification before the rows reflect it.
     */
    private List<PendingBillsUiModel> items;
    private BillPaymentsFragment.PaymentSelectionListener listener;
    /**
     * A reversible item may show its badge only when this is true.
     */
    private boolean allowDelete;

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        PendingScheduleItemBinding binding = PendingScheduleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        holder.bind(position);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {

        private PendingScheduleItemBinding binding;

        private IsoDateFormat dateFormat;

        private CurrencyFormatter accountFormatter;

        public PaymentViewHolder(PendingScheduleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // These two formatters are looked up once per holder and reused for every item it
            // binds. getStateStore supplies the amount formatter and getTracker the parser for
            // incoming date strings.
            this.accountFormatter = BankingApplication.from(itemView.getContext()).getMainComponent().getStateStore();
            this.dateFormat = BankingApplication.from(itemView.getContext()).getMainComponent().getTracker();
        }

        private SpannableBuilder buildDateText(String prefix, String date) {
            Context context = itemView.getContext();
            // A null or empty date gives empty text, with no prefix either.
            if (TextUtils.isEmpty(date)) {
                return new SpannableBuilder(context);
            }

            String datePatternClean;
            try {
                // The string is parsed, then re-formatted by the formatter from getSecurityPolicy.
                // A parse failure is logged and also yields empty text, so a bad date hides the
                // whole label instead of showing the raw string.
                Date dateObject = dateFormat.parse(date);
                datePatternClean = BankingApplication.from(context).getMainComponent().getSecurityPolicy().format(dateObject);
            } catch (ParseException error) {
                Logger2.e(error);
                return new SpannableBuilder(context);
            }

            SpannableBuilder builder = new SpannableBuilder(context);
            // The result reads: prefix, a space from resources, then the formatted date.
            builder.appendText(prefix).appendText(context.getString(R.string.unicode_space)).appendText(datePatternClean);
            return builder;
        }

        /**
         * The clicked view is not used; only the item reaches the listener.
         */
        private void onItemClick(PendingBillsUiModel item, View view) {
            listener.onPaymentSelected(item);
        }

        public void bind(int position) {
            Context context = itemView.getContext();
            PendingBillsUiModel item = items.get(position);
            // This local account-number formatter shadows the amount formatter field, which is why
            // the amount line uses this.accountFormatter.
            AccountNumberFormatter accountFormatter = BankingApplication.from(context).getMainComponent().getCache();

            // Stays empty for active payees, so nothing extra is appended to the name or its
            // description.
            String deleted = "";
            if (item.payee.isDeleted()) {
                deleted = context.getString(R.string.bill_payment_deleted_payee);
            }

            SpannableBuilder spannableBuilder = new SpannableBuilder(context);
            // The visible name is: display name, a space, the parenthesized short account number
            // in the default font and medium-emphasis color, then the deleted marker.
            spannableBuilder.appendText(item.payee.getDisplayName())
                    .appendString(R.string.unicode_space)
                    .appendTextWithSpans(accountFormatter.parenthesize(item.payee.getShortAccountNumber()),
                            spannableBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(context)),
                            spannableBuilder.createColorSpan(R.color.MediumEmphasis))
                    .appendText(deleted);
            binding.name.setText(spannableBuilder);
            // The spoken description is built apart from the visible text. It reads the account
            // number through a template with its last numeric token spaced out, and it carries no
            // spans.
            StringBuilder sb = new StringBuilder();
            {
                sb.append(item.payee.getDisplayName()).append(context.getString(R.string.unicode_space));
                sb.append(context.getString(R.string.talkback_home_account_number_template,
                        accountFormatter.spaceLastNumericToken(item.payee.getShortAccountNumber())));
                sb.append(deleted);
            }
            binding.name.setContentDescription(sb.toString());

            // Only a non-empty frequency other than exactly "Once" counts as recurring, and the
            // match is case-sensitive. Recurring rows say next payment and show the frequency icon
            // and label; other rows say payment date and hide both. Both branches set visibility
            // because a recycled row may keep the state of its previous item.
            if (!"Once".equals(item.frequency) && !TextUtils.isEmpty(item.frequency)) {
                binding.date.setText(buildDateText(context.getString(R.string.next_payment), item.processingDate));
                binding.frequencyIcon.setVisibility(View.VISIBLE);
                binding.frequencyType.setVisibility(View.VISIBLE);
                binding.frequencyType.setText(context.getString(FrequencyLabels.frequencyLabelRes(item.frequency)));
            } else {
                binding.date.setText(buildDateText(context.getString(R.string.payment_date), item.processingDate));
                binding.frequencyIcon.setVisibility(View.GONE);
                binding.frequencyType.setVisibility(View.GONE);
            }
            // The badge needs both the item's own flag and the adapter's allowDelete.
            if (item.isReversible && allowDelete) {
                binding.reversibleBadge.setVisibility(View.VISIBLE);
            } else {
                binding.reversibleBadge.setVisibility(View.GONE);
            }
            binding.amount.setText(this.accountFormatter.formatDefault(item.amount.getValue()));

            // Only the last row hides its divider; with three items, that is position 2.
            if (position == items.size() - 1) {
                binding.selectorDivider.setVisibility(View.GONE);
            } else {
                binding.selectorDivider.setVisibility(View.VISIBLE);
            }

            // Set on every bind so a recycled row reports its current item, not the one it showed
            // before.
            binding.getRoot().setOnClickListener(v -> {
                onItemClick(item, v);
            });
        }
    }

    /**
     * The list is kept by reference, so the adapter and the caller share it.
     */
    public PaymentsAdapter(List<PendingBillsUiModel> items, BillPaymentsFragment.PaymentSelectionListener listener, boolean allowDelete) {
        this.items = items;
        this.listener = listener;
        this.allowDelete = allowDelete;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
