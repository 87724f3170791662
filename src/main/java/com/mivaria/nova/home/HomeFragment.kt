package com.mivaria.nova.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import app.account.AccountProfile
import app.ui.binding.HomeBinding as FragmentHomeBinding
import app.navigator.destination.NavigationTarget
import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel
import app.navigation3.FlowRegistry

class HomeFragment : BaseFlowFragment<FragmentHomeBinding>() {

    private object Constants {
        /**
         * Index 1 is the second tab; getTabAt returns null when there are fewer tabs, and then
         * nothing is selected.
         */
        const val SPEND_SUMMARY_TAB = 1
    }

    object HomeFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentHomeBinding {
            return FragmentHomeBinding.inflate(inflater, parent, attachToParent)
        }
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments bundle, so arguments must be
     * set before the view model is resolved.
     */
    private class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    private val viewModel: HomeFlowViewModel by flowFragmentViewModels(FragmentArgumentsProvider(this))

    private class FallbackArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    private val secondaryUpdatesViewModel: SecondaryUpdateViewModel by viewModels(FallbackArgumentsProvider(this))

    override val fragmentBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding
        get() = HomeFragmentBindingInflater

    private class RefreshAccountsAction(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.refreshAccounts()
        }
    }

    private class FirstActionHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.handleFirstAction()
        }
    }

    private class SecondActionHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.handleSecondAction()
        }
    }

    private class FragmentResultListener(private val fragment: HomeFragment) : (String, Bundle) -> Unit {
        override fun invoke(
            requestKey: String,
            result: Bundle
        ): Unit {
            // Every fragment result refreshes the spend summary tab alert, whatever its request
            // key or bundle contents.
            fragment.secondaryUpdatesViewModel.updateSpendSummaryTabAlert()
        }
    }

    private class TabSelectAction(private val tabLayout: TabLayout) : () -> Unit {
        override fun invoke() {
            tabLayout.getTabAt(Constants.SPEND_SUMMARY_TAB)?.select()
        }
    }

    private class LaunchFundAccountAction(
        private val fundAccount: FundAccountUiModel,
        private val fragment: HomeFragment
    ) : () -> Unit {
        override fun invoke() {
            // The model goes into the registry before navigating, so it is already there when the
            // fund account destination opens.
            FlowRegistry.put(FundAccountUiModel::class.java, fundAccount)
            fragment.navigate(NavigationTarget.FUND_ACCOUNT)
        }
    }

    private class SendEventAction(
        private val fragment: HomeFragment,
        private val accountProfile: AccountProfile,
        private val eventName: String,
        private val eventLabel: String
    ) : () -> Unit {
        override fun invoke() {
            // The profile, name and label are captured when the action is built, not read when it
            // runs.
            fragment.viewModel.presenter.sendEvent(
                accountProfile,
                eventName,
                eventLabel
            )
        }
    }

    private class SecondTabSelectAction(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            selectSecondTab()
        }

        private fun selectSecondTab() {
            // The tab layout is looked up from the binding each time this runs, unlike
            // TabSelectAction, which holds a TabLayout given at construction.
            fragment.binding.homeTabLayout.getTabAt(Constants.SPEND_SUMMARY_TAB)?.select()
        }
    }
}
