package com.mivaria.nova.transfers.emt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.di.pricing.EmtFragmentArgs
import app.di.pricing.EmtPagerAdapter
import app.mfa.EmtManageFragmentDirections
import app.model.EmtAddContactData
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.ui.binding.FragmentEmtBinding
import app.ui2.BaseFragment
import app.ui2.NoOpPresenter
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.MoveMoneyFlow

/**
 * The Interac e-Transfer host: the send, request and manage tabs (EmtPagerAdapter), each given
 * this screen's arguments; selectedTabIndex picks the one shown first.
 */
class EmtFragment : BaseFragment<NoOpPresenter, FragmentEmtBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmtBinding =
        FragmentEmtBinding::inflate

    /** The pages lay their loading overlay over the whole host. */
    fun getEmtRoot(): FrameLayout = binding.container

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = EmtFragmentArgs.fromBundle(arguments ?: Bundle())
        with(binding) {
            titleBar.titleBarText = getString(R.string.emt_title)
            viewPager.adapter = EmtPagerAdapter(childFragmentManager, arguments)
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.getTabAt(0)?.setText(R.string.emt_tab_send)
            tabLayout.getTabAt(1)?.setText(R.string.emt_tab_request)
            tabLayout.getTabAt(2)?.setText(R.string.emt_tab_manage)
            viewPager.currentItem = args.selectedTabIndex
        }
        // The contacts links (MoveMoneyViewModel.startContacts) name their screen by the flow past the tabs: over the
        // manage tab, the contacts list or the add contact form, once (back returns to the manage tab).
        when (args.selectedTabIndex) {
            MoveMoneyFlow.INTERAC_MANAGE_CONTACTS.ordinal -> navigateTo(NavigationTarget.EMT_MANAGE_CONTACTS,
                EmtManageFragmentDirections.actionEMTManageToEmtManageContacts(args.ownershipType))
            MoveMoneyFlow.INTERAC_MANAGE_ADD_CONTACT.ordinal -> {
                FlowRegistry.put(EmtAddContactData::class.java, EmtAddContactData(ownershipType = args.ownershipType))
                navigateTo(NavigationTarget.EMT_ADD_CONTACT_INFO)
            }
            else -> return
        }
        arguments?.putInt("selectedTabIndex", MoveMoneyFlow.INTERAC_MANAGE.tabPosition)
    }
}
