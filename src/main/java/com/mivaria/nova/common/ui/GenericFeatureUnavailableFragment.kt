/*
 * Shows a "feature unavailable" page built entirely from navigation arguments. Once the view
 * exists, bindArguments reads the args and fills the title bar, page title, description, image and
 * an optional contact button. A resource id of 0 in any argument means "not supplied", so each
 * part either falls back to a default text or stays as the layout defines it.
 */
package com.mivaria.nova.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.GenericFeatureUnavailableFragmentArgs
import app.ui.binding.GenericFeatureUnavailableBinding as FragmentGenericFeatureUnavailableBinding
import app.ui.util.dialResource
import app.ui2.BaseFragment
import app.ui2.NoOpPresenter
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.CanvasButton

class GenericFeatureUnavailableFragment : BaseFragment<NoOpPresenter, FragmentGenericFeatureUnavailableBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGenericFeatureUnavailableBinding
        get() = FragmentGenericFeatureUnavailableBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindArguments()
    }

    private fun bindArguments() {
        val args: GenericFeatureUnavailableFragmentArgs by navArgs()

        // Android treats resource id 0 as no resource, so every resource argument passes through
        // this check before getString or setImageResource.
        val isNonZero: (Int) -> Boolean = { it != 0 }

        //binds title bar
        val titleBarStr: CharSequence = args.titleBarRes.takeIf(isNonZero)?.let { getString(it) } ?: args.title
        if (titleBarStr.isNotEmpty()) {
            binding.genericFeatureUnavailableTitleBar.setTitleBarText(titleBarStr)
        }

        //binds page title and description
        val titleStr: CharSequence = args.titleRes.takeIf(isNonZero)?.let { getString(it) } ?: getString(R.string.under_construction_title)
        with(binding) {
            if (titleStr.isNotEmpty()) {
                genericFeatureUnavailableTitle.text = titleStr
            }else{
                genericFeatureUnavailableTitle.visibility = View.GONE
            }
            genericFeatureUnavailableTitle.text = titleStr
            // With no descRes the description becomes empty rather than keeping the layout's text.
            genericFeatureUnavailableDescription.text = args.descRes.takeIf(isNonZero)?.let { getString(it) } ?: ""
        }

        //binds image
        args.drawableRes.takeIf(isNonZero)?.let { binding.genericFeatureUnavailableImage.setImageResource(it) }

        //binds contact us button
        args.buttonTextRes.takeIf(isNonZero)?.let {buttonTextRes->
            with(binding.genericFeatureUnavailableButton) {
                visibility = View.VISIBLE
                setText(buttonTextRes)
                setOnClickListener { onContactClicked(this) }
            }
        }
    }

    private fun onContactClicked(button: CanvasButton) {
        dialResource(button.context, R.string.mfa_fail_contact_canada_usa)
    }
}
