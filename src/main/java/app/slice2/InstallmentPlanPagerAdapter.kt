/*
 * Supplies pages for the installment carousel. Each page is a new InstallmentPlanView bound to the
 * plan at that index and added to the pager. That view is also the key object, so isViewFromObject
 * compares by identity and destroyItem removes it.
 */
package app.slice2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.slice.ui.SliceInstallmentPlanUiModel

class InstallmentPlanPagerAdapter(
    private val context: Context,
    private val sliceInstallmentPlanUiModelList: List<SliceInstallmentPlanUiModel>
) : PagerAdapter() {
    override fun getCount() = sliceInstallmentPlanUiModelList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = InstallmentPlanView(context)
        val installmentPlan = sliceInstallmentPlanUiModelList[position]
        view.bindPlan(installmentPlan)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as? View)
    }
}
