/*
 * Supplies three pages to a view pager, and each page fragment is created with the same shared
 * bundle. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page reaches the resumed
 * state.
 */
package app.di.pricing

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.cancelrequest.EmtManageFragment
import app.di.transfer.EmtSendFragment
import emt.request.EmtRequestFragment

@SuppressLint("WrongConstant")
class EmtPagerAdapter(fm: FragmentManager, private val bundle: Bundle?) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Position 0, and any position other than 1 or 2, falls to the else branch and gets the
        // send fragment.
        return when(position) {
            1 -> EmtRequestFragment.newInstance(bundle)
            2 -> EmtManageFragment.newInstance(bundle)
            else -> EmtSendFragment.newInstance(bundle)
        }
    }

    /**
     * Must stay equal to the number of positions the when above distinguishes.
     */
    override fun getCount(): Int {
        return 3
    }

}
