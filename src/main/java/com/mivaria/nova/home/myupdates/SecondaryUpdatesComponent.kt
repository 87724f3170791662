/*
 * Combines a MeldeDor credit-score section, an updates list, a loading dialog and a bottom sheet.
 * The callback setters only store references, and initialize reads them once. It creates the
 * loading dialog, sets the animation, signals loading start and end, hands each callback to its
 * child view and builds the bottom sheet. Calls that show or dismiss the dialog or sheet do
 * nothing until initialize has created them, because those fields are nullable. Most other methods
 * forward a state change to the MeldeDor or updates child.
 */
package com.mivaria.nova.home.myupdates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.dialog.BottomSheetDialogFactory
import app.dialog.LoadingDialog2
import app.text.SpannableBuilder
import app.ui.binding.SecondaryUpdatesBinding
import app.ui2.BaseView
import app.updates.BottomSheetCard
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import credit.CreditScoreResponse
import campaign.IntentFactory
import app.updates.model.UpdateItem

@StabilityInferred(parameters = 0)
class SecondaryUpdatesComponent(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs), BaseView {

    interface UpdatesCallback : IntentFactory.LinkActionCallback {
        fun onUpdatesShown()
    }

    interface MeldeDorCallback {
        fun isEnabled(): Boolean
        fun onLoadStarted()
        fun onLoaded()
        fun onDismiss()
        fun onRefresh()
        fun onRetry()
        fun onHelpClicked()
        fun onDetailsClicked()
        fun onTooltipDismissed()
        fun onResponse(response: CreditScoreResponse?)
        fun onConfirm(onUpdateClicked: () -> Unit)
        fun onScoreRangeSelected(scores: List<Int>)
    }

    private val binding = SecondaryUpdatesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both callbacks stay null until their setters run; initialize skips any callback that is
     * still null.
     */
    private var meldeDorCallback: MeldeDorCallback? = null
    private var updatesCallback: UpdatesCallback? = null

    /**
     * Created by initialize; before that, showMeldeDorLoading, hideLoading and showMeldeDor leave
     * it untouched.
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Reference to BottomSheetDialog to show
     */
    private var bottomSheet: BottomSheetDialog? = null


    /**
     * Each call builds a new card and dialog and replaces the stored reference. The close callback
     * reads bottomSheet when tapped, so it dismisses whichever dialog is stored at that moment.
     * After setContentView the card has a parent, and that parent's background is made
     * transparent.
     */
    private fun showBottomSheet() {
        BottomSheetCard(context).also {
            it.setCloseCallback {
                bottomSheet?.dismiss()
            }
            BottomSheetDialogFactory.createWithTheme(context).also { dlg ->
                dlg.setContentView(it)
                bottomSheet = dlg
                (it.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
        }
    }

    fun refreshMeldeDor() { binding.meldeDorComponent.showUpdateAction() }

    fun initialize() {
        loadingDialog = LoadingDialog2(context)

        binding.container.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down)

        // onLoadStarted and onLoaded fire one after the other at once, before the callback is
        // handed to the MeldeDor child.
        meldeDorCallback?.also {
            binding.meldeDorComponent.apply {
                it.onLoadStarted()
                it.onLoaded()
                setMeldeDorHomePresenterCallback(it)
            }
        }

        updatesCallback?.also {
            binding.updatesComponent.setCampaignsHomePresenterCallback(it)
        }

        // The sheet is only built here; it appears when show() is called.
        showBottomSheet()
    }

    fun show() {
        bottomSheet?.show()
    }

    fun hideMeldeDor() = run {
        binding.meldeDorComponent.showFeatureDisabled()
    }

    fun hideLoading() {
        // The section is hidden entirely and the loading dialog ends, whereas showMeldeDor ends
        // the dialog but makes the section visible.
        binding.meldeDorComponent.visibility = View.GONE
        loadingDialog?.dismiss()
    }

    fun clearMeldeDor() = run { binding.meldeDorComponent.showApiError() }

    fun showCreditScore(creditScoreResponse: CreditScoreResponse) = run { binding.meldeDorComponent.showCreditScore(creditScoreResponse) }

    fun showError(message: String) = run { binding.meldeDorComponent.showError(message) }

    fun showMeldeDor(isPreAppToken: Boolean) {
        binding.meldeDorComponent.run {
            visibility = View.VISIBLE
            // The disclaimer is shown exactly when isPreAppToken is true.
            setDisclaimerVisible(isPreAppToken)
            loadingDialog?.dismiss()
        }
    }

    fun resetMeldeDorView() {
        binding.meldeDorComponent.showExpandable()
    }

    fun showMeldeDorLoading() {
        loadingDialog?.show()
    }

    /**
     * Updates view with [updates] content
     */
    fun setUpdates(updates: List<UpdateItem>?) {
        // The updates child is made visible before its content is set, both here and in the
        // placeholder path.
        binding.updatesComponent.run {
            visibility = View.VISIBLE
            showUpdates(updates)
        }
    }

    /**
     * Display Updates Placeholder
     */
    fun showUpdatesPlaceholder() = binding.updatesComponent.run {
        visibility = View.VISIBLE
        showErrorState()
    }

    fun setOnGraphClickedCallback(callback: Runnable?) {
        // A null callback is ignored, so any graph callback set earlier stays in place.
        if (callback != null) {
            binding.meldeDorComponent.setGraphClickedCallback(callback)
        }
    }

    fun setMeldeDorHomePresenterCallback(callback: MeldeDorCallback) { meldeDorCallback = callback }

    fun setUpdatesHomePresenterCallback(callback: UpdatesCallback) { updatesCallback = callback }

    fun showTooltip(tooltip: SpannableBuilder) {
        // Dismissal is forwarded only if a MeldeDor callback was set.
        binding.meldeDorComponent.showRegisterPrompt(tooltip) {
            meldeDorCallback?.onTooltipDismissed()
        }
    }
}
