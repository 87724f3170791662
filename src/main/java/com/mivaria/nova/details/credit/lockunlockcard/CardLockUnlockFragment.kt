/*
 * Runs a screen that shows one lock/unlock switch per plastic card of the account summary found in
 * FlowRegistry, with each screen change driven by presenter callbacks. onViewCreated gives the
 * summary to the presenter, which then calls askConfirmation once per card to add a switch tagged
 * with that card's id. When the user flips a switch, its listener passes the inverted checked
 * state to the presenter's networkCall. The presenter confirms the outcome through showMessage or
 * navigateToUrl, which find the switch by tag and mute the listener while they set it.
 * backNavigationDisabled is set by closeScreen, cleared by openSettings and read by onBackPressed;
 * hideProgress checks all switches to pick the header icon.
 */
package com.mivaria.nova.details.credit.lockunlockcard

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import com.mivaria.nova.details.common.ManageCreditAccountFragment
import app.cardlock.CardLockPresenter
import app.cardlock.ManageCreditAccountView
import app.cardlock2.CardLockUnlockFragmentUiModel as AccountSummary
import app.cardlock2.PlasticCardUiModel
import app.cardlock3.CardLockUnlockToggleView
import app.cardlock3.LostOrStolenCardView
import app.di4.BackPressHandler
import app.dialog.BottomSheetDialogFactory
import errors.ErrorDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.ui.binding.LockUnlockCardBinding
import app.ui.feedback.SnackBarMessage
import app.ui.util.dialResource
import app.ui2.BaseFragment
import cards.LockStatus
import accessibility.DescriptionClickDelegate
import modalerror.ErrorEntry

internal class CardLockUnlockFragment :
    BaseFragment<CardLockPresenter, LockUnlockCardBinding>(),
    ManageCreditAccountView, BackPressHandler {

    // While set, back presses are consumed without navigating up.
    private var backNavigationDisabled: Boolean = false

    // Cleared while toggles are changed programmatically so the change listener does not react.
    private var toggleListenerEnabled: Boolean = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LockUnlockCardBinding =
        LockUnlockCardBinding::inflate

    override val presenterClass: Class<CardLockPresenter> = CardLockPresenter::class.java

    /**
     * Wires the account summary into the presenter, then styles the error component that
     * showErrorMessage and showBottomSheet later fill in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no summary in FlowRegistry, neither presenter call runs and the card holder stays
        // empty.
        resolveCard()?.let { card ->
            presenter.renderAccountNumbers(card)
            // onAccountSelected runs only while the holder has no switches, so a holder that is
            // already filled does not get a second set of switches.
            if (binding.cardToggleComponentHolder.childCount == 0) {
                presenter.onAccountSelected(card)
            }
        }
        with(binding) {
            topLostOrStolenComponent.lostOrStolenClickListener = { showLostOrStolenBottomSheet() }
            bottomLostOrStolenComponent.lostOrStolenClickListener = { showLostOrStolenBottomSheet() }
            with(errorComponent) {
                matchMessageWidth()
                setTitleFontSize(R.dimen.font_22)
                // The message text size is given in raw pixels from a dimension, and its line
                // height is the font_22 dimension truncated to whole pixels.
                with(binding.message) {
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(com.zenrivik.R.dimen.font_16)
                    )
                    setLineHeight(resources.getDimension(R.dimen.font_22).toInt())
                }

                // Only line height and typeface are changed here; the title size was already set
                // above through setTitleFontSize.
                with(binding.title) {
                    setLineHeight(resources.getDimension(R.dimen.font_30).toInt())
                    typeface = AppFonts.getDefaultFont(context)
                }
                setBottomIconDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_under_construction_service_unavailable
                    )
                )
            }
        }
    }

    /**
     * Always returns true, so the press counts as handled even while backNavigationDisabled blocks
     * navigateUp. For example, after closeScreen a back press does nothing until openSettings
     * clears the flag.
     */
    override fun onBackPressed(): Boolean {
        if (!backNavigationDisabled) {
            navController.navigateUp()
        }
        return true
    }

    /**
     * Does nothing when the fragment is not attached to a context.
     */
    private fun showLostOrStolenBottomSheet() {
        context?.let { ctx ->

            val dialog = BottomSheetDialogFactory.createWithTheme(ctx)
            // The card view is built from the dialog's context so it takes the bottom sheet theme
            // instead of the fragment's.
            val lostOrStolenCard = LostOrStolenCardView(dialog.context)

            lostOrStolenCard.closeClickListener = { dialog.dismiss() }
            // Tapping the phone number hands the resource string
            // card_lock_unlock_lost_or_stolen_dialer to dialResource.
            lostOrStolenCard.phoneNumberClickListener = {
                dialResource(
                    lostOrStolenCard.context,
                    R.string.card_lock_unlock_lost_or_stolen_dialer
                )
            }
            dialog.setCanceledOnTouchOutside(true)
            // The content must be set before the parent lookup below, because the view has no
            // parent until then; that container is then made transparent so only the card view's
            // own background shows.
            dialog.setContentView(lostOrStolenCard)
            (lostOrStolenCard.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                    dialog.context,
                    android.R.color.transparent
                )
            )
            dialog.show()
        }

    }

    /**
     * Picks the header icon from the switches: a checked switch means a locked card, so one
     * checked switch among any number gives the locked icon. For example, switches {off, on} give
     * the locked icon through showProgress, while {off, off}, or an empty holder, give the
     * unlocked icon through refreshContent.
     */
    override fun hideProgress() {
        var isAnyCardLockedLocal = false
        with(binding) {

            for (i in 0 until cardToggleComponentHolder.childCount) {
                // The cast treats every child of the holder as a CardLockUnlockToggleView, the
                // type askConfirmation adds.
                val child = cardToggleComponentHolder.getChildAt(i) as CardLockUnlockToggleView

                isAnyCardLockedLocal = isAnyCardLockedLocal or
                    child.viewCardLockUnlockToggleBinding?.cardLockUnlockToggle!!.isChecked
            }
            if (isAnyCardLockedLocal) {
                showProgress()
            } else {
                refreshContent()
            }
        }
    }

    /**
     * Hides the blocking spinner that clearInput shows.
     */
    override fun enableSubmit() {
        binding.contentBlockingSpinner.hide()
    }

    override fun closeScreen() {
        backNavigationDisabled = true
    }

    override fun onRetry(function: () -> Unit) {
        with(binding.offlineComponent) {
            visibility = View.VISIBLE
            setRetryClickListener {
                visibility = View.GONE
                function()
            }
        }
    }

    /**
     * Shows the content scroll view again after showBottomSheet has hidden it.
     */
    override fun dismissDialog() {
        binding.lockUnlockContentScrollView.visibility = View.VISIBLE
    }

    override fun clearInput() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * Looks up the account fragment in the activity's fragment manager by its canonical class name
     * and hides its card lock action; nothing happens if it is not found.
     */
    override fun showLoading() {
        (activity?.supportFragmentManager?.findFragmentByTag(
            ManageCreditAccountFragment::class.java.canonicalName
        ) as? ManageCreditAccountFragment)?.apply {
            hideCardLockAction()
        }
    }

    /**
     * Posts a snackbar built from toaster parts 1, 2 and the "_unlocked" variant of part 3, with
     * the title in between, each piece separated by a unicode space. Only the last part is set in
     * the regular font.
     */
    override fun showSubtitle(title: String?) {
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = SpannableBuilder(context).apply {
                        appendString(R.string.card_lock_success_toaster_1)
                        appendString(R.string.unicode_space)
                        appendText(title)
                        appendString(R.string.unicode_space)
                        appendString(R.string.card_lock_success_toaster_2)
                        appendString(R.string.unicode_space)
                        appendResourceWithSpan(
                            R.string.card_lock_success_toaster_3_unlocked,
                            createTypefaceSpan(context?.let {
                                AppFonts.getRegularFont(it)
                            })
                        )
                    }
                )
            )
        )

        // Tracking is skipped when no summary is registered or its category is null.
        resolveCard()?.category?.let { presenter.trackCategoryAction(it) }

    }

    /**
     * Same snackbar as showSubtitle except that part 3 is card_lock_success_toaster_3, and it
     * tracks a category view instead of a category action.
     */
    override fun showTitle(title: String?) {
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = SpannableBuilder(context).apply {
                        appendString(R.string.card_lock_success_toaster_1)
                        appendString(R.string.unicode_space)
                        appendText(title)
                        appendString(R.string.unicode_space)
                        appendString(R.string.card_lock_success_toaster_2)
                        appendString(R.string.unicode_space)
                        appendResourceWithSpan(
                            R.string.card_lock_success_toaster_3,
                            createTypefaceSpan(context?.let {
                                AppFonts.getRegularFont(it)
                            })
                        )
                    }
                )
            )
        )
        resolveCard()?.category?.let { presenter.trackCategoryView(it) }
    }

    override fun openSettings() {
        backNavigationDisabled = false
    }

    /**
     * Marks the switch tagged cardTag as checked (locked) and shows the locked status text. The
     * listener flag is cleared around the change so that setting isChecked does not send another
     * networkCall. A null tag, or no view with that tag, leaves the screen untouched.
     */
    override fun showMessage(cardTag: String?) {
        toggleListenerEnabled = false

        cardTag?.let { tag ->
            view?.findViewWithTag<CardLockUnlockToggleView>(tag)?.let { cardLockToggleView ->
                cardLockToggleView.viewCardLockUnlockToggleBinding?.let { viewBinding ->
                    viewBinding.cardLockUnlockToggle.apply {
                        isChecked = true
                    }
                    viewBinding.lockUnlockedStatusText.apply {
                        setText(getString(R.string.card_lock_unlock_status_locked))
                    }
                    // The accessibility action follows the new state: a checked switch announces
                    // the unlock action.
                    cardLockToggleView.accessibilityDelegate = DescriptionClickDelegate(
                        cardLockToggleView.context.getString(
                            if (viewBinding.cardLockUnlockToggle.isChecked)
                                R.string.card_lock_unlock_action
                            else R.string.card_lock_lock_action
                        )
                    )
                }
            }
        }
        toggleListenerEnabled = true
    }

    /**
     * Mirror of showMessage: unchecks the tagged switch, shows the unlocked status text and
     * announces the lock action, with the listener muted in the same way.
     */
    override fun navigateToUrl(cardTag: String?) {
        toggleListenerEnabled = false
        cardTag?.let { tag ->
            view?.findViewWithTag<CardLockUnlockToggleView>(tag)?.let { cardLockToggleView ->
                cardLockToggleView.viewCardLockUnlockToggleBinding?.let { viewBinding ->

                    viewBinding.cardLockUnlockToggle.apply {
                        isChecked = false
                    }
                    viewBinding.lockUnlockedStatusText.apply {
                        setText(getString(R.string.card_lock_unlock_status_unlocked))
                    }
                    cardLockToggleView.accessibilityDelegate = DescriptionClickDelegate(
                        cardLockToggleView.context.getString(
                            if (viewBinding.cardLockUnlockToggle.isChecked)
                                R.string.card_lock_unlock_action
                            else R.string.card_lock_lock_action
                        )
                    )
                }
            }
        }
        toggleListenerEnabled = true
    }

    /**
     * Shows the top lost-or-stolen component and the space under the card holder, and hides the
     * bottom copy, so the two copies are never both made visible here.
     */
    override fun navigateBack() {
        with(binding) {
            topLostOrStolenComponent.visibility = View.VISIBLE
            cardToggleComponentHolderBottomSpace.visibility = View.VISIBLE
            bottomLostOrStolenComponent.visibility = View.GONE
        }
    }

    /**
     * Returns null when FlowRegistry holds no summary; every caller then skips its presenter call.
     */
    private fun resolveCard(): AccountSummary? =
        FlowRegistry.get(AccountSummary::class.java)

    /**
     * Shows a confirmation dialog tagged with the dialog's canonical class name. The negative
     * button runs onCancel and the positive button runs networkCall.
     */
    override fun showDialogWithActions(
        networkCall: () -> Unit,
        onCancel: () -> Unit
    ) {

        val networkErrorDialog = ErrorDialogFragment.Builder()
            .title(getString(R.string.card_lock_unlock_this_card_dialog_title))
            .message(getString(R.string.card_lock_unlock_this_card_dialog_message))
            .negativeButton(getString(R.string.card_lock_unlock_this_card_dialog_negative))
            .positiveButton(getString(R.string.card_lock_unlock_this_card_dialog_positive))
            .onNegativeClick { onCancel() }
            .onPositiveClick { networkCall() }
            .build()
        networkErrorDialog.show(childFragmentManager, networkErrorDialog::class.java.canonicalName)
    }

    /**
     * Builds and adds one switch row for a card. The row's tag is the card's unique id, which is
     * the key showMessage and navigateToUrl use in findViewWithTag.
     */
    override fun askConfirmation(
        card: PlasticCardUiModel,
        s: String?,
        networkCall: (Boolean) -> Unit
    ) {

        val toggleView = CardLockUnlockToggleView(requireContext()).apply {
            tag = card.cardUniqueId
        }
        with(toggleView) {
            viewCardLockUnlockToggleBinding?.let { viewBinding ->
                with(viewBinding.cardLockUnlockTitle) {
                    // The title reads display name, space, and the short account number in
                    // parentheses, for example "Card (1234)".
                    text = SpannableBuilder(context).apply {
                        appendText(card.displayName)
                        appendText(context.getString(R.string.unicode_space))
                        appendText(context.getString(R.string.left_parentheses))
                        appendText(card.shortAccountNumber)
                        appendText(context.getString(R.string.right_parentheses))
                    }
                    // The spoken description uses the display name and s in place of the visible
                    // parentheses format.
                    contentDescription = context.getString(
                        R.string.details_account_title_description,
                        card.displayName, s
                    )
                }

                // Only LOCKED and UNLOCKED set the status text; any other status keeps the
                // layout's default text.
                when (card.lockStatus) {
                    LockStatus.LOCKED -> viewBinding.lockUnlockedStatusText.text =
                        getString(R.string.card_lock_unlock_status_locked)

                    LockStatus.UNLOCKED -> viewBinding.lockUnlockedStatusText.text =
                        getString(R.string.card_lock_unlock_status_unlocked)

                    else -> {}
                }
                with(viewBinding) {
                    with(viewBinding.cardLockUnlockToggle) {
                        // isChecked is set before the listener is attached below, so this first
                        // state does not call networkCall. Any status other than LOCKED starts
                        // unchecked.
                        isChecked = card.lockStatus == LockStatus.LOCKED
                        // Gives each row's switch its own id, so switches added for several cards
                        // do not share the layout's id in the same holder.
                        id = View.generateViewId()
                        accessibilityDelegate = DescriptionClickDelegate(
                            context.getString(
                                if (cardLockUnlockToggle.isChecked)
                                    R.string.card_lock_unlock_action
                                else R.string.card_lock_lock_action
                            )
                        )
                        // The listener reports the opposite of the new checked state. Switching on
                        // (locking) passes false to networkCall and to trackCategoryToggle, and
                        // switching off passes true. It ignores changes made while
                        // toggleListenerEnabled is false.
                        setOnCheckedChangeListener { v, isChecked ->
                            if (toggleListenerEnabled) {
                                resolveCard()?.category?.let {
                                    presenter.trackCategoryToggle(!isChecked, it)
                                }
                                networkCall(!isChecked)
                            }
                        }
                    }
                }
            }
        }
        binding.cardToggleComponentHolder.addView(toggleView)

    }

    /**
     * Shows a dialog with the given title and message and a single OK button, added without a tag.
     */
    override fun showSnackbar(
        title: String?,
        message: String?
    ) {
        ErrorDialogFragment.Builder()
            .title(title)
            .message(message)
            .positiveButton(getString(R.string.ok_all_uppercase))
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * Sets the locked header icon; hideProgress calls it when at least one switch is checked.
     */
    override fun showProgress() {
        binding.unlockLockTitleImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_card_locked)
        )
    }

    /**
     * Shows a dialog with the generic error title and message and an OK button.
     */
    override fun showEmptyState() {
        ErrorDialogFragment.Builder()
            .title(getString(R.string.error_generic_title))
            .message(getString(R.string.error_generic_message))
            .positiveButton(getString(R.string.ok_all_uppercase))
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * Sets the unlocked header icon; hideProgress calls it when no switch is checked.
     */
    override fun refreshContent() {
        binding.unlockLockTitleImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_card_unlocked)
        )
    }

    /**
     * Registers the listener on the account fragment found by canonical class name. If that
     * fragment is absent, the listener is called at once with null instead.
     */
    override fun setOnDeleteListener(listener: (ManageCreditAccountFragment.ViewState?) -> Unit) {
        (activity?.supportFragmentManager?.
        findFragmentByTag(ManageCreditAccountFragment::class.java.canonicalName)
                as? ManageCreditAccountFragment)?.apply {
            setStateListener(listener)
        }
            ?: listener(null)
    }

    /**
     * Only hides the light bulb component; no scrolling is done here.
     */
    override fun scrollToTop() {
        with(binding) {
            lightBulbComponent.visibility = View.GONE
        }
    }

    override fun showAlertDialog(title: String?, subtitle: String?, accessibilityText: String) {
        binding.lockUnlockToolbar.apply {
            // The help action opens the card_lock_unlock_help_link page through the SEARCH_HELP
            // target.
            setupHelp {
                navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    directions = Directions.nav.actionToWebPage(
                        getString(R.string.card_lock_unlock_help_link)
                    )
                )
            }
            // The bar text is "title (subtitle)"; the parentheses and subtitle use the default
            // font, and the title is appended without a font span.
            titleBarText = SpannableBuilder(context).apply {
                appendText(title)
                appendText(context.getString(R.string.unicode_space))
                appendTextWithSpan(
                    context.getString(R.string.left_parentheses),
                    createTypefaceSpan(AppFonts.getDefaultFont(context))
                )
                appendTextWithSpan(
                    subtitle,
                    createTypefaceSpan(AppFonts.getDefaultFont(context))
                )
                appendTextWithSpan(
                    context.getString(R.string.right_parentheses),
                    createTypefaceSpan(AppFonts.getDefaultFont(context))
                )
            }

            // The toolbar's back icon goes through onBackPressed, so it obeys
            // backNavigationDisabled just like the system back button.
            leftIconBackListener = {
                onBackPressed()
            }
            titleBarContentDescription = context.getString(
                    R.string.details_account_title_description,
                    title, accessibilityText
                )
        }
    }

    /**
     * Shows the error component with the given texts but leaves the content scroll view visible,
     * unlike showBottomSheet.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        with(binding.errorComponent) {
            visibility = View.VISIBLE
            setTitle(title)
            setMessage(message)
        }
    }

    /**
     * Replaces the content with the error component. A null entry shows the fallback "couldn't
     * complete" title and "try again later" message.
     */
    override fun showBottomSheet(errorEntry: ErrorEntry?) {
        with(binding) {
            lockUnlockContentScrollView.visibility = View.GONE
            with(errorComponent) {
                visibility = View.VISIBLE
                if (errorEntry != null) {
                    setTitle(errorEntry.title)
                    setMessage(errorEntry.message)
                } else {
                    setTitle(getString(R.string.sorry_we_couldnt_complete_your_request))
                    setMessage(getString(R.string.please_try_again_later))
                }
                // The analytics code is logged only when it is non-null and non-empty; a null
                // entry logs nothing.
                errorEntry?.analyticsCode?.let { code ->
                    if (code.isNotEmpty()) {
                        presenter.logAnalyticsCode(code)
                    }
                }
            }
        }
    }

    /**
     * A null or empty description falls back to the placeholder string.
     */
    override fun setDescription(description: String?) {
        with(binding.cardLockUnlockDescription) {
            text = description?.takeIf { it.isNotEmpty() } ?: getString(
                R.string.card_lock_placeholder_description
            )
        }
    }
}
