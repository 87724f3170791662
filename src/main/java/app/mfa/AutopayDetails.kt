package app.mfa

import com.mivaria.banking.R

/**
 * The animations of NavAnimation.SLIDE: the new screen slides in from the right, and going back
 * slides the previous one in from the left.
 */
object AutopayDetails {
    val SLIDE_ENTER = R.anim.slide_in_right
    val SLIDE_EXIT = android.R.anim.fade_out
    val SLIDE_POP_ENTER = android.R.anim.slide_in_left
    val SLIDE_POP_EXIT = android.R.anim.slide_out_right
}
