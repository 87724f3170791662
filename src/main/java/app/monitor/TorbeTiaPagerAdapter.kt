/*
 * Pages between two fragments. Position 1 gets the manage fragment built from the shared bundle,
 * and every other position gets a PrineZa fragment.
 */
package app.monitor

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.prineza.PrineZaFragment
import app.wu.managecontacts.WuManageFragment

@SuppressLint("WrongConstant")
class TorbeTiaPagerAdapter(fm: FragmentManager, private val bundle: Bundle) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = TAB_COUNT

    /**
     * Only position 1 is checked, so any position other than 1 yields a PrineZa fragment,
     * including 0.
     */
    override fun getItem(position: Int) =
        when (position) {
            TAB_INDEX_MANAGE -> WuManageFragment.create(bundle)
            else -> PrineZaFragment.create()
        }

    companion object {

        const val TAB_COUNT = 2

        private const val TAB_INDEX_MANAGE = 1
    }

}
