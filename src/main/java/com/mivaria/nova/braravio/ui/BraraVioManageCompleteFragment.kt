/*
 * Shows the result screen that follows the manage flow. In onViewCreated it reads a flow value
 * from its arguments bundle and asks the presenter to load one of three states. The presenter then
 * calls back into the view methods here, and each of them toggles the visibility of a few binding
 * views or fills in text. The toolbar's right icon runs close, and the two return-home buttons
 * both call presenter.onStart.
 */
package com.mivaria.nova.braravio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.BraraVioCompleteFlow
import app.ui.binding.BraraVioManageSuccessBinding
import app.fonts.AppFonts
import app.navigator.destination.NavigationTarget
import app.braravio.manage.BraraVioManageCompleteFragmentArgs
import app.braravio.manage.BraraVioManageView
import app.braravio.manage.BraraVioManageViewModel
import app.text.TypefaceSpan as CustomTypefaceSpan
import app.text.SpannableBuilder

@StabilityInferred(parameters = 0)
class BraraVioManageCompleteFragment :
    BaseViewModelFragment<BraraVioManageViewModel, BraraVioManageSuccessBinding>(),
    BraraVioManageView {

    override val presenterClass = BraraVioManageViewModel::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BraraVioManageSuccessBinding
        get() = BraraVioManageSuccessBinding::inflate

    override fun showSuccess() {
        binding.failureComponent.visibility = View.GONE
    }

    override fun showSubtitle(@StringRes subtitleRes: Int) {
        binding.manageCompleteSubtitle.text = getString(subtitleRes)
    }

    /**
     * Hides the same five views that showSubmitted makes visible again, so the two methods must
     * list the same set.
     */
    override fun showAddAccount() {
        with(binding) {
            amountChargedDate.isVisible = false
            amountChargedValue.isVisible = false
            textContainer3.isVisible = false
            textContainer4.isVisible = false
            textContainer5.isVisible = false
        }
    }

    override fun navigateToHome() {
        binding.tooltip.visibility = View.GONE
    }

    override fun navigateToAccounts() {
        binding.toolbar.rightIconVisibility = true
    }

    override fun showAccountsList() {
        // Builds the note as the prefix string in the regular font, then a space, then the note
        // text; if the fragment has no context, the span is given null instead of a font.
        val prefix = SpannableBuilder(context).also { builder ->
            builder.appendResourceWithSpan(
                R.string.quick_balance_manage_rooted_note_prefix, CustomTypefaceSpan(context?.let {
                    AppFonts.getRegularFont(it)
                })
            )
            builder.appendString(R.string.unicode_space)
            builder.appendString(R.string.quick_balance_manage_rooted_note)
        }

        binding.manageRootedNote.text = prefix
    }

    override fun showSubmitted() {
        with(binding) {
            amountChargedDate.isVisible = true
            amountChargedValue.isVisible = true
            textContainer3.isVisible = true
            textContainer4.isVisible = true
            textContainer5.isVisible = true
        }
    }

    fun returnHome() {
        navigate(NavigationTarget.ROOT_HOME)
    }

    /**
     * Both this button and the failure component's button set up in showDisclaimer end in
     * presenter.onStart.
     */
    override fun showConfirmation() {
        binding.returnToHome.setOnClickListener { handleActionClick(it) }
    }

    /**
     * Fills in the failure component's title, description, image and visible button; whether it
     * shows on screen depends on showProgress and showSuccess setting its visibility.
     */
    override fun showDisclaimer() {
        binding.failureComponent.apply {
            setButtonText(resources.getString(R.string.emt_confirmation_return_to_home))
            setButtonVisible(true)
            setButtonListener { handleReturnHomeClick(it) }
            setDescriptionText(resources.getString(R.string.sign_in_error_generic_message))
            setTitleText(resources.getString(R.string.error_message_with_error_code_title))
            setImageResource(R.drawable.ic_under_construction_service_unavailable)
        }
    }

    /**
     * showError hides the success container and showFailure shows it again; these are the only two
     * places here that change it.
     */
    override fun showError() {
        binding.successContainer.visibility = View.GONE
    }

    override fun showFailure() {
        binding.successContainer.visibility = View.VISIBLE
    }

    override fun showProgress() {
        binding.failureComponent.visibility = View.VISIBLE
    }

    override fun showDetails() {
        binding.rootedContainer.visibility = View.VISIBLE
    }

    override fun showSingleAccount() {
        binding.tooltip.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.toolbar.apply {
            leftIconVisibility = false
        }
    }

    override fun showRemoveAccount() {
        binding.rootedContainer.visibility = View.GONE
    }

    private fun handleReturnHomeClick(view: View) {
        presenter.onStart()
    }

    private fun handleActionClick(view: View) {
        presenter.onStart()
    }

    /**
     * Navigates up first and only then calls presenter.onStop.
     */
    override fun close() {
        navController.navigateUp()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.apply {
                setLeftIconScotiaLogo(true)
                setupRightImage { close() }
            }
        }
        // With no arguments bundle the flow falls back to UNKNOWN, and the else branch below then
        // loads no state.
        val flow = arguments?.let { BraraVioManageCompleteFragmentArgs.fromBundle(it).flow }
            ?: BraraVioCompleteFlow.UNKNOWN

        // For example, a bundle holding SUCCESS leads to presenter.loadDefaultState, and the
        // presenter's callbacks then decide which views appear.
        when (flow) {
            BraraVioCompleteFlow.SUCCESS -> {
                presenter.loadDefaultState()
            }
            BraraVioCompleteFlow.FAILURE -> {
                presenter.loadStartState()
            }
            BraraVioCompleteFlow.ROOTED -> {
                presenter.loadRootState()
            }
            else -> Unit
        }
    }
}
