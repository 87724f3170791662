/*
 * Supplies the two pages of the bills pager. Page 0 is a MakePaymentFragment built from the passed
 * arguments, and any other position gives a BillPaymentsFragment without them. Only the visible
 * page is resumed.
 */
package app.factories.presenter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.billpayments.BillPaymentsFragment
import app.bills.payment.MakePaymentFragment

class BillsPagerAdapter(fm: FragmentManager, private val args: Bundle?) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MakePaymentFragment.newInstance(args)
            else -> BillPaymentsFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    companion object
}
