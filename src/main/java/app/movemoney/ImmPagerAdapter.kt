/*
 * Supplies two pages to a pager. Position 1 is the manage fragment built with the adapter's
 * bundle, and any other position is the send fragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page is resumed.
 */
package app.movemoney

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.wu.contact.ImmSendFragment
import imm.manage.ImmManageFragment

@SuppressLint("WrongConstant")
class ImmPagerAdapter(fm: FragmentManager, private val bundle: Bundle) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment =
        when {
            position == 1 -> ImmManageFragment.newInstance(bundle)
            else -> ImmSendFragment.newInstance()
        }

    override fun getCount() = 2
}
