/*
 * Shows the diagnostics screen. On view creation it asks DiagnosticsPresenter for items, which
 * arrive through showItems and fill the details list, and showDeviceInfo offers the app and device
 * agent strings to other apps as plain text. The share icon in the title bar calls
 * presenter.refresh, and the back icon navigates up.
 */
package com.mivaria.nova.common.diagnostics

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivaria.banking.R
import com.mivaria.nova.details.common.info.DetailsRecyclerView
import app.ui.binding.FragmentDiagnosticsBinding
import app.di.sessions.DiagnosticsPresenter
import app.di.sessions.DiagnosticsView
import app.ui2.BaseFragment

class DiagnosticsFragment : BaseFragment<DiagnosticsPresenter, FragmentDiagnosticsBinding>(),
    DiagnosticsView {

    override val presenterClass: Class<DiagnosticsPresenter>
        get() = DiagnosticsPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDiagnosticsBinding
        get() = FragmentDiagnosticsBinding::inflate

    override fun showItems(list: List<DetailsRecyclerView.DetailsItem>) {
        with(binding.diagnosticsItemsList) {
            // A new layout manager is set on every call, so each showItems call replaces it along
            // with the data.
            layoutManager = LinearLayoutManager(context)
            setData(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadItems()

        binding.fragmentDiagnosticsTitleBar.apply {
            setRightIcon(
                iconRes = R.drawable.ic_icon_share,
                descriptionRes = R.string.account_info_wire_transfer_share,
                onClickListener = {
                    presenter.refresh()
                }
            )

            setLeftIcon {
                navController.navigateUp()
            }
        }
    }

    override fun showDeviceInfo(appAgent: String, deviceAgent: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The text is the app agent label, "=", and appAgent, then a blank line, then the
            // device agent label, "=", and deviceAgent.
            putExtra(
                Intent.EXTRA_TEXT,
                "${resources.getString(R.string.diagnostics_app_agent)}=${appAgent}\n\n${resources
                    .getString(R.string.diagnostics_device_agent)}=$deviceAgent"
            )
            type = "text/plain"
        }
        // The intent is sent without a chooser; if no app handles a text/plain ACTION_SEND,
        // startActivity throws ActivityNotFoundException.
        startActivity(sendIntent)
    }
}
