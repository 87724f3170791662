/*
 * Each constant pairs enter and exit animation resource ids with pop ids that default to 0, so
 * FADE and NONE carry no pop animations.
 */
package app.navigation3

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import app.mfa.AutopayDetails

enum class NavAnimation(
	@AnimRes @AnimatorRes val enter: Int,
	@AnimRes @AnimatorRes val exit: Int,

	@AnimRes @AnimatorRes val popEnter: Int = 0,
	@AnimRes @AnimatorRes val popExit: Int = 0,

	) {
	FADE(android.R.anim.fade_in, android.R.anim.fade_out),
	SLIDE(
		AutopayDetails.SLIDE_ENTER,
		AutopayDetails.SLIDE_EXIT,
		AutopayDetails.SLIDE_POP_ENTER,
		AutopayDetails.SLIDE_POP_EXIT
	),
	/**
	 * Every id is 0.
	 */
	NONE(0, 0)
}
