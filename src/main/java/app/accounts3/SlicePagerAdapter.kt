/*
 * Supplies the slice pager's two pages, both built from the same argument bundle, which may be
 * null. Position 1 builds the plans fragment; every other position builds the eligible purchases
 * fragment. Only the current page is resumed.
 */
package app.accounts3

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.factory.dashboard.SlicePlansFragment
import app.slice.EligiblePurchasesFragment

/**
 * Paging fragment adapter for
 * [app.slice.EligiblePurchasesFragment]
 */
@SuppressLint("WrongConstant")
class SlicePagerAdapter(
    fm: FragmentManager,
    private val args: Bundle?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Default tab - 0 Eligible Purchases - 1 Plans
     *
     * @see SliceTab
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 1) {
            SlicePlansFragment.newInstance(args)
        } else {
            EligiblePurchasesFragment.newInstance(args)
        }
    }

    override fun getCount(): Int = 2
}
