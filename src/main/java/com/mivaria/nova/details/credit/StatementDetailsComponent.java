/*
 * Renders one credit card statement, held as a ProductInfo, as a header with the balance and a
 * collapsible block of payment rows. showStatement or showStatementWithViewAll stores the
 * statement and binds every row from its getters, falling back to unavailable text or hiding a row
 * when a value is null. It then fades the header in. bindDueDate reads that stored statement, so
 * it must come after one of them. The toggle button expands or collapses the block and, on
 * expanding, calls the latest-statement listener; listeners arrive through setters, and a shimmer
 * pair shows or hides a loading state.
 */
package com.mivaria.nova.details.credit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrivik.R;

import app.ui.binding.CreditStatementDetailsBinding;
import app.offers.ProductInfo;

public class StatementDetailsComponent extends LinearLayout {
    /**
     * Set once by initView; every bind and show method reaches its child views through it.
     */
    private CreditStatementDetailsBinding binding;
    /**
     * Null until showStatement or showStatementWithViewAll stores one; bindDueDate and the private
     * bind methods read it.
     */
    private ProductInfo statement;
    /**
     * Called unguarded from onViewAllClicked, so it must be set before the view-all row can be
     * tapped.
     */
    private ViewAllListener viewAllListener;
    /**
     * Optional; notified only when the toggle expands the details.
     */
    private LatestStatementListener latestStatementListener;

    @FunctionalInterface
    public interface ViewAllListener {
        /**
         * Receives the statement's title, its description and the title given to
         * showStatementWithViewAll, in that order.
         */
        void onClick(String title, String description, String cta);
    }

    @FunctionalInterface
    interface TooltipListener {
        void onClick();
    }

    @FunctionalInterface
    interface LatestStatementListener {
        void onClick();
    }

    /**
     * Layout inflation constructor; the view is fully built here, so the bind and show methods can
     * be called once it exists.
     */
    public StatementDetailsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    // Staggered fade-in of the title, amount, details container and toggle button.
    private void fadeInViews() {
        // Each view fades over 50 ms, starting 150, 200, 250 and 300 ms after the call, so they
        // appear one after another. The toggle stays invisible until its turn because initView set
        // its alpha to 0.
        binding.statementDetailsTitle.animate()
                .alpha(1f)
                .setDuration(50)
                .setStartDelay(150)
                .start();

        binding.statementDetailsAmount.animate()
                .alpha(1f)
                .setDuration(50)
                .setStartDelay(200)
                .start();

        binding.statementDetailsContainer.animate()
                .alpha(1f)
                .setDuration(50)
                .setStartDelay(250)
                .start();

        binding.statementDetailsMoreButton.animate()
                .alpha(1f)
                .setDuration(50)
                .setStartDelay(300)
                .start();
    }

    private void collapseDetails() {
        // A ViewPropertyAnimator needs no start() call. But the container is set to GONE on the
        // next line, so it vanishes at once and is left at alpha 0.
        binding.statementDetailsExpanded.expandedContainer.animate()
                .alpha(0f)
                .setDuration(50);

        binding.statementDetailsExpanded.expandedContainer.setVisibility(View.GONE);
        // Keeps the toggle's own state in step, since onToggleClicked reads it to decide the next
        // action.
        binding.statementDetailsMoreButton.collapse();
    }

    private void expandDetails() {
        // Resetting alpha first makes the fade begin from transparent even if an earlier collapse
        // left it partly faded.
        binding.statementDetailsExpanded.expandedContainer.setAlpha(0f);
        binding.statementDetailsExpanded.expandedContainer.setVisibility(View.VISIBLE);
        binding.statementDetailsExpanded.expandedContainer.animate()
                .alpha(1f)
                .setDuration(50);

        binding.statementDetailsMoreButton.expand();
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this LinearLayout, so the binding's views are its
        // children.
        binding = CreditStatementDetailsBinding.inflate(LayoutInflater.from(context), this, true);

        // The toggle starts transparent for fadeInViews to reveal, and the details start
        // collapsed, so the first tap expands them.
        binding.statementDetailsMoreButton.setAlpha(0f);
        collapseDetails();
        binding.statementDetailsMoreButton.setOnClickListener(this::onToggleClicked);
    }

    // Expands the details when the toggle reports the collapsed state, otherwise collapses them.
    private void onToggleClicked(View view) {
        if (binding.statementDetailsMoreButton.isCollapsed()) {
            // Only the expand path notifies the listener; collapsing is silent.
            expandDetails();

            if (latestStatementListener != null) {
                latestStatementListener.onClick();
            }
        } else {
            collapseDetails();
        }
    }

    private void onViewAllClicked(final ProductInfo statement, final String title, final View view) {
        // The third argument is the title passed to showStatementWithViewAll, not anything read
        // from the statement.
        viewAllListener.onClick(
                statement.getTitle(),
                statement.getDescription(),
                title);
    }

    /**
     * Shows the payments row with fixed strings and the UiEmphasis color. The click captures this
     * statement and title, so a later call rebinds the row to the newer ones.
     */
    private void bindViewAll(final ProductInfo statement, final String title) {
        binding.statementDetailsExpanded.viewAllPayments.setVisibility(VISIBLE);
        binding.statementDetailsExpanded.viewAllPayments.setTitle(this.getContext().getString(com.mivaria.banking.R.string.realtime_credit_statement_payments));
        binding.statementDetailsExpanded.viewAllPayments.setValue(this.getContext().getString(com.mivaria.banking.R.string.realtime_credit_statement_payments_view_all));
        binding.statementDetailsExpanded.viewAllPayments.setContentDescription(this.getContext().getString(com.mivaria.banking.R.string.realtime_credit_statement_payments_view_all));
        binding.statementDetailsExpanded.viewAllPayments.setValueColor(ColorStateList.valueOf(this.getContext().getResources().getColor(com.mivaria.banking.R.color.UiEmphasis)));

        binding.statementDetailsExpanded.viewAllPayments.setOnClickListener(view -> this.onViewAllClicked(statement, title, view));
    }

    private void setupViewDetails(final ProductInfo statement) {
        // Must be stored before the bind calls, since each reads this.statement rather than a
        // parameter.
        this.statement = statement;

        bindStatementTitle();
        bindCurrentBalance();

        bindLastPaymentAmount();
        bindLastPaymentDate();
        bindMinimumPayment();
        bindOverduePayment();
        bindOverlimitPayment();
        bindTotalPaymentDue();
    }

    private void bindLastPaymentAmount() {
        binding.statementDetailsExpanded.lastPaymentAmount.setItemFontSize(getResources().getDimension(R.dimen.font_16));
        binding.statementDetailsExpanded.lastPaymentAmount.setTitle(getContext().getString(com.mivaria.banking.R.string.realtime_credit_last_payment));

        // With a headline, the footer becomes the value's spoken text. Without one, unavailable
        // text is shown and the spoken fallback goes on the whole row instead.
        if (this.statement.getHeadline() != null) {
            binding.statementDetailsExpanded.lastPaymentAmount.setValue(this.statement.getHeadline());
            binding.statementDetailsExpanded.lastPaymentAmount.setValueContentDescription(this.statement.getFooter());
        } else {
            binding.statementDetailsExpanded.lastPaymentAmount.setValue(getContext().getString(com.mivaria.banking.R.string.common_amount_unavailable));
            binding.statementDetailsExpanded.lastPaymentAmount.setContentDescription(getContext().getString(com.mivaria.banking.R.string.common_talkback_unavailable));
        }

        binding.statementDetailsExpanded.lastPaymentAmount.setVisibility(VISIBLE);
    }

    private void bindLastPaymentDate() {
        binding.statementDetailsExpanded.lastPaymentDate.setItemFontSize(getResources().getDimension(R.dimen.font_16));
        binding.statementDetailsExpanded.lastPaymentDate.setTitle(getContext().getString(com.mivaria.banking.R.string.credit_details_last_payment_date));

        if (this.statement.getLink() != null) {
            binding.statementDetailsExpanded.lastPaymentDate.setValue(this.statement.getLink());
            // Clears any row-level description that an earlier null-link binding set.
            binding.statementDetailsExpanded.lastPaymentDate.setContentDescription(null);
        } else {
            binding.statementDetailsExpanded.lastPaymentDate.setValue(getContext().getString(com.mivaria.banking.R.string.common_unavailable));
            binding.statementDetailsExpanded.lastPaymentDate.setContentDescription(getContext().getString(com.mivaria.banking.R.string.common_talkback_unavailable));
        }

        binding.statementDetailsExpanded.lastPaymentDate.setVisibility(VISIBLE);
    }

    private void bindMinimumPayment() {
        binding.statementDetailsExpanded.minimumPayment.setItemFontSize(getResources().getDimension(R.dimen.font_16));
        binding.statementDetailsExpanded.minimumPayment.setTitle(getContext().getString(com.mivaria.banking.R.string.credit_details_minimum_payment));

        if (this.statement.getCtaLabel() != null) {
            binding.statementDetailsExpanded.minimumPayment.setValue(this.statement.getCtaLabel());
            binding.statementDetailsExpanded.minimumPayment.setValueContentDescription(this.statement.getCtaUrl());
        } else {
            binding.statementDetailsExpanded.minimumPayment.setValue(getContext().getString(com.mivaria.banking.R.string.common_amount_unavailable));
            binding.statementDetailsExpanded.minimumPayment.setContentDescription(getContext().getString(com.mivaria.banking.R.string.common_talkback_unavailable));
        }

        binding.statementDetailsExpanded.minimumPayment.setVisibility(VISIBLE);
    }

    private void bindTotalPaymentDue() {
        binding.statementDetailsExpanded.totalPaymentDue.setItemFontSize(getResources().getDimension(R.dimen.font_16));
        binding.statementDetailsExpanded.totalPaymentDue.setTitle(getContext().getString(com.mivaria.banking.R.string.credit_details_total_payment_due));

        // Unlike the rows above, a null note hides this row instead of showing unavailable text.
        if (this.statement.getNote() != null) {
            binding.statementDetailsExpanded.totalPaymentDue.setValue(this.statement.getNote());
            binding.statementDetailsExpanded.totalPaymentDue.setValueContentDescription(this.statement.getExtra());
            binding.statementDetailsExpanded.totalPaymentDue.setVisibility(VISIBLE);
        } else {
            binding.statementDetailsExpanded.totalPaymentDue.setVisibility(GONE);
        }
    }

    private void bindOverduePayment() {
        binding.statementDetailsExpanded.overduePayment.setItemFontSize(getResources().getDimension(R.dimen.font_16));
        binding.statementDetailsExpanded.overduePayment.setTitle(getContext().getString(com.mivaria.banking.R.string.credit_details_overdue_payment_details));

        // Both conditions are needed: a caption on a statement where isPinned is false still hides
        // the row.
        if (this.statement.getCaption() != null && this.statement.isPinned()) {
            binding.statementDetailsExpanded.overduePayment.setValue(this.statement.getCaption());
            binding.statementDetailsExpanded.overduePayment.setValueContentDescription(this.statement.getActionUrl());
            binding.statementDetailsExpanded.overduePayment.setVisibility(VISIBLE);
        } else {
            binding.statementDetailsExpanded.overduePayment.setVisibility(GONE);
        }
    }

    private void bindOverlimitPayment() {
        binding.statementDetailsExpanded.overlimitPayment.setItemFontSize(getResources().getDimension(R.dimen.font_16));
        binding.statementDetailsExpanded.overlimitPayment.setTitle(getContext().getString(com.mivaria.banking.R.string.credit_details_overlimit_payment_details));

        // Follows the same rule as the overdue row: the badge must be present and isFlagged true,
        // otherwise the row is hidden.
        if (this.statement.getBadge() != null && this.statement.isFlagged()) {
            binding.statementDetailsExpanded.overlimitPayment.setValue(this.statement.getBadge());
            binding.statementDetailsExpanded.overlimitPayment.setValueContentDescription(this.statement.getBadgeColor());
            binding.statementDetailsExpanded.overlimitPayment.setVisibility(VISIBLE);
        } else {
            binding.statementDetailsExpanded.overlimitPayment.setVisibility(GONE);
        }
    }

    private void bindCurrentBalance() {
        if (this.statement.getTitle() != null) {
            binding.statementDetailsAmount.setText(this.statement.getTitle());
            binding.statementDetailsAmount.setContentDescription(this.statement.getSubtitle());
        } else {
            binding.statementDetailsAmount.setText(getContext().getString(com.mivaria.banking.R.string.common_amount_unavailable));
            binding.statementDetailsAmount.setContentDescription(getContext().getString(com.mivaria.banking.R.string.common_talkback_unavailable));
        }

        binding.statementDetailsAmount.setVisibility(VISIBLE);
    }

    private void bindStatementTitle() {
        // isVisible picks between two title strings; the row itself is made visible either way.
        binding.statementDetailsTitle.setText(getContext().getString(statement.isVisible() ? com.mivaria.banking.R.string.realtime_credit_statement_details_title : com.mivaria.banking.R.string.credit_details_last_statement_details)
        );
        binding.statementDetailsTitle.setVisibility(VISIBLE);
    }

    public void bindDueDate(String title, String dueDate) {
        // The description is only tested for presence; the shown text and spoken text are the two
        // arguments. statement must already be set, as this dereferences it.
        if (statement.getDescription() == null) {
            binding.statementDetailsDueDate.setText(getContext().getString(com.mivaria.banking.R.string.common_unavailable));
            binding.statementDetailsDueDate.setContentDescription(getContext().getString(com.mivaria.banking.R.string.common_talkback_unavailable));
        } else {
            binding.statementDetailsDueDate.setText(title);
            binding.statementDetailsDueDate.setContentDescription(dueDate);
        }
        binding.statementDetailsDueDate.setVisibility(VISIBLE);
    }

    private static void invokeTooltipClick(final TooltipListener tooltipListener, final View view) {
        tooltipListener.onClick();
    }

    private static void invokeLatestStatementClick(final LatestStatementListener latestStatementListener, final View view) {
        // The null check lets showLatestStatementLink accept a null listener; the row still shows,
        // and tapping it does nothing.
        if (latestStatementListener != null) {
            latestStatementListener.onClick();
        }
    }

    /**
     * This listener is captured per call and is separate from latestStatementListener, which only
     * the toggle uses.
     */
    public void showLatestStatementLink(LatestStatementListener onClick) {
        binding.statementDetailsExpanded.latestStatementLink.setVisibility(VISIBLE);
        binding.statementDetailsExpanded.latestStatementLink.setOnClickListener(v -> invokeLatestStatementClick(onClick, v));
    }

    public void resetLoading() {
        // Stops the shimmer before hiding it, which hideLoading does not do.
        binding.autopayStatusShimmer.stop();
        binding.autopayStatusShimmer.setVisibility(GONE);
        binding.autopayStatus.setVisibility(View.GONE);
    }

    public void showStatement(final ProductInfo statement) {
        // A null statement leaves the previous content and skips the fade-in.
        if (statement != null) {
            setupViewDetails(statement);
            fadeInViews();
        }
    }

    public void showStatementWithViewAll(final ProductInfo statement, final String title) {
        if (statement != null) {
            setupViewDetails(statement);
            // The view-all row is bound before the fade starts; this is the only difference from
            // showStatement.
            bindViewAll(statement, title);
            fadeInViews();
        }
    }

    public void showLoading() {
        binding.autopayStatusShimmer.startWhenMeasured();
        binding.autopayStatusShimmer.setVisibility(VISIBLE);
        binding.autopayStatus.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Calls startWhenMeasured, the same call as showLoading, before hiding both views;
        // resetLoading is the variant that calls stop.
        binding.autopayStatusShimmer.startWhenMeasured();
        binding.autopayStatusShimmer.setVisibility(GONE);
        binding.autopayStatus.setVisibility(View.GONE);
    }

    public void setLastPaymentDateContentDescription(final String dateContentDescription) {
        // bindLastPaymentDate never sets the value's spoken text, so this is the only place it
        // comes from.
        binding.statementDetailsExpanded.lastPaymentDate.setValueContentDescription(dateContentDescription);
    }

    public void setLatestStatementClickListener(LatestStatementListener onClick) {
        // Stored for onToggleClicked; it can be replaced, or cleared with null, at any time
        // because the toggle checks for null.
        latestStatementListener = onClick;
    }

    public void setOnViewAllClickedListener(final ViewAllListener viewAllListener) {
        this.viewAllListener = viewAllListener;
    }

    public void setTooltipOnClickListener(final TooltipListener tooltipListener) {
        // Tapping the title container calls the listener directly with no null check, so pass a
        // non-null one.
        binding.statementDetailsTitleContainer.setOnClickListener(v -> invokeTooltipClick(tooltipListener, v));
    }
}
