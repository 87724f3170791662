/*
 * Hosts a paged onboarding flow: a ViewPager of page views, a dot indicator sized to the page
 * count, a next button and an optional skip button. setUiModel wires them together from one model.
 * Page changes move the indicator and call the model's page listener. The next button advances
 * until the last page and then calls the completion listener, and skip reports the current page
 * index. Button text and skip visibility can be changed afterwards through the two setters.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenrivik.R
import app.ui.binding.FeatureOnboardingBinding
import onboarding.OnboardingPageUiModel
import app.factory.limits.OnboardingPageView

@StabilityInferred(parameters = 0)
class FeatureOnboardingComponent(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val binding: FeatureOnboardingBinding =
        FeatureOnboardingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call sets a new adapter and registers a further page change listener. Listeners from
     * earlier calls stay attached.
     */
    fun setUiModel(uiModel: FeatureOnboardingComponentUiModel) {
        with(binding.onBoardingViewPager) {
            adapter = OnboardingPagerAdapter(this, uiModel)
            // Keeps up to five pages on each side of the current one alive, so short flows are not
            // rebuilt while swiping.
            offscreenPageLimit = 5
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // not implemented
                }

                override fun onPageSelected(position: Int) {
                    with(binding.onBoardingIndicator) {
                        setSelectedPosition(position)
                    }
                    uiModel.onPageSelectedListener?.invoke(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // not implemented
                }
            })
        }

        with(binding.onBoardingIndicator) {
            // One margin_20 step per page: with 4 pages the indicator is 4 × margin_20 pixels
            // wide. The cast requires the indicator's parent to be a ConstraintLayout.
            val indicatorWidth = resources.getDimensionPixelOffset(R.dimen.margin_20) * uiModel.pageList.size
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = indicatorWidth
            layoutParams = params
            setNumOfCircle(uiModel.pageList.size)
            setSelectedPosition(0)
            // With zero pages or one page there is nothing to page through, so the indicator is
            // hidden.
            when (uiModel.pageList.size) {
                0, 1 -> hideIndicator()
            }
        }

        with(binding.onBoardingCta) {
            setOnClickListener {
                // On the last page (index 2 of 3, since 2 + 1 >= 3) a tap completes the flow. With
                // an empty list the first tap completes at once, since 0 + 1 >= 0.
                if (binding.onBoardingViewPager.currentItem + 1 >= uiModel.pageList.size) {
                    uiModel.onOnboardingCompletedListener?.invoke()
                } else {
                    binding.onBoardingViewPager.currentItem += 1
                }
            }
        }

        // The skip button is made visible and wired only when a skip listener exists. Otherwise it
        // keeps its layout visibility.
        uiModel.onSkipCtaListener?.let {
            binding.onboardingSkip.visibility = View.VISIBLE
            binding.onboardingSkip.setOnClickListener {
                uiModel.onSkipCtaListener.invoke(binding.onBoardingViewPager.currentItem)
            }
            // The suffix is appended directly, so screen readers hear the skip text followed by
            // the button suffix.
            binding.onboardingSkip.contentDescription = resources.getString(com.mivaria.banking.R.string.onboarding_skip) +
                resources.getString(com.mivaria.banking.R.string.accessibility_button_suffix)
        }
        // Reports the starting page directly, because the change listener only reacts to later
        // selections.
        uiModel.onPageSelectedListener?.invoke(0)
    }

    fun setNextButtonText(buttonText: String) {
        binding.onBoardingCta.text = buttonText
        // Keeps the spoken label in step with the new text, followed by the same button suffix.
        binding.onBoardingCta.contentDescription = buttonText + binding.onBoardingCta.resources.getString(com.mivaria.banking.R.string.accessibility_button_suffix)
    }

    fun setSkipCtaVisibility(shouldBeVisible: Boolean) {
        binding.onboardingSkip.isVisible = shouldBeVisible
    }

    data class FeatureOnboardingComponentUiModel(
        val pageList: List<OnboardingPageUiModel>,
        val onPageSelectedListener: ((Int) -> Unit)? = null,
        val onOnboardingCompletedListener: (() -> Unit)? = null,
        val onSkipCtaListener: ((Int) -> Unit)? = null,
    )

    private fun hideIndicator() {
        binding.onBoardingIndicator.visibility = View.GONE
    }

    /**
     * Builds one OnboardingPageView per position and uses that view itself as the page key.
     * isViewFromObject matches the key by identity.
     */
    private class OnboardingPagerAdapter(private val pager: ViewPager, private val uiModel: FeatureOnboardingComponentUiModel) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // as? View yields null for a key that is not a View, instead of throwing a cast error.
            container.removeView(item as? View)
        }

        override fun getCount() = uiModel.pageList.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return OnboardingPageView(pager.context).apply {
                bindPage(uiModel.pageList[position])
            }.also { container.addView(it) }
        }

        override fun isViewFromObject(view: View, obj: Any) = view === obj
    }

    companion object
}
