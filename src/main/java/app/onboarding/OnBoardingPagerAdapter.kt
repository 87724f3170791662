/*
 * Supplies one page view per content item to a ViewPager. Every page is bound to its own
 * OnBoardingContent and to the single shared OnBoardingState, so navigation and clicks on any page
 * act on the same state. Each page's root view doubles as its key, which is why isViewFromObject
 * compares the two directly.
 */
package app.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.bindings.DetailBinding
import res.LayoutIds

internal class OnBoardingPagerAdapter(
    private val context: Context,
    private val items: List<OnBoardingContent>,
    private val dialogManager: OnBoardingState
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With attachToParent set to true, the page is already added to the container, so
        // destroyItem only has to remove it.
        val binding: DetailBinding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.onBoardingPage, container, true)
        binding.setItem(items[position])
        binding.setDetail(dialogManager)
        return binding.root
    }

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as? View)
    }
}
