/*
 * Feeds a two-page ViewPager with two prebuilt views, accounts and updates, and passes each
 * HomeNavigator call through to the given navigator.
 */
package app.dashboard

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The dashboard presenter's view: its two pages, and the home screen's navigation it hands on (HomeNavigator). */
class HomePagerAdapter(
    val homePageAccountsComponent: HomeAccountsView,
    val homePageUpdatesComponent: HomeUpdatesView,
    navigator: HomeNavigator
) : PagerAdapter(), HomeNavigator by navigator {
    override fun getCount() = 2

    /**
     * Each page view serves as its own key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position 0 gives the accounts view. Every other position, which can only be 1 given the
        // count of 2, gives the updates view.
        val view = when (position) {
            ACCOUNTS_TAB_INDEX -> {
                container.addView(homePageAccountsComponent)
                homePageAccountsComponent
            }
            else -> {
                container.addView(homePageUpdatesComponent)
                homePageUpdatesComponent
            }
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and rebuilds
     * both pages.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    companion object {
        private const val ACCOUNTS_TAB_INDEX = 0
    }
}
