/*
 * Drives the manage-account screen for a credit card. It acts as the view for
 * ManageAccountPresenter: it asks the presenter to fill the screen, and the presenter calls back
 * the overridden methods, most of which append an option row or a divider to actionsContainer or
 * fill a fixed row of the layout. The account model is not kept in a field; every step and every
 * click reads it again from FlowRegistry through loadAccountUiModel. Results passed on to other
 * screens (autopay, card lock, creditor insurance) are first put into FlowRegistry and then opened
 * with navigateTo. The card-lock row is found by its fixed view id, so the lock status and shimmer
 * methods only have an effect after updateLockCard has added that row.
 */
package com.mivaria.nova.details.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import account.details.ManageAccountUiModel
import autopay.AutopayLandingPageUiModel
import app.autopay.DeeplinkDirections
import app.ui2.BaseFragment
import app.cardlock2.CardLockUnlockFragmentUiModel as AccountSummary
import app.cardlock2.GetCardLockUnlockUiModel as CardLockOverview
import app.views3.applyCardBackground
import com.mivaria.banking.R
import app.ui.binding.FragmentManageAccountBinding
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.navigator.destination.NavigationTarget
import app.mfa.AccountDirections
import app.mfa.Directions
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SurveyEvent
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.analytics2.CreditorInsuranceFragmentDirections
import accountdetails2.ManageAccountOptionView
import accountdetails2.ManageAccountPresenter
import accountdetails2.ManageCreditAccountFragmentArgs as ManageCreditAccountNavArgs
import accountdetails2.ManageCreditAccountView
import app.apply.ProdAppsDirections
import app.text.SpannableBuilder
import app.product.AccountFeature

class ManageCreditAccountFragment : BaseFragment<ManageAccountPresenter, FragmentManageAccountBinding>(),
    ManageCreditAccountView {

    /**
     * Typed navigation arguments, read lazily the first time they are used (in onCreate).
     */
    private val navArgs by navArgs<ManageCreditAccountNavArgs>()

    /**
     * Set from the cardUnknown argument of showStatus and handed to presenter.setAutopayEnabled
     * when the lock row is tapped.
     */
    private var cardLocked = false

    /**
     * Stays false until showStatus runs; while false, tapping the lock row skips
     * presenter.setAutopayEnabled and only navigates.
     */
    private var cardLockStatusKnown = false

    /**
     * True after showNotice and false after showDialog; the account-number click callback reads it
     * at click time, so the presenter learns which form is showing now.
     */
    private var accountNumberMasked = false

    /**
     * Last value passed to showOptions, replayed to a listener registered later through
     * setStateListener.
     */
    private var currentState: ViewState? = null

    private var stateListener: ((ViewState?) -> Unit)? = null

    /**
     * One-shot flags copied from the navigation arguments in onCreate and cleared by
     * dispatchPendingAction once used.
     */
    private var pendingLaunchAction = false

    private var pendingAlternateAction = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentManageAccountBinding
        get() = FragmentManageAccountBinding::inflate

    override val presenterClass: Class<ManageAccountPresenter>
        get() = ManageAccountPresenter::class.java

    /**
     * onCreate runs once per fragment instance, but onViewCreated can run again when the view is
     * rebuilt, so the flags are set here and cleared after first use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isAutoPay is copied into the alternate flag and isCardLocked into the launch flag.
        pendingAlternateAction = navArgs.isAutoPay
        pendingLaunchAction = navArgs.isCardLocked
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the presenter reloads cards from whatever model the
        // registry holds at that moment.
        if (!hidden) {
            presenter.loadCardsIfEnabled(loadAccountUiModel())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.apply {
            // Goes up the back stack first, then tells the presenter with the current registry
            // model.
            setLeftIconBackListener {
                navController.navigateUp()
                presenter.navigateToManage(loadAccountUiModel())
            }
            setupHelp {
                navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.nav.actionToSearchHelp(path = "nova/credit/manage")
                )
            }
            announceTitle()
        }

        // Runs before the rows are rebuilt. If both flags are set, only the lock branch runs, so
        // the autopay flag stays true and is dispatched on the next onViewCreated.
        dispatchPendingAction(loadAccountUiModel())
        resetContentViews()
        // The card background is applied only while the fragment is attached to a context.
        context?.let { binding.viewAllStatementsCreditHistory.applyCardBackground(it, true) }
        // loadAccountUiModel throws IllegalArgumentException here if the registry holds no
        // ManageAccountUiModel, so the model must be registered before this screen opens.
        presenter.openManageDetails(loadAccountUiModel())
    }

    // Runs the action requested through the navigation arguments once, then clears it.
    private fun dispatchPendingAction(model: ManageAccountUiModel) {
        when {
            pendingLaunchAction -> {
                presenter.handleLockCard(model)
                pendingLaunchAction = false
            }
            pendingAlternateAction -> {
                presenter.showAutopayLanding(model)
                pendingAlternateAction = false
            }
        }
    }

    /**
     * Starts from an empty actions list; the presenter then adds the rows through the view
     * callbacks.
     */
    private fun resetContentViews() {
        binding.actionsContainer.removeAllViews()
        presenter.handleManageAccountUpdate(loadAccountUiModel())
        showProgress()
    }

    /**
     * Only has an effect when the lock row exists; otherwise the lookup returns null and nothing
     * happens.
     */
    override fun resetState() {
        findCardLockActionView()?.resetState()
    }

    /**
     * Relies on updateLockCard having added the divider with the fixed divider id; the row itself
     * is hidden only if found.
     */
    fun hideCardLockAction() {
        findCardLockActionView()?.visibility = View.GONE
        binding.actionsContainer.findViewById<View>(R.id.card_lock_unlock_manage_button_account_action_divider).visibility = View.GONE
    }

    private fun findCardLockActionView() : ManageAccountOptionView? {
        return binding.actionsContainer.findViewById(R.id.card_lock_unlock_manage_button_account_action)
    }

    /**
     * The new listener replaces any previous one. A stored non-null state is delivered to it
     * straight away, so it does not wait for the next showOptions.
     */
    fun setStateListener(listener: (ViewState?) -> Unit) {
        stateListener = listener

        currentState?.also { state ->
            listener?.invoke(state)
        }
    }

    /**
     * The flags are updated even when the lock row is absent; only the row text and layout changes
     * depend on finding it.
     */
    override fun showStatus(cardLockUnlockStatus: String, cardUnknown: Boolean) {
        cardLocked = cardUnknown
        cardLockStatusKnown = true
        findCardLockActionView()?.setDescription(cardLockUnlockStatus)
        findCardLockActionView().also { view ->
            if (view != null) {
                view.setDescriptionVisibility(true)
                val optionBinding = view.viewManageAccountOptionBinding
                // The root content description is cleared and the title padding zeroed so the row
                // shows its title with the status line under it.
                optionBinding.root.contentDescription = ""
                optionBinding.optionTitle.setPadding(0,0,0,0)
            }
        }
    }

    /**
     * The row captures canPermanentlyIncrease and productCategory when it is built, so a later
     * call with other values needs a new row.
     */
    override fun showIncreaseCreditLimit(canPermanentlyIncrease: Boolean, productCategory: String) {
        binding.actionsContainer.addView(context?.let { context ->
            ManageAccountOptionView(context).apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.icon_creditlimit))
                setTitle(resources.getString(R.string.account_info_increase_credit_limit))
                setDescriptionVisibility(false)
                setChevron(ContextCompat.getDrawable(context, R.drawable.icon_chevron_right_gray_small))
                setOnClickListener {
                    // The permanent path opens the application flow with the account id and
                    // product category; the other path opens the general flow with no account
                    // data.
                    if (canPermanentlyIncrease) {
                        presenter.trackGeneralAction()
                        navigateTo(
                            NavigationTarget.PROD_APPS,
                            ProdAppsDirections.toDirections(
                                ProdAppsFlow.CREDIT_LIMIT_INCREASE_APP,
                                accountId = loadAccountUiModel().accountId,
                                productCategory = productCategory
                        ))
                    } else {
                        presenter.trackCardAction(loadAccountUiModel())
                        navigateTo(
                            NavigationTarget.PROD_APPS,
                            ProdAppsDirections.toDirections(
                                ProdAppsFlow.CREDIT_LIMIT_INCREASE
                            ))
                    }
                }
            }
        })
        // Passing null is the same as the default, so the divider gets a generated id.
        addDivider(null)
    }

    /**
     * Same row setup as updateCategory; here a tap goes to the home destination built by
     * AccountDirections.toHome(1) instead of the credit score screen.
     */
    override fun showCategory(category: AccountCategory) {
        binding.creditReport.apply {
            visibility = View.VISIBLE
            setTitle(R.string.manage_card_credit_report)
            setText(resources.getString(R.string.manage_card_credit_score_textview))
            setTextColor(R.color.UiEmphasis)
            setOnClickListener {
                // Navigation happens before tracking, so the event is recorded after the
                // destination change has been requested.
                navigateTo(NavigationTarget.ROOT_HOME, AccountDirections.toHome(1))
                presenter.trackCategory(category)
            }
        }
    }

    /**
     * Adds a credit-limit row that shows the unavailable-amount text, with no chevron, no click
     * handler and no divider after it.
     */
    override fun navigateBack() {
        binding.actionsContainer.addView(context?.let { context ->
            ManageAccountOptionView(context).apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.icon_credit_limit))
                setTitle(resources.getString(R.string.account_info_credit_limit))
                setDescription(resources.getString(R.string.common_amount_unavailable))
                setChevronVisibility(false)
            }
        })
    }

    /**
     * Same as showStatus but the description is the code, a space and the status, e.g. code 3 with
     * status "Locked" gives "3 Locked"; the lock flags are left unchanged.
     */
    override fun showCode(code: Int, cardLockUnlockStatus: String) {
        findCardLockActionView()?.setDescription("$code $cardLockUnlockStatus")
        findCardLockActionView().also { view ->
            if (view != null) {
                view.setDescriptionVisibility(true)
                val optionBinding = view.viewManageAccountOptionBinding
                optionBinding.root.contentDescription = ""
                optionBinding.optionTitle.setPadding(0,0,0,0)
            }
        }
    }

    /**
     * Adds the autopay row with its own fixed id; a tap hides the new badge before running the
     * listener supplied by the caller.
     */
    override fun setActionEnabled(isNewAction: Boolean, autopayClickListener: () -> Unit) {
        binding.actionsContainer.addView(context?.let { context ->
            ManageAccountOptionView(context).apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.icon_autopay_manage_screen))
                setTitle(resources.getString(R.string.autopay_manage_screen_title))
                setNewBadgeVisibility(isNewAction)
                setDescriptionVisibility(false)
                setChevronVisibility(true)
                setChevron(ContextCompat.getDrawable(context, R.drawable.icon_chevron_right_gray_small))
                this.id = R.id.autopay_manage_button_account_action
                setOnClickListener {
                    hideNewBadge()
                    autopayClickListener.invoke()
                }
            }
        })
        addDivider()
    }

    /**
     * Fills the fixed credit-limit row and appends a divider to the actions list.
     */
    override fun showAccountInfo(limit: String, currency: String, contentDescription: String?) {
        binding.creditLimit.setTitle(R.string.credit_details_credit_limit)
        binding.creditLimit.setText(limit)
        binding.creditLimit.setTextContentDescription(contentDescription)
        addDivider()
    }

    override fun showAccountName(accountName: String) {
        binding.cardName.text = accountName
    }

    /**
     * The landing model is registered before navigating; a null flow is sent as
     * DeeplinkFlow.UNKNOWN.
     */
    override fun navigateToAutoPay(uiModel: AutopayLandingPageUiModel, flow: DeeplinkFlow?) {
        FlowRegistry.put(AutopayLandingPageUiModel::class.java, uiModel)
        navigateTo(NavigationTarget.AUTO_PAY_LANDING, DeeplinkDirections.toDirections(flow ?: DeeplinkFlow.UNKNOWN))
    }

    /**
     * The flow argument is not used on this path; only the registered summary reaches the unlock
     * screen.
     */
    override fun navigateToLockCard(manageAccountUIModel: ManageAccountUiModel, flow: DeeplinkFlow?) {
        // Copies five fields of the manage model into the lock screen's own model type.
        val accountSummary = AccountSummary(
            manageAccountUIModel.accountId,
            manageAccountUIModel.accountName,
            manageAccountUIModel.accountNumber,
            manageAccountUIModel.category,
            manageAccountUIModel.displayType
        )
        // Registered before navigating, so it is in the registry when CREDIT_CARD_UNLOCK opens.
        FlowRegistry.put(AccountSummary::class.java, accountSummary)
        navigateTo(NavigationTarget.CREDIT_CARD_UNLOCK)
    }

    override fun updateCategory(category: AccountCategory) {
        binding.creditReport.apply {
            visibility = View.VISIBLE
            setTitle(R.string.manage_card_credit_report)
            setText(resources.getString(R.string.manage_card_credit_score_textview))
            setTextColor(R.color.UiEmphasis)
            setOnClickListener {
                navigateTo(NavigationTarget.CREDIT_SCORE)
                presenter.trackCategory(category)
            }
        }
    }

    /**
     * Shows the unavailable text on the card name with a separate spoken description.
     */
    override fun showFailure() {
        binding.cardName.text = getString(R.string.common_unavailable)
        binding.cardName.contentDescription = getString(R.string.common_talkback_unavailable)
    }

    override fun showFooter() {
        binding.creditReport.visibility = View.GONE
    }

    /**
     * Drops both the stored state and the listener, so later showOptions calls reach no one until
     * setStateListener is called again.
     */
    override fun showRetry() {
        currentState = null
        stateListener = null
    }

    /**
     * Swaps the single statements button for the second layout and wires its row to the statements
     * screen.
     */
    override fun showContent() {
        binding.viewAllStatementsButton.visibility = View.GONE
        binding.viewAllStatementsV2Container.visibility = View.VISIBLE
        binding.viewAllStatementsV1.apply {
            setActionImage(R.drawable.icon_statements_pdf)
            setActionTitle(getString(R.string.account_info_view_statement))
            // The account id is read from the registry when the row is tapped, not when it is
            // built.
            setOnClickListener {
                presenter.trackLimitChange(loadAccountUiModel())
                navigateTo(
                    NavigationTarget.STATEMENTS_REPO,
                    AccountDirections.toStatementsRepo(loadAccountUiModel().accountId)
                )
            }
        }
    }

    /**
     * Null is stored and forwarded too, which clears the replayed state for later listeners.
     */
    override fun showOptions(options: ViewState?) {
        currentState = options

        stateListener?.invoke(options)
    }

    /**
     * clearErrors and showDisabled toggle the loading shimmer on the lock row, and only if that
     * row exists.
     */
    override fun clearErrors() {
        findCardLockActionView()?.hideShimmer()
    }

    /**
     * Shows the full number with the hide icon and sets the masked flag false, so the next tap
     * asks the presenter for the masked form.
     */
    override fun showDialog(exposedAccountNumber: String, contentDescription: String) {
        accountNumberMasked = false
        setContentVisible(true)
        binding.cardNumberV1.apply {
            setText(exposedAccountNumber)
            setTextContentDescription(contentDescription)
            setMaskResource(R.drawable.icon_hide)
            setMaskContentDescription(getString(R.string.details_hide_full_account_number))
        }
    }

    /**
     * Adds the creditor insurance row in its insured form: green status text in the default font,
     * and a tap opens the insurance screen with true.
     */
    override fun hideProgress() {
        val spannable = SpannableBuilder(context)
        val string = resources.getString(R.string.manage_card_creditor_insurance_status_insured)

        spannable.appendTextWithSpans(
            string,
            spannable.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            spannable.createColorSpan(R.color.CanvasGreen)
        )

        binding.actionsContainer.addView(context?.let { context ->
            ManageAccountOptionView(context).apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.icon_insurance))
                setTitle(resources.getString(R.string.manage_card_creditor_insurance_protection))
                setDescription(spannable)
                setChevronVisibility(true)
                setChevron(ContextCompat.getDrawable(context, R.drawable.icon_chevron_right_gray_small))
                setOnClickListener {
                    presenter.trackManageAccountAction(loadAccountUiModel())
                    // The current model is put back into the registry under its class just before
                    // navigating, so the insurance screen can read it.
                    FlowRegistry.put(ManageAccountUiModel::class.java, loadAccountUiModel())
                    navigateTo(NavigationTarget.CREDIT_INSURANCE, CreditorInsuranceFragmentDirections.actionToCreditorInsurance(true))
                }
            }
        })
        addDivider()
    }

    override fun showDisabled() {
        findCardLockActionView()?.showShimmer()
    }

    /**
     * Adds the not-insured variant: the status uses only a color span, is tracked with a different
     * presenter call, and opens the insurance screen with false.
     */
    override fun showEmpty() {
        val spannable = SpannableBuilder(context)
        val string = getString(R.string.manage_card_creditor_insurance_status_not_insured)

        spannable.appendTextWithSpan(
            string,
            spannable.createColorSpan(R.color.HighEmphasis)
        )

        binding.actionsContainer.addView(context?.let { context ->
            ManageAccountOptionView(context).apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.icon_insurance))
                setTitle(resources.getString(R.string.manage_card_creditor_insurance_protection))
                setDescription(spannable)
                setChevronVisibility(true)
                setChevron(ContextCompat.getDrawable(context, R.drawable.icon_chevron_right_gray_small))
                setOnClickListener {
                    presenter.trackManageAccountClick(loadAccountUiModel())
                    FlowRegistry.put(ManageAccountUiModel::class.java, loadAccountUiModel())
                    navigateTo(NavigationTarget.CREDIT_INSURANCE, CreditorInsuranceFragmentDirections.actionToCreditorInsurance(false))
                }
            }
        })
        addDivider()
    }

    /**
     * Adds the supplementary cardholder row; a tap tracks with the current model and opens the
     * add-cardholder application flow.
     */
    override fun hideContent() {
        binding.actionsContainer.addView(context?.let { context ->
            ManageAccountOptionView(context).apply {
                setIcon(ContextCompat.getDrawable(context, R.drawable.icon_supplementarycard))
                setTitle(resources.getString(R.string.account_info_supplementary_cardholders))
                setDescription(resources.getString(R.string.account_info_add_cardholder))
                setChevronVisibility(true)
                setChevron(ContextCompat.getDrawable(context, R.drawable.icon_chevron_right_gray_small))
                setOnClickListener {
                    presenter.trackSupplementary(loadAccountUiModel())
                    navigateTo(NavigationTarget.PROD_APPS, ProdAppsDirections.toDirections(ProdAppsFlow.ADD_CARDHOLDER))
                }
            }
        })
        addDivider()
    }

    /**
     * Asks for the survey by posting a SHOW_SURVEY event on the shared EventBus with the feature
     * and three string resources for title, subtitle and link.
     */
    override fun showSummary(surveyType: AccountFeature) {
        EventBus.post(
            TrackedEvent(
                EventType.SHOW_SURVEY,
                SurveyEvent(
                    surveyType,
                    R.string.survey_prompt_title,
                    R.string.survey_prompt_general_subtitle,
                    R.string.survey_prompt_link
                )
            ))
    }

    /**
     * Resets the card image to the default picture and shows the actions title; resetContentViews
     * calls it after asking for the rows.
     */
    override fun showProgress() {
        binding.cardImage.setImageResource(R.drawable.icon_manage_account_card)
        binding.actionsSettingsTitle.visibility = View.VISIBLE
    }

    /**
     * Shows the unavailable text with no mask icon and removes the click callback, so tapping the
     * number row does nothing.
     */
    override fun showLoadingDialog() {
        setContentVisible(true)
        binding.cardNumberV1.apply {
            setText(getString(R.string.common_unavailable))
            setTextContentDescription(getString(R.string.common_talkback_unavailable))
            clearMaskIcon()
            setClickCallback(null)
        }
    }

    /**
     * Shows the masked number with the show icon and sets the flag true; the spoken text is
     * formatted from an empty first argument and the given description.
     */
    override fun showNotice(maskedAccountNumber: String, contentDescription: String) {
        accountNumberMasked = true
        setContentVisible(true)
        binding.cardNumberV1.apply {
            setText(maskedAccountNumber)
            setTextContentDescription(getString(R.string.details_account_title_description, "", contentDescription))
            setMaskResource(R.drawable.icon_show)
            setMaskContentDescription(getString(R.string.details_show_full_account_number))
        }
    }

    /**
     * Sets up the number row to take 40% and 60% of the width for its two columns. On each tap the
     * presenter receives the flag as it is then and the full number captured here.
     */
    override fun showMessage(accountNumber: String) {
        setContentVisible(true)
        binding.cardNumberV1.apply {
            setTitle(R.string.account_info_account_number)
            showMaskIcon()
            setColumnWeights(0.4f, 0.6f)
            setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
                override fun onClick() {
                    presenter.showAccountNumberOrMasked(accountNumberMasked, accountNumber)
                }
            })
        }
    }

    /**
     * Sends an announcement and then a focus event so accessibility services move to the number
     * row and read it.
     */
    override fun showAccountNumberLoading() {
        setContentVisible(true)
        binding.cardNumberV1.apply {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    // Autopay or lock asked for but not open to this card: the screen stays on its header.
    override fun showHeader() {
        binding.titleBar.announceTitle()
    }

    override fun showText(text: String, show: Boolean) {
        binding.cardName.text = text
        binding.cardName.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Reverses setContentVisible(true): the statements row and its divider hide and the separate
     * card number title and container show.
     */
    override fun hideLoadingDialog() {
        setContentVisible(false)
    }

    /**
     * Replaces the card image with the locked-card picture; showProgress puts the default picture
     * back.
     */
    override fun showAccountDetails() {
        binding.cardImage.setImageResource(R.drawable.ic_icon_black_card_locked)
    }

    override fun navigateUp() {
        navController.navigateUp()
    }

    // The lock/unlock row is always placed first in the actions list.
    override fun updateLockCard(isNewLock: Boolean, manageAccountUIModel: ManageAccountUiModel, accountNumber: String) {
        // Inserted at index 0 of the actions container; its divider is appended at the end of the
        // container, not directly under the row.
        binding.actionsContainer.addView(context?.let { context ->
            ManageAccountOptionView(context).apply {
                setIcon(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_lock_unlocked
                    )
                )
                setTitle(resources.getString(R.string.manage_card_lock_unlock))
                setChevronVisibility(true)
                setNewBadgeVisibility(isNewLock)
                setId(R.id.card_lock_unlock_manage_button_account_action)
                setChevron(ContextCompat.getDrawable(context, R.drawable.icon_chevron_right_gray_small))

                // The model and account captured when the row was built are used, not a fresh
                // registry read.
                setOnClickListener {
                    hideNewBadge()
                    if (cardLockStatusKnown) {
                        presenter.setAutopayEnabled(manageAccountUIModel, cardLocked)
                    }
                    navigateToLockCard(manageAccountUIModel, null)
                }
            }
        }, 0 )

        addDivider(R.id.card_lock_unlock_manage_button_account_action_divider)
        // The key ends with the account id, e.g. account 42 gives
        // "key_persistent_storage_show_new_tag_cc_lock_unlock_42", so clearing the tag for one
        // account leaves the others alone.
        presenter.clearPersistentTag("key_persistent_storage_show_new_tag_cc_lock_unlock_${manageAccountUIModel.accountId}")
    }

    /**
     * The two branches are exact opposites, switching four views between the statements layout and
     * the card-number layout.
     */
    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.viewAllStatementsCreditHistory.visibility = View.VISIBLE
            binding.sectionDetailsDivider.visibility = View.VISIBLE
            binding.cardNumberTitle.visibility = View.GONE
            binding.cardNumberContainer.visibility = View.GONE
        } else {
            binding.viewAllStatementsCreditHistory.visibility = View.GONE
            binding.sectionDetailsDivider.visibility = View.GONE
            binding.cardNumberTitle.visibility = View.VISIBLE
            binding.cardNumberContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Each divider is a plain view, full width and as tall as the line-height dimension; a given
     * id lets hideCardLockAction find it later, otherwise a fresh id is generated.
     */
    private fun addDivider(id: Int? = null) {
        binding.actionsContainer.addView(View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.wallet_pin_unselected_line_height))
            this.id = id ?: View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, R.color.CardKeyline))
        })
    }

    /**
     * Reads the model from the registry on every call and throws if none is registered.
     */
    private fun loadAccountUiModel(): ManageAccountUiModel {
        return FlowRegistry.get(ManageAccountUiModel::class.java) ?: throw IllegalArgumentException("required ManageAccountUiModel")
    }

    /**
     * States handed to the listener set through setStateListener: either the failure's throwable
     * or a completed lock overview.
     */
    sealed class ViewState {
        data class Error(val throwable: Throwable) : ViewState()
        /**
         * The response is private, so code outside ViewState cannot read it, but data-class
         * equality still compares it.
         */
        data class Completed(private val response: CardLockOverview) : ViewState()
    }
}
