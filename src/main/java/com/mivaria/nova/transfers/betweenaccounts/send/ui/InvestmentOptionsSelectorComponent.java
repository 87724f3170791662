/*
 * Collapsible picker for AccountOption entries. setInvestmentOptions stores the list, selects the
 * option when there is exactly one, builds one InvestmentOptionView per option, wires the header
 * to toggle and then collapses. A tap marks the option selected at once and blocks further taps;
 * 300 ms later the list collapses and the option's name and balance appear in the header. There is
 * no selection listener, so callers read getInvestmentOptionSelected. expand, collapse, reset and
 * clearSelection keep the expanded flag, selectedOption, chevron, placeholder and accessibility
 * text in step.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.ui;

import app.transfer.accountselector.InvestmentOptionView;

import app.ui.binding.InvestmentOptionsSelectorBinding;

import app.format.CurrencyFormatter;

import app.fonts.AppFonts;

import app.contacts.DebouncedClickListener;

import accessibility.DescriptionClickDelegate;

import app.components.core.ScreenComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption;

import java.util.List;

public class InvestmentOptionsSelectorComponent extends LinearLayout {
  private InvestmentOptionsSelectorBinding binding;

  private List<AccountOption> options;
  private AccountOption selectedOption;

  private boolean expanded = false;

  private CurrencyFormatter formatter;

  private SimpleCallback expandListener, collapseListener, errorListener;

  public interface SimpleCallback {
    void onEvent();
  }

  public InvestmentOptionsSelectorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    binding = InvestmentOptionsSelectorBinding.inflate(LayoutInflater.from(context), this);
    // The root is a vertical, full-width, content-height LinearLayout.
    setOrientation(LinearLayout.VERTICAL);
    setLayoutParams(new LinearLayoutCompat.LayoutParams(
        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
    ));
    // Nothing is selected at construction, so the placeholder shows and the message is hidden.
    reset();
  }

  public void setInvestmentOptions(List<AccountOption> options) {
    this.options = options;
    final ScreenComponent component = BankingApplication.from(getContext()).getMainComponent();
    // formatter must be set before the collapse at the end, which calls showSelectedOption and
    // formats the balance.
    formatter = component.getStateStore();
    // A single option is selected automatically, so it appears in the header without a tap. With
    // two or more options, any earlier selectedOption is kept.
    if(options.size() == 1) {
      selectedOption = options.get(0);
    }
    // Runs after the automatic selection, so a lone option's row is drawn selected.
    populateOptions();
    binding.investmentOptionsSelectorMainContainer.setOnClickListener(new DebouncedClickListener(this::onHeaderClicked));
    // Collapsing last renders any selected option and sends a focus accessibility event.
    collapse();
  }

  public void setOnExpandListener(SimpleCallback listener) {
    this.expandListener = listener;
  }

  public void setOnCollapseListener(SimpleCallback listener) {
    this.collapseListener = listener;
  }

  public void setOnErrorListener(SimpleCallback listener) {
    this.errorListener = listener;
  }

  @VisibleForTesting
  public void toggle() {
    if (!isEnabled()) {
      return;
    }
    if (!expanded) {
      reset();
      if(!options.isEmpty()) {
        expand();
      }
      else {
        errorListener.onEvent();
      }
    } else {
      collapse();
    }
  }

  public void showErrorMessage(String message) {
    binding.investmentOptionsSelectorMessageComponent.setVisibility(VISIBLE);
    // The cast requires the message component's parent to be a RelativeLayout. The rule places the
    // message below the hint.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)binding.investmentOptionsSelectorMessageComponent.getLayoutParams();
    layoutParams.addRule(RelativeLayout.BELOW, R.id.investment_options_selector_hint);
    binding.investmentOptionsSelectorMessageComponent.setMessage(message);
    binding.investmentOptionsSelectorMessageComponent.setMessageTextColor(R.color.ErrorMessaging);
    binding.investmentOptionsSelectorMessageComponent.setMessageIcon(R.drawable.icon_caution);
    binding.investmentOptionsSelectorMessageComponent.setMessageTextTypeFace(AppFonts.Companion.getDefaultFont(this.getContext()));
    binding.investmentOptionsSelectorTitle.setTextColor(ContextCompat.getColor(this.getContext(), R.color.ErrorMessaging));
    binding.investmentOptionsSelectorChevron.setImageResource(R.drawable.icon_chevron_down_error_red);
  }

  public void setMainContainerTitle(String title) {
    binding.investmentOptionsSelectorTitle.setText(title);
  }

  public AccountOption getInvestmentOptionSelected() {
    return selectedOption;
  }

  private boolean hasSelectedOption() {
    return selectedOption != null;
  }

  private void enableClicks() {
    for (int i = 0; i < binding.investmentOptionsSelectorList.getChildCount(); i++) {
      binding.investmentOptionsSelectorList.getChildAt(i).setClickable(true);
    }
  }

  private void disableClicks() {
    for (int i = 0; i < binding.investmentOptionsSelectorList.getChildCount(); i++) {
      binding.investmentOptionsSelectorList.getChildAt(i).setClickable(false);
    }
  }

  /** Expands the options list and shows the content. */
  private void expand() {
    enableClicks();
    binding.investmentOptionsSelectorList.setVisibility(VISIBLE);
    binding.investmentOptionsSelectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue);
    expanded = true;

    if (expandListener != null) {
      expandListener.onEvent();
    }
    showPlaceholder();

    binding.investmentOptionsSelectorMainContainer.setAccessibilityDelegate(
            new DescriptionClickDelegate(getContext().getString(R.string.account_selector_talkback_close))
    );
  }

  /** Sets the header to its placeholder state, ready for more editing. */
  private void showPlaceholder() {
    binding.investmentOptionsSelectorTitle.setTypeface(AppFonts.Companion.getRegularFont(this.getContext()));
    binding.investmentOptionsSelectorTitle.setTextColor(ContextCompat.getColor(this.getContext(), R.color.HighEmphasis));
    binding.investmentOptionsTypeName.setVisibility(GONE);
    binding.investmentOptionsBalance.setVisibility(GONE);
    binding.investmentOptionsSelectorHint.setVisibility(VISIBLE);
  }

  /**
   * Sends a focus accessibility event on every collapse, including the one at the end of
   * setInvestmentOptions.
   */
  public void collapse() {
    binding.investmentOptionsSelectorList.setVisibility(GONE);
    binding.investmentOptionsSelectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue);
    expanded = false;

    if (collapseListener != null) {
      collapseListener.onEvent();
    }
    // Redraws the header for the stored option, because expand had switched it to the placeholder.
    if(hasSelectedOption()) {
      showSelectedOption(selectedOption);
    }
    binding.investmentOptionsSelectorMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

    binding.investmentOptionsSelectorMainContainer.setAccessibilityDelegate(
            new DescriptionClickDelegate(hasSelectedOption() ?
                    getContext().getString(R.string.account_selector_talkback_select_another) :
                    getContext().getString(R.string.account_selector_talkback_select)));
  }

  /**
   * Shows the placeholder when nothing is selected and hides the message.
   */
  public void reset() {
    if (!hasSelectedOption()) {
      showPlaceholder();
    }
    binding.investmentOptionsSelectorMessageComponent.setVisibility(View.GONE);
  }

  /**
   * Rebuilds every row. The selected row is found by reference (==), so an equal but different
   * AccountOption instance is not highlighted.
   */
  private void populateOptions() {
    binding.investmentOptionsSelectorList.removeAllViews();
    for(AccountOption option : options) {
      InvestmentOptionView investmentOptionView = new InvestmentOptionView(getContext());
      investmentOptionView.bindInvestmentOption(option);
      if(option == selectedOption) {
        investmentOptionView.setSelected(true);
      }
      investmentOptionView.setOnClickListener(view -> onOptionClicked(investmentOptionView, option, view));
      binding.investmentOptionsSelectorList.addView(investmentOptionView);
    }
  }

  private void onHeaderClicked(View view) {
    toggle();
  }

  /**
   * State changes right away and further taps are blocked until the next expand calls
   * enableClicks. The delayed runnable captures this option.
   */
  private void onOptionClicked(InvestmentOptionView optionView, AccountOption option, View view) {
    deselectAll();
    optionView.setSelected(true);
    selectedOption = option;
    disableClicks();
    final int DELAY_IN_MILLIS = 300;
    postDelayed(() -> delayedSelectOption(option), DELAY_IN_MILLIS);
  }

  /**
   * collapse already renders selectedOption; the next call renders the captured option again.
   */
  private void delayedSelectOption(AccountOption option) {
    if (binding.investmentOptionsSelectorMainContainer != null) {
      collapse();
      showSelectedOption(option);
    }
  }

  /** Show details information for the option selected. */
  private void showSelectedOption(AccountOption selectedOption) {
    Context context = getContext();
    binding.investmentOptionsSelectorTitle.setTypeface(AppFonts.Companion.getDefaultFont(context));
    binding.investmentOptionsSelectorTitle.setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis));

    binding.investmentOptionsTypeName.setText(selectedOption.getDisplayName());
    binding.investmentOptionsTypeName.setTypeface(AppFonts.Companion.getRegularFont(context));
    binding.investmentOptionsTypeName.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis));

    if(selectedOption.getBalance() != null) {
      binding.investmentOptionsBalance.setVisibility(VISIBLE);
      binding.investmentOptionsBalance.setText(formatter.formatDefault(Double.valueOf(selectedOption.getBalance().getValue())));
      binding.investmentOptionsBalance.setContentDescription(context.getString(R.string.account_selector_talkback_balance_template, selectedOption.getBalance().toString()));
    } else {
      binding.investmentOptionsBalance.setText(context.getString(R.string.common_amount_unavailable));
    }
    binding.investmentOptionsSelectorHint.setVisibility(GONE);
    binding.investmentOptionsTypeName.setVisibility(VISIBLE);
    binding.investmentOptionsBalance.setVisibility(VISIBLE);
  }

  /**
   * Every child is cast to InvestmentOptionView; populateOptions adds only that type.
   */
  private void deselectAll() {
    for (int i = 0; i < binding.investmentOptionsSelectorList.getChildCount(); i++) {
      ((InvestmentOptionView)binding.investmentOptionsSelectorList.getChildAt(i)).setSelected(false);
    }
  }

  /**
   * selectedOption is cleared before collapse, so collapse renders nothing and uses the "select"
   * accessibility text.
   */
  public void clearSelection() {
    selectedOption = null;
    showPlaceholder();
    deselectAll();
    collapse();
    reset();
  }
}
