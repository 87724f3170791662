/*
 * Runs a four-page swipeable onboarding carousel. The call-to-action button moves through the
 * pages, and the skip button ends the flow early. onViewCreated builds the page content, then a
 * pager adapter and a page-change listener keep the indicator, button text and skip visibility in
 * step with the shown page. Next and finish actions are reported to the presenter, and
 * scrollToPage and navigateToSignIn are the OnboardingView callbacks it can invoke. Both ways of
 * leaving the flow set the shared-preference seen flag before asking for sign-in.
 */
package com.mivaria.nova.login.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import app.auth4.BaseAuthenticatorFragment
import app.factory.limits.OnboardingPagerAdapter
import app.factory.limits.OnboardingPresenter
import app.factory.limits.OnboardingView
import app.ui.binding.OnboardingGenericBinding
import com.mivaria.banking.R
import onboarding.OnboardingPageUiModel

@StabilityInferred(parameters = 0)
class OnboardingFlowFragment :
    BaseAuthenticatorFragment<OnboardingPresenter, OnboardingGenericBinding>(),
    OnboardingView {

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> OnboardingGenericBinding = OnboardingGenericBinding::inflate

    /**
     * Stays null when the fragment has no context in onViewCreated, and then the pager is left
     * without an adapter.
     */
    private var adapter: OnboardingPagerAdapter? = null
    /**
     * Zero-based index of the page on screen. The pager listener overwrites it on every selection,
     * and advancePage pre-increments it to choose between moving on and finishing.
     */
    private var pageIndex = 0

    /**
     * Assigned in onViewCreated and read by advancePage and the page listener. This works only
     * because the click listeners that reach those readers are attached after the assignment.
     */
    private lateinit var pageDataList: List<OnboardingPageUiModel>
    private val screenName = "signup-welcome to nova"

    override val presenterClass: Class<OnboardingPresenter> = OnboardingPresenter::class.java
    override val screenTitle get() = screenName

    private fun onNextClicked(view: View) {
        advancePage()
    }

    /**
     * Marks onboarding seen, requests sign-in and reports pageIndex + 1, so skipping from the
     * first page reports 1.
     */
    private fun onFinishClicked(view: View) {
        markOnboardingSeen()
        presenter.onSignInClicked()
        presenter.onSkipClicked(pageIndex + 1)
    }

    /**
     * apply writes the flag asynchronously. The intercept screen's sign-in button writes the same
     * key.
     */
    @SuppressLint("CommitPrefEdits")
    private fun markOnboardingSeen() {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putBoolean("HAS_SEEN_ONBOARDING_KEY", true)
            .apply()
    }

    /**
     * Only moves the pager. pageIndex and the indicator are updated afterwards by the page-change
     * listener.
     */
    override fun scrollToPage(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }

    /**
     * With four pages, index 2 becomes 3 and the presenter is told about page 3. From index 3 the
     * increment gives 4, which is not below the size, so onboarding is marked seen and sign-in is
     * requested instead.
     */
    fun advancePage() {
        if (++pageIndex < pageDataList.size) {
            presenter.onNextClicked(pageIndex)
        } else {
            markOnboardingSeen()
            presenter.onSignInClicked()
        }
    }

    override fun navigateToSignIn() {
        authenticator.openSignIn()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These four entries set the page count used by the indicator, the last-page check and
        // advancePage.
        pageDataList = listOf(
            OnboardingPageUiModel(
                getString(R.string.onboarding_title_1),
                getString(R.string.onboarding_subtitle_1),
                null,
                null,
                R.drawable.icon_onboarding_1,
                getString(R.string.onboarding_cta_text_1),
                null,
            ),
            OnboardingPageUiModel(
                getString(R.string.onboarding_title_2),
                getString(R.string.onboarding_subtitle_2),
                null,
                null,
                R.drawable.icon_onboarding_2,
                getString(R.string.onboarding_cta_text_2),
                null,
            ),
            OnboardingPageUiModel(
                getString(R.string.onboarding_title_3),
                getString(R.string.onboarding_subtitle_3),
                null,
                null,
                R.drawable.icon_onboarding_3,
                getString(R.string.onboarding_cta_text_3),
                null,
            ),
            OnboardingPageUiModel(
                getString(R.string.onboarding_title_4),
                getString(R.string.onboarding_subtitle_4),
                null,
                null,
                R.drawable.icon_onboarding_4,
                getString(R.string.onboarding_cta_text_4),
                null,
            ),
        )

        // Captured once so the page listener keeps using this view's binding
        val binding = binding
        binding.onboardingIndicator.apply {
            setNumOfCircle(pageDataList.size)
            setSelectedPosition(0)
        }
        adapter = context?.let { it -> OnboardingPagerAdapter(it, pageDataList) }
        adapter?.notifyDataSetChanged()
        binding.viewPager.apply {
            this.adapter = this@OnboardingFlowFragment.adapter
            // A limit of 4 is at least the page count minus one, so every page stays created while
            // swiping.
            offscreenPageLimit = 4
            addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        pageIndex = position

                        // Skip is hidden only on the last page (position 3 of 4), where the
                        // call-to-action already finishes the flow.
                        binding.onboardingSkip.visibility = when (position) {
                            pageDataList.size - 1 -> View.GONE
                            else -> View.VISIBLE
                        }
                        binding.onboardingCta.apply {
                            text = pageDataList[position].buttonText
                        }
                        binding.onboardingIndicator.setSelectedPosition(position)
                        this@OnboardingFlowFragment.adapter?.notifyDataSetChanged()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                },
            )
        }

        // The call-to-action always calls advancePage, so on the last page it finishes the flow
        // rather than swiping.
        binding.onboardingCta.setOnClickListener {
            onNextClicked(it)
        }
        binding.onboardingSkip.setOnClickListener {
            onFinishClicked(it)
        }
    }

    companion object
}
