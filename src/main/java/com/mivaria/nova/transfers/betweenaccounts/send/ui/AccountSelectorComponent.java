/*
 * Collapsible picker that lists transfer accounts, either as single rows or as parent groups with
 * child accounts, and shows the chosen account's name, balance and parent in its header.
 * setAccounts must run before the header is tapped: it fetches the formatters from the
 * application's main component, builds the list through populateAccounts and wires the header to
 * toggle. A tap records selectedAccount and selectedParentAccount at once and blocks further taps;
 * 300 ms later it collapses the list, renders the header through showSelectedAccount and notifies
 * the AccountSelectedListener. expand and collapse keep the expanded flag, chevron, listeners and
 * accessibility text in step, and error strings arriving through accept are shown by
 * showErrorMessage.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.ui;

import app.transfer.accountselector.AccountSelectorLayout;

import app.ui.AccountItemView;

import app.ui.binding.ViewAccountSelectorBinding;

import app.callback.StringConsumer;

import app.contacts.DebouncedClickListener;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.fonts.AppFonts;

import app.payment.Amount;

import app.payment.Currency;

import app.text.SpannableBuilder;

import accessibility.DescriptionClickDelegate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import app.components.core.ScreenComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountSelectorComponent extends FrameLayout implements StringConsumer {
  private ViewAccountSelectorBinding binding;

  /**
   * Source for buildAccountGroups and findAccount; null until setAccounts, and toggle reads it, so
   * setAccounts has to run before the header is first tapped.
   */
  private List<TransferSummary> accounts;
  private TransferSummary selectedAccount = null;
  /**
   * Non-null only when the selection came from a child inside a group; a standalone pick and
   * clearSelection reset it to null.
   */
  private TransferSummary selectedParentAccount = null;

  private boolean expanded = false;

  /**
   * Used only to parenthesize the short account number; when it is null, showSelectedAccount skips
   * the name-and-number line.
   */
  private AccountNumberFormatter amountFormatter;
  /**
   * Formats balance values in showSelectedAccount; like amountFormatter, it is null until
   * setAccounts runs.
   */
  private CurrencyFormatter formatter;

  /**
   * Optional callbacks; each one is null-checked before it is called.
   */
  private SimpleCallback expandListener, collapseListener, errorListener;

  @Nullable private AccountSelectedListener accountSelectedListener;

  public interface SimpleCallback {
    void onEvent();
  }

  @FunctionalInterface
  public interface AccountSelectedListener {
    void onAccountSelected(TransferSummary selectedAccount);
  }

  public AccountSelectorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    binding = ViewAccountSelectorBinding.inflate(LayoutInflater.from(context), this, true);
    binding.list.setVisibility(View.GONE);
    binding.accountNameComponent.applyTheme();
    binding.accountNameComponent.setVisibility(View.GONE);
    binding.selectedBalanceText.setVisibility(View.GONE);

    binding.hint.setText(context.getString(R.string.account_selector_hint));

    // Nothing is selected yet, so reset shows the placeholder and hides the message area.
    reset();
  }

  public void setAccounts(List<TransferSummary> accounts, String groupAccountNumber, List<String> preSelectedAccountsIds) {
    // Both formatters are fetched before populateAccounts, because a row matching
    // groupAccountNumber renders the header through showSelectedAccount while the list is still
    // being built.
    final ScreenComponent component = BankingApplication.from(getContext()).getMainComponent();
    this.formatter = component.getStateStore();
    this.amountFormatter = component.getCache();

    // Hides the list, fires collapseListener and re-renders any earlier selection before the rows
    // are replaced.
    collapse();

    this.accounts = accounts;
    populateAccounts(groupAccountNumber, preSelectedAccountsIds);

    binding.mainContainer.setOnClickListener(new DebouncedClickListener(this::onHeaderClicked));
  }

  /**
   * Walks only the list's direct children. A standalone row is matched by key; a group layout is
   * asked to find the child, is opened, and the child is clicked. Either way selection goes
   * through the same delayed path as a user tap. The loop stops at the first match, and an unknown
   * key changes nothing.
   */
  public void selectAccountById(String accountKey) {
    for (int i = 0; i < binding.list.getChildCount(); i++) {
      if (binding.list.getChildAt(i) instanceof AccountItemView) {
        if(((AccountItemView) binding.list.getChildAt(i)).getTransferAccount().getKey()
            .equals(accountKey)) {
          binding.list.getChildAt(i).callOnClick();
          break;
        }
      } else if(binding.list.getChildAt(i) instanceof AccountSelectorLayout) {
        AccountSelectorLayout accountLayout = (AccountSelectorLayout) binding.list.getChildAt(i);
        View found = accountLayout.findAndSelectChildAccount(accountKey);
        if(found != null) {
          accountLayout.toggleChildAccounts();
          found.callOnClick();
          break;
        }
      }
    }
  }

  /**
   * Populates the account list, limited to the given account ids when there are any.
   * @param groupAccountNumber key of the account to select initially.
   * @param preSelectedAccountsIds list of account ids that are eligible (nullable).
   */
  private void populateAccounts(String groupAccountNumber, List<String> preSelectedAccountsIds) {
    // Groups are built from the whole account list, even when an eligibility list later limits
    // which rows appear.
    Map<String, ArrayList<String>> groupedAccounts = buildAccountGroups();

    // Clears old rows so that calling setAccounts again does not duplicate them.
    binding.list.removeAllViews();

    // A null or empty eligibility list means that every grouped account is shown.
    if(preSelectedAccountsIds != null && !preSelectedAccountsIds.isEmpty()) {
      addAccountsFromList(groupAccountNumber, preSelectedAccountsIds, groupedAccounts);
    } else {
      addAccountsFromMap(groupAccountNumber, groupedAccounts);

    }
  }

  /**
   * Groups the account keys by their parent account key.
   * @return map of parent accounts keys and their child account keys.
   */
  private Map<String, ArrayList<String>> buildAccountGroups() {
    // An account without a parent key becomes a key with an empty child list. A child is appended
    // to its parent's list if that key already exists, skipping duplicates; otherwise a new list
    // holding just the child is stored under the parent key. Example: A with no parent, then B and
    // C with parent A, gives {A: [B, C]}. Because this is a HashMap, the key order seen later by
    // addAccountsFromMap is not the input order.
    Map<String, ArrayList<String>> groups = new HashMap<>();
    for (int i = 0; i < accounts.size(); i++) {
      TransferSummary currentAccount = accounts.get(i);
      if(currentAccount.getParentAccountKey() == null) {
        groups.put(currentAccount.getKey(), new ArrayList<String>());
      } else {
        List<String> parentAccountKeys =
            new ArrayList<>(groups.keySet());
        if(!parentAccountKeys.isEmpty() && parentAccountKeys.contains(currentAccount.getParentAccountKey())) {
            ArrayList<String> accounts = groups.get(currentAccount.getParentAccountKey());
            if (accounts != null && !accounts.contains(currentAccount.getKey())) {
              accounts.add(currentAccount.getKey());
              groups.put(currentAccount.getParentAccountKey(), accounts);
            }
        } else {
          ArrayList<String> accounts = new ArrayList<>(
              Collections.singletonList(currentAccount.getKey()));
          groups.put(currentAccount.getParentAccountKey(), accounts);
        }
      }
    }
    return groups;
  }

  /*
   * Adds accounts from a list of eligible accounts
   */
  private void addAccountsFromList(String groupAccountNumber, List<String> eligibilityList, Map<String, ArrayList<String>> groupedAccounts) {
    // Records parents that already have a group layout, so several eligible children of one parent
    // produce a single group.
    List<String> addedParentGroups = new ArrayList<>();
    for (String eligibleAccountId : eligibilityList) {
      TransferSummary preValidatedAccount = findAccount(eligibleAccountId);
      // Ids that are not in the account list are skipped.
      if (preValidatedAccount == null) continue;

      if (preValidatedAccount.getParentAccountKey() == null) {
        addAccountOption(groupAccountNumber, preValidatedAccount);
      } else {
        String parentKey = preValidatedAccount.getParentAccountKey();
        if (!addedParentGroups.contains(parentKey)) {
          // The group receives every child grouped under that parent, not only the eligible ones.
          // Example: eligible [B, X, C], with B and C under A and X unknown, gives one group for A
          // holding all of A's children.
          ArrayList<String> children = groupedAccounts.get(parentKey);
          addAccountGroup(groupAccountNumber, parentKey, children);
          addedParentGroups.add(parentKey);
        }
      }
    }
  }

  /*
   * Adds all of the accounts from the grouped map
   */
  private void addAccountsFromMap(String groupAccountNumber, Map<String, ArrayList<String>> groupedAccounts) {
    // A key with an empty list is a standalone account shown as a single row; a key with children
    // becomes a group layout. Rows follow the map's key order.
    ArrayList<String> keys = new ArrayList<>(groupedAccounts.keySet());
    for (String key : keys) {
      ArrayList<String> children = groupedAccounts.get(key);
      if (children == null) continue;

      if (children.isEmpty()) {
        TransferSummary account = findAccount(key);
        if (account != null) addAccountOption(groupAccountNumber, account);
      } else {
        addAccountGroup(groupAccountNumber, key, children);
      }
    }
  }

  /*
   * Adds a group of accounts for parent account
   */
  private void addAccountGroup(String groupAccountNumber, String parentAccountId, ArrayList<String> childAccountIds) {
      // The layout loads and draws its own children from the ids through requestAccounts; a child
      // tap comes back through onChildAccountSelected together with this layout.
      AccountSelectorLayout accountSelectorLayout = new AccountSelectorLayout(getContext());
      accountSelectorLayout.attachPresenter();
      accountSelectorLayout.setOnChildAccountSelectedListener(((selectedChild, parentAccount) -> onChildAccountSelected(accountSelectorLayout, selectedChild, parentAccount)));
      accountSelectorLayout.requestAccounts(parentAccountId, childAccountIds, groupAccountNumber);
      binding.list.addView(accountSelectorLayout);
  }

  /*
   * Adds an account option to the list
   */
  private void addAccountOption(String groupAccountNumber, TransferSummary account) {
    // When the key equals groupAccountNumber, the row is drawn selected and the header and
    // listener are updated at once, during population, with no 300 ms delay. showSelectedAccount
    // also stores the account as selectedAccount.
    AccountItemView itemView = new AccountItemView(getContext());
    if(account.getKey() != null) {
      if(account.getKey().equals(groupAccountNumber)) {
        itemView.setSelected(true);
        showSelectedAccount(account, null);
        if (accountSelectedListener != null) accountSelectedListener.onAccountSelected(account);
      }
    }
    itemView.bindAccount(account, false, false);
    itemView.setOnClickListener(view -> onAccountClicked(itemView, account, view));
    binding.list.addView(itemView);
  }

  /**
   * Search a member account list for one with the same key as parameter
   */
  @Nullable
  private TransferSummary findAccount(String key) {
    // Linear scan that returns the first account with a matching key, or null.
    for (TransferSummary account : accounts) {
      if (account.getKey().equals(key)) {
        return account;
      }
    }
    return null;
  }

  private void onHeaderClicked(View header) {
    toggle();
  }

  /*
   * When user clicks an account item
   */
  private void onAccountClicked(AccountItemView accountView, TransferSummary account, View v) {
    // State changes right away, so getSelectedAccount already returns the tapped account during
    // the delay. disableClicks stops a second tap in that window, and the next expand turns clicks
    // back on.
    deselectAll();
    accountView.setSelected(true);
    selectedAccount = account;
    selectedParentAccount = null;
    disableClicks();
    final int DELAY_IN_MILLIS = 300;
    postDelayed(() -> delayedSelectAccount(account), DELAY_IN_MILLIS);
  }

  /*
   * Perform an action after 300ms delay
   */
  private void delayedSelectAccount(TransferSummary account) {
    // collapse already renders selectedAccount; the next line renders the captured account again
    // with no parent.
    collapse();
    showSelectedAccount(account, null);
    if(accountSelectedListener != null) accountSelectedListener.onAccountSelected(account);
  }

  /*
   * When user clicks a child account item within a parent
   */
  private void onChildAccountSelected(AccountSelectorLayout accountLayout, TransferSummary account, TransferSummary parentAccount) {
    // Same flow as onAccountClicked, but the parent is recorded so that the header also shows the
    // parent's name.
    deselectAll();
    accountLayout.setAccountSelected(account);
    selectedAccount = account;
    selectedParentAccount = parentAccount;
    disableClicks();
    final int DELAY_IN_MILLIS = 300;
    postDelayed(() -> delayedSelectWithParent(account, parentAccount), DELAY_IN_MILLIS);
  }

  /*
   * This performs an action after 300ms delay
   */
  private void delayedSelectWithParent(TransferSummary account, TransferSummary parentAccount) {
    collapse();
    showSelectedAccount(account, parentAccount);
    if(accountSelectedListener != null) accountSelectedListener.onAccountSelected(account);
  }

  /**
   * Returns whether there is a selected account currently.
   */
  private boolean hasSelectedAccount() {
    return getSelectedAccount() != null;
  }

  /**
   * Info styling; the message stays visible until reset hides it.
   */
  public void showMessage(CharSequence message) {
    binding.messageComponent.setVisibility(VISIBLE);
    binding.messageComponent.setMessage(message);
    binding.messageComponent.setMessageTextColor(R.color.MediumEmphasis);
    binding.messageComponent.setMessageIcon(R.drawable.icon_info);
    binding.messageComponent.setMessageTextTypeFace(AppFonts.Companion.getDefaultFont(this.getContext()));
  }

  public void showMessageWithDescription(CharSequence message, String description) {
    showMessage(message);
    binding.messageComponent.setMessageContentDescription(description);
  }

  /**
   * The action listener is attached to the whole message component.
   */
  public void showMessageWithAction(CharSequence message, String contentDescription, OnClickListener action) {
    showMessageWithDescription(message, contentDescription);
    binding.messageComponent.setOnClickListener(action);
  }

  /**
   * Besides the message, this turns the title and chevron red. reset hides only the message, and
   * the chevron returns to dark blue on the next collapse or expand.
   */
  public void showErrorMessage(String message) {
    binding.messageComponent.setVisibility(VISIBLE);
    binding.messageComponent.setMessage(message);
    binding.messageComponent.setMessageTextColor(R.color.ErrorMessaging);
    binding.messageComponent.setMessageIcon(R.drawable.icon_caution);
    binding.messageComponent.setMessageTextTypeFace(AppFonts.Companion.getDefaultFont(this.getContext()));
    binding.title.setTextColor(ContextCompat.getColor(this.getContext(), R.color.ErrorMessaging));
    binding.chevron.setImageResource(R.drawable.icon_chevron_down_error_red);
  }

  public boolean isExpanded() {
    return expanded;
  }

  @Nullable public TransferSummary getSelectedAccount(){
    return selectedAccount;
  }

  @Nullable public TransferSummary getSelectedParentAccount() {
    return selectedParentAccount;
  }

  /**
   * Returns an empty string, not null, when nothing is selected.
   */
  public String getSelectedAccountId() {
    if(selectedAccount == null) return "";
    return selectedAccount.getKey();
  }

  /**
   * Sets the hint of this component
   * @param hint hint text
   */
  public void setAccountHint(String hint) {
    binding.hint.setText(hint);
  }

  /**
   * Sets the title of this component
   * @param title title text
   */
  public void setAccountTitle(String title) {
    binding.title.setText(title);
  }

  /**
   * Sends a focus event to guide users to this view.
   */
  public void sendFocusEvent() {
    binding.mainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (!enabled) {
      binding.chevron.setVisibility(View.GONE);
      binding.hint.setTextColor(ContextCompat.getColor(this.getContext(), R.color.MediumEmphasis));
      binding.hint.setTypeface(AppFonts.Companion.getRegularFont(this.getContext()));
      binding.title.setTextColor(ContextCompat.getColor(this.getContext(), R.color.MediumEmphasis));
      binding.title.setTypeface(AppFonts.Companion.getDefaultFont(this.getContext()));
    } else {
      binding.chevron.setVisibility(View.VISIBLE);
      binding.hint.setText(getResources().getString(R.string.account_selector_hint));
      binding.hint.setTextColor(ContextCompat.getColor(this.getContext(), R.color.MediumEmphasis));
      binding.hint.setTypeface(AppFonts.Companion.getDefaultFont(this.getContext()));
      binding.title.setTextColor(ContextCompat.getColor(this.getContext(), R.color.HighEmphasis));
      binding.title.setTypeface(AppFonts.Companion.getRegularFont(this.getContext()));
    }
  }

  /**
   * Show details information for the account selected.
   */
  private void showSelectedAccount(TransferSummary account, @Nullable TransferSummary parent) {
    // The balance is formatted by formatter. The currency code is appended in placeholder colour
    // only when it differs, ignoring case, from the default currency. A null balance shows the
    // unavailable text and leaves the balance content description as it was.
    Context context = getContext();
    Currency DEFAULT_CURRENCY = Currency.Companion.getDefaultCurrency();
    final Amount accountBalance = account.getBalance();
    if (accountBalance != null) {
      SpannableBuilder builder = new SpannableBuilder(context);
      builder.appendText(formatter.formatDefault(accountBalance.getValue()));

      if (!DEFAULT_CURRENCY.toString().equalsIgnoreCase(accountBalance.getCurrency())) {
        builder.appendText(context.getString(R.string.unicode_space))
            .appendTextWithSpan(accountBalance.getCurrency(), builder.createColorSpan(R.color.PlaceholderText));
      }
      binding.selectedBalanceText.setText(builder);
      binding.selectedBalanceText
              .setContentDescription(context.getString(R.string.account_selector_talkback_balance_template, accountBalance.toString()));
    } else {
      binding.selectedBalanceText.setText(getContext().getString(R.string.common_amount_unavailable));
    }

    binding.title.setTypeface(AppFonts.Companion.getDefaultFont(context));
    binding.title.setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis));

    updateAccountDescription(account, parent);

    String accountLast4 = account.getShortAccountNumber();
    // With an empty display type the name is the display name alone; otherwise the type and the
    // name are combined through account_name_format.
    String accountName = TextUtils.isEmpty(account.getDisplayType()) ?
        account.getDisplayName() :
        getResources().getString(R.string.account_name_format, account.getDisplayType(), account.getDisplayName());
    // Without a formatter or a short account number, the name-and-number line keeps its previous
    // text.
    if (amountFormatter != null && accountLast4 != null && !accountLast4.isEmpty()) {
      binding.accountNameComponent.setAccountNameAndNumber(accountName, amountFormatter.parenthesize(accountLast4));
    }
    selectedAccount = account;

    binding.hint.setVisibility(GONE);
    binding.accountNameComponent.setVisibility(VISIBLE);
    binding.selectedBalanceText.setVisibility(VISIBLE);
  }

  /**
   * Update account description when account is selected from a group of others
   */
  private void updateAccountDescription(TransferSummary account, @Nullable TransferSummary parent) {
    // A parent adds a line with the parent's name and type; a null parent clears that line.
    if(parent != null) {
      String parentName = getResources().getString(R.string.account_name_format, parent.getDisplayName(), parent.getDisplayType());
      binding.accountNameComponent.setParentAccountName(parentName);
    } else {
      binding.accountNameComponent.setParentAccountName(null);
    }
    int description = R.string.account_name_format;
    String accountName = getResources().getString(description, account.getDisplayName(), account.getDisplayType());
    binding.accountNameComponent.setAccountDescription(accountName);
  }

  /** Sets the header to its placeholder state, ready for more editing */
  private void showPlaceholder() {
    // Hides the selected-account details and shows the hint again; selection state is not touched.
    binding.title.setTypeface(AppFonts.Companion.getRegularFont(this.getContext()));
    binding.title.setTextColor(ContextCompat.getColor(this.getContext(), R.color.HighEmphasis));
    binding.accountNameComponent.setVisibility(GONE);
    binding.selectedBalanceText.setVisibility(GONE);
    binding.hint.setVisibility(VISIBLE);
  }

  /**
   * Sets an OnExpandListener to the component
   * @param listener listener
   */
  public void setOnExpandListener(SimpleCallback listener) {
    this.expandListener = listener;
  }

  /**
   * Sets an OnCollapseListener to the component
   * @param listener listener
   */
  public void setOnCollapseListener(SimpleCallback listener) {
    this.collapseListener = listener;
  }

  /**
   * Sets an OnErrorListener to the component. Will be called when the component is opened
   * without any accounts
   * @param listener listener
   */
  public void setOnErrorListener(SimpleCallback listener) {
    this.errorListener = listener;
  }

  /**
   * Sets and account selected listener to the component
   * @param listener listener
   */
  public void setOnAccountSelectedListener(AccountSelectedListener listener) {
    accountSelectedListener = listener;
  }

  /**
   * Marks the given account as selected in the list
   * @param preSelected Account to be found
   */
  public void setSelectedRadioButton(TransferSummary preSelected) {
    if(preSelected != null) {
      AccountItemView accountChild;
      for (int i = 0; i < binding.list.getChildCount(); i++) {
        if (binding.list.getChildAt(i) instanceof AccountItemView) {
          accountChild = (AccountItemView)binding.list.getChildAt(i);
          if (accountChild.getTransferAccount().getKey().equals(preSelected.getKey())) {
            accountChild.setSelected(true);
            return;
          }
        }
        if (binding.list.getChildAt(i) instanceof AccountSelectorLayout) {
          AccountSelectorLayout accountLayout = (AccountSelectorLayout) binding.list.getChildAt(i);
          if (accountLayout.hasChildAccount(preSelected)) {
            accountLayout.setAccountSelected(preSelected);
            return;
          }
        }
      }
    }
  }

  /**
   * Toggles the component to show it, or collapse it.
   */
  @VisibleForTesting
  public void toggle() {
    // Opening first calls reset, then expands when there are accounts or calls errorListener when
    // the list is empty. Closing only collapses.
    if (!isEnabled()) {
      return;
    }
    if (!expanded) {
      reset();
      if(!accounts.isEmpty()) {
        expand();
      }
      else {
        if(errorListener != null) errorListener.onEvent();
      }
    } else {
      collapse();
    }
  }

  /**
   * Expands the component and shows the content.
   */
  private void expand() {
    // Re-enables rows that were blocked by an earlier selection. showPlaceholder hides the
    // selected details while the list is open, even when something is selected.
    enableClicks();
    binding.list.setVisibility(VISIBLE);
    binding.chevron.setImageResource(R.drawable.icon_chevron_up_dark_blue);
    expanded = true;

    if (expandListener != null) {
      expandListener.onEvent();
    }
    showPlaceholder();

    binding.mainContainer.setAccessibilityDelegate(
        new DescriptionClickDelegate(getContext().getString(R.string.account_selector_talkback_close)));
  }

  /**
   * Collapse the account selector and show the account details.
   */
  public void collapse() {
    // Re-renders the current selection with its parent, if there is one, and picks the
    // accessibility text by whether anything is selected.
    binding.list.setVisibility(GONE);
    binding.chevron.setImageResource(R.drawable.icon_chevron_down_dark_blue);
    expanded = false;

    if (collapseListener != null) {
      collapseListener.onEvent();
    }
    if(getSelectedAccount() != null) {
      showSelectedAccount(getSelectedAccount(), getSelectedParentAccount());
    }

    binding.mainContainer.setAccessibilityDelegate(
            new DescriptionClickDelegate(getSelectedAccount() != null ?
                    getContext().getString(R.string.account_selector_talkback_select_another) :
                    getContext().getString(R.string.account_selector_talkback_select)));
  }

  /**
   * Shows the placeholder when nothing is selected and hides the message.
   */
  public void reset() {
    // The placeholder is shown only when nothing is selected, so an existing selection stays in
    // the header.
    if (!hasSelectedAccount()) {
      showPlaceholder();
    }
    binding.messageComponent.setVisibility(View.GONE);
  }

  /*
   * Marks remaining accounts as not-selected. This is called if a user clicks another account in
   * the group
   */
  private void deselectAll() {
    // Any child that is not a single row is cast to AccountSelectorLayout and has its child
    // selection cleared.
    for (int i = 0; i < binding.list.getChildCount(); i++) {
      if(binding.list.getChildAt(i) instanceof AccountItemView) {
        ((AccountItemView)binding.list.getChildAt(i)).setSelected(false);
      } else {
        ((AccountSelectorLayout)binding.list.getChildAt(i)).clearSelection();
      }
    }
  }

  /*
   * Disables all the options on the view options. This is called to block user from editing while
   * animation to finish the selection runs
   */
  private void disableClicks() {
    // Applies to the list's direct children only.
    for (int i = 0; i < binding.list.getChildCount(); i++) {
      binding.list.getChildAt(i).setClickable(false);
    }
  }

  /*
   * Enables the clicks again when the options are being shown
   */
  private void enableClicks() {
    for (int i = 0; i < binding.list.getChildCount(); i++) {
      binding.list.getChildAt(i).setClickable(true);
    }
  }

  /**
   * The fields are cleared before collapse, so collapse renders no account and uses the "select"
   * accessibility text.
   */
  public void clearSelection() {
    selectedAccount = null;
    selectedParentAccount = null;
    showPlaceholder();
    deselectAll();
    collapse();
    reset();
  }

  @Override
  public void accept(String errorMessage) {
    if (errorMessage != null) {
      showErrorMessage(errorMessage);
    }
  }
}
