/*
 * Builds one page view per PageData entry for a ViewPager. instantiateItem picks the view class
 * from the entry's subtype, fills it with the entry's data, adds it to the container and returns
 * the view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes the same view.
 */
package app.creditscore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class CreditHistoryPagerAdapter(
    context: Context,
    listOfPageData: List<PageData>
) : PagerAdapter() {

    /**
     * Base for page entries. Only the three subclasses below produce a view; any other subtype
     * adds nothing to the container.
     */
    abstract class PageData
    class ChartPageData2(val data: CreditScoreView2.HalfCircleGraphUiModel) : PageData()
    class DetailPageData(val data: WhereYouStandView.WhereYouStandUiModel) : PageData()
    class CreditHistoryPageData(val data: CreditHistoryView.CreditHistoryUiModel) : PageData()

    private val appContext = context
    private val pageData = listOfPageData

    override fun getCount(): Int {
        return pageData.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position indexes straight into the list, so it must lie in 0 until getCount().
        val pageItem = pageData[position]
        return when (pageItem) {
            is ChartPageData2 -> CreditScoreView2(appContext).also {
                it.setData(pageItem.data)
                container.addView(it)
            }
            is DetailPageData -> WhereYouStandView(appContext).also {
                it.setData(pageItem.data)
                container.addView(it)
            }
            is CreditHistoryPageData -> CreditHistoryView(appContext).also {
                it.setData(pageItem.data)
                container.addView(it)
            }
            else -> Unit
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
