/*
 * Builds a home-screen accounts panel as a FrameLayout whose child views come from
 * SecondaryAccountsBinding, inflated once in the constructor. Callers first hand in listeners and
 * callbacks through the setters, then call setupLayout, then push data through setProducts,
 * setPrimaryAccounts, setSecondaryAccounts, setBalanceData or setMyBalances and the card setters;
 * taps flow back out through the stored callbacks. Account categories are placed by a position (0
 * banking, 1 credit cards, 2 borrowing, 3 investments), and only categories after the chosen
 * primary or secondary position get dedicated groups. The secondary groups fold behind a header
 * whose open state lives in groupsExpanded, and per-group open states are read from and written to
 * default SharedPreferences, with every group defaulting to expanded.
 */
package com.mivaria.nova.home.myaccounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivaria.banking.R;
import com.mivaria.nova.product.AccountAdapter;
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns.TargetedCampaignItem;

import app.account.ProductAccount;
import app.accounts2.AccountCategories;
import app.accounts2.AccountGroup;
import app.accounts2.CombinedBalances;
import app.accounts6.BalancesInfoView;
import accounts.model.CombinedBalancesUiModel;
import app.dialog.BottomSheetDialogFactory;
import app.zalrono.DmmStartOnboardingUiModel;
import app.factory.context.SpringboardAction;
import app.payment.Amount;
import app.payments.model.DoubleAmount;
import app.text.SpannableBuilder;
import app.ui.binding.SecondaryAccountsBinding;
import intents.IntentFactory;
import sb.ScenePlusRewardUiModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SecondaryAccountsComponent extends FrameLayout {

    /**
     * Handed to every account group bind call and to the product adapter when that adapter is
     * first created, so setProductClickCallback should run before setProducts and the account
     * setters; the adapter keeps the reference it was given.
     */
    private AccountAdapter.AccountListener productClickCallback;
    private View.OnClickListener prodAppsClickListener;
    private FallbackWebViewCallback fallbackWebViewCallback;
    private CdicClickListener cdicClickListener;
    private BalancesSelectedListener myBalancesClickListener;
    /**
     * Created on the first setProducts call and reused afterwards, so later calls only swap its
     * items.
     */
    private AccountAdapter productAdapter;
    private OffersProgramsHomePresenterCallback offersProgramsCallback;
    private ZalbetiaSurveyCallback zalbetiaCallback;
    private OwnershipToggleCallback ownershipToggleCallback;
    private SecondaryAccountsBinding binding;

    /**
     * Whether the secondary groups are shown. It starts false, so secondary groups render
     * collapsed until setupAccountGroupsExpandedState or a header tap changes it;
     * setSecondaryAccounts and toggleGroups apply it to the views.
     */
    private boolean groupsExpanded;
    /**
     * Position of the primary category; only categories with a higher position, up to 3, get the
     * dedicated primary groups. Stored by setPrimaryAccounts and read by setPrimarySubVisibility.
     */
    private int primaryIndex;
    /**
     * Position of the first non-null secondary category, which is drawn in secondaryFirstGroup;
     * only later categories use the dedicated secondary containers. Starts at 0 and keeps its old
     * value if setSecondaryAccounts finds no category.
     */
    private int secondaryIndex;

    /**
     * Read only in setupLayout, which calls isAvailable on it, so it has to be set before that
     * call.
     */
    private ComponentCallback componentCallback;
    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * view's context here; the sheet stays empty until setupLayout installs its content.
     */
    BottomSheetDialog bottomSheet = BottomSheetDialogFactory.INSTANCE.create(getContext());

    /**
     * Inflates with attachToParent true, so the inflated views become children of this FrameLayout
     * and binding is non-null for the life of the view.
     */
    public SecondaryAccountsComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = SecondaryAccountsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Puts a fresh BalancesInfoView into the shared sheet and lets its close control dismiss that
     * same sheet; onInfoTooltipClick is what shows it.
     */
    private void setupBottomSheet() {
        BalancesInfoView infoView = new BalancesInfoView(getContext());
        bottomSheet.setContentView(infoView);
        infoView.setCloseCallback(() -> dismissSheet());
    }

    /**
     * Returns Unit.INSTANCE so it can be the result of the close lambda, which has to yield
     * Kotlin's Unit.
     */
    private Unit dismissSheet() {
        bottomSheet.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Flips the secondary groups between shown and hidden. The ownership callback hears about the
     * change before the views update, and the flag flips only after the views are updated, so
     * saveExpandedState later stores the new state.
     */
    private void toggleGroups(AccountCategories secondaryAccountsCategory) {
        if (groupsExpanded) {
            if (ownershipToggleCallback != null) {
                ownershipToggleCallback.onCollapse();
            }
            collapseSecondary(secondaryAccountsCategory);
            groupsExpanded = false;
        } else {
            if (ownershipToggleCallback != null) {
                ownershipToggleCallback.onExpand();
            }

            expandSecondary(secondaryAccountsCategory);
            groupsExpanded = true;
        }
    }

    /**
     * Shows or hides the dedicated secondary containers and dividers for categories after
     * secondaryIndex; the first group is handled by the caller. A null category is skipped and its
     * views keep their state. Example: secondaryIndex 1 with show false visits 2 and 3 and hides
     * borrowing and investments when present; secondaryIndex 3 visits nothing. Case 0 is never
     * reached because the loop starts at 1 or higher.
     */
    private void setSecondaryVisibility(AccountCategories secondaryAccountsCategory, boolean show) {
        if (binding != null) {
            for (int i = secondaryIndex + 1; i < 4; i++) {
                switch (i) {
                    case 1:
                        if (secondaryAccountsCategory.getCreditCards() != null) {
                            binding.secondaryCreditCardsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                            binding.secondaryCreditCardsDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                        break;

                    case 2:
                        if (secondaryAccountsCategory.getBorrowing() != null) {
                            binding.secondaryBorrowingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                            binding.secondaryBorrowingDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                        break;

                    case 3:
                        if (secondaryAccountsCategory.getInvestments() != null) {
                            binding.secondaryInvestmentsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                            binding.secondaryInvestmentsDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                }
            }
        }
    }

    /**
     * Collapsed look: toggle text invites viewing accounts, the first group is hidden, and the
     * header gets the larger margin_24 bottom padding while its left, top and right padding are
     * kept.
     */
    private void collapseSecondary(AccountCategories secondaryAccountsCategory) {
        if (binding != null) {
            binding.secondaryToggleText.setText(R.string.my_accounts_view_accounts);
            binding.secondaryFirstGroup.setVisibility(View.GONE);
            binding.secondaryHeader.setEnabled(true);
            binding.secondaryTopDivider.setVisibility(View.VISIBLE);
            binding.secondaryBottomDivider.setVisibility(View.VISIBLE);

            binding.secondaryHeader.setPadding(binding.secondaryHeader.getPaddingLeft(),
                    binding.secondaryHeader.getPaddingTop(), binding.secondaryHeader.getPaddingRight(),
                    getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24));

            setSecondaryVisibility(secondaryAccountsCategory, false);
        }
    }

    /**
     * Mirrors collapseSecondary with the hide text, a margin_10 bottom padding and the first group
     * and later containers shown. The header stays enabled in both states so it can be tapped
     * again.
     */
    private void expandSecondary(AccountCategories secondaryAccountsCategory) {
        if (binding != null) {
            binding.secondaryToggleText.setText(R.string.my_accounts_hide_accounts);
            binding.secondaryHeader.setEnabled(true);
            binding.secondaryHeader.setVisibility(View.VISIBLE);
            binding.secondaryFirstGroup.setVisibility(View.VISIBLE);
            binding.secondaryTopDivider.setVisibility(View.VISIBLE);
            binding.secondaryBottomDivider.setVisibility(View.VISIBLE);

            binding.secondaryHeader.setPadding(binding.secondaryHeader.getPaddingLeft(),
                    binding.secondaryHeader.getPaddingTop(), binding.secondaryHeader.getPaddingRight(),
                    getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_10));

            setSecondaryVisibility(secondaryAccountsCategory, true);
        }
    }

    /**
     * Fallback shown on the rewards card when no formatted balance is present.
     */
    private String orUnavailable(String value) {
        return value != null ? value : getContext().getString(R.string.common_unavailable);
    }

    /**
     * Same fallback for the spoken description, using a separate string meant for screen readers.
     */
    private String orTalkbackUnavailable(String value) {
        return value != null ? value : getContext().getString(R.string.common_talkback_unavailable);
    }

    /**
     * Binds the first secondary category into secondaryFirstGroup. Type picks the preference key
     * for its stored open state: 1 credit cards, 2 borrowing, 3 investments, and any other value,
     * 0 included, banking. A key never written reads as true, so the group opens by default. The
     * dedicated secondary groups use the same keys, so a category keeps one stored state whichever
     * view draws it.
     */
    private void applyExpandedState(AccountGroup accountGroup, int type, String pID) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        if (binding != null && binding.secondaryFirstGroup != null) {
            switch (type) {
                case 1:
                    binding.secondaryFirstGroup.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_secondary_account_credit_cards_expanded), true));
                    break;
                case 2:
                    binding.secondaryFirstGroup.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_secondary_account_borrowing_expanded), true));
                    break;
                case 3:
                    binding.secondaryFirstGroup.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_secondary_account_investments_expanded), true));
                    break;
                default:
                    binding.secondaryFirstGroup.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_secondary_account_banking_expanded), true));
                    break;
            }
            binding.secondaryFirstGroup.bind(type, accountGroup, pID, productClickCallback, SpringboardAction.FUND_ACCOUNT);
        }
    }

    /**
     * zalbetiaCallback must be set before the survey link is clicked. It is not null-checked here.
     */
    private void onZalbetiaClick(View view) {
        zalbetiaCallback.onSurveyRequested();
    }

    /**
     * Copies each non-null Amount of assets and liabilities into a DoubleAmount with the same
     * value and currency; a null list becomes empty and a null CombinedBalances leaves the view
     * untouched. Each list is sent with a flag telling whether the other list holds more than one
     * amount: assets [CAD] with liabilities [CAD, USD] gives setAmountOwned(..., true) and
     * setAmountOwed(..., false).
     */
    private void setBalances(CombinedBalances balances) {
        if (balances != null) {
            List<Amount> assetsAmount = balances.getAssets();
            List<DoubleAmount> assets = new ArrayList<>();
            if (assetsAmount != null) {
                for (Amount element1 : assetsAmount) {
                    if (element1 != null) {
                        assets.add(new DoubleAmount(element1.getValue(), element1.getCurrency()));
                    }
                }
            }

            List<Amount> liabilitiesAmount = balances.getLiabilities();
            List<DoubleAmount> liabilities = new ArrayList<>();
            if (liabilitiesAmount != null) {
                for (Amount element : liabilitiesAmount) {
                    if (element != null) {
                        liabilities.add(new DoubleAmount(element.getValue(), element.getCurrency()));
                    }
                }
            }

            if (binding != null) {
                binding.myBalances.setAmountOwned(assets, liabilities.size() > 1);
                binding.myBalances.setAmountOwed(liabilities, assets.size() > 1);
            }
        }
    }

    /**
     * Chevron handler from setBalanceData; each side goes through toBalanceSummary, so a missing
     * side arrives as an empty model rather than null.
     */
    private void onBalancesChevronClick(CombinedBalances personalBalancesCombinedBalances, CombinedBalances businessBalancesCombinedBalances, View view) {
        myBalancesClickListener.onBalancesSelected(toBalanceSummary(personalBalancesCombinedBalances), toBalanceSummary(businessBalancesCombinedBalances));
    }

    /**
     * Header tap handler; the accounts are the ones captured by the latest setSecondaryAccounts
     * call.
     */
    private void onSecondaryToggleClick(AccountCategories secondaryAccountsCategory, View view) {
        toggleGroups(secondaryAccountsCategory);
    }

    /**
     * Chevron handler from setMyBalances; the business side is passed as null, unlike
     * onBalancesChevronClick, which passes an empty model for a missing side.
     */
    private void onPrimaryChevronClick(CombinedBalances combinedBalances, View view) {
        myBalancesClickListener.onBalancesSelected(toBalanceSummary(combinedBalances), null);
    }

    /**
     * Shows the sheet whose content setupLayout installed.
     */
    private void onInfoTooltipClick(View view) {
        bottomSheet.show();
    }

    /**
     * runLoanTap, runAccountsTap and runPointsTap each run the caller's action and return
     * Unit.INSTANCE so the promo card's click lambda has a Unit result; they differ only in which
     * setter uses them.
     */
    private static Unit runLoanTap(ActionCallback action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    private static Unit runAccountsTap(ActionCallback action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    private static Unit runPointsTap(ActionCallback action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Click Listener for opening CDIC about web page
     */
    private void openWebUrl(String url, View view) {
        Context context = getContext();
        if(context !=null){
            // Opens the link in a Custom Tab whose toolbar is tinted with BrandRed.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setDefaultColorSchemeParams(
                    new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.BrandRed)).build());
            CustomTabsIntent customTabsIntent = builder.build();
            // launchUrl starts an activity and can throw, for example ActivityNotFoundException
            // when nothing handles the intent; any exception hands the same URL to
            // fallbackWebViewCallback instead.
            try {
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (Exception e) {
                fallbackWebViewCallback.openUrl(url);
            }
        }
        // The CDIC listener hears about the tap after the launch attempt, whether a tab opened,
        // the fallback ran, or no context was there to try.
        cdicClickListener.onCdicClick();
    }

    /**
     * Builds the UI model by copying assets, liabilities and totals into DoubleAmount lists in
     * their original order, keeping value and currency. A null input gives the model's no-argument
     * form, and a null list stays an empty list in the result.
     */
    public CombinedBalancesUiModel toBalanceSummary(CombinedBalances combinedBalances) {
        if (combinedBalances == null) {
            return new CombinedBalancesUiModel();
        }
        List<DoubleAmount> assetsDoubleAmount = new ArrayList<>();
        List<DoubleAmount> liabilitiesDoubleAmount = new ArrayList<>();
        List<DoubleAmount> balancesDoubleAmount = new ArrayList<>();
        if(combinedBalances.getAssets() != null){
            for (Amount amount : combinedBalances.getAssets()) {
                assetsDoubleAmount.add(new DoubleAmount(amount.getValue(), amount.getCurrency()));
            }
        }

        if(combinedBalances.getLiabilities() != null){
            for(Amount amount: combinedBalances.getLiabilities()){
                liabilitiesDoubleAmount.add(new DoubleAmount(amount.getValue(), amount.getCurrency()));
            }
        }

        if(combinedBalances.getTotal() != null){
            for (Amount  amount : combinedBalances.getTotal()) {
                balancesDoubleAmount.add(new DoubleAmount(amount.getValue(), amount.getCurrency()));
            }
        }
        return new CombinedBalancesUiModel(assetsDoubleAmount, liabilitiesDoubleAmount, balancesDoubleAmount);
    }

    /**
     * Displays the given targeted campaign
     *
     * @param campaign The Campaign with data to be displayed on the Card
     */
    public void setTargetedCampaign(TargetedCampaignItem campaign) {
        // Only binds the campaign; the offers section's visibility is left to
        // setOffersProgramsProgress and hideOffersPrograms.
        if (binding != null) {
            binding.offersPrograms.bindCampaign(campaign);
        }
    }

    /**
     * Sets both Personal and Business Balances depending on the Account Types available
     *
     * @param personalBalancesCombinedBalances contains the personal asset and liabilities balances
     * @param businessBalancesCombinedBalances contains the business asset and liabilities balances otherwise null
     * @param pID                              profile type, "personal" or "business"
     */
    public void setBalanceData(CombinedBalances personalBalancesCombinedBalances,
                               CombinedBalances businessBalancesCombinedBalances,
                                           @Nullable String pID,
                                           Boolean isPrimaryPersonal,
                                           Boolean isPrimaryBusiness) {
        // With neither profile's balances the section is hidden. Otherwise the chevron reports
        // both sides and one side is rendered: the profile named by pID if it is primary and has
        // data, else the other profile if it has data. A null pID counts as personal. Example: pID
        // "business", isPrimaryBusiness false and personal balances present show the personal
        // title and amounts. Any other pID leaves the section visible with its earlier title and
        // amounts.
        if (binding != null) {
            if(personalBalancesCombinedBalances ==  null && businessBalancesCombinedBalances == null){
                binding.myBalances.setVisibility(GONE);
                binding.myBalancesContainer.setVisibility(GONE);
            } else {
                binding.myBalances.setIconClickListener(R.drawable.icon_chevron_right_purple,
                        view -> onBalancesChevronClick(personalBalancesCombinedBalances, businessBalancesCombinedBalances, view));
                binding.myBalances.setVisibility(VISIBLE);
                binding.myBalancesContainer.setVisibility(VISIBLE);

                if (pID == null || pID.equals("personal")) {
                    // isPrimaryPersonal and isPrimaryBusiness are unboxed in these checks, so
                    // whichever one the pID branch reads must be non-null.
                    if (isPrimaryPersonal && personalBalancesCombinedBalances != null) {
                        binding.myBalances.setAndDisplayMyBalancesTitle(getContext().getString(R.string.my_accounts_personal_accounts));
                        setBalances(personalBalancesCombinedBalances);
                    } else if (businessBalancesCombinedBalances != null) {
                        binding.myBalances.setAndDisplayMyBalancesTitle(getContext().getString(R.string.my_accounts_business_accounts));
                        setBalances(businessBalancesCombinedBalances);
                    }
                } else if (pID.equals("business")) {
                    if (isPrimaryBusiness && businessBalancesCombinedBalances != null) {
                        binding.myBalances.setAndDisplayMyBalancesTitle(getContext().getString(R.string.my_accounts_business_accounts));
                        setBalances(businessBalancesCombinedBalances);
                    } else if (personalBalancesCombinedBalances != null) {
                        binding.myBalances.setAndDisplayMyBalancesTitle(getContext().getString(R.string.my_accounts_personal_accounts));
                        setBalances(personalBalancesCombinedBalances);
                    }
                }
            }
        }
    }

    /**
     * Sets the list of products to be displayed in the My Products view
     * Also sets the visibility of the My Products View or its fields
     *
     * @param products The list of all products to be displayed and should be displayed
     */
    public void setProducts(@NonNull List<ProductAccount> products) {
        // The first call creates the adapter with the current productClickCallback; later calls
        // keep it and replace its items. An empty list hides the other header and section, and
        // otherToggle is disabled in every case.
        if (binding != null) {
            if (productAdapter == null) {
                productAdapter = new AccountAdapter(getContext(), products, productClickCallback);
                if (binding.productsList != null) {
                    binding.productsList.setAdapter(productAdapter);
                }
            } else {
                productAdapter.replaceItems(products);
            }

            binding.otherHeader.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
            binding.otherSection.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
            binding.otherToggle.setEnabled(false);
        }
    }

    /**
     * Set the ordered primary accounts in the stacked accounts component
     *
     * @param primaryIndex the highest priority index to be displayed
     * @param accounts     the account categories passed to the ui
     * @param pID          profile id passed to the account groups
     */
    public void setPrimaryAccounts(int primaryIndex, @NonNull AccountCategories accounts, String pID) {
        // Stored for setPrimarySubVisibility. Only categories after primaryIndex are bound here:
        // primaryIndex 0 binds credit cards, borrowing and investments when present, 2 binds only
        // investments, and 3 binds nothing.
        this.primaryIndex = primaryIndex;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // All three primary group views must exist or nothing is bound. Each present category
        // reads its own primary key (default expanded), is bound with its type number and has its
        // container and divider shown; absent categories are not hidden, so views shown by an
        // earlier call stay shown.
        if (binding != null && binding.primaryCreditCards != null && binding.primaryBorrowing != null && binding.primaryInvestments != null) {
            for (int i = primaryIndex + 1; i < 4; i++) {
                switch (i) {
                    case 1:
                        //Credit Cards Account
                        if (accounts.getCreditCards() != null) {
                            binding.primaryCreditCards.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_primary_account_credit_cards_expanded), true));
                            binding.primaryCreditCards.bind(1, accounts.getCreditCards(), pID, productClickCallback, SpringboardAction.FUND_ACCOUNT);
                            binding.primaryCreditCardsContainer.setVisibility(View.VISIBLE);
                            binding.primaryCreditCardsDivider.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 2:
                        //Borrowing Account
                        if (accounts.getBorrowing() != null) {
                            binding.primaryBorrowing.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_primary_account_borrowing_expanded), true));
                            binding.primaryBorrowing.bind(2, accounts.getBorrowing(), pID, productClickCallback, SpringboardAction.FUND_ACCOUNT);
                            binding.primaryBorrowingContainer.setVisibility(View.VISIBLE);
                            binding.primaryBorrowingDivider.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 3:
                        //Investments Account
                        if (accounts.getInvestments() != null) {
                            binding.primaryInvestments.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_primary_account_investments_expanded), true));
                            binding.primaryInvestments.bind(3, accounts.getInvestments(), pID, productClickCallback, SpringboardAction.FUND_ACCOUNT);
                            binding.primaryInvestmentsContainer.setVisibility(View.VISIBLE);
                            binding.primaryInvestmentsDivider.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Set the ordered secondary accounts in the stacked accounts component
     *
     * @param accounts the account categories passed to the ui
     * @param pID      profile id passed to the account groups
     */
    public void setSecondaryAccounts(@NonNull AccountCategories accounts, String pID) {
        if (binding != null && binding.secondaryHeader != null) {
            // The listener captures this accounts object, so each call replaces the data that
            // header taps toggle.
            binding.secondaryHeader.setOnClickListener(view -> onSecondaryToggleClick(accounts, view));
        }

        // The first non-null category in the order banking, credit cards, borrowing, investments
        // goes into secondaryFirstGroup and sets secondaryIndex, which the loop below and
        // setSecondaryVisibility start after. If every category is null, nothing is bound and
        // secondaryIndex keeps its previous value.
        if (accounts.getBanking() != null) {
            applyExpandedState(accounts.getBanking(), 0, pID);
            secondaryIndex = 0;
        } else if (accounts.getCreditCards() != null) {
            applyExpandedState(accounts.getCreditCards(), 1, pID);
            secondaryIndex = 1;
        } else if (accounts.getBorrowing() != null) {
            applyExpandedState(accounts.getBorrowing(), 2, pID);
            secondaryIndex = 2;
        } else if (accounts.getInvestments() != null) {
            applyExpandedState(accounts.getInvestments(), 3, pID);
            secondaryIndex = 3;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Categories after secondaryIndex are bound like setPrimaryAccounts but with secondary
        // keys; their containers are shown here even when collapsed, and the collapse call below
        // hides them again.
        if (binding != null && binding.secondaryCreditCards != null && binding.secondaryBorrowing != null && binding.secondaryInvestments != null) {
            for (int i = secondaryIndex + 1; i < 4; i++) {
                switch (i) {
                    case 1:
                        //Credit Cards Account
                        if (accounts.getCreditCards() != null) {
                            binding.secondaryCreditCards.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_secondary_account_credit_cards_expanded), true));
                            binding.secondaryCreditCards.bind(1, accounts.getCreditCards(), pID, productClickCallback, SpringboardAction.FUND_ACCOUNT);
                            binding.secondaryCreditCardsContainer.setVisibility(View.VISIBLE);
                            binding.secondaryCreditCardsDivider.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 2:
                        //Borrowing Account
                        if (accounts.getBorrowing() != null) {
                            binding.secondaryBorrowing.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_secondary_account_borrowing_expanded), true));
                            binding.secondaryBorrowing.bind(2, accounts.getBorrowing(), pID, productClickCallback, SpringboardAction.FUND_ACCOUNT);
                            binding.secondaryBorrowingContainer.setVisibility(View.VISIBLE);
                            binding.secondaryBorrowingDivider.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 3:
                        //Investments Account
                        if (accounts.getInvestments() != null) {
                            binding.secondaryInvestments.setExpandedState(preferences.getBoolean(getContext().getString(R.string.key_secondary_account_investments_expanded), true));
                            binding.secondaryInvestments.bind(3, accounts.getInvestments(), pID, productClickCallback, SpringboardAction.FUND_ACCOUNT);
                            binding.secondaryInvestmentsContainer.setVisibility(View.VISIBLE);
                            binding.secondaryInvestmentsDivider.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        // The header is titled as business accounts on every call.
        showBusinessHeader();

        // Applying groupsExpanded last lets the open or closed state override the visibility set
        // by the loop above; the ownership callback is not called on this path, only in
        // toggleGroups.
        if (groupsExpanded) {
            expandSecondary(accounts);
        } else {
            collapseSecondary(accounts);
        }
    }

    /**
     * Set the my balances header component using the CombinedBalances list
     * with two balance instances, Personal and Business Balances, sorted in their category lists
     *
     * @param combinedBalances combined combinedBalances query input
     */
    public void setMyBalances(CombinedBalances combinedBalances,
                              Boolean isDefaultPersonalAccounts) {
        // A null combinedBalances hides the section. With assets the icon becomes a chevron
        // reporting these balances; without assets it becomes the info tooltip only when
        // isDefaultPersonalAccounts is false, and when true the icon and listener from an earlier
        // call remain. isDefaultPersonalAccounts is unboxed only on that no-assets path.
        if (binding != null) {
            if (combinedBalances != null) {
                // If balances has assets show purple arrow as chevron
                if (combinedBalances.getAssets() != null) {
                    binding.myBalances.setIconClickListener(R.drawable.icon_chevron_right_purple,
                            view -> onPrimaryChevronClick(combinedBalances, view));
                } else if (!isDefaultPersonalAccounts) {
                    // if not default personal accounts, show info tooltip
                    binding.myBalances.setIconClickListener(R.drawable.icon_info_tooltip,
                            view -> onInfoTooltipClick(view));
                }
                setBalances(combinedBalances);
                binding.myBalances.setVisibility(VISIBLE);
                binding.myBalancesContainer.setVisibility(VISIBLE);
            } else {
                binding.myBalances.setVisibility(GONE);
                binding.myBalancesContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Stores the expanded state of the visible account groups for future views
     */
    public void saveExpandedState() {
        // Only groups whose container is visible are written, so a hidden group keeps its earlier
        // stored value; while collapsed, the secondary containers are GONE and only the header
        // flag and the first group are written.
        if (binding != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor editor = preferences.edit();

            if (binding.primaryCreditCardsContainer.getVisibility() == View.VISIBLE) {
                editor.putBoolean(getContext().getString(R.string.key_primary_account_credit_cards_expanded), binding.primaryCreditCards.isExpanded());
            }

            if (binding.primaryBorrowingContainer.getVisibility() == View.VISIBLE) {
                editor.putBoolean(getContext().getString(R.string.key_primary_account_borrowing_expanded), binding.primaryBorrowing.isExpanded());
            }

            if (binding.primaryInvestmentsContainer.getVisibility() == View.VISIBLE) {
                editor.putBoolean(getContext().getString(R.string.key_primary_account_investments_expanded), binding.primaryInvestments.isExpanded());
            }

            // Nothing in this class reads this key back; groupsExpanded comes in through
            // setupAccountGroupsExpandedState.
            editor.putBoolean(getContext().getString(R.string.key_secondary_accounts_header_expanded), groupsExpanded);

            // Same position-to-key mapping as applyExpandedState, with 0 and any other value
            // falling to banking. If a dedicated container below writes the same key, its later
            // putBoolean is the value apply stores.
            switch (secondaryIndex) {
                case 1:
                    editor.putBoolean(getContext().getString(R.string.key_secondary_account_credit_cards_expanded), binding.secondaryFirstGroup.isExpanded());
                    break;
                case 2:
                    editor.putBoolean(getContext().getString(R.string.key_secondary_account_borrowing_expanded), binding.secondaryFirstGroup.isExpanded());
                    break;
                case 3:
                    editor.putBoolean(getContext().getString(R.string.key_secondary_account_investments_expanded), binding.secondaryFirstGroup.isExpanded());
                    break;
                default:
                    editor.putBoolean(getContext().getString(R.string.key_secondary_account_banking_expanded), binding.secondaryFirstGroup.isExpanded());
                    break;
            }

            if (binding.secondaryCreditCardsContainer.getVisibility() == View.VISIBLE) {
                editor.putBoolean(getContext().getString(R.string.key_secondary_account_credit_cards_expanded), binding.secondaryCreditCards.isExpanded());
            }

            if (binding.secondaryBorrowingContainer.getVisibility() == View.VISIBLE) {
                editor.putBoolean(getContext().getString(R.string.key_secondary_account_borrowing_expanded), binding.secondaryBorrowing.isExpanded());
            }

            if (binding.secondaryInvestmentsContainer.getVisibility() == View.VISIBLE) {
                    editor.putBoolean(getContext().getString(R.string.key_secondary_account_investments_expanded), binding.secondaryInvestments.isExpanded());
            }

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }

    /**
     * shows the add new product quick action card
     */
    public void showAddProduct() {
        // The card gets whatever prodAppsClickListener holds at this moment; a later
        // setOnProdAppsClickListener does not reach it. setupLayout calls this when
        // componentCallback reports the component unavailable.
        if (binding != null) {
            binding.addProductContainer.setVisibility(View.VISIBLE);
            binding.addProductCard.setOnClickListener(prodAppsClickListener);
            binding.addProductCard.setQuickActionCardIcon(R.drawable.icon_add_product);
            binding.addProductCard.setQuickActionCardDescription(R.string.prodapps_add_new_product);
            binding.addProductCard.setVisibility(View.VISIBLE);
            binding.addProductContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * sets the business accounts header to be shown above secondary accounts
     */
    public void showBusinessHeader() {
        // Always uses the business title and icon and shows the toggle text; setSecondaryAccounts
        // calls it each time.
        if (binding != null) {
            binding.secondaryHeaderTitle.setText(getContext().getString(R.string.my_accounts_business_accounts));
            binding.secondaryHeader.setVisibility(View.VISIBLE);
            binding.secondaryHeaderIcon.setVisibility(View.VISIBLE);
            binding.secondaryHeaderIcon.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.icon_business_account));
            binding.secondaryToggleText.setVisibility(View.VISIBLE);
            binding.secondaryHeader.setEnabled(true);
        }
    }

    /**
     * sets the banner for cdic and shows the view
     *
     * @param description cdic description
     * @param cdicUrl     cdic about us link
     */
    public void setBanner(SpannableBuilder description, String cdicUrl) {
        // isEmpty is called on cdicUrl, so it must be non-null. An empty URL sets no listener,
        // leaving any listener from an earlier call in place, yet the banner is still shown.
        if (binding != null) {
            binding.cdicBanner.cdicText.setText(description);
            if (!cdicUrl.isEmpty()) {
                binding.cdicBanner.getRoot().setOnClickListener(view -> openWebUrl(cdicUrl, view));
            }
            binding.cdicBanner.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the offer card
     *
     * @param offer             offer to display
     * @param shouldShowArrowTip true if it should show arrow tip otherwise hide it
     */
    public void setOffers(DmmStartOnboardingUiModel offer, boolean shouldShowArrowTip) {
        // Binds the offer first, then shows both the container and the card.
        if (binding != null) {
            binding.offerCard.bindUiModel(offer, shouldShowArrowTip);

            binding.offerContainer.setVisibility(VISIBLE);
            binding.offerCard.setVisibility(VISIBLE);
        }
    }

    /**
     * shows the other section
     */
    public void showOtherAccounts() {
        // Only the survey link becomes visible here; the other header and section follow the
        // product list in setProducts, and the link's tap handler comes from setupLayout.
        if (binding != null) {
            binding.surveyLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show Loan Promo Card handler
     *
     * @param title    Setup promo card loan title
     * @param subTitle Setup promo card loan subtitle
     * @param action   Setup promo card loan tap handler
     */
    public void setPromoCard(String title,
            String subTitle,
            ActionCallback action) {
        // promoCard is shared by the loan, rewards, points and shimmer setters, so the last call
        // decides its content and tap action. This loan form turns off points, chevron and shimmer
        // before setting its texts.
        if (binding != null) {
            binding.promoCard.setVisibility(View.VISIBLE);
            binding.promoCard.setShowPoints(false);
            binding.promoCard.setShowChevron(false);
            binding.promoCard.setShowShimmer(false);
            binding.promoCard.setDetails(title, subTitle);
            binding.promoCard.setOnClickListener(() -> runLoanTap(action));
        }
    }

    /**
     * ScenePlus Rewards card model to be shown in MyAccounts
     *
     * @param scenePlusReward Scene Plus Rewards
     * @param action handler
     */
    public void setScenePlusReward(ScenePlusRewardUiModel scenePlusReward, ActionCallback action) {
        // Turns shimmer off but leaves the points and chevron flags as earlier calls set them. A
        // null reward keeps the previous title while the card is still shown and tappable; a null
        // balance text or description falls back to the unavailable strings.
        if (binding != null) {
            binding.promoCard.setVisibility(View.VISIBLE);
            binding.promoCard.setShowShimmer(false);
            if(scenePlusReward != null) {
                binding.promoCard.setTitle(
                    orUnavailable(scenePlusReward.getPortfolioBalanceFormatted()),
                    orTalkbackUnavailable(scenePlusReward.getPortfolioBalanceContentDescription())
                );
            }
            binding.promoCard.setOnClickListener(() -> runAccountsTap(action));
        }
    }

    /**
     * shimmer loader
     */
    public void showShimmerCard() {
        // Only turns shimmer on; the loan and rewards setters turn it off again, while
        // setPointsCard leaves it as it is.
        if (binding != null) {
            binding.promoCard.setVisibility(View.VISIBLE);
            binding.promoCard.setShowShimmer(true);
        }
    }

    /**
     * Show Points Promo Card handler
     */
    public void setPointsCard(ActionCallback action) {
        // Turns on points display and the points tap action; title, chevron and shimmer are left
        // as earlier calls set them.
        if (binding != null) {
            binding.promoCard.setVisibility(View.VISIBLE);
            binding.promoCard.setShowPoints(true);
            binding.promoCard.setOnClickListener(() -> runPointsTap(action));
        }
    }

    @FunctionalInterface
    public interface CdicClickListener {
        void onCdicClick();
    }

    /**
     * Receives summaries built by toBalanceSummary; businessBalance is null when the tap came from
     * the setMyBalances chevron.
     */
    @FunctionalInterface
    public interface BalancesSelectedListener {
        /**
         * @param personalBalance personal balances selected
         * @param businessBalance business balances selected
         */
        void onBalancesSelected(CombinedBalancesUiModel personalBalance, CombinedBalancesUiModel businessBalance);
    }
    /**
     * Plain action for promo card taps; the run*Tap helpers adapt it to a Unit-returning lambda.
     */
    public interface ActionCallback {
        void invoke();
    }


    /**
     * Optional, since toggleGroups checks for null; onCollapse runs when the groups were shown and
     * onExpand when they were hidden, both before the views change.
     */
    public interface OwnershipToggleCallback {
        void onCollapse();
        void onExpand();
    }

    /**
     * Required by setupLayout; when isAvailable returns false the add-product card is shown.
     */
    public interface ComponentCallback {
        /**
         * checks if the component is available or not for the user
         *
         * @return true if component is available for the user otherwise false
         */
        boolean isAvailable();
    }

    /**
     * Reached through onZalbetiaClick, the survey link's listener set in setupLayout.
     */
    public interface ZalbetiaSurveyCallback {
        /**
         * invokes after clicking on the Zalbetia survey link.
         */
        void onSurveyRequested();
    }

    /**
     * Receives the URL when launching the Custom Tab throws.
     */
    public interface FallbackWebViewCallback {
        void openUrl(String url);
    }

    /**
     * Copied into the offers programs view by setupLayout, so the value present at that call is
     * the one used.
     */
    public interface OffersProgramsHomePresenterCallback extends IntentFactory.LinkActionCallback {
        void refresh();
    }

    //region list of setters and getters
    public void setPrimarySubVisibility(AccountCategories primaryAccountsCategory, boolean show, int mExceptionType) {
        // Primary counterpart of setSecondaryVisibility: walks categories after primaryIndex and
        // shows or hides each present one except the type equal to mExceptionType. Example:
        // primaryIndex 0, show false and mExceptionType 2 hide credit cards and investments and
        // leave borrowing as it was. An mExceptionType outside 1 to 3 excludes nothing.
        if (binding != null) {
            for (int i = primaryIndex + 1; i < 4; i++) {
                switch (i) {
                    case 1:
                        if (primaryAccountsCategory.getCreditCards() != null && mExceptionType != 1) {
                            binding.primaryCreditCardsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                            binding.primaryCreditCardsDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                        break;

                    case 2:
                        if (primaryAccountsCategory.getBorrowing() != null && mExceptionType != 2) {
                            binding.primaryBorrowingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                            binding.primaryBorrowingDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                        break;

                    case 3:
                        if (primaryAccountsCategory.getInvestments() != null && mExceptionType != 3) {
                            binding.primaryInvestmentsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                            binding.primaryInvestmentsDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                }
            }
        }
    }

    /**
     * set Offers Programs progress for Deals section
     */
    public void setOffersProgramsProgress(int progress, int totalCount) {
        // Shows the section, then passes totalCount first and progress second to
        // showOffersSummary, the reverse of this method's parameter order.
        if (binding != null) {
            binding.offersPrograms.setVisibility(View.VISIBLE);
            binding.offersProgramsContainer.setVisibility(View.VISIBLE);

            binding.offersPrograms.showOffersSummary(totalCount, progress);
        }
    }

    /**
     * @return the offers programs deals position for accessibility
     */
    public int getOffersProgramsPosition() {
        // Adds the top of otherSection's grandparent to offersProgramsContainer's own top, each
        // measured against its parent; 0 while hidden. Example: grandparent top 400 and container
        // top 120 give 520. getTop reads 0 before layout, so the result is meaningful only after
        // it.
        int position = 0;
        if (binding != null && binding.offersProgramsContainer.getVisibility() == VISIBLE) {
            position = ((View) binding.otherSection.getParent().getParent()).getTop() + binding.offersProgramsContainer.getTop();
        }
        return position;
    }

    /**
     * @return false if the offers programs section is hidden, otherwise whether it lies outside the screen
     */
    public boolean getOffersProgramsVisibility() {
        // Fills a rectangle with the container's on-screen area and returns true when it misses
        // the full-screen rectangle built from the system display metrics. A GONE container
        // returns false. With binding null the branch still runs on an empty rectangle, intersect
        // fails and the result is true.
        if (binding == null || binding.offersProgramsContainer.getVisibility() == VISIBLE) {
            Rect textDrawingRect = new Rect();
            if (binding != null) {
                binding.offersProgramsContainer.getGlobalVisibleRect(textDrawingRect);
            }

            Rect globalRect = new Rect(0,
                    0,
                    Resources.getSystem().getDisplayMetrics().widthPixels,
                    Resources.getSystem().getDisplayMetrics().heightPixels);

            return !textDrawingRect.intersect(globalRect);
        }
        return false;
    }

    /**
     * @return the other position for accessibility
     */
    public int getOtherPosition() {
        // Same sum as getOffersProgramsPosition, using otherHeader and its own grandparent; 0
        // while the header is hidden, which setProducts does for an empty list.
        int position = 0;
        if (binding != null && binding.otherHeader.getVisibility() == VISIBLE) {
            position = ((View) binding.otherHeader.getParent().getParent()).getTop() + binding.otherHeader.getTop();
        }
        return position;
    }

    /**
     * hide offers programs views
     */
    public void hideOffersPrograms() {
        // Reverses setOffersProgramsProgress; a later progress call shows the section again.
        if (binding != null) {
            binding.offersProgramsContainer.setVisibility(GONE);
            binding.offersPrograms.setVisibility(GONE);
        }
    }

    /**
     * hide Promo card view
     */
    public void hidePromoCard() {
        if (binding != null) {
            // Hides the card shared by all promo setters; any of them shows it again.
            binding.promoCard.setVisibility(GONE);
        }
    }


    //endregion


    //region lifecycle
    /**
     * sets up the layout animation, product list and click listeners of the component
     */
    public void setupLayout() {
        // Call once after the listener setters and before data arrives: componentCallback is used
        // here, the offers callback is copied now, and the bottom sheet gets its content here. The
        // fall-down animation is shared by the add-product card and the CDIC banner.
        LayoutAnimationController animationFallDown = AnimationUtils.loadLayoutAnimation(getContext(),
                R.anim.layout_fall_down);

        if (binding != null) {
            // A RecyclerView lays out no items without a layout manager, so this should run before
            // the first setProducts.
            binding.productsList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.productsList.setHasFixedSize(true);
            binding.addProductCard.setLayoutAnimation(animationFallDown);
            binding.cdicBanner.getRoot().setLayoutAnimation(animationFallDown);
            if(!componentCallback.isAvailable()) {
                showAddProduct();
            }
            binding.offersPrograms.setOffersProgramsHomePresenterCallback(offersProgramsCallback);
            // The link itself is only made visible by showOtherAccounts.
            binding.surveyLink.setOnClickListener(this::onZalbetiaClick);

            setupBottomSheet();
        }
    }
    //endregion


    //region callbacks
    /**
     * sets the Fallback web view callback handler for CDIC LINK
     *
     * @param callback fallback Web View callback
     */
    public void setFallbackWebViewCallback(@NonNull FallbackWebViewCallback callback) {
        // Read at tap time in openWebUrl, so it may be set after setBanner.
        fallbackWebViewCallback = callback;
    }

    /**
     * sets the callback of Zalbetia always on Survey
     *
     * @param callback zalbetia callback
     */
    public void setZalbetiaAlwaysOnSurveyCallback(ZalbetiaSurveyCallback callback) {
        // Read at tap time, so setting it after setupLayout still takes effect.
        zalbetiaCallback = callback;
    }

    /**
     * sets the Offers Programs Home Presenter Callback for Deals section
     *
     * @param callback Offers Programs Home Presenter Callback
     */
    public void setOffersProgramsHomePresenterCallback(@NonNull OffersProgramsHomePresenterCallback callback) {
        // Only copied into the offers view by setupLayout, so it has to be set before that call.
        offersProgramsCallback = callback;
    }

    /**
     * sets the on Click Listener of CDIC click
     *
     * @param listener cdic click listener
     */
    public void setOnCdicClickListener(CdicClickListener listener) {
        // Read at tap time in openWebUrl, after the launch attempt.
        cdicClickListener = listener;
    }

    /**
     * sets the click listener for the balances section click
     *
     * @param listener balances click listener
     */
    public void setOnMyBalancesClick(BalancesSelectedListener listener) {
        // Read when a balances chevron is tapped, not when the chevron is installed.
        myBalancesClickListener = listener;
    }

    /**
     * sets the click listener for the add product card
     *
     * @param listener product applications click listener
     */
    public void setOnProdAppsClickListener(View.OnClickListener listener) {
        // Copied onto the card by showAddProduct, so set it before that call or before
        // setupLayout.
        prodAppsClickListener = listener;
    }

    /**
     * sets the click callback for the products and accounts
     *
     * @param callback click listener
     */
    public void setProductClickCallback(@NonNull AccountAdapter.AccountListener callback) {
        // The adapter from the first setProducts and every bind call keep the reference current at
        // their time, so set it before those calls.
        productClickCallback = callback;
    }

    /**
     * sets the callback that tells whether the component is available
     *
     * @param callback component availability callback
     */
    public void setSecondaryAccountsComponentCallback(ComponentCallback callback) {
        // Must be set before setupLayout, which calls isAvailable on it.
        componentCallback = callback;
    }

    /**
     * set the accounts ownership toggled callback
     *
     * @param callback ownership toggle callback
     */
    public void setSecondaryAccountsOwnershipToggleCallback(OwnershipToggleCallback callback) {
        // Optional; toggleGroups skips it when null.
        ownershipToggleCallback = callback;
    }

    /**
     * shows the account display help
     *
     * @param callback Account Display help callback
     */
    public void setUpAccountDisplayHelp(AccountDisplayHelpComponent.Callback callback) {
        if (binding != null) {
            // Shows the help view and forwards the callback to it.
            binding.accountDisplayHelp.setVisibility(View.VISIBLE);
            binding.accountDisplayHelp.setAccountDisplayHelpCallback(callback);
        }
    }

    /**
     * sets the status of the account groups whether it is expanded or not
     *
     * @param expanded account groups expanded status
     */
    public void setupAccountGroupsExpandedState(boolean expanded) {
        // Only records the flag; the views follow it at the next setSecondaryAccounts or header
        // tap, and saveExpandedState stores it.
        groupsExpanded = expanded;
    }

    /**
     * sets the payment deferral view and its click listeners
     *
     * @param listener click listener
     */
    public void setupPaymentDeferral(OnClickListener listener) {
        if (binding != null) {
            // Shows the deferral card with its fixed title and icon; the listener is attached
            // straight to the card.
            binding.paymentDeferralContainer.setVisibility(View.VISIBLE);
            binding.paymentDeferral.setVisibility(View.VISIBLE);
            binding.paymentDeferral.setOnClickListener(listener);
            binding.paymentDeferral.setQuickActionCardDescription(R.string.defer_your_payment_quick_action_title);
            binding.paymentDeferral.setQuickActionCardIcon(R.drawable.icon_payment_deferral);
        }
    }
    //endregion
}
