/*
 * Card view that lists the user's primary accounts under a collapsible header, binding only the
 * first non-empty category among banking, credit cards, borrowing and investments. The host sets
 * the callbacks, then calls bindHeader to restore the header state and bindAccounts to bind a
 * category and hook up header clicks. Each click flips the shared expanded flag, updates the
 * header and notifies both listeners. Open states are read from default SharedPreferences when
 * bound and written back by saveExpandedState.
 */
package com.mivaria.nova.home.myaccounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.nova.product.AccountAdapter;

import app.accounts2.AccountCategories;
import app.accounts2.AccountGroup;
import app.core.CoreComponentKt;
import app.ui.binding.PrimaryAccountsBinding;
import app.errors6.ErrorDictionary;
import modalerror.ErrorEntry;
import app.factory.context.SpringboardAction;

public class PrimaryAccountsComponent extends CanvasCardView {

    /**
     * Holds the ErrorDictionary that showAccountsMessage looks its error text up in; it is set
     * once, from the constructor.
     */
    private ErrorDictionary accountRepository;
    private PrimaryAccountsBinding binding;
    /**
     * Whether the header section is open: bindHeader loads it, toggleSection flips it and
     * saveExpandedState stores it.
     */
    private boolean expanded;
    private PresenterCallback presenterCallback;
    private OwnershipToggleListener ownershipToggleCallback;
    private AccountAdapter.AccountListener productClickCallback;

    /**
     * Index 0-3 of the last category bound by applyExpandedState, used by saveExpandedState to
     * choose its preference key. It stays 0 until a category is bound, and a bindAccounts call
     * that returns 4 leaves the previous value in place.
     */
    private int firstPrimaryAccountCategoryType;

    public PrimaryAccountsComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        binding = PrimaryAccountsBinding.inflate(LayoutInflater.from(getContext()), this);
        initAccountRepository();
    }

    /**
     * Hides the category list, tells the presenter the list is hidden, relabels the toggle to
     * "view accounts" and sets the header's bottom padding to margin_24. presenterCallback is
     * called without a null check, so setPresenterCallback must come before bindHeader or any
     * header click.
     */
    private void collapseSection(AccountCategories accountCategories) {
        if (binding == null) return;

        binding.primaryAccountCategory.setVisibility(GONE);
        presenterCallback.onToggle(accountCategories, false);
        binding.hideAccounts.setText(R.string.my_accounts_view_accounts);
        binding.hideAccounts.setVisibility(VISIBLE);
        binding.headerContainer.setPadding(binding.headerContainer.getPaddingLeft(), binding.headerContainer.getPaddingTop(), binding.headerContainer.getPaddingRight(), getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24));
        binding.hideAccounts.setEnabled(true);
    }

    /**
     * Counterpart of collapseSection: shows the list, tells the presenter it is visible, labels
     * the toggle "hide accounts" and sets the bottom padding to margin_10. The left, top and right
     * padding stay as they are.
     */
    private void expandSection(AccountCategories accountCategories) {
        if (binding == null) return;

        binding.primaryAccountCategory.setVisibility(VISIBLE);
        presenterCallback.onToggle(accountCategories, true);
        binding.hideAccounts.setText(R.string.my_accounts_hide_accounts);
        binding.hideAccounts.setVisibility(VISIBLE);
        binding.headerContainer.setPadding(binding.headerContainer.getPaddingLeft(), binding.headerContainer.getPaddingTop(), binding.headerContainer.getPaddingRight(), getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_10));
        binding.headerContainer.setEnabled(true);
    }
    private void initAccountRepository() {
        this.accountRepository = CoreComponentKt
            .getApplicationCoreComponent(getContext())
            .getPilotFlags();
    }

    /**
     * Records the category index first, even when the binding is missing, so that
     * saveExpandedState still targets the right key. It then restores this category's open state
     * from the category's own preference key, defaulting to open when nothing has been saved.
     */
    private void applyExpandedState(int category, AccountGroup accountGroup, String productType, SpringboardAction springboardAction) {
        firstPrimaryAccountCategoryType = category;

        if (binding == null || binding.primaryAccountCategory == null) {
            return;
        }
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(getContext());

        // 0 banking, 1 credit cards, 2 borrowing, 3 investments; anything else falls back to banking
        switch (category) {
            case 0:
                binding.primaryAccountCategory.setExpandedState(preferenceManager.getBoolean(getContext().getString(R.string.key_primary_account_banking_expanded), true));
                break;
            case 1:
                binding.primaryAccountCategory.setExpandedState(preferenceManager.getBoolean(getContext().getString(R.string.key_primary_account_credit_cards_expanded), true));
                break;
            case 2:
                binding.primaryAccountCategory.setExpandedState(preferenceManager.getBoolean(getContext().getString(R.string.key_primary_account_borrowing_expanded), true));
                break;
            case 3:
                binding.primaryAccountCategory.setExpandedState(preferenceManager.getBoolean(getContext().getString(R.string.key_primary_account_investments_expanded), true));
                break;
            default:
                binding.primaryAccountCategory.setExpandedState(preferenceManager.getBoolean(getContext().getString(R.string.key_primary_account_banking_expanded), true));
        }

        // Passes the current productClickCallback, so setProductClickCallback must be called
        // before bindAccounts for product clicks to reach it.
        binding.primaryAccountCategory.bind(
                category,
                accountGroup,
                productType,
                productClickCallback,
                springboardAction);
    }

    private void onToggleClicked(AccountCategories accountCategories, View view) {
        toggleSection(accountCategories);
    }

    /**
     * Notifies the ownership listener before the view changes and flips expanded last. For
     * example, with expanded true a click calls onCollapsed, then collapseSection, and then sets
     * expanded to false.
     */
    private void toggleSection(AccountCategories accountCategories) {
        if (expanded) {
            if (ownershipToggleCallback != null) {
                ownershipToggleCallback.onCollapsed();
            }
            collapseSection(accountCategories);
            expanded = false;
        } else {
            if (ownershipToggleCallback != null) {
                ownershipToggleCallback.onExpanded();
            }
            expandSection(accountCategories);
            expanded = true;
        }
    }

    public int getFirstPrimaryAccountCategoryType() {
        return firstPrimaryAccountCategoryType;
    }

    /**
     * Reads the saved header state, defaulting to open. While searching, the flag is still loaded
     * so later toggles and saves use it, but the header views are left untouched.
     */
    public void bindHeader(@NonNull AccountCategories accountCategories, boolean isSearching) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(getContext());
        expanded = preferenceManager.getBoolean(getContext().getString(R.string.key_primary_accounts_header_expanded), true);
        if (!isSearching) {
            if (expanded) {
                expandSection(accountCategories);
            } else {
                collapseSection(accountCategories);
            }
        }
    }

    /**
     * Binds the first non-empty category and returns its index (0-3), or 4 when none is present.
     */
    public int bindAccounts(AccountCategories accountCategories, String productType, SpringboardAction springboardAction) {
        // Showing the switcher's first child undoes an earlier showAccountsMessage before the
        // header toggle is hooked up.
        if (binding != null) {
            if (binding.primaryAccountsSwitcher != null) {
                binding.primaryAccountsSwitcher.setDisplayedChild(0);
            }

            if (binding.headerContainer != null) {
                // The listener captures this call's accountCategories, so each rebind replaces the
                // categories that later toggles report.
                binding.headerContainer.setOnClickListener(view -> onToggleClicked(accountCategories, view));
            }
        }

        // Checks the categories in a fixed order and binds only the first non-null one. For
        // example, with banking null and credit cards present, it binds category 1 and returns 1,
        // even if borrowing is also present.
        if (accountCategories.getBanking() != null) {
            applyExpandedState(0, accountCategories.getBanking(), productType, springboardAction);
            return 0;
        } else if (accountCategories.getCreditCards() != null) {
            applyExpandedState(1, accountCategories.getCreditCards(), productType, springboardAction);
            return 1;
        } else if (accountCategories.getBorrowing() != null) {
            applyExpandedState(2, accountCategories.getBorrowing(), productType, springboardAction);
            return 2;
        } else if (accountCategories.getInvestments() != null) {
            applyExpandedState(3, accountCategories.getInvestments(), productType, springboardAction);
            return 3;
        }
        // 4 means no category was bound, and nothing is applied.
        return 4;
    }

    /**
     * Writes the header flag and the last bound category's open state in one batch, and apply()
     * saves them asynchronously. Nothing is written if the header or category views are missing.
     */
    public void saveExpandedState() {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(getContext());

        if (binding == null || binding.headerContainer == null || binding.primaryAccountCategory == null) {
            return;
        }

        SharedPreferences.Editor editor = preferenceManager.edit();
        editor.putBoolean(getContext().getString(R.string.key_primary_accounts_header_expanded), expanded);
        // For example, after bindAccounts has bound borrowing (2), isExpanded() is stored under
        // the borrowing key, which applyExpandedState reads back on the next bind.
        switch (firstPrimaryAccountCategoryType) {
            case 0:
                editor.putBoolean(getContext().getString(R.string.key_primary_account_banking_expanded), binding.primaryAccountCategory.isExpanded());
                break;
            case 1:
                editor.putBoolean(getContext().getString(R.string.key_primary_account_credit_cards_expanded), binding.primaryAccountCategory.isExpanded());
                break;
            case 2:
                editor.putBoolean(getContext().getString(R.string.key_primary_account_borrowing_expanded), binding.primaryAccountCategory.isExpanded());
                break;
            case 3:
                editor.putBoolean(getContext().getString(R.string.key_primary_account_investments_expanded), binding.primaryAccountCategory.isExpanded());
                break;
            default:
                editor.putBoolean(getContext().getString(R.string.key_primary_account_banking_expanded), binding.primaryAccountCategory.isExpanded());
                break;
        }
        editor.apply();
    }

    public void showPersonalAccounts() {
        if (binding != null) {
            binding.title.setText(R.string.my_accounts_personal_accounts);
            binding.headerContainer.setVisibility(VISIBLE);
            binding.headerContainer.setEnabled(true);
            binding.titleImage.setVisibility(VISIBLE);
            binding.hideAccounts.setVisibility(VISIBLE);
            binding.titleImage.setImageDrawable(getContext().getDrawable(R.drawable.icon_personal_account));
        }
    }

    /**
     * Tertiary takes precedence and hides the header whatever the product type is. Otherwise only
     * RETAIL, in any letter case, changes anything; null or any other type leaves the header as it
     * is.
     */
    public void applyProductType(boolean isTertiary, @Nullable String productType) {
        if (binding != null) {
            if (isTertiary) {
                binding.headerContainer.setVisibility(GONE);
            } else if ("RETAIL".equalsIgnoreCase(productType)) {
                showPersonalAccounts();
            }
        }
    }


    public void showAccountsMessage() {
        if (binding != null) {
            // Server-provided error text, with local strings as fallback
            ErrorEntry modalErrorEntry = accountRepository.getErrorEntry("ACS002");
            // Title and message come from the same source and are never mixed. Showing the
            // switcher's second child hides the accounts until bindAccounts switches back.
            if (modalErrorEntry != null) {
                binding.fullPageError.setTitle(modalErrorEntry.getTitle());
                binding.fullPageError.setMessage(modalErrorEntry.getMessage());
            } else {
                binding.fullPageError.setTitle(getContext().getString(R.string.my_accounts_all_accounts_unavailable_title));
                binding.fullPageError.setMessage(getContext().getString(R.string.my_accounts_all_accounts_unavailable_message));
            }
            binding.primaryAccountsSwitcher.setDisplayedChild(1);
        }
    }

    public void setPresenterCallback(@NonNull PresenterCallback presenterCallback) {
        this.presenterCallback = presenterCallback;
    }

    /**
     * Optional: toggleSection checks this listener for null before calling it.
     */
    public void setPrimaryAccountsOwnershipToggleCallback(OwnershipToggleListener ownershipToggleCallback) {
        this.ownershipToggleCallback = ownershipToggleCallback;
    }

    public void setProductClickCallback(@NonNull AccountAdapter.AccountListener productClickCallback) {
        this.productClickCallback = productClickCallback;
    }

    /**
     * Called after each collapse or expand with the categories from the triggering call and
     * whether the list is now visible.
     */
    public interface PresenterCallback {
        void onToggle(AccountCategories accountCategories, boolean isVisible);
    }

    /**
     * Called only from toggleSection on header clicks, before the section changes; bindHeader
     * restores the state without calling it.
     */
    public interface OwnershipToggleListener {
        void onExpanded();

        void onCollapsed();
    }
}
