/*
 * Shows the bills landing screen either as two tabs over a ViewPager (make payment and manage
 * bills) or, when the presenter reports nothing to show, as an open-new-account prompt. The
 * presenter drives the view: onRefresh wires the pager and custom tab views, and showBills and
 * showEmptyState swap visibility and hide the blocking spinner. The static
 * BillsPresenter.pendingRefresh flag is set on pause and cleared on destroy. It decides whether a
 * recreated view shows the spinner and asks for loading again. Another screen can choose the tab
 * through the "resultKeyBillsTabIndex" navigation result, and onBack, onSave and onCancel each map
 * to a navigation target.
 */
package com.mivaria.nova.bills

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.apply.ProdAppsDirections
import app.contacts.KeyboardUtils
import app.deeplink.BillPaymentParameters
import app.factories.presenter.BillsFragmentArgs
import app.factories.presenter.BillsPagerAdapter
import app.factories.presenter.BillsPresenter
import app.factories.presenter.BillsView
import app.factories.presenter.PaymentView
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigator.destination.NavigationTarget
import app.ui.TabItemView
import app.ui2.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.mivaria.banking.R
import app.ui.binding.BillsFragmentBinding as FragmentBillsBinding
import com.mivaria.nova.navigator.params.ProdAppsFlow

/**
 * Represents the Bills landing screen
 */
public class BillsFragment : BaseFragment<BillsPresenter, FragmentBillsBinding>(), PaymentView, BillsView {

    /**
     * Created once per fragment on first use, with the child fragment manager so the page
     * fragments are nested in this fragment, and with this fragment's arguments.
     */
    private val pagerAdapter: BillsPagerAdapter by lazy {
        BillsPagerAdapter(getChildFragmentManager(), getArguments())
    }

    /**
     * Converts left and right margins from dp to pixels
     */
    private fun setHorizontalMargins(view: View?, marginLeftInDp: Int, marginRightInDp: Int) {

        // Example: at display density 2.0, 24dp becomes 48px and 8dp becomes 16px; toInt drops any
        // fraction.
        val displayMetrics = getResources().getDisplayMetrics()
        val marginLeft = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginLeftInDp.toFloat(), displayMetrics
        ).toInt()
        val marginRight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginRightInDp.toFloat(), displayMetrics
        ).toInt()
        // The safe cast gives null for a null view or for params that are not MarginLayoutParams,
        // and the margin assignments are then skipped.
        val layoutParams = view?.getLayoutParams() as? ViewGroup.MarginLayoutParams
        layoutParams?.rightMargin = marginRight
        layoutParams?.leftMargin = marginLeft
        view?.setLayoutParams(layoutParams)
    }

    override fun onRefresh() {
        // Descendants stay hidden from accessibility while the tabs are rebuilt, and the layout is
        // made accessible again at the end of this method.
        binding.billsParentTabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        // The navArgs delegate reads the fragment's arguments; tabIndex picks the tab selected at
        // the end of this method.
        val args: BillsFragmentArgs by navArgs()
        val initialTabIndex = args.tabIndex
        val viewBinding = binding.let {
            it.billsParentViewPager.setAdapter(pagerAdapter)
            it.billsParentTabLayout.setupWithViewPager(it.billsParentViewPager)
            // setupWithViewPager creates one tab per adapter page, and the code below addresses
            // tabs 0 and 1 directly, so any other count throws.
            if (it.billsParentTabLayout.getTabCount() != 2) {
                throw IllegalStateException("Wrong number of tabs in bills page")
            }
            it
        }
        viewBinding.let {
            val makePaymentTabItem = TabItemView(it.getRoot().getContext())
                .setTabTitle(getString(R.string.bills_make_payment_tab))
            // The first tab starts in the selected style and the second in the unselected style;
            // the listener added below swaps the styles as selection changes.
            makePaymentTabItem.applySelectedStyle()
            makePaymentTabItem.setId(R.id.make_payment_tab)
            viewBinding.billsParentTabLayout.getTabAt(0)?.setCustomView(makePaymentTabItem)
            // The custom view's parent is the tab's own view, which takes the margins: 24dp outer
            // and 8dp inner for the first tab, mirrored for the second, so the pair has equal
            // outer spacing.
            val makePaymentTabItemView = it.billsParentTabLayout.getTabAt(0)?.getCustomView()?.getParent() as? View
            setHorizontalMargins(makePaymentTabItemView, 24, 8)
            val manageBillsTabItem = TabItemView(
                it.getRoot().getContext()
            ).setTabTitle(getString(R.string.bills_manage_bills_tab))
            manageBillsTabItem.applyUnselectedStyle()
            manageBillsTabItem.setId(R.id.manage_bills_tab)
            viewBinding.billsParentTabLayout.getTabAt(1)?.setCustomView(manageBillsTabItem)
            val manageBillsTabItemView = it.billsParentTabLayout.getTabAt(1)?.getCustomView()?.getParent() as? View
            setHorizontalMargins(manageBillsTabItemView, 8, 24)
            val brandRed = ContextCompat.getColor(
                it.getRoot().getContext(),
                R.color.BrandRed
            )
            viewBinding.billsParentTabLayout.setSelectedTabIndicatorColor(brandRed)
            // This listener's onTabSelected does not call the base implementation, so here it only
            // restyles tabs and hides the keyboard; the pager follows the tabs through
            // setupWithViewPager.
            viewBinding.billsParentTabLayout.addOnTabSelectedListener(
                BillsFragment.BillsTabSelectedListener(
                    viewBinding.billsParentViewPager
                )
            )
            // Selecting after the listener is attached lets the styles follow; an out-of-range
            // index makes getTabAt return null, and the current selection stays.
            it.billsParentTabLayout.getTabAt(initialTabIndex)?.select()
            it.billsParentTabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }
    }

    /**
     * Opens search help with a path chosen by the current page: page 0 gives "nova/bills", and any
     * other page gives "nova/bills/manage".
     */
    override fun onBack() {
        binding.let {
            if (it.billsParentViewPager.getCurrentItem() == 0) {
                navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.actionToSearchHelp(
                        path = "nova/bills"
                    )
                )
            } else {
                navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.actionToSearchHelp(
                        path = "nova/bills/manage"
                    )
                )
            }
        }
    }

    /**
     * The reverse of showEmptyState: tabs, pager and header are shown, the account prompt is
     * hidden and the spinner is dismissed.
     */
    override fun showBills() {
        val binding = binding
        binding.billsParentTabLayout.setVisibility(View.VISIBLE)
        binding.billsParentViewPager.setVisibility(View.VISIBLE)
        binding.shadowHeader.setVisibility(View.VISIBLE)
        binding.billsOpenNewAccountComponent.setVisibility(View.GONE)
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Opens the product applications flow for bank accounts.
     */
    override fun onSave() {
        navigateTo(
            NavigationTarget.PROD_APPS, ProdAppsDirections.toDirections(
                ProdAppsFlow.HUBBLE_BANK_ACCOUNTS
            )
        )
    }

    /**
     * Same target as onSave, but the flow is derived from a deep-link URI, which is also passed
     * along as uri.
     */
    override fun onCancel() {
        navigateTo(
            NavigationTarget.PROD_APPS, ProdAppsDirections.toDirections(
                ProdAppsFlow.convertToFlow("exampleapp://nova.example/products/add?bankingaccounts"),
                uri = "exampleapp://nova.example/products/add?bankingaccounts"
            )
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBillsBinding =
        FragmentBillsBinding::inflate

    /**
     * Clearing the shared flag makes the next new fragment show the spinner and request loading;
     * the BillPaymentParameters entry is also dropped from FlowRegistry.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillsPresenter.pendingRefresh = false
        FlowRegistry.instance.remove(BillPaymentParameters::class.java)
    }

    override fun onPause() {
        super.onPause()
        // A view recreated after this pause, for example on returning from another screen, reads
        // true and skips the blocking spinner.
        BillsPresenter.pendingRefresh = true
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        binding.also { binding ->
            binding.billsOpenNewAccountComponent.setVisibility(View.GONE)
            binding.billsParentHomeTitleBar.setTitleBarTextRes(R.string.bills_title)
            with(binding.billsParentHomeTitleBar) {
                setupHelp { presenter.onHelpClicked() }
                announceTitle()
            }
            // Example: on first open the flag is false, so the spinner shows and showLoading runs;
            // after onPause without onDestroy the flag is true and neither happens.
            if (!BillsPresenter.pendingRefresh) {
                this@BillsFragment.binding.contentBlockingSpinner.show()
                presenter.showLoading()
            }
            // Tied to viewLifecycleOwner so observation ends with the view; a returned index with
            // no matching tab selects nothing.
            getResultLiveData<Int>(
                "resultKeyBillsTabIndex"
            )?.observe(viewLifecycleOwner) { integer ->
                this@BillsFragment.binding.also { binding ->
                    binding.billsParentTabLayout.getTabAt(integer)?.select()
                }
            }
        }
    }

    /**
     * Hides the pager and tabs and binds the account prompt; its button asks the presenter to
     * refresh rather than navigating.
     */
    override fun showEmptyState() {
        binding.also { binding ->
            binding.billsParentViewPager.setVisibility(View.GONE)
            binding.billsParentTabLayout.setVisibility(View.GONE)
            with(binding.billsOpenNewAccountComponent) {
                setVisibility(View.VISIBLE)
                bind(
                    R.string.bills_open_new_account_title,
                    R.string.bills_open_new_account_subtitle,
                    R.drawable.icon_bills,
                    R.string.open_an_account
                )
                setNewAccountsButtonClickListener { presenter.refresh() }
            }
            binding.contentBlockingSpinner.hide()
        }
    }

    /**
     * Tells the base fragment which presenter class belongs to this screen.
     */
    protected override val presenterClass: Class<BillsPresenter>
        protected get() {
            return BillsPresenter::class.java
        }

    /**
     * The pager is only handed to the base listener constructor; these overrides restyle tabs and
     * never move the pager themselves.
     */
    private class BillsTabSelectedListener (
        billsViewPager: ViewPager
    ) : TabLayout.ViewPagerOnTabSelectedListener(billsViewPager) {
        public override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() != null) {
                val tabItemView = tab.getCustomView() as TabItemView?
                tabItemView?.applySelectedStyle()
            }
            // Runs on every selection, so a keyboard opened on the previous page closes.
            KeyboardUtils.hideSoftInput(tab.view)
        }

        /**
         * Returns the tab's custom view to the unselected style when another tab is chosen.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.getCustomView() != null) {
                val tabItemView = tab.getCustomView() as TabItemView?
                tabItemView?.applyUnselectedStyle()
            }
        }
    }

    companion object
}
