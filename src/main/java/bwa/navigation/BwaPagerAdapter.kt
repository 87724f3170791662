/*
 * Supplies the two pages of a transfer pager and passes the same argument bundle to both.
 */
package bwa.navigation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.factory4.ManageTransfersFragment
import app.di.factory.TransferSetupFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen is moved to the resumed
 * state.
 */
@SuppressLint("WrongConstant")
class BwaPagerAdapter(
  fragmentManager: FragmentManager,
  private val args: Bundle?
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
  /**
   * Position 0 gives the setup page, and any other position gives ManageTransfersFragment; with
   * getCount at 2, that other position can only be 1.
   */
  override fun getItem(position: Int): Fragment = if (position == 0) {
    TransferSetupFragment.newInstance(args)
  } else {
    ManageTransfersFragment.newInstance(args)
  }

  override fun getCount(): Int = 2

  companion object
}
