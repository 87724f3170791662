/*
 * Shows the onboarding config as a paged dialog and routes user actions back to the caller's
 * callbacks. The companion show method creates the fragment, puts the config in its arguments and
 * copies the builder's callbacks into private fields. onCreateView then reads the config back,
 * builds an OnBoardingState and hands that state to both the pager adapter and the layout binding.
 * CTA and close events pass through this fragment's own handlers, which dismiss the dialog before
 * calling the builder's callbacks.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.bindings.TabbedBinding
import extensions.setDialogWidthPercent
import app.log.Logger2 as Logger
import res.LayoutIds
import app.di.resources.StyleIds

internal class OnBoardingDialogFragment : DialogFragment() {

    /**
     * The callbacks default to no-ops until show assigns the builder's callbacks.
     */
    private var pageRenderListener: (position: Int) -> Unit = {}
    private var closeTrackListener: (position: Int) -> Unit = {}

    private var ctaClickListener: (position: Int) -> Unit = {}
    private var contentClickListener: () -> Unit = {}

    companion object {
        fun show(builder: OnBoardingDialogBuilder) {
            val dialogFragment = OnBoardingDialogFragment()
            with(builder) {
                // This key must match the one read in onCreateView.
                val bundle = Bundle().apply { putParcelable("OnBoardingDialogConfig", config) }
                dialogFragment.arguments = bundle
                dialogFragment.pageRenderListener = onPageRenderListener
                dialogFragment.closeTrackListener = onCloseTrackListener
                dialogFragment.ctaClickListener = onCtaClickListener
                dialogFragment.contentClickListener = onContentClickListener
                dialogFragment.show(fragmentManager, "OnBoardingDialogTag")
            }
        }
    }

    override fun getTheme(): Int {
        return StyleIds.onBoardingDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TabbedBinding =
                DataBindingUtil.inflate(inflater, LayoutIds.onBoardingDialog, container, false)
        // If there is no config, the call only logs, and the inflated layout is returned with no
        // adapter and no state bound.
        arguments?.getParcelable<OnBoardingConfig>("OnBoardingDialogConfig")?.let { config ->
            val onBoardingState = OnBoardingState(
                config = config,
                onCtaClickListener = this::onCtaClicked,
                onCloseTrackListener = this::onCloseClicked,
                onPageRenderListener = pageRenderListener,
                onContentClickListener = contentClickListener
            )

            binding.pager.adapter = OnBoardingPagerAdapter(requireContext(), config.content, onBoardingState)
            binding.setDetail(onBoardingState)
        } ?: Logger.d("No Config found")
        return binding.root
    }

    /**
     * Reports the page index that was showing when the dialog was closed.
     */
    private fun onCloseClicked(position: Int) {
        dismiss()
        closeTrackListener(position)
    }

    /**
     * isLastPage comes from OnBoardingState.trackCta and is also true when the config sets
     * shouldDismissOnClick; the caller is notified either way.
     */
    private fun onCtaClicked(position: Int, isLastPage: Boolean) {
        if (isLastPage) dismiss()
        ctaClickListener(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the dialog's width to 92 percent.
        setDialogWidthPercent(this, 92)
    }
}
