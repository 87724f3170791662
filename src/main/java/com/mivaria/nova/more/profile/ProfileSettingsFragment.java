/*
 * Drives a profile settings screen for a presenter that calls back through the ProfileSettingsView
 * interface. Each callback either shows or hides rows, dividers, badges and a spinner in the view
 * binding, or navigates to a NavigationTarget, sometimes with directions from the presenter's
 * companion or a factory. onCreate reads a flow string from the arguments. onViewCreated
 * subscribes to LiveData exposed by the presenter, sets up the title bar, calls
 * presenter.onViewCreated, acts once on that flow string and wires every row to a presenter
 * method. The fragment is attached to the presenter in each onResume, and the presenter is paused
 * in each onPause.
 */
package com.mivaria.nova.more.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.ui2.BaseFragment;

import app.dialog.BottomSheetDialogFactory;
import app.dialog.InfoDialogFragment;
import app.dialog.ParcelableDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.EmtRegisterFlow;
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow;

import app.navigator.destination.FlowNavigation;

import modalerror.ModalError;

import kotlin.jvm.functions.Function3;

import app.ui.binding.ProfileSettingsBinding;

import app.contacts2.ProfileMenuCard;

import accountmodel.AccountsUiModel;

import app.navigator.destination.NavigationTarget;
import app.factory.profile2.ProfileSettingsFragmentArgs;
import app.factory.profile2.ProfileSettingsView;

import app.contacts.DebouncedClickListener;

import app.di.pricing.EmtDirectionsFactory;

import app.navigation3.FlowRegistry;

import app.dialog2.CanvasDialogsKt;

import app.ui.util.ContextUtilsKt;

import app.views3.CanvasUtilsKt;

import kotlin.Unit;

public class ProfileSettingsFragment
        extends BaseFragment<ProfileSettingsPresenter, ProfileSettingsBinding>
        implements ProfileSettingsView {

    /**
     * Holds the pending deep-link path, with an empty string meaning none. onCreate sets it once
     * per fragment instance, and onViewCreated resets it after acting on it, so a view rebuilt
     * from the back stack does not replay the link.
     */
    private String deepLinkPath = "";

    @Override
    public void showDisableDialog() {
        // No dialog is built here; the callback only opens the KEPLER_TRANSACTION_LIMITS
        // destination.
        navigate(NavigationTarget.KEPLER_TRANSACTION_LIMITS);
    }

    @Override
    public void showEnableDialog() {
        // Hides the newBraraVio badge; showNavigationBar shows the same badge again.
        getBinding().newBraraVioBadge.setVisibility(View.GONE);
    }

    @Override
    public void showEnrollmentStatus(boolean isEligible, String ownershipType) {
        // The flag and string are passed through unchanged into the register directions for the
        // MANAGE_TORVIDEX flow.
        navigateWithDirections(NavigationTarget.EMT_REGISTER, EmtDirectionsFactory.INSTANCE.navigateToRegister(EmtRegisterFlow.MANAGE_TORVIDEX, isEligible, ownershipType));
    }

    @Override
    public void showConfirmation() {
        // Builds a bottom sheet holding a ProfileMenuCard whose three actions each dismiss the
        // sheet, two of them after asking the presenter to load accounts.
        BottomSheetDialog dialog = BottomSheetDialogFactory.INSTANCE.create(getContext());
        ProfileMenuCard card = new ProfileMenuCard(getContext());
        dialog.setContentView(card);
        // The card's parent exists only after setContentView has placed it inside the sheet.
        // Painting that parent transparent leaves the card's own background as the visible one.
        View parent = (View) card.getParent();
        parent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        // The card takes Kotlin function callbacks, so each Java lambda returns null to satisfy
        // the Unit return type.
        card.setCloseOnClick(() -> {
            dialog.dismiss();
            return null;
        });
        card.setPersonalProfileOnClick(() -> {
            // The profile type travels to the presenter as a plain string, "RETAIL" here and
            // "BUSINESS" below. The sheet is dismissed right after the request is made, without
            // waiting for the load to finish.
            presenter.loadAccountsForProfile("RETAIL");
            dialog.dismiss();
            return null;
        });
        card.setBusinessProfileOnClick(() -> {
            presenter.loadAccountsForProfile("BUSINESS");
            dialog.dismiss();
            return null;
        });
        dialog.show();
    }

    @Override
    public void showErrorMessage(int i) {
        // The int argument is a string resource id, resolved with getString and shown with a
        // single OK button.
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setMessage(getString(i))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build();

        // Using the child fragment manager ties the dialog to this fragment, and the class's
        // canonical name serves as the tag.
        dialogFragment.show(
                getChildFragmentManager(),
                dialogFragment.getClass().getCanonicalName()
        );
    }

    @Override
    public void hideProgress() {
        // Hides the content-blocking spinner; onLoadingChanged calls this when loading becomes
        // false, and onDestroyView calls it as well.
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showAccountsList(AccountsUiModel accountsUiModel) {
        // Clearing the argument bundle removes the flow and hasManageNotifications values that
        // onCreate and onViewCreated read, before the next destination opens.
        getArguments().clear();
        // The accounts model reaches the next screen through the shared FlowRegistry rather than
        // navigation arguments, so a reader must look it up under the key AccountsUiModel.class.
        FlowRegistry.instance.put(AccountsUiModel.class, accountsUiModel);
        navigate(NavigationTarget.QUICK_BALANCE_MANAGE);
    }

    @Override
    public void showLoading() {
        navigate(NavigationTarget.THEME_SETTINGS);
    }

    @Override
    public void navigateBack() {
        // Reveals the accounts display row and its divider, which are wired to onFifthOptionClick
        // in onViewCreated.
        getBinding().accountsDisplayContainer.setVisibility(View.VISIBLE);
        getBinding().accountsDisplayDividerLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotificationsOff() {
        // Hides the manage-balances row together with its divider, so no orphan divider is left
        // behind.
        getBinding().manageBalancesContainer.setVisibility(View.GONE);
        getBinding().manageBalancesDividerLine.setVisibility(View.GONE);
    }

    @Override
    public void showSwitchSuccess() {
        // The profile feature's counterpart of showNotificationsOff: the balances row and its divider show.
        getBinding().manageBalancesContainer.setVisibility(View.VISIBLE);
        getBinding().manageBalancesDividerLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotificationsOn() {
        // Shows only the credit score row, with no divider; showBraraVioWidget hides it again.
        getBinding().manageCreditScoreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPrivacyPolicy() {
        // The SEARCH_HELP destination receives the settings directions supplied by the presenter's
        // companion.
        navigateWithDirections(NavigationTarget.SEARCH_HELP, ProfileSettingsPresenter.Companion.getSettingsDirections());
    }

    @Override
    public void showTermsOfUse() {
        // Hides the email preference row and its divider but keeps personal info visible.
        // showPasswordPrompt shows all three views.
        getBinding().communicationEmailPreferenceContainer.setVisibility(View.GONE);
        getBinding().personalInfoContainer.setVisibility(View.VISIBLE);
        getBinding().emailPreferenceDividerLine.setVisibility(View.GONE);
    }

    @Override
    public void showSaveSuccess() {
        navigate(NavigationTarget.KEPLER_BUSINESS_AUTO_DEPOSIT);
    }

    @Override
    public void showRetryPrompt() {
        DialogFragment dialogFragment = new ParcelableDialogFragment.Builder()
                .setTitle(getString(R.string.error_connectivity_title))
                .setMessage(getString(R.string.error_connectivity_message))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build();

        dialogFragment.show(
                getChildFragmentManager(),
                dialogFragment.getClass().getCanonicalName()
        );
    }

    @Override
    public void setToggleState(boolean bool) {
        // Inverted flag: true hides the household badge and false shows it.
        getBinding().householdBadge.setVisibility(bool ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        navigate(NavigationTarget.ACCOUNT_DISPLAY);
    }

    @Override
    public void showContent() {
        // Shows the content-blocking spinner; onLoadingChanged calls this while loading is true.
        getBinding().contentBlockingSpinner.show();
    }

    @Override
    public void showBraraVioWidget() {
        getBinding().manageCreditScoreContainer.setVisibility(View.GONE);
    }

    @Override
    public void showPasswordPrompt() {
        getBinding().communicationEmailPreferenceContainer.setVisibility(View.VISIBLE);
        getBinding().personalInfoContainer.setVisibility(View.VISIBLE);
        getBinding().emailPreferenceDividerLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRemoveWidgetPrompt() {
        navigate(NavigationTarget.POSSIBLE_NOW);
    }

    @Override
    public void showSignOutPrompt() {
        // Opens QUICK_BALANCE_COMPLETE with the ROOTED flow. hideNavigationBar opens the same
        // target with FAILURE as the only difference.
        navigateWithDirections(NavigationTarget.QUICK_BALANCE_COMPLETE, ProfileSettingsPresenter.Companion.getBraraVioDirections(BraraVioCompleteFlow.ROOTED));
    }

    @Override
    public void showSettingsError() {
        navigate(NavigationTarget.KEPLER_DOCUMENT_DELIVERY);
    }

    @Override
    public void showNetworkError() {
        navigate(NavigationTarget.MANAGE_CREDIT_SCORE);
    }

    @Override
    public void hideDialog() {
        // The household row and its key line become visible here, and the row's click listener is
        // installed here too. The row therefore responds to taps only after the presenter has
        // called this method.
        getBinding().householdKeyLine.setVisibility(View.VISIBLE);
        getBinding().householdContainer.setVisibility(View.VISIBLE);
        getBinding().householdContainer.setOnClickListener(
                new DebouncedClickListener(this::onHelpRowClick));
    }

    @Override
    public void showHeader() {
        getBinding().braraVioContainer.setVisibility(View.GONE);
        getBinding().braraVioDividerLine.setVisibility(View.GONE);
    }

    @Override
    public void enableActions() {
        getBinding().profileThemeContainer.setVisibility(View.VISIBLE);
        getBinding().themeDividerLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        // The base class handles the dialog first; the mode check below then adds this screen's
        // own action.
        super.handleDialogFragment(dialogFragment);

        if (dialogFragment instanceof InfoDialogFragment) {
            InfoDialogFragment dialog = (InfoDialogFragment) dialogFragment;

            // Mode 1 is the "call us" dialog shown when no accounts are available
            if (dialog.getDialogMode() == 1) {
                // Gives the dialog the dial action. showSwitchFailure builds a mode 1 dialog and
                // passes it through here before showing it, so the action is in place before the
                // user can tap.
                dialog.setAction(this::showNoAccountsError);
            }
        }
    }

    @Override
    public void disableActions() {
        // Shows the communication card and hides the five views of the notifications group;
        // showUnlinkedAccounts applies exactly the reverse.
        getBinding().communicationCardView.setVisibility(View.VISIBLE);
        getBinding().notificationsSpacer.setVisibility(View.GONE);
        getBinding().notificationDividerLine.setVisibility(View.GONE);
        getBinding().notificationsContainer.setVisibility(View.GONE);
        getBinding().notificationsDividerLine.setVisibility(View.GONE);
    }

    @Override
    public void showBackButton() {
        getBinding().braraVioContainer.setVisibility(View.VISIBLE);
        getBinding().braraVioDividerLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNavigationBar() {
        getBinding().newBraraVioBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNavigationBar() {
        navigateWithDirections(NavigationTarget.QUICK_BALANCE_COMPLETE, ProfileSettingsPresenter.Companion.getBraraVioDirections(BraraVioCompleteFlow.FAILURE));
    }

    @Override
    public void showToast() {
        navigate(NavigationTarget.KEPLER_RETAIL_AUTO_DEPOSIT);
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ProfileSettingsBinding> getBindingInflater() {
        // The binding's static inflate method matches Function3, taking the inflater, the parent
        // and an attach-to-parent flag.
        return ProfileSettingsBinding::inflate;
    }

    @Override
    public void refreshScreen() {
        navigate(NavigationTarget.KEPLER_PROFILE);
    }

    @Override
    public void showSwitchFailure() {
        // Mode 1 with a Call us positive button and a Close negative button; handleDialogFragment
        // attaches the dial action to it.
        DialogFragment dialog = new InfoDialogFragment.Builder()
                .setDialogMode(1)
                .setMessage(getString(R.string.emt_error_account_selector_empty))
                .setPositiveButton(getString(R.string.call_us_title))
                .setNegativeButton(getString(R.string.close))
                .build();

        handleDialogFragment(dialog);

        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    /**
     * The title bar's help callback is a Kotlin function, so the method returns Unit.INSTANCE
     * after forwarding to presenter.onRetry.
     */
    private Unit showHelp() {
        presenter.onRetry();
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    protected Class<ProfileSettingsPresenter> getPresenterClass() {
        return ProfileSettingsPresenter.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flow is read in onCreate rather than onViewCreated, so it is taken from the
        // arguments only once for the fragment's lifetime.
        deepLinkPath = ProfileSettingsFragmentArgs.fromBundle(getArguments()).getFlow();
    }

    @Override
    public void onDestroyView() {
        // The spinner is hidden before the base class tears the view down.
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing follows super.onPause, mirroring onResume, where the base class runs before the
        // presenter is touched.
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view is attached again on every resume, before resume is called, so the presenter
        // can reach this view once it resumes.
        presenter.attach(this);
        presenter.resume();
    }

    private void scrollToBottom() {
        // FOCUS_DOWN scrolls to the bottom of the content. onViewCreated posts this call so it
        // runs after layout, when the scroll range is known.
        getBinding().fragmentScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * The ordinal names do not follow the order of the rows. This handler serves
     * manageBalancesContainer, and the fourth serves personalContactInfo, for example.
     */
    private void onFirstOptionClick(View v) {
        presenter.onCustomerTapped();
    }

    private void onSecondOptionClick(View v) {
        presenter.onHelpClicked();
    }

    private void onThirdOptionClick(View v) {
        presenter.onEmailClicked();
    }

    private void onFourthOptionClick(View v) {
        presenter.onScreenHidden();
    }

    private void onFifthOptionClick(View v) {
        presenter.onProfileTapped();
    }

    private void onSixthOptionClick(View v) {
        presenter.onOpenProfile();
    }

    private void onSeventhOptionClick(View v) {
        presenter.onAddressClicked();
    }

    private void onEighthOptionClick(View v) {
        presenter.onPhoneClicked();
    }

    private void onNinthOptionClick(View v) {
        presenter.onNavigationCompleted();
    }

    private void onTenthOptionClick(View v) {
        // Calls the same presenter method as the "/settings/braravio/notification" deep link, so
        // tapping the braraVio row matches arriving through that link.
        presenter.onStart();
    }

    private void onEleventhOptionClick(View v) {
        presenter.onPrimaryActionClicked();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers bound to getViewLifecycleOwner are removed when the view is destroyed and
        // registered again on each onViewCreated, so they never outlive the binding.
        observeSessionEvents();
        observeProfileState();

        getBinding().titleBar.setTitleBarTextRes(R.string.more_profile_settings_title);
        getBinding().titleBar.setupHelp(this::showHelp);
        getBinding().titleBar.initialize();

        // This call runs before onResume has attached the view to the presenter.
        presenter.onViewCreated();

        // When the argument is set, the screen opens scrolled to the bottom, where the
        // notification settings sit.
        final boolean hasManageNotifications = ProfileSettingsFragmentArgs.fromBundle(getArguments()).getHasManageNotifications();
        if (hasManageNotifications) {
            getBinding().fragmentScroll.post(this::scrollToBottom);
        }

        // Handle a pending deep link once, then clear it
        if (!deepLinkPath.equalsIgnoreCase("")) {
            // Only two paths are recognised; any other non-empty value is ignored but still
            // cleared. For example, "/settings/renriria" calls presenter.onBackPressed, the same
            // call both notifications rows make.
            if (deepLinkPath.equals("/settings/braravio/notification")) {
                presenter.onStart();
            } else if (deepLinkPath.equals("/settings/renriria")) {
                presenter.onBackPressed();
            }
            deepLinkPath = "";
        }

        // The same card background, with the flag true, is applied to all three card views.
        CanvasUtilsKt.applyCardBackground(getBinding().settingsCard, getContext(), true);
        CanvasUtilsKt.applyCardBackground(getBinding().settingsCardView, getContext(), true);
        CanvasUtilsKt.applyCardBackground(getBinding().communicationCardView, getContext(), true);

        // Each row gets a DebouncedClickListener, so rapid repeated taps do not trigger several
        // presenter calls; each listener forwards to exactly one presenter method.
        getBinding()
                .personalContactInfo
                .setOnClickListener(new DebouncedClickListener(this::onFourthOptionClick));
        getBinding()
                .accountsDisplayContainer
                .setOnClickListener(new DebouncedClickListener(this::onFifthOptionClick));
        getBinding()
                .manageTorviDexContainer
                .setOnClickListener(new DebouncedClickListener(this::onSixthOptionClick));
        getBinding()
                .manageCreditScoreContainer
                .setOnClickListener(new DebouncedClickListener(this::onSeventhOptionClick));
        getBinding()
                .manageDocumentDeliveryContainer
                .setOnClickListener(new DebouncedClickListener(this::onEighthOptionClick));
        getBinding()
                .viewTransactionLimitsContainer
                .setOnClickListener(new DebouncedClickListener(this::onNinthOptionClick));
        getBinding()
                .braraVioContainer
                .setOnClickListener(new DebouncedClickListener(this::onTenthOptionClick));
        getBinding()
                .soundAndHapticsContainer
                .setOnClickListener(new DebouncedClickListener(this::onEleventhOptionClick));
        getBinding()
                .manageBalancesContainer
                .setOnClickListener(new DebouncedClickListener(this::onFirstOptionClick));
        getBinding()
                .profileThemeContainer
                .setOnClickListener(new DebouncedClickListener(this::onSecondOptionClick));
        getBinding()
                .communicationEmailPreferenceContainer
                .setOnClickListener(new DebouncedClickListener(this::onThirdOptionClick));
    }

    private void observeSessionEvents() {
        // Dialog errors appear as a modal error dialog, and dismiss events lead to
        // showGenericError.
        presenter.getEmtErrorUseCase().getDialogError().observe(getViewLifecycleOwner(), this::handleErrorEvent);
        presenter.getEmtErrorUseCase().getDismissEvent().observe(getViewLifecycleOwner(), this::onCancelledVoid);
    }

    private void observeProfileState() {
        // The loading stream toggles the spinner. The alert state carries a FlowNavigation whose
        // flow state and directions drive navigation. The logout event also leads to
        // showGenericError.
        presenter.getRenriRiaNavigationManager().getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        presenter.getRenriRiaNavigationManager().getAlertState().observe(getViewLifecycleOwner(), this::onNavigationRequested);
        presenter.getRenriRiaNavigationManager().getLogoutEvent().observe(getViewLifecycleOwner(), this::onCancelledAlt);
    }

    private void handleErrorEvent(ModalError modalError) {
        CanvasDialogsKt.showErrorDialogInFragment(this, modalError);
    }

    private void onCancelledVoid(Void unused) {
        showGenericError();
    }

    private void onLoadingChanged(Boolean isLoading) {
        // True shows the blocking spinner through showContent, and false hides it through
        // hideProgress.
        if (isLoading) {
            showContent();
        } else {
            hideProgress();
        }
    }

    private void onNavigationRequested(FlowNavigation navigation) {
        // Both the target and its directions come from the emitted FlowNavigation, so the manager
        // decides where the screen goes.
        navigateWithDirections(navigation.getFlowState(), navigation.getDirections());
    }

    private void onCancelledAlt(Void unused) {
        showGenericError();
    }

    @Override
    public void showCloseConfirmation() {
        navigate(NavigationTarget.MANAGE_BALANCES);
    }

    @Override
    public void clearInputs() {
        navigate(NavigationTarget.SOUND_HAPTICS_SETTINGS);
    }

    @Override
    public void showInputError() {
        navigate(NavigationTarget.HOUSEHOLD);
    }

    @Override
    public void showLinkedAccounts() {
        // Points the communication card's notifications row at the notification settings. Its
        // listener is not debounced, unlike the rows wired in onViewCreated.
        getBinding().communicationNotificationsTitle.setText(R.string.more_communication_settings_notification_title);
        getBinding().communicationNotificationsDescription.setText(R.string.more_profile_settings_manage_notifications_description);
        getBinding().communicationNotificationsContainer.setOnClickListener(this::onNotificationsRowClick);
    }

    private void onManageNotificationsClick(View view) {
        // Both notifications rows call the same presenter method as the "/settings/renriria" deep
        // link.
        presenter.onBackPressed();
    }

    private void onNotificationsRowClick(View view) {
        presenter.onBackPressed();
    }

    @Override
    public void showDeleteConfirmation() {
        // Sets the same kind of text and click handling as showLinkedAccounts, but on the
        // notificationsContainer row instead.
        getBinding().notificationsTitleText.setText(R.string.more_profile_settings_manage_notifications_title);
        getBinding().notificationsDescriptionText.setText(R.string.more_profile_settings_manage_notifications_description);
        getBinding().notificationsContainer.setOnClickListener(this::onManageNotificationsClick);
    }

    @Override
    public void showUnlinkedAccounts() {
        getBinding().communicationCardView.setVisibility(View.GONE);
        getBinding().notificationsSpacer.setVisibility(View.VISIBLE);
        getBinding().notificationDividerLine.setVisibility(View.VISIBLE);
        getBinding().notificationsContainer.setVisibility(View.VISIBLE);
        getBinding().notificationsDividerLine.setVisibility(View.VISIBLE);
    }

    private void onHelpRowClick(View view) {
        // Wired to the household row only when hideDialog runs.
        presenter.onScreenShown();
    }

    private void showNoAccountsError() {
        // Runs as the positive action of the mode 1 dialog, passing the error_no_accounts_call
        // string resource to dialResource.
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }

}
