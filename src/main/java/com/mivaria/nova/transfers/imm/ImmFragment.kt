package com.mivaria.nova.transfers.imm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.movemoney.ImmPagerAdapter
import app.navigation3.FlowFragment
import app.ui.binding.ImmBinding
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import modalerror.ErrorEntry

/**
 * The international transfer screen the move-money directions open (ActionToImm): its send and
 * manage tabs ([ImmPagerAdapter]), starting on the tab named by the "selectedTab" argument. A
 * full-page error from a tab replaces the tabs.
 */
class ImmFragment : FlowFragment() {

    private var binding: ImmBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImmBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val tab = args.getSerializable(SELECTED_TAB) as? MoveMoneyFlow ?: MoveMoneyFlow.IMM_SEND
        binding?.run {
            titleBar.titleBarText = getString(R.string.imm_title)
            titleBar.leftIconBackListener = { navController.navigateUp() }
            fullpageError.visibility = View.GONE
            viewPager.adapter = ImmPagerAdapter(childFragmentManager, args)
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.getTabAt(0)?.text = getString(R.string.imm_tab_send)
            tabLayout.getTabAt(1)?.text = getString(R.string.manage)
            viewPager.currentItem = if (tab.tabPosition in 0..1) tab.tabPosition else 0
        }
    }

    /** A tab's full-page error (its entry's title and message) in place of the tabs. */
    fun showErrorState(error: ErrorEntry?) {
        binding?.run {
            tabLayout.visibility = View.GONE
            viewPager.visibility = View.GONE
            fullpageError.visibility = View.VISIBLE
            fullpageError.setMessage(error?.message ?: getString(R.string.error_generic_message))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        const val SELECTED_TAB = "selectedTab"
    }
}
