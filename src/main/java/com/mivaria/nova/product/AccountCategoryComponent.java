/*
 * Shows one category of accounts either as a collapsible header over a list or, for a single
 * fundable banking account, as a fund-account card. bind chooses between the two: it either fills
 * the fund card or creates or refreshes an AccountAdapter, and then bindHeader builds the coloured
 * title and count, sets the balance message and applies the current expanded state. Tapping the
 * title container flips the expanded flag, shows or hides the list, swaps the accessibility text
 * and redraws the chevron. The ownership string decides both the title colour and the chevron, and
 * the expanded flag is shared by the toggle, the container setup and the chevron.
 */
package com.mivaria.nova.product;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.ProductAccount;
import app.accounts2.AccountGroup;
import app.factory.context.SpringboardAction;
import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.ui.binding.AccountCategoryBinding;
import app.util.LocaleExtensionsKt;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

import accessibility.DescriptionClickDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountCategoryComponent extends LinearLayout {

    /**
     * Starts false, so a freshly bound component shows its list collapsed until it is tapped.
     */
    private boolean expanded;
    private SpringBoardAnalytics presenter;
    private AccountAdapter adapter;
    private AccountCategoryBinding binding;

    public AccountCategoryComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initViews needs the application's extensions to supply SpringBoardAnalytics before any
        // bind can track anything.
        initViews(context);
        configureLayout();
    }

    private void configureLayout() {
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Returns a colour resource id, which callers resolve with ContextCompat.getColor. Business
     * dual ownership and other ownership share HighEmphasis, personal dual ownership gets
     * CanvasBlue, and every other string, single ownership included, gets BrandRed. A null
     * ownership throws in the switch.
     */
    private int colorForOwnership(String ownership) {
        switch (ownership) {
            case "DUAL_OWNERSHIP_BUSINESS":
            case "OTHER_OWNERSHIP":
                return R.color.HighEmphasis;
            case "DUAL_OWNERSHIP_PERSONAL":
                return R.color.CanvasBlue;
            default:
                return R.color.BrandRed;
        }
    }

    private void initViews(Context context) {

        presenter = BankingApplication.from(getContext()).getExtensions().get(SpringBoardAnalytics.class);

        binding = AccountCategoryBinding.inflate(LayoutInflater.from(context), this);

        // The fall-down animation plays when the list lays out its items. Fixed size tells the
        // RecyclerView that item changes do not resize the list itself.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_fall_down);
        binding.accountsList.setLayoutAnimation(animation);
        binding.accountsList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.accountsList.setLayoutManager(layoutManager);

    }

    /**
     * Both branches leave the flag and the list visibility in agreement. The chevron is redrawn
     * last so that it reads the new flag. The accessibility text names what the next tap will do:
     * "view" after collapsing and "hide" after expanding.
     */
    private void onToggleClicked(String ownership, View view) {
        if (isExpanded()) {
            setExpandedState(false);
            binding.accountsListContainer.setVisibility(GONE);
            binding.accountTypeTitleContainer.setAccessibilityDelegate(
                    new DescriptionClickDelegate(getContext().getString(R.string.my_accounts_view_accounts)));
        } else {
            binding.accountTypeTitleContainer.setAccessibilityDelegate(
                    new DescriptionClickDelegate(getContext().getString(R.string.my_accounts_hide_accounts)));
            binding.accountsListContainer.setVisibility(VISIBLE);
            setExpandedState(true);
        }
        setChevronImageColor(ownership);
    }

    /**
     * Builds the title as a semi-bold category name followed by a regular-weight count, both in
     * the ownership colour. A section outside 0 to 3 appends no name and leaves only the count.
     */
    private void bindHeader(int section, String ownership, int hiddenCount, int totalCount,
                            String message, boolean isSingleAccount) {
        SpannableBuilder sb = new SpannableBuilder(getContext());

        // Sections: 0 banking, 1 credit cards, 2 borrowing, 3 investments
        switch (section) {
            case 0:
                sb.appendResourceWithSpans(
                        R.string.account_summary_category_banking,
                        sb.createTypefaceSpan(AppFonts.Companion.getSemiBoldFont(getContext())),
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                colorForOwnership(ownership)))
                );
                break;
            case 1:
                sb.appendResourceWithSpans(
                        R.string.account_summary_category_credit_cards,
                        sb.createTypefaceSpan(AppFonts.Companion.getSemiBoldFont(getContext())),
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                colorForOwnership(ownership)))
                );
                break;
            case 2:
                sb.appendResourceWithSpans(
                        R.string.account_summary_category_borrowing,
                        sb.createTypefaceSpan(AppFonts.Companion.getSemiBoldFont(getContext())),
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                colorForOwnership(ownership)))
                );
                break;
            case 3:
                sb.appendResourceWithSpans(
                        R.string.account_summary_category_investments,
                        sb.createTypefaceSpan(AppFonts.Companion.getSemiBoldFont(getContext())),
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                colorForOwnership(ownership)))
                );
                break;
        }
        // If any accounts are hidden, the count shows visible against total: hiddenCount 2 and
        // totalCount 5 format 3 and 5 into the hidden-vs-total string. If none are hidden, only
        // the total, 5, is shown.
        if (hiddenCount > 0) {
            sb.appendTextWithSpans(String.format(LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()),
                            getContext().getString(R.string.account_summary_category_hidden_vs_total),
                            totalCount - hiddenCount,
                            totalCount),
                    sb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                            colorForOwnership(ownership))));
        } else {
            sb.appendTextWithSpans(String.format(LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()),
                            getContext().getString(R.string.account_summary_category_total),
                            totalCount),
                    sb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                            colorForOwnership(ownership))));
        }

        binding.accountTypeTitle.setText(sb);
        // Both run on every bind, so a rebound component shows the stored expanded state and the
        // matching chevron again.
        updateMessage(message, isSingleAccount);
        setupAccountsContainer(ownership);
    }

    /**
     * Fills the fund-account card with the action, the listener and the account, adjusts its
     * margins and makes it visible.
     */
    private void bindSingleAccount(SpringboardAction action, AccountAdapter.AccountListener listener,
                                   ProductAccount account) {

        binding.fundAccountCardComponent.bind(action, listener, account);
        binding.fundAccountCardComponent.updateMargins();
        binding.fundAccountCardComponent.setVisibility(VISIBLE);

    }

    /**
     * A null or empty message leaves the total-balance views as they were. For a single account
     * the divider, the balances row and the value are hidden; otherwise the divider and row are
     * shown and the value takes the message text.
     */
    private void updateMessage(String message, boolean singleAccount) {
        if (message != null && message.length() > 0) {
            if (singleAccount) {
                binding.totalBalanceDivider.setVisibility(View.GONE);
                binding.totalBalancesLayout.setVisibility(View.GONE);
                binding.totalBalancesTitleValue.setVisibility(View.GONE);
            } else {
                binding.totalBalanceDivider.setVisibility(View.VISIBLE);
                binding.totalBalancesLayout.setVisibility(View.VISIBLE);
                binding.totalBalancesTitleValue.setText(message);
            }
        }
    }

    /**
     * Chooses an up or down chevron from the expanded flag: black for business dual ownership, red
     * for single ownership and blue for personal dual ownership. Other ownership hides the
     * chevron, and any unlisted string leaves it unchanged.
     */
    private void setChevronImageColor(String ownership) {
        switch (ownership) {
            case "DUAL_OWNERSHIP_BUSINESS":
                if (isExpanded()) {
                    binding.accountTypeChevron.setImageResource(R.drawable.icon_chevron_up_black);
                } else {
                    binding.accountTypeChevron.setImageResource(R.drawable.icon_chevron_down_black);
                }
                binding.accountTypeChevron.setVisibility(VISIBLE);
                break;
            case "OTHER_OWNERSHIP":
                binding.accountTypeChevron.setVisibility(GONE);
                break;
            case "SINGLE_OWNERSHIP_DEFAULT_RED":
                if (isExpanded()) {
                    binding.accountTypeChevron.setImageResource(R.drawable.icon_chevron_up_red);
                } else {
                    binding.accountTypeChevron.setImageResource(R.drawable.icon_chevron_down_red);
                }
                binding.accountTypeChevron.setVisibility(VISIBLE);
                break;
            case "DUAL_OWNERSHIP_PERSONAL":
                if (isExpanded()) {
                    binding.accountTypeChevron.setImageResource(R.drawable.icon_chevron_up_blue);
                } else {
                    binding.accountTypeChevron.setImageResource(R.drawable.icon_chevron_down_blue);
                }
                binding.accountTypeChevron.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Applies the stored flag to the list visibility and the accessibility text without changing
     * the flag, matching the two end states of onToggleClicked.
     */
    private void setupAccountsContainer(String ownership) {
        if (isExpanded()) {
            binding.accountTypeTitleContainer.setAccessibilityDelegate(
                    new DescriptionClickDelegate(getContext().getString(R.string.my_accounts_hide_accounts)));
            binding.accountsListContainer.setVisibility(VISIBLE);
        } else {
            binding.accountTypeTitleContainer.setAccessibilityDelegate(
                    new DescriptionClickDelegate(getContext().getString(R.string.my_accounts_view_accounts)));
            binding.accountsListContainer.setVisibility(GONE);
        }
        setChevronImageColor(ownership);
    }

    public void bind(int section, AccountGroup group, String ownership,
                     AccountAdapter.AccountListener listener, SpringboardAction action) {

        boolean isSingleCreditCard;
        List<ProductAccount> accounts = group.getAccounts();

        // The fund-card path needs all four conditions: section 0, exactly one account, that
        // account can fund a new account, and an action other than OFF. The count uses every
        // account in the group, while the list path uses only the open accounts.
        isSingleCreditCard = section == 0
                && accounts.size() == 1
                && accounts.get(0).canFundNewAccount()
                && SpringboardAction.OFF != action;

        if (isSingleCreditCard) {
            ProductAccount account = accounts.get(0);
            // Tracked on every such bind, before the card is filled.
            presenter.trackSpringBoard(action, account.getAccountName());
            bindSingleAccount(action, listener, account);
        } else {
            // The adapter is built only on the first bind, over a list of its own. Later binds
            // replace its items with the group's open accounts.
            if (adapter == null) {
                adapter = new AccountAdapter(getContext(),
                        new ArrayList<>(group.getOpenAccounts()), listener);
                // Without a list view the adapter is still kept, so later binds only refresh its
                // items.
                if (binding.accountsList != null) {
                    binding.accountsList.setAdapter(adapter);
                }
            } else {
                // The context and listener from the first bind stay with the adapter; only the
                // items change here.
                adapter.replaceItems(group.getOpenAccounts());
            }
        }
        // countMatchingAccounts becomes the hidden count and the group name becomes the balance
        // message. The single-account flag hides the totals row.
        bindHeader(section, ownership, group.countMatchingAccounts(),
                group.getTotal(), group.getName(), isSingleCreditCard);
        // The listener is replaced on every bind so that the toggle uses the latest ownership.
        binding.accountTypeTitleContainer.setOnClickListener(view -> onToggleClicked(ownership, view));
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Changes no views. The list and chevron follow the new value only on the next bind or tap.
     */
    public void setExpandedState(boolean isExpanded) {
        expanded = isExpanded;
    }

}
