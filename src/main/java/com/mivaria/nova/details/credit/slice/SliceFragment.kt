/*
 * Hosts two tabs, eligible purchases and my plans, in a view pager under a title bar with a help
 * action. A static prompt-shown flag on `OnboardingPromptPresenter` is cleared on pause and set on
 * destroy. `onViewCreated` asks the presenter to continue only when that flag is set. `showPrompt`
 * builds the pager and the custom tab views, styles and spaces them, selects the tab given in the
 * arguments and restyles tabs as the selection changes. A `"SliceTabSwitch"` result can switch
 * tabs from elsewhere. The help action opens search help keyed by the selected tab's tag.
 */
package com.mivaria.nova.details.credit.slice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.SliceTab
import app.ui.binding.SliceBinding
import app.navigator.destination.NavigationTarget
import app.fonts.AppFonts
import app.mfa.Directions
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.accounts3.OnboardingPromptPresenter
import app.accounts3.OnboardingView
import app.accounts3.SliceFragmentArgs
import app.accounts3.SlicePagerAdapter
import app.ui.TabItemView
import app.text.SpannableBuilder

class SliceFragment : BaseFragment<OnboardingPromptPresenter, SliceBinding>(), OnboardingView {

    /**
     * Singleton function object that inflates `SliceBinding` for `BaseFragment`.
     */
    object SliceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SliceBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): SliceBinding {
            return SliceBinding.inflate(inflater, container, attachToParent)
        }
    }


    override val presenterClass = OnboardingPromptPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SliceBinding = SliceBindingInflater

    override fun onDestroy() {
        super.onDestroy()
        // `onPause` runs before `onDestroy`, so a full teardown leaves the flag true; a pause
        // alone leaves it false until the view is rebuilt.
        OnboardingPromptPresenter.setPromptShown(true)
    }

    override fun onPause() {
        super.onPause()
        OnboardingPromptPresenter.setPromptShown(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab's ordinal is used as the tab index; `getTabAt` yields null for an index out of
        // range, and then nothing is selected.
        getResultLiveData<SliceTab>("SliceTabSwitch")?.observe(viewLifecycleOwner) { tab ->
            binding.tabLayout.getTabAt(tab.ordinal)?.select()
            // Clearing the result stops the same value from being applied again when the LiveData
            // is observed anew.
            clearResult("SliceTabSwitch")
        }
        val titleSpannable = SpannableBuilder(context)
        titleSpannable.appendResourceWithSpan(
            R.string.scotia_slice_title,
            titleSpannable.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        setupToolbar(titleSpannable)
        // Example: the fragment was destroyed, then recreated, so the flag is true and
        // `onPromptClicked` runs; after only a pause the flag is false, so nothing runs.
        if (OnboardingPromptPresenter.isPromptShown()) {
            presenter.onPromptClicked()
        }
    }

    override fun showPrompt() {
        // Tabs are hidden from accessibility while their custom views are set up
        binding.tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        val args: SliceFragmentArgs by navArgs()
        val selectedTab = args.selectedTab.ordinal
        // The adapter receives this fragment's arguments bundle as it stands.
        val adapter = SlicePagerAdapter(childFragmentManager, arguments)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // `setupWithViewPager` creates tabs from the adapter; `check` throws
        // `IllegalStateException` unless there are exactly two, because the code below addresses
        // each tab by its `SliceTab` ordinal.
        check(binding.tabLayout.tabCount == 2) { "Incorrect number of tabs" }
        val eligibleTab = TabItemView(requireContext()).setTabTitle(getString(R.string.slice_eligible_purchases_tab))
        val myPlansTab = TabItemView(requireContext()).setTabTitle(getString(R.string.slice_plans_tab))
        // The initial style is set by hand because the selection listener is only added at the
        // end.
        if (selectedTab == SliceTab.ELIGIBLE_PURCHASES.ordinal) {
            eligibleTab.applySelectedStyle()
        } else {
            eligibleTab.applyUnselectedStyle()
        }
        // Sets the view id on the custom tab view.
        eligibleTab.id = R.id.slice_eligible_purchases_tab
        binding.tabLayout.getTabAt(SliceTab.ELIGIBLE_PURCHASES.ordinal)?.customView = eligibleTab
        // The tag holds the enum name, which the help action later reads back from the selected
        // tab.
        eligibleTab.tag = SliceTab.ELIGIBLE_PURCHASES.name
        // The template gets the tab's one-based position and the tab count, here 1 and 2 when this
        // tab's ordinal is 0.
        eligibleTab.setHintText(
            requireContext().getString(
                R.string.talkback_tab_order_template,
                SliceTab.ELIGIBLE_PURCHASES.ordinal + 1,
                binding.tabLayout.tabCount
            )
        )
        if (selectedTab == SliceTab.MY_PLANS.ordinal) {
            myPlansTab.applySelectedStyle()
        } else {
            myPlansTab.applyUnselectedStyle()
        }
        myPlansTab.id = R.id.slice_plans_tab
        binding.tabLayout.getTabAt(SliceTab.MY_PLANS.ordinal)?.customView = myPlansTab
        myPlansTab.tag = SliceTab.MY_PLANS.name
        myPlansTab.setHintText(
            requireContext().getString(
                R.string.talkback_tab_order_template,
                SliceTab.MY_PLANS.ordinal + 1,
                binding.tabLayout.tabCount
            )
        )
        // Tabs are exposed to accessibility again once their custom views are in place.
        binding.tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)

        binding.tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.BrandRed
            )
        )
        // Selection happens before the listener is added, so the listener does not fire for this
        // first selection.
        binding.tabLayout.getTabAt(selectedTab)?.select()
        // The custom view's parent is the tab's own view; the `as View` cast throws if the tab or
        // its custom view is missing. The outer side gets `margin_24` and the inner side gets
        // `margin_8`.
        setTabMargins(
            eligibleTab = binding.tabLayout.getTabAt(SliceTab.ELIGIBLE_PURCHASES.ordinal)?.customView?.parent as View,
            eligibleTabMarginStart = com.zenrivik.R.dimen.margin_24,
            eligibleTabMarginEnd = com.zenrivik.R.dimen.margin_8
        )
        setTabMargins(
            eligibleTab = binding.tabLayout.getTabAt(SliceTab.MY_PLANS.ordinal)?.customView?.parent as View,
            eligibleTabMarginStart = com.zenrivik.R.dimen.margin_8,
            eligibleTabMarginEnd = com.zenrivik.R.dimen.margin_24
        )
        // Restyles whichever tab gains or loses selection; reselecting a tab changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as TabItemView?)?.applySelectedStyle()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TabItemView?)?.applyUnselectedStyle()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Public entry that switches to the eligible purchases tab.
     */
    fun selectEligiblePurchasesTab() {
        binding.tabLayout.getTabAt(SliceTab.ELIGIBLE_PURCHASES.ordinal)?.select()
    }

    private fun setTabMargins(
        eligibleTab: View,
        @DimenRes eligibleTabMarginStart: Int,
        @DimenRes eligibleTabMarginEnd: Int
    ) {
        // Dimensions are converted to whole pixel offsets before being set as left and right
        // margins.
        val eligibleStartMargin = resources.getDimensionPixelOffset(eligibleTabMarginStart)
        val eligibleEndMargin = resources.getDimensionPixelOffset(eligibleTabMarginEnd)
        val eligiblePurchaseTabParams = (eligibleTab.layoutParams as ViewGroup.MarginLayoutParams)
        eligiblePurchaseTabParams.rightMargin = eligibleEndMargin
        eligiblePurchaseTabParams.leftMargin = eligibleStartMargin
        // Reassigning the params makes the view apply the new margins.
        eligibleTab.layoutParams = eligiblePurchaseTabParams
    }

    private fun setupToolbar(title: CharSequence) {
        with(binding) {
            titleBar.titleBarText = title
            // The selected tab's custom view tag, which is a `SliceTab` name set in `showPrompt`,
            // is passed to search help as a string.
            titleBar.setupHelp(onClickListener = {
                val tabPosition = tabLayout.selectedTabPosition
                val tabToShowHelp = tabLayout.getTabAt(tabPosition)?.customView?.tag
                navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.toSearchHelp(
                        supportedPreloadedUiFlow = tabToShowHelp.toString()
                    )
                )
            })
            // Announces the new title for accessibility users.
            titleBar.announceTitle()
        }
    }
}
