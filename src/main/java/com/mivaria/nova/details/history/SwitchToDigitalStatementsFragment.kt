/*
 * Shows a mostly static screen: its title bar text comes from the navigation argument titleBar,
 * and tapping its button navigates to KEPLER_DOCUMENT_DELIVERY. It is typed with a generic
 * BasePresenter and has no presenter-specific logic.
 */
package com.mivaria.nova.details.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui2.BasePresenter
import app.ui.binding.SwitchToDigitalStatementsBinding
import app.navigator.destination.NavigationTarget

class SwitchToDigitalStatementsFragment : BaseFragment<BasePresenter<*>,
        SwitchToDigitalStatementsBinding>() {

    /**
     * Arguments are read lazily on first access. navArgs throws if the fragment was started
     * without arguments.
     */
    private val args: SwitchToDigitalStatementsFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SwitchToDigitalStatementsBinding
        get() = SwitchToDigitalStatementsBinding::inflate


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentSwitchToDigitalStatementsTitleBar.titleBarText = args.titleBar
        binding.fragmentSwitchToDigitalStatementsButton.setOnClickListener {
            navigateTo(NavigationTarget.KEPLER_DOCUMENT_DELIVERY)
        }
    }

}
