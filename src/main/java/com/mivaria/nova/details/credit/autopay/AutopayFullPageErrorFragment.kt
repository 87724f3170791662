/*
 * Shows a full-page autopay error whose content is chosen by the presenter. When the view is
 * created, the fragment reads the error code and page name from its navigation arguments and
 * passes them to AutopayErrorPresenter.handleError. The presenter answers through one of three
 * AutopayErrorView callbacks. Each callback builds a GenericFullPageErrorComponent and adds it to
 * contentScrollView. The result is either a styled title and message, a fixed fallback message, or
 * a message with a button that opens the ProdApps flow at the action's URI.
 */
package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent
import app.ui.binding.AutopayFullPageErrorBinding
import com.mivaria.nova.navigator.params.ProdAppsFlow
import app.navigator.destination.NavigationTarget
import modalerror.ErrorAction
import app.autopay.AutopayErrorPresenter
import app.autopay.AutopayErrorView
import app.autopay.FullPageErrorArgs
import app.autopay.AutopayFullPageErrorUiModel
import app.apply.ProdAppsDirections

internal class AutopayFullPageErrorFragment : BaseFragment<AutopayErrorPresenter, AutopayFullPageErrorBinding>(),
    AutopayErrorView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AutopayFullPageErrorBinding
        get() = AutopayFullPageErrorBinding::inflate

    override val presenterClass: Class<AutopayErrorPresenter>
        get() = AutopayErrorPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter replies through the callbacks below, and they add views through binding,
        // so this call is made only once the view exists.
        presenter.handleError(createUiState())
    }

    private fun createUiState(): AutopayFullPageErrorUiModel {
        // The navArgs delegate reads the fragment's arguments lazily, on the first access of args,
        // so they are resolved here at view creation.
        val args: FullPageErrorArgs by navArgs()
        return AutopayFullPageErrorUiModel(args.code, args.pageName)
    }

    private fun openProdAppsFlow(
        errorAction: ErrorAction?,
        fragment: Fragment,
        view: View
    ) {
        // A null action and a null uri both become an empty string. That one value is used both to
        // pick the flow and as the uri passed to the directions.
        val serviceUrl = errorAction?.uri.orEmpty()
        (fragment as AutopayFullPageErrorFragment).navigateTo(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.toDirections(
                flow = ProdAppsFlow.convertToFlow(serviceUrl),
                uri = serviceUrl
            )
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // addView appends, so each callback adds another component to the scroll view instead of
        // replacing an earlier one.
        binding.contentScrollView.addView(
            GenericFullPageErrorComponent(
                context = requireContext()
            ).apply {
                setTitle(title)
                // This restyles the title after setTitle. getDimension already returns pixels, so
                // COMPLEX_UNIT_PX keeps the size from being scaled a second time.
                with(this.binding.title) {
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(com.zenrivik.R.dimen.font_20)
                    )
                }
                setMessage(message)
                setBottomIconDrawable(ContextCompat.getDrawable(context, R.drawable.icon_maintenance))
            }
        )
    }

    override fun navigateBack() {
        binding.contentScrollView.addView(
            GenericFullPageErrorComponent(
                context = requireContext()
            ).apply {
                // It shows fixed texts from string resources instead of presenter-supplied ones,
                // and no navigation happens in this method.
                setTitle(getString(R.string.sorry_we_couldnt_complete_your_request))
                setMessage(getString(R.string.please_try_again_later))
                matchMessageWidth()
                setTitleFontSize(R.dimen.font_22)
                setBottomIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_under_construction_service_unavailable))
            })
    }
    override fun showWebAction(
        title: String?,
        message: String?,
        action: ErrorAction?
    ) {
        binding.contentScrollView.addView(
            GenericFullPageErrorComponent(
                context = requireContext()
            ).apply {
                // The click hands this fragment to openProdAppsFlow, which casts it back to
                // navigate. A null action still gives a button, with null text.
                showPrimaryButton(
                    buttonText = action?.text,
                    onButtonClickListener = {
                        openProdAppsFlow(action, this@AutopayFullPageErrorFragment, it)
                    }
                )
                setTitle(title)
                setMessage(message)
                setIconDrawable(ContextCompat.getDrawable(context, R.drawable.icon_transfer_between_accounts_large))
            }
        )
    }

    companion object
}
