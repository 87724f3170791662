/*
 * Expandable selector for one parent account and its child accounts in a transfer flow. Call
 * attachPresenter first: it creates and attaches AccountSelectorPresenter, which answers
 * requestAccounts by calling setAccessibilityDescription and then showAccounts. showAccounts adds
 * one AccountItemView per child, reports the preselected child to ChildAccountSelectedListener and
 * builds a spoken summary. The view-more button and the container click toggle the child list
 * between GONE and VISIBLE. While the list is expanded, the summary is appended to the parent's
 * content description and announced.
 */
package app.transfer.accountselector;

import app.contacts.DebouncedClickListener;

import app.fonts.AppFonts;

import app.text.SpannableBuilder;

import app.ui.AccountItemView;

import app.ui.binding.NestedAccountItemBinding;

import accessibility.DescriptionClickDelegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import java.util.List;

public class AccountSelectorLayout extends RelativeLayout implements AccountSelectorView {

    private AccountSelectorPresenter presenter;
    private ChildAccountSelectedListener childSelectedListener;
    private NestedAccountItemBinding binding;
    /**
     * Collects the spoken summary of every child shown. Each showAccounts call appends to it and
     * nothing resets it, so it starts empty and only grows.
     */
    private String accessibilityAnnouncement = "";
    /**
     * Assigned in setAccessibilityDescription.
     */
    private String baseContentDescription;

    /**
     * Receives the chosen child together with its parent. It fires both on user clicks and when
     * showAccounts finds the preselected key.
     */
    public interface ChildAccountSelectedListener {
        void onChildAccountSelected(TransferSummary selectedAccount,
                                    TransferSummary parentAccount);
    }

    private void initViews() {
        // Passing this as the parent inflates the nested layout directly into this RelativeLayout.
        binding = NestedAccountItemBinding.inflate(LayoutInflater.from(getContext()), this);

        int horizontalPadding =
                getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_card_right_left);
        // Pads only the left edge, using the transfer card dimension, and leaves the other sides
        // at zero.
        setPadding(horizontalPadding, 0, 0, 0);
        setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.account_selector_talkback_select_account)));

        // The debounced listener filters out rapid repeat taps, so a quick double tap on the
        // view-more button does not expand and immediately collapse the list.
        binding.transferAccountViewButton.setOnClickListener(new DebouncedClickListener(this::onRootClicked));

    }

    private void onRootClicked(View v) {
        toggleChildAccounts();
    }

    /**
     * Attached to the outer container in attachPresenter, and toggles only when a view is passed
     * in.
     */
    private void onToggleButtonClicked(final View v) {
        if (v != null) {
            toggleChildAccounts();
        }
    }

    public AccountSelectorLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * Show available accounts and append their accessibility text to
     * accessibilityAnnouncement instance
     *
     * @param availableAccounts - child accounts
     * @param currentAccountKey - currently selected key
     * @param parentAccount     - parent account
     */
    @Override
    public void showAccounts(List<TransferSummary> availableAccounts,
                             String currentAccountKey, TransferSummary parentAccount) {
        // Builds one child row per account in order. The presenter and the listener must both be
        // set before this runs, since the loop calls them.
        for (int i = 0; i < availableAccounts.size(); i++) {
            final TransferSummary availableAccount = availableAccounts.get(i);
            final AccountItemView childView = new AccountItemView(getContext());
            // Checks that the key is non-null before calling equals, so a child without a key is
            // never preselected. A match both marks the row and notifies the listener before the
            // row is added to the list.
            if (availableAccount.getKey() != null && availableAccount.getKey().equals(currentAccountKey)) {
                childView.setSelected(true);
                childSelectedListener.onChildAccountSelected(availableAccount, parentAccount);
            }
            childView.bindAccount(availableAccount, false, true);
            // A tap selects the tapped row and notifies the listener, but does not unselect the
            // other rows; clearSelection exists for that.
            childView.setOnClickListener(view -> onChildAccountClicked(childView, availableAccount, parentAccount, view));
            binding.childAccountSelectorList.addView(childView);

            // For each child, appends the talkback template filled with the account name format
            // (display type and name), the raw type, and the account-number template. The short
            // number in that template is passed through the presenter's formatter first.
            accessibilityAnnouncement += getResources().getString(R.string.talkback_children_account_template,
                    getResources().getString(R.string.account_name_format,
                            availableAccount.getDisplayType(), availableAccount.getDisplayName()),
                    availableAccount.getType(),
                    getResources().getString(R.string.talkback_home_account_number_template,
                            presenter.formatAccountNumber(availableAccount.getShortAccountNumber())
                    ));
        }
        // After all rows are added, only the first row has its badge hidden. An empty list skips
        // this step.
        if (binding.childAccountSelectorList.getChildCount() > 0) {
            ((AccountItemView) binding.childAccountSelectorList.getChildAt(0)).hideBadge();
        }
        updateViewMoreLabel();
    }

    /**
     * Builds the "view more" label with typeface spans and attaches total number of nested accounts
     */
    private void updateViewMoreLabel() {
        // Builds the label as the view-more text in the regular font, a unicode space, then the
        // count text in the default font. Example: with 3 child rows, the count string is
        // formatted with "3".
        SpannableBuilder textBuilder = new SpannableBuilder(getContext());
        String labelText = getResources().getString(R.string.transfer_account_view_more);
        textBuilder.appendTextWithSpan(labelText, textBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getResources().getString(R.string.unicode_space))
                .appendTextWithSpan(getResources().getString(R.string.transfer_account_view_more_count,
                        String.valueOf(binding.childAccountSelectorList.getChildCount())),
                        textBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
        binding.transferAccountViewButton.setText(textBuilder);
    }

    /**
     * Expands or collapses the account selection list:
     * - when expanding, adds accessibilityAnnouncement to the content description and announces it
     */
    public void toggleChildAccounts() {
        // Only GONE counts as collapsed. Any other visibility, including INVISIBLE, takes the
        // collapse branch.
        if (binding.childAccountSelectorList.getVisibility() == View.GONE) {

            binding.childAccountSelectorList.setVisibility(View.VISIBLE);
            // While expanded, the button shows the view-less text. The collapse branch rebuilds
            // the view-more label so the count reflects the current number of rows.
            binding.transferAccountViewButton.setText(getResources().getString(R.string.transfer_account_view_less));
            // Depends on setAccessibilityDescription having set baseContentDescription. Collapsing
            // restores that base text without the child summary.
            binding.transferAccountParentNameContainer.setContentDescription(baseContentDescription + accessibilityAnnouncement);

            announceForAccessibility(accessibilityAnnouncement);
        } else {
            updateViewMoreLabel();
            binding.childAccountSelectorList.setVisibility(View.GONE);
            binding.transferAccountParentNameContainer.setContentDescription(baseContentDescription);
        }
    }

    public void clearSelection() {
        // Unselects every child row. It does not notify the listener.
        for (int i = 0; i < binding.childAccountSelectorList.getChildCount(); i++) {
            final AccountItemView childView =
                    (AccountItemView) binding.childAccountSelectorList.getChildAt(i);
            childView.setSelected(false);
        }
    }

    public void requestAccounts(final String parentAccountKey, final List<String> accountFilters,
                                final String childAccountKey) {
        // Requires attachPresenter to have run, since presenter is only assigned there.
        presenter.loadAccounts(parentAccountKey, accountFilters, childAccountKey);
    }

    private void onChildAccountClicked(AccountItemView childView,
                                       TransferSummary childAccount,
                                       TransferSummary parentAccount,
                                       View v) {
        childView.setSelected(true);
        childSelectedListener.onChildAccountSelected(childAccount, parentAccount);
    }

    /**
     * Selects and returns the first row whose account key equals selectedAccountKey, or returns
     * null if none does. Other rows keep their state. selectedAccountKey must be non-null because
     * equals is called on it.
     */
    public AccountItemView findAndSelectChildAccount(String selectedAccountKey) {
        for (int i = 0; i < binding.childAccountSelectorList.getChildCount(); i++) {
            final AccountItemView childView =
                    (AccountItemView) binding.childAccountSelectorList.getChildAt(i);
            if (selectedAccountKey.equals(childView.getTransferAccount().getKey())) {
                childView.setSelected(true);
                return childView;
            }
        }
        return null;
    }

    /**
     * Prepare label to be announced and save content description for reference
     * Provides a14y info
     *
     * @param displayName       - account name for accessibility announcement
     * @param displayTypeResId  - current account resource
     * @param maskedAccountText - masked account for accessibility
     */
    @Override
    public void setAccessibilityDescription(final String displayName,
                                            @StringRes final int displayTypeResId,
                                            final String maskedAccountText) {
        // For an unavailable type, only the name and masked number are read.
        if (displayTypeResId == R.string.common_unavailable) {
            // The container's content description is read back after setting name and number, so
            // baseContentDescription always matches what the container itself produced.
            binding.transferAccountParentNameContainer.setAccountNameAndNumber(displayName, maskedAccountText);
            baseContentDescription = binding.transferAccountParentNameContainer.getContentDescription().toString();
        } else {
            // Any other type is read as the account name format, filled with the resolved type
            // label and the display name, followed by the masked number.
            binding.transferAccountParentNameContainer.setAccountNameAndNumber(getResources().getString(
                    R.string.account_name_format, getContext().getString(displayTypeResId), displayName),
                    maskedAccountText);
            baseContentDescription = binding.transferAccountParentNameContainer.getContentDescription().toString();
        }
    }

    public void attachPresenter() {
        // Gets the presenter from the application's extensions, which the presenter's dependencies
        // come from, and attaches this view to it. The container click listener is wired here too,
        // so the toggle on the container works only after this call.
        presenter = BankingApplication.from(getContext()).getExtensions().createPresenter(AccountSelectorPresenter.class);
        presenter.attach(this);
        binding.nestedAccountContainer.setOnClickListener(this::onToggleButtonClicked);
    }

    public void setAccountSelected(TransferSummary currentAccount) {
        for (int i = 0; i < binding.childAccountSelectorList.getChildCount(); i++) {
            final AccountItemView childView =
                    (AccountItemView) binding.childAccountSelectorList.getChildAt(i);
            // Marks every row whose key matches as selected and leaves the others unchanged.
            // currentAccount.getKey() must be non-null.
            if (currentAccount.getKey().equals(childView.getTransferAccount().getKey())) {
                childView.setSelected(true);
            }
        }
    }

    public void setOnChildAccountSelectedListener(ChildAccountSelectedListener childSelectedListener) {
        this.childSelectedListener = childSelectedListener;
    }

    /**
     * Linear scan by key that returns true on the first matching row. account.getKey() must be
     * non-null.
     */
    public boolean hasChildAccount(TransferSummary account) {
        for (int i = 0; i < binding.childAccountSelectorList.getChildCount(); i++) {
            final AccountItemView childView =
                    (AccountItemView) binding.childAccountSelectorList.getChildAt(i);
            if (account.getKey().equals(childView.getTransferAccount().getKey())) {
                return true;
            }
        }
        return false;
    }
}
