/*
 * Shows the details screen for one MPSA savings account and acts as the view that
 * SavingsDetailsPresenter drives. onViewCreated sets up the toolbar, header and summary, then asks
 * the presenter to load the account unless a timeline callback is already stored. The presenter
 * answers through the view methods, which fill in the balance, actions, premium periods, monthly
 * account and footer. It also switches between four mutually exclusive panels: content, offline,
 * unavailable and blocking spinner. User taps either go back to the presenter or navigate away,
 * handing larger objects over through FlowRegistry.
 */
package com.mivaria.nova.details.savings.mpsa;

import accountdetails.AccountActionModel;
import account.details.AccountDetails;
import app.savings.model.AccountCallback;
import app.savings.model.AccountItem;
import app.savings.model.MonthlyAccount;
import app.views.AccountView;
import app.views.BottomSheetCard;
import accountdetails2.BaseCardFragment;
import accountdetails2.ManageDayToDayDirections;
import app.ui.binding.MpsaDetailsBinding;
import app.dialog.BottomSheetDialogFactory;
import app.dialog.ConfirmDialog;
import app.dialog.InfoDialogFragment;
import app.navigation3.FlowRegistry;
import app.fonts.AppFonts;
import app.contacts.support.TextBuilderExtensionsKt;
import modalerror.ErrorEntry;
import app.navigator.destination.NavigationTarget;
import app.savings.details.BankAccountDetailsAnalytics;
import app.savings.details.NavDirectionsFactory;
import app.savings.details.PremiumAccountAdapter;
import app.savings.details.SavingsDetailsPresenter;
import app.savings.details.SavingsDetailsView;
import app.searchhelp.AccountInfoType;
import app.text.SpannableBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivaria.nova.navigator.params.ManageAccountType;
import com.mivaria.nova.navigator.params.ProdAppsFlow;
import com.mivaria.nova.prodapps.ProdAppsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class MpsaFragment extends BaseCardFragment<SavingsDetailsPresenter, SavingsDetailsView, MpsaDetailsBinding> implements SavingsDetailsView {

    /**
     * Kinds of certificate action. Because the enum does not override toString, toString() and
     * name() give the same text, so the string sent in reloadCertificates matches the name() check
     * in onTransferOptionClicked.
     */
    public enum Action {
        CONTRIBUTION,
        WITHDRAWAL,
        UNKNOWN
    }

    @NonNull
    private String getAccountId(){
        // Parses the fragment arguments again on every call rather than caching them. Many click
        // handlers and loads call this, so they all see the same account id.
        return NavDirectionsFactory.INSTANCE.tooltipArgsFromBundle(getArguments()).getAccountId();
    }

    private String getAccountType(){
        return NavDirectionsFactory.INSTANCE.tooltipArgsFromBundle(getArguments()).getResourceType();
    }

    /**
     * Hides the content views.
     */
    private void hideContentViews() {
        // Hides every panel, including the offline and unavailable ones, so nothing stale shows
        // while a load is in flight; a later showContent, showNoConnection or showErrorState makes
        // one visible again.
        getBinding().mpsaDetailsHeaderContainer.setVisibility(View.GONE);
        getBinding().mpsaDetailsScroll.setVisibility(View.GONE);
        getBinding().mpsaDetailsOfflineScroll.setVisibility(View.GONE);
        getBinding().mpsaDetailsUnavailableScroll.setVisibility(View.GONE);
    }

    private void showAccountOnHold() {
        // Sets the on-hold row to a placeholder "unavailable" value; showBalance later replaces
        // it, or hideBalance removes the row.
        getBinding().mpsaDetailsHeaderRowOnHold.setTitle(getString(com.mivaria.banking.R.string.account_info_on_hold));
        getBinding().mpsaDetailsHeaderRowOnHold.setValue(getString(com.mivaria.banking.R.string.common_amount_unavailable));
    }

    @Override
    public void showAmount(String amount, String formattedAmount) {
        // Sets only the accessibility description of the monthly account name, not its visible
        // text.
        getBinding().mpsaDetailsMonthlyAccountComponent.setAccountTitleDescription(amount, formattedAmount);
    }

    @Override
    public void showPromotion(boolean isPremiumAvailable, AccountDetails accountDetails) {
        showPagingInfo(isPremiumAvailable, accountDetails);
    }

    @Override
    public void showPagingState(boolean isPremiumAvailable) {

        // The click listener captures isPremiumAvailable from this call, so a later call is needed
        // to change the branch taken in onAddPremiumClicked.
        getBinding().mpsaDetailsAddPremiumPeriod.setQuickActionCardIcon(com.mivaria.banking.R.drawable.icon_investment);
        getBinding().mpsaDetailsAddPremiumPeriod.setQuickActionCardDescription(com.mivaria.banking.R.string.mpsa_details_account_action_add_premium_period);
        getBinding().mpsaDetailsAddPremiumPeriodLayout.setVisibility(View.VISIBLE);
        getBinding().mpsaDetailsAddPremiumPeriod.setOnClickListener(view -> onAddPremiumClicked(isPremiumAvailable, view));
    }

    @Override
    public void showTimeline(AccountCallback callback) {
        this.deeplinkHandler = callback;
    }

    private void onAddPremiumClicked(boolean isPremiumAvailable, View view) {
        // When premium is available, this opens the product-apps flow for adding a premium period
        // to this account. Otherwise it shows a one-button info dialog that only dismisses itself.
        if(isPremiumAvailable){
            navigateWithDirections(NavigationTarget.PROD_APPS, ProdAppsFragment.Companion.accountDirections(ProdAppsFlow.MPSA_ADD_PREMIUM, getAccountId()));
        }else{
            ConfirmDialog dialog = new ConfirmDialog.InfoDialogBuilderStep()
                    .setType(2)
                    .setTitle(getString(com.mivaria.banking.R.string.mpsa_details_add_premium_period_info_dialog_title))
                    .setMessage(getString(com.mivaria.banking.R.string.mpsa_details_add_premium_period_info_dialog_description))
                    .setPositiveButtonText(getString(com.mivaria.banking.R.string.ok_all_uppercase))
                    .build();
            dialog.setOnConfirm(dialog::dismiss);
            // The dialog is attached to the child fragment manager, so it belongs to this
            // fragment's lifetime; its canonical class name serves as the tag.
            dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
        }
    }

    @Override
    public void showHeader(String availableBalance, String availableBalanceNumber, String availableBalanceContentDescription) {
        // The visible text is the currency-formatted balance, while screen readers get the
        // separate description passed in.
        getBinding().mpsaDetailsHeaderBalanceText.setText(TextBuilderExtensionsKt.formatCurrency(availableBalance,  getContext(), availableBalanceNumber));
        getBinding().mpsaDetailsHeaderBalanceText.setContentDescription(availableBalanceContentDescription);
    }

    @Override
    public void showFooter(String age) {
        SpannableBuilder builder = new SpannableBuilder(getContext());
        // Builds the FAQ hint from two string resources at the same size. The second part uses the
        // regular font and the emphasis colour, so it reads as the link text.
        builder.appendResourceWithSpans(com.mivaria.banking.R.string.mpsa_see_faq_title_1,
                builder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
                .appendResourceWithSpans(com.mivaria.banking.R.string.mpsa_see_faq_title_2,
                        builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                        builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14),
                        builder.createColorSpan(com.mivaria.banking.R.color.UiEmphasis));
        getBinding().mpsaDetailsFaq.setBuddyTipText(builder);
        getBinding().mpsaDetailsFaq.setContentDescription(getString(com.mivaria.banking.R.string.mpsa_see_faq_description));
        getBinding().mpsaDetailsFaq.setBuddyTipIcon(com.mivaria.banking.R.drawable.icon_faq);
        getBinding().mpsaDetailsFaq.setVisibility(View.VISIBLE);
        // Starts fully transparent and fades in over 250 ms after a 750 ms delay, the same timing
        // as the premium periods card.
        getBinding().mpsaDetailsFaq.setAlpha(0f);
        getBinding().mpsaDetailsFaq.animate()
                .alpha(1f)
                .setDuration(250)
                .setStartDelay(750);
        getBinding().mpsaDetailsFaq.setOnClickListener(this::onFaqClicked);
    }

    private void reloadAccount() {
        // Reloads by account id only; callers decide which panels to hide while the load runs.
        presenter.loadDetails(getAccountId());
    }

    @Override
    public void hideBalance() {
        getBinding().mpsaDetailsHeaderRowOnHold.setVisibility(View.GONE);
    }

    @Override
    public void showBalance(String amount, String currency, String amountDescription) {
        getBinding().mpsaDetailsHeaderRowOnHold.setValue(TextBuilderExtensionsKt.formatCurrency(amount,  getContext(), currency));
        getBinding().mpsaDetailsHeaderRowOnHold.setValueContentDescription(amountDescription);
        // The row's own content description is cleared so that screen readers use the value
        // description set just above.
        getBinding().mpsaDetailsHeaderRowOnHold.setContentDescription(null);
    }

    @Override
    public void showPagingInfo(boolean isPremiumAvailable, AccountDetails accountDetails) {
        // Builds the action row in a fixed order: contribution, withdrawal, then manage account.
        List<AccountActionModel> accountActionModels = new ArrayList<>();

        accountActionModels.add(new AccountActionModel(getString(com.mivaria.banking.R.string.details_account_action_make_a_contribution),
                null, com.mivaria.banking.R.drawable.icon_make_contribution, this::onContributionClicked));

        accountActionModels.add(new AccountActionModel(getString(com.mivaria.banking.R.string.details_account_action_make_a_withdrawal),
                null, com.mivaria.banking.R.drawable.icon_make_withdrawal, this::onWithdrawalClicked));

        AccountActionModel manageAccount = new AccountActionModel(getString(com.mivaria.banking.R.string.manage_card_title), null, com.mivaria.banking.R.drawable.icon_manage_mpsa_ad,
                () -> onManageAccountClicked(isPremiumAvailable, accountDetails));

        // The manage action's visible flag is the inverse of presenter.isManageBadgeSeen(), so it
        // is set once here and does not change until showPagingInfo runs again.
        manageAccount.setVisible(!presenter.isManageBadgeSeen());

        accountActionModels.add(manageAccount);

        // Calling this again replaces the whole action list. showDefault later uses this
        // component's visibility and measured height to lay out the header.
        getBinding().mpsaDetailsAccountActionsComponent.setupAccountActions(accountActionModels);
        getBinding().mpsaDetailsAccountActionsComponent.setVisibility(View.VISIBLE);
    }

    /**
     * Returns Unit because the action models take Kotlin function types. The presenter is expected
     * to answer with showCertificates, passing the same action string back.
     */
    private Unit onContributionClicked() {
        presenter.reloadCertificates(MpsaFragment.Action.CONTRIBUTION.toString());
        return Unit.INSTANCE;
    }

    private Unit onWithdrawalClicked() {
        // presenter.onManageClicked() is called before the certificates are reloaded, which
        // contribution does not do.
        presenter.onManageClicked();
        presenter.reloadCertificates(MpsaFragment.Action.WITHDRAWAL.toString());
        return Unit.INSTANCE;
    }

    private Unit onManageAccountClicked(boolean isPremiumAvailable, @NonNull AccountDetails accountDetails) {

        // The presenter is told first, then AccountDetails is put in FlowRegistry under its class,
        // so the next screen can get the full object while the directions carry only the account
        // id.
        presenter.onManageBadgeShown(isPremiumAvailable, accountDetails);

        FlowRegistry.INSTANCE.put(AccountDetails.class, accountDetails);
        navigateWithDirections(NavigationTarget.MANAGE_ACCOUNT, ManageDayToDayDirections.Companion.manageDayToDayAction(ManageAccountType.MPSA, getAccountId()));
        return Unit.INSTANCE;
    }

    @Override
    public void showAccountList(List<AccountItem> premiumPeriods, int premiumPeriodsLeft, BankAccountDetailsAnalytics analytics) {
        // Guards against the presenter calling back after the fragment is detached, when getString
        // and getContext would not be usable.
        if (isAdded()) {
            getBinding().mpsaDetailsPremiumPeriodsCard.setVisibility(View.VISIBLE);
            // The title is built from the number of periods shown and the number still left, then
            // upper-cased; for example 3 shown and 2 left fill the format's two arguments with 3
            // and 2.
            getBinding().mpsaDetailsPremiumTitle.setText(getString(com.mivaria.banking.R.string.mpsa_premium_periods_title, premiumPeriods.size(), premiumPeriodsLeft).toUpperCase());
            // A new adapter and layout manager are set on each call, replacing whatever list was
            // shown before.
            PremiumAccountAdapter premiumAccountsAdapter = new PremiumAccountAdapter(premiumPeriods, getContext());
            premiumAccountsAdapter.setOnAccountClick(this::onPremiumPeriodClicked);
            getBinding().mpsaDetailsPremiumRecyclerView.setAdapter(premiumAccountsAdapter);
            getBinding().mpsaDetailsPremiumRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            getBinding().mpsaDetailsPremiumPeriodsContainer.setAlpha(0f);
            getBinding().mpsaDetailsPremiumPeriodsContainer.animate()
                    .alpha(1f)
                    .setDuration(250)
                    .setStartDelay(750)
                    .start();
        }
    }

    @Override
    public void showManageAccount(MonthlyAccount monthlyAccount, BankAccountDetailsAnalytics analytics) {
        if (isAdded()) {
            getBinding().mpsaDetailsMonthlyAccountCard.setVisibility(View.VISIBLE);
            getBinding().mpsaDetailsMonthlyAccountComponent.bind(monthlyAccount);
            // Each call rebinds the listener, so a tap always opens the monthly account from the
            // latest bind.
            getBinding().mpsaDetailsMonthlyAccountComponent.setOnClickListener(view -> onMonthlyAccountTapped(monthlyAccount, view));
        }
    }

    private void onMonthlyAccountTapped(MonthlyAccount monthlyAccount, View view) {
        onMonthlyAccountClicked(monthlyAccount);
    }

    private void onRetryClicked(View view) {
        // Starts the reload first and then hides every panel, including the offline one the retry
        // button is on, until the presenter shows a result.
        reloadAccount();
        hideContentViews();
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, MpsaDetailsBinding> getBindingInflater() {
        return MpsaDetailsBinding::inflate;
    }

    @Override
    public void showSummary(String accountType, String accountName, String accountNumber) {
        SpannableBuilder builder = new SpannableBuilder(getContext());
        // The toolbar title is the account type in the regular font, a space, then the account
        // name in the default font. The accessibility text uses the type and account number
        // instead of the name.
        builder.appendTextWithSpan(accountType, builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getString(com.mivaria.banking.R.string.unicode_space))
                .appendTextWithSpan(accountName, builder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
        getBinding().mpsaDetailsToolbar.setTitleBarText(builder);
        getBinding().mpsaDetailsToolbar.setTitleBarContentDescription(getString(com.mivaria.banking.R.string.details_account_title_description, accountType, accountNumber));
    }

    @Override
    public void hideLoadingState() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showBlockingSpinner() {
        getBinding().contentBlockingSpinner.show();
    }

    private Unit onNavigateUp(){
        getNavController().navigateUp();
        return Unit.INSTANCE;
    }

    @Override
    public void showNoConnection() {
        // Offline state: the offline panel is shown and the content, unavailable and header panels
        // are hidden.
        getBinding().mpsaDetailsOfflineScroll.setVisibility(View.VISIBLE);
        getBinding().mpsaDetailsOfflineComponent.setVisibility(View.VISIBLE);
        getBinding().mpsaDetailsScroll.setVisibility(View.GONE);
        getBinding().mpsaDetailsUnavailableScroll.setVisibility(View.GONE);
        getBinding().mpsaDetailsHeaderContainer.setVisibility(View.GONE);
    }

    /**
     * Static and returns Unit so it fits the card's Kotlin close callback; it only dismisses the
     * sheet.
     */
    private static Unit dismissDialog(BottomSheetDialog bottomsheet) {
        bottomsheet.dismiss();
        return Unit.INSTANCE;
    }

    private void onFaqClicked(View view){
        navigateWithDirections(NavigationTarget.SEARCH_HELP, NavDirectionsFactory.INSTANCE.buildDefaultTooltipDirections(AccountInfoType.MPSA_FAQS));
    }

    @Override
    public void showCertificates(List<AccountItem> certificates, String action) {
        // Builds a bottom sheet with one tappable row per certificate. If the list is empty, the
        // sheet still opens with only the close control.
        BottomSheetDialog dialog = BottomSheetDialogFactory.INSTANCE.create(getContext());
        BottomSheetCard bottomSheetCard = new BottomSheetCard(getContext());

        for (AccountItem certificate : certificates) {
            AccountView accountView = new AccountView(getContext());
            SpannableBuilder accountTitleSpan = new SpannableBuilder(getContext());
            accountTitleSpan.appendTextWithSpans(
                    certificate.getAccountName(),
                    accountTitleSpan.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                    accountTitleSpan.createColorSpan(com.mivaria.banking.R.color.HighEmphasis));


            accountTitleSpan.appendTextWithSpans(
                    getContext().getString(com.mivaria.banking.R.string.mpsa_short_account_number_holder, certificate.getAccountNumber()),
                    accountTitleSpan.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                    accountTitleSpan.createColorSpan(com.mivaria.banking.R.color.MediumEmphasis)
            );
            accountView.setAccountTitle(accountTitleSpan);

            SpannableBuilder availableBalanceTitleSpan = new SpannableBuilder(getContext());
            // The amount line is the certificate description. When the balance string is
            // non-empty, a space and the balance are appended at font_14; an empty balance leaves
            // just the description.
            availableBalanceTitleSpan.appendText(certificate.getDescription());

            if (!certificate.getBalance().isEmpty()) {
                availableBalanceTitleSpan.appendResourceWithSpan(com.mivaria.banking.R.string.unicode_space,
                        availableBalanceTitleSpan.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14));
                availableBalanceTitleSpan.appendTextWithSpan(certificate.getBalance(), availableBalanceTitleSpan.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14));
            }

            accountView.setAccountAmount(availableBalanceTitleSpan);
            // Each row captures the dialog, the action string and its own certificate, so a tap
            // acts on the certificate that was tapped.
            accountView.setOnClickListener(view -> onTransferOptionClicked(dialog, action, certificate, view));

            bottomSheetCard.addChildAccount(accountView);

            // separator after every account except the last one
            if (certificate.getKey() != null && certificates.get(certificates.size() - 1).getKey() != null && !certificate.getKey().equals(certificates.get(certificates.size() - 1).getKey())) {
                LinearLayout layout = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = getContext().getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_14);
                layoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_14);
                layout.setLayoutParams(layoutParams);
                View line = new View(getContext());
                ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(com.mivaria.banking.R.dimen.wallet_pin_unselected_line_height));
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(getContext().getResources().getColor(com.mivaria.banking.R.color.CardKeyline));
                layout.addView(line);
                bottomSheetCard.addChildAccount(layout);
            }
        }

        bottomSheetCard.setCloseCallback(() -> dismissDialog(dialog));
        // Only after setContentView does the card have a parent container, so the background of
        // that container is made transparent after this call.
        dialog.setContentView(bottomSheetCard);
        ((View) bottomSheetCard.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        dialog.show();
    }

    private void onTransferOptionClicked(BottomSheetDialog dialog, String action, AccountItem certificate, View view) {

        // The sheet is dismissed first. Contribution puts the certificate key in the third
        // argument of the deeplink directions, and withdrawal puts it in the second. Any other
        // action string, such as UNKNOWN, just closes the sheet.
        dialog.dismiss();
        if (Action.CONTRIBUTION.name().equals(action)) {
            navigateWithDirections(NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER, NavDirectionsFactory.INSTANCE.buildDeeplinkDirections(true, null, certificate.getKey(), getString(com.mivaria.banking.R.string.make_a_contribution_title), null));

        } else if (Action.WITHDRAWAL.name().equals(action)) {

            navigateWithDirections(NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER, NavDirectionsFactory.INSTANCE.buildDeeplinkDirections(true,certificate.getKey(), null, getString(com.mivaria.banking.R.string.make_a_withdrawal_title), null));
        }
    }

    private void onMonthlyAccountClicked(MonthlyAccount monthlyAccount) {
        // The monthly account goes through FlowRegistry keyed by its class, because the navigation
        // call carries no arguments.
        FlowRegistry.INSTANCE.put(MonthlyAccount.class, monthlyAccount);
        navigate(NavigationTarget.MPSA_MONTHLY);
    }

    private Unit onPremiumPeriodClicked(AccountItem accountItem) {
        // Same hand-off as the monthly account, keyed by AccountItem; returns Unit for the
        // adapter's Kotlin click callback.
        FlowRegistry.INSTANCE.put(AccountItem.class, accountItem);
        navigate(NavigationTarget.MPSA_PREMIUM);
        return Unit.INSTANCE;
    }

    private void setupToolbar() {

        // The white back icon navigates up through onNavigateUp; the toolbar then gets the brand
        // red background and white title.
        getBinding().mpsaDetailsToolbar.setLeftIconWhiteBackListener(this::onNavigateUp);
        getBinding().mpsaDetailsToolbar.setContainerBackGroundRes(com.mivaria.banking.R.color.BrandRed);
        getBinding().mpsaDetailsToolbar.setTitleTextColorRes(com.mivaria.banking.R.color.canvascore_brand_white);
    }

    @Override
    public void showError(ErrorEntry errorEntry) {
        // The error dialog's positive action retries the load. Its negative action gives up and
        // shows the full-page unavailable state.
        DialogFragment dialogFragment = InfoDialogFragment.Builder.create(getContext())
                .setType(1)
                .setErrorEntry(errorEntry)
                .setPositiveAction(this::reloadAccount)
                .setNegativeAction(this::showErrorState)
                .build();

        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());

    }

    @Override
    public void showDefault() {
        // if the account actions have been loaded, adjust the header container margins accordingly
        if (getBinding().mpsaDetailsAccountActionsComponent != null && getBinding().mpsaDetailsAccountActionsComponent.getVisibility() == View.VISIBLE) {
            // Half the measured height of the action row becomes both the header's bottom margin
            // and the scroll view's overlay. For example, a 120 px action row gives 60 px for
            // each, so the row sits halfway over the header.
            int newMargin = getBinding().mpsaDetailsAccountActionsComponent.getMeasuredHeight()/2;

            // adds margin to the bottom of the header container, so as to make more room for the floating header
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) getBinding().mpsaDetailsHeaderContainer.getLayoutParams();
            params.bottomMargin = newMargin;
            getBinding().mpsaDetailsHeaderContainer.requestLayout();

            // pushes the nested scroll view down, responsible by the overlap
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getBinding().mpsaDetailsScroll.getLayoutParams();
            ((AppBarLayout.ScrollingViewBehavior) layoutParams.getBehavior()).setOverlayTop(newMargin);
            getBinding().mpsaDetailsScroll.requestLayout();
        }
    }

    @Override
    public void showContent() {
        // Content state: the header, scroll view and toolbar are shown, and the offline and
        // unavailable panels are hidden.
        getBinding().mpsaDetailsHeaderContainer.setVisibility(View.VISIBLE);
        getBinding().mpsaDetailsScroll.setVisibility(View.VISIBLE);
        getBinding().mpsaDetailsToolbar.setVisibility(View.VISIBLE);
        getBinding().mpsaDetailsOfflineScroll.setVisibility(View.GONE);
        getBinding().mpsaDetailsUnavailableScroll.setVisibility(View.GONE);

        // presenter.onDetailsShown is posted to the header view, so it runs after the current UI
        // work instead of inside this call.
        getBinding().mpsaDetailsHeaderContainer.post(presenter::onDetailsShown);
    }

    /**
     * Show Service & Maintenance View
     */
    private void showErrorState() {
        // Unavailable state: the full-page error gets its generic title, message and icon. The
        // header, content and offline component are hidden, but the offline scroll panel itself is
        // left as it was.
        getBinding().mpsaDetailsUnavailableScroll.setVisibility(View.VISIBLE);
        getBinding().fullPageError.setTitle(getString(com.mivaria.banking.R.string.error_full_page_title));
        getBinding().fullPageError.setMessage(getString(com.mivaria.banking.R.string.error_generic_failed_request_message));
        getBinding().fullPageError.setBottomIconDrawable(ContextCompat.getDrawable(getContext(), com.mivaria.banking.R.drawable.ic_under_construction_service_unavailable));

        getBinding().mpsaDetailsHeaderContainer.setVisibility(View.GONE);
        getBinding().mpsaDetailsScroll.setVisibility(View.GONE);
        getBinding().mpsaDetailsOfflineComponent.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedState) {
        super.onViewCreated(v, savedState);

        // The priority card view may be absent from the layout, so it is bound only when the
        // binding has it.
        if(getBinding().mpsaDetailsPriorityCardComponent != null){
            bindPriorityCard(getBinding().mpsaDetailsPriorityCardComponent, getAccountId(), getAccountType());
        }

        setupToolbar();

        // The on-hold row gets its placeholder before any balance arrives from the presenter.
        showAccountOnHold();

        // The summary is seeded with the savings type label and the short account number from the
        // arguments.
        presenter.onSummaryLoaded(getString(com.mivaria.banking.R.string.account_type_savings), NavDirectionsFactory.INSTANCE.tooltipArgsFromBundle(getArguments()).getShortAccountNumber());

        // If a timeline callback has already been stored through showTimeline, the initial load
        // and hiding of panels are skipped.
        if (deeplinkHandler == null) {
            presenter.loadDetails(getAccountId());
            hideContentViews();
        }

        // The retry listener is set after the load is started; it reloads and hides the panels
        // again.
        getBinding().mpsaDetailsOfflineComponent.setRetryClickListener(this::onRetryClicked);
    }

    @Override
    protected Class<SavingsDetailsPresenter> getPresenterClass() {
        return SavingsDetailsPresenter.class;
    }
}
