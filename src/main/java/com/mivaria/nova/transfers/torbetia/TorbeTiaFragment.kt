package com.mivaria.nova.transfers.torbetia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.monitor.TorbeTiaFragmentArgs
import app.monitor.TorbeTiaPagerAdapter
import app.navigation3.FlowFragment
import app.ui.binding.TorbeTiaBinding
import com.mivaria.banking.R

/**
 * The cash-pickup screen the move-money directions open (ActionToTorbeTia): its send tab (the fraud
 * agreement, whose Continue opens the send screen) and its manage tab ([TorbeTiaPagerAdapter]),
 * starting on the tab named by [TorbeTiaFragmentArgs.selectedTab]. The arguments go on to the tabs.
 */
class TorbeTiaFragment : FlowFragment() {

    private var binding: TorbeTiaBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TorbeTiaBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val tab = TorbeTiaFragmentArgs.fromBundle(args).selectedTab
        binding?.run {
            titleBar.titleBarText = getString(R.string.send_money_internationally_cash_pickup)
            titleBar.leftIconBackListener = { navController.navigateUp() }
            fullPageError.visibility = View.GONE
            viewPager.adapter = TorbeTiaPagerAdapter(childFragmentManager, args)
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.getTabAt(0)?.text = getString(R.string.imm_tab_send)
            tabLayout.getTabAt(1)?.text = getString(R.string.manage)
            // The add-contact tab opens on manage, which starts the add-contact flow itself.
            viewPager.currentItem = if (tab.tabPosition in 0..1) tab.tabPosition else 1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
