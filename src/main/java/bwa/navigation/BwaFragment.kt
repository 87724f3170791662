package bwa.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TransferBetweenAccountsBinding
import app.ui2.BaseFragment
import app.ui2.NoOpPresenter
import com.mivaria.banking.R

/**
 * Transfers between the customer's own accounts: the transfer tab and the upcoming transfers tab
 * (BwaPagerAdapter), both given this screen's arguments; tabIndex picks the one shown first.
 */
class BwaFragment : BaseFragment<NoOpPresenter, TransferBetweenAccountsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TransferBetweenAccountsBinding =
        TransferBetweenAccountsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = BwaFragmentArgs.fromBundle(arguments ?: Bundle())
        with(binding) {
            transferBwaTitleBar.titleBarText = args.customTitle.ifEmpty { getString(R.string.transfers_bwa_title) }
            viewPager.adapter = BwaPagerAdapter(childFragmentManager, arguments)
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.getTabAt(0)?.setText(R.string.transfers_bwa_tab_transfer)
            tabLayout.getTabAt(1)?.setText(R.string.manage_transfers_tab_upcoming_title)
            viewPager.currentItem = args.tabIndex
        }
    }
}
