/*
 * A collapsible picker that lists beneficiaries under a header, reports the chosen one, and takes
 * error text through the StringConsumer callback. setRespBeneficiaries must run first: it
 * collapses the list, which sets expanded to false, builds one BeneficiaryView per entry, and only
 * then wires the header click that toggles between expand and collapse. Tapping an item marks it
 * selected, stores it in selectedBeneficiary and makes every item unclickable. About 300 ms later
 * the chosen name is written into the header and the list collapses; expand makes the items
 * clickable again. reset clears the stored choice and returns the header, list and error line to
 * their starting look.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.ui;

import app.transfer.accountselector.BeneficiaryView;

import accessibility.DescriptionClickDelegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import app.contacts.DebouncedClickListener;

import app.callback.StringConsumer;

import app.fonts.AppFonts;

import app.ui.binding.RespBeneficiarySelectorBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;

import java.util.List;

public class RespBeneficiarySelectorComponent extends FrameLayout implements StringConsumer {

    /**
     * Assigned only in setRespBeneficiaries; populateItems and toggle read it, so that call must
     * come before either.
     */
    private List<BeneficiaryInfo> beneficiaries;
    /**
     * Boxed and null until the first collapse. collapse and expand keep it in step with the list's
     * visibility, and toggle branches on it.
     */
    private Boolean expanded;
    /**
     * Run at the end of collapse and expand respectively. Either listener may be null, and the
     * callback is then skipped.
     */
    private ToggleListener collapseListener;
    private ToggleListener expandListener;
    private RespBeneficiarySelectorBinding binding;
    /**
     * The last tapped beneficiary. Null means nothing is chosen, and that also selects which
     * talkback text collapse installs.
     */
    private BeneficiaryInfo selectedBeneficiary = null;

    public RespBeneficiarySelectorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public interface ToggleListener {
        void onToggle();
    }

    /**
     * Casts each child to BeneficiaryView; this holds because populateItems adds nothing else to
     * the list.
     */
    private void clearSelection() {
        for (int i = 0; i < binding.beneficiarySelectorList.getChildCount(); i++) {
            BeneficiaryView beneficiaryView = (BeneficiaryView) binding.beneficiarySelectorList.getChildAt(i);
            beneficiaryView.setSelected(false);
        }
    }

    /**
     * Blocks further taps while the delayed confirmation is pending, so no second item can be
     * chosen during the 300 ms wait.
     */
    private void disableItems() {
        for (int i = 0; i < binding.beneficiarySelectorList.getChildCount(); i++) {
            binding.beneficiarySelectorList.getChildAt(i).setClickable(false);
        }
    }

    private void enableItems() {
        for (int i = 0; i < binding.beneficiarySelectorList.getChildCount(); i++) {
            binding.beneficiarySelectorList.getChildAt(i).setClickable(true);
        }
    }

    private boolean hasSelection() {
        return selectedBeneficiary != null;
    }

    /**
     * Inflates the layout into this view and starts collapsed, with the hint showing, no selected
     * name and no error line.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = RespBeneficiarySelectorBinding.inflate(layoutInflater, this, true);

        binding.beneficiarySelectorList.setVisibility(View.GONE);
        binding.beneficiarySelectorSelectedNameText.setVisibility(View.GONE);
        binding.beneficiarySelectorHint.setText(context.getString(R.string.transfer_beneficiary_hint));

        hideError();
    }

    /**
     * Reached only from the delayed post in onItemClick, and acts only while the binding's main
     * container is present.
     */
    private void onBeneficiaryConfirmed(BeneficiaryInfo beneficiary) {
        if(binding.beneficiarySelectorMainContainer != null) {
            showSelectedBeneficiary(beneficiary);

            collapse();
        }
    }

    /**
     * The old mark is cleared before the new one is set, so at most one item shows selected.
     * Example: tapping the second of three items unmarks all three, marks the second, stores its
     * info and blocks taps until the delayed collapse runs.
     */
    private void onItemClick(BeneficiaryView beneficiaryView, BeneficiaryInfo beneficiary, View view) {
        clearSelection();
        beneficiaryView.setSelected(true);
        selectedBeneficiary = beneficiary;

        disableItems();

        /* Collapse after a short delay */
        postDelayed(() -> onBeneficiaryConfirmed(beneficiary), 300);
    }

    private void onHeaderClick(View view) {
        toggle();
    }

    /**
     * Old views are removed first, so a repeat call to setRespBeneficiaries rebuilds the list
     * rather than adding duplicates. Each click lambda captures its own view and beneficiary.
     */
    private void populateItems() {
        binding.beneficiarySelectorList.removeAllViews();

        for (int i = 0; i < beneficiaries.size(); i++) {
            BeneficiaryInfo beneficiary = beneficiaries.get(i);

            BeneficiaryView beneficiaryView = new BeneficiaryView(getContext());
            beneficiaryView.bindBeneficiary(beneficiary);
            beneficiaryView.setOnClickListener(view -> onItemClick(beneficiaryView, beneficiary, view));

            binding.beneficiarySelectorList.addView(beneficiaryView);
        }
    }

    /**
     * Undoes showSelectedBeneficiary: regular font, high-emphasis colour, hint shown again and
     * selected name hidden.
     */
    private void resetHeader() {
        binding.beneficiarySelectorTitle.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
        binding.beneficiarySelectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
        binding.beneficiarySelectorHint.setVisibility(View.VISIBLE);
        binding.beneficiarySelectorSelectedNameText.setVisibility(View.GONE);
    }

    /**
     * Re-enables the taps that onItemClick turned off, then shows the list with an up chevron.
     */
    private void expand() {
        enableItems();
        binding.beneficiarySelectorList.setVisibility(View.VISIBLE);
        binding.beneficiarySelectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
        binding.beneficiaryNameDivider.setVisibility(View.GONE);
        binding.beneficiarySelectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue);

        expanded = true;
        // The name divider ends up visible only when an expand listener is set; otherwise the GONE
        // set just above stands.
        if (expandListener != null) {
            binding.beneficiaryNameDivider.setVisibility(View.VISIBLE);
            expandListener.onToggle();
        }

        // Talkback then describes a tap on the header as closing the list.
        binding.beneficiarySelectorMainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.account_selector_talkback_close)));
    }

    private void showSelectedBeneficiary(BeneficiaryInfo beneficiary) {
        binding.beneficiarySelectorHint.setVisibility(View.GONE);
        binding.beneficiarySelectorTitle.setTypeface(AppFonts.Companion.getMediumFont(getContext()));
        binding.beneficiarySelectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.MediumEmphasis));
        binding.beneficiarySelectorSelectedNameText.setText(beneficiary.getName());
        binding.beneficiarySelectorSelectedNameText.setVisibility(View.VISIBLE);
    }

    /**
     * Recolours the title and chevron in the error style. hideError only hides the message line;
     * the colour and chevron change back when expand, collapse, showSelectedBeneficiary or
     * resetHeader set them again.
     */
    public void showError(String errorMessage) {
        binding.beneficiarySelectorErrorMsg.setText(errorMessage);
        binding.beneficiarySelectorErrorMsg.setVisibility(View.VISIBLE);

        binding.beneficiarySelectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.ErrorMessaging));
        binding.beneficiarySelectorChevron.setImageResource(R.drawable.icon_chevron_down_error_red);
    }

    public void hideError() {
        binding.beneficiarySelectorErrorMsg.setVisibility(View.GONE);
    }

    @Override
    public void accept(String errorMessage) {
        if (errorMessage != null) {
            showError(errorMessage);
        }
    }

    public BeneficiaryInfo getRespBeneficiary() {
        return selectedBeneficiary;
    }

    /**
     * Also called from setRespBeneficiaries and reset, so the collapse listener fires on those
     * paths too. After a focus event, the talkback text becomes "select another" when something is
     * chosen and plain "select" otherwise.
     */
    public void collapse() {
        binding.beneficiarySelectorList.setVisibility(View.GONE);
        binding.beneficiarySelectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue);
        binding.beneficiaryNameDivider.setVisibility(View.GONE);

        expanded = false;
        if (collapseListener != null) {
            collapseListener.onToggle();
        }

        binding.beneficiarySelectorMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        binding.beneficiarySelectorMainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(hasSelection() ? getContext().getString(R.string.beneficiary_selector_talkback_select_another) : getContext().getString(R.string.beneficiary_selector_talkback_select)));
    }

    @VisibleForTesting
    public void toggle() {
        if (!isEnabled()) {
            return;
        }

        if (!expanded) {
            hideError();

            if (!beneficiaries.isEmpty()) {
                expand();
            }
        } else {
            collapse();
        }
    }

    /**
     * The selection is cleared before collapse, so collapse installs the no-selection talkback
     * text.
     */
    public void reset() {
        selectedBeneficiary = null;

        resetHeader();
        clearSelection();
        collapse();
        hideError();
    }

    public void setOnCollapseListener(ToggleListener onCollapseListener) {
        this.collapseListener = onCollapseListener;
    }

    public void setOnExpandListener(ToggleListener onExpandListener) {
        this.expandListener = onExpandListener;
    }

    /**
     * Collapses first, so expanded is false and the old list is hidden before the items are
     * rebuilt. The header click is wrapped in DebouncedClickListener.
     */
    public void setRespBeneficiaries(List<BeneficiaryInfo> beneficiaries) {
        collapse();

        this.beneficiaries = beneficiaries;
        populateItems();

        binding.beneficiarySelectorMainContainer.setOnClickListener(new DebouncedClickListener(this::onHeaderClick));
    }
}
