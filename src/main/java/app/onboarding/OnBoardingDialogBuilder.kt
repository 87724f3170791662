/*
 * Bundles the config, fragment manager and callbacks that OnBoardingDialogFragment.show copies
 * onto a new dialog; only the CTA callback is required.
 */
package app.onboarding

import androidx.fragment.app.FragmentManager

class OnBoardingDialogBuilder(
    val config: OnBoardingConfig,
    val fragmentManager: FragmentManager,
    val onPageRenderListener: (position: Int) -> Unit = {},
    val onCloseTrackListener: (position: Int) -> Unit = {},
    val onContentClickListener: () -> Unit = {},
    val onCtaClickListener: (position: Int) -> Unit
)
