/*
 * Shows a fixed screen with a title bar, an error title and message, and an icon, all taken from
 * string and drawable resources. It reads no arguments or state, and it uses a presenter that does
 * nothing.
 */
package com.mivaria.nova.temp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RenriRiaIneligibleBinding
import app.ui2.BaseFragment
import app.ui2.NoOpPresenter
import com.mivaria.banking.R

class RenriRiaIneligibleFragment : BaseFragment<NoOpPresenter, RenriRiaIneligibleBinding>() {
    /**
     * A function reference matching the (inflater, parent, attach) signature.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RenriRiaIneligibleBinding
        get() = RenriRiaIneligibleBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are filled only after the superclass call returns.
        bindViews()
    }

    private fun bindViews() {
        binding.renriRiaIneligibleTitleBar.setTitleBarTextRes(R.string.info_alerts_subscribed_heading)
        binding.renriRiaIneligibleErrorComponent.setTitleText(getString(R.string.info_alerts_service_ineligible_dialog_title))
        binding.renriRiaIneligibleErrorComponent.setDescriptionText(getString(R.string.info_alerts_service_ineligible_dialog_message))
        binding.renriRiaIneligibleTopLeftImage.setImageResource(R.drawable.icon_info_alerts)
        // Set to VISIBLE explicitly, because this screen needs the icon shown.
        binding.renriRiaIneligibleTopLeftImage.visibility = View.VISIBLE
    }
}
