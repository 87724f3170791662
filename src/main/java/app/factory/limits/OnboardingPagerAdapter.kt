/*
 * Supplies the onboarding pager with one OnboardingPageView per pageData entry. Each view is
 * created and bound when the pager instantiates its position, and removed when the pager destroys
 * it.
 */
package app.factory.limits

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import onboarding.OnboardingPageUiModel

class OnboardingPagerAdapter(private val context: Context, private val pageData: List<OnboardingPageUiModel>): PagerAdapter() {

    /**
     * Page views stay in place and replay their animation each time the pager rechecks positions.
     * Any other object gets POSITION_NONE, so the pager drops it.
     */
    override fun getItemPosition(`object`: Any): Int {
        return if (`object` is OnboardingPageView) {
            `object`.announceAndAnimate()
            super.getItemPosition(`object`)
        } else {
            POSITION_NONE
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the view itself as the key, so an identity match is enough.
        return view == `object`
    }

    override fun getCount(): Int {
        return pageData.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = OnboardingPageView(context)
        view.bindPage(pageData[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
    }
}
