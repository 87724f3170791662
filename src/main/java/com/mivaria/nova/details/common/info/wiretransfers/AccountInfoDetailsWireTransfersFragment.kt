/*
 * Shows an account's wire transfer details, which WireTransferPresenter loads for the account key
 * passed in the navigation arguments. The presenter then drives the screen through the
 * WireTransferView callbacks: the blocking spinner, the list of detail rows, a full-page error
 * with a help link, or a share icon. The share icon opens a disclaimer bottom sheet, and its
 * continue button calls presenter.onCopyClicked. Text handed to copyToClipboard is kept in the
 * fragment arguments under a fixed key, and showCopyConfirmation reads it back from there and
 * sends it as a plain-text share intent.
 */
package com.mivaria.nova.details.common.info.wiretransfers

import accountinfo.WireTransferFragmentArgs
import accountinfo.WireTransferPresenter
import accountinfo.WireTransferView

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.dialog.BottomSheetDialogFactory
import app.fonts.AppFonts
import app.mfa.Directions
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.ui.LinkSpan
import app.ui.binding.WireTransferDetailsBinding
import app.ui2.BaseMvpFragment

import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.details.common.info.DetailsRecyclerView

class AccountInfoDetailsWireTransfersFragment : BaseMvpFragment<WireTransferPresenter, WireTransferDetailsBinding>(), WireTransferView {

    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WireTransferDetailsBinding
        get() = WireTransferDetailsBinding::inflate

    override val presenterClass: Class<WireTransferPresenter>
        get() = WireTransferPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navArgs reads the fragment arguments. When accountKey is null, nothing is loaded and the
        // screen keeps its initial state.
        val args: WireTransferFragmentArgs by navArgs()
        args.accountKey?.let { presenter.loadDetails(it) }
    }

    override fun dismissLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun showCopyButton() {
        // The icon is only set while the fragment is attached to a context; otherwise the call is
        // ignored.
        if (context != null) {
            binding.titleBar.setRightIcon(
                R.drawable.ic_icon_share,
                R.string.account_info_wire_transfer_share
            ) {
                showLegalInfoBottomSheet()
            }
        }
    }

    private fun showLegalInfoBottomSheet() {
        context?.let {
            val dialog = BottomSheetDialogFactory
                .createWithTheme(it, R.style.WireTransferLegalInfoBottomSheetDialog)
            // With a null root, LayoutInflater ignores attachToRoot and returns the inflated view
            // without parent layout params.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.wire_transfer_disclaimer_view, null, true)

            view.findViewById<CanvasTextView>(R.id.wire_transfer_disclaimer_title).text = presenter.getErrorTitle()
            view.findViewById<CanvasTextView>(R.id.wire_transfer_disclaimer_body).apply {
                text = presenter.getErrorMessage()
                // Opens the disclaimer link in a custom tab when one is available
                setOnClickListener {
                    // The text returned by getErrorButtonText is parsed as the URL to open. When
                    // it is null or empty, tapping the body does nothing.
                    if (!presenter.getErrorButtonText().isNullOrEmpty()) {
                        CustomTabsIntent.Builder().apply {
                            setToolbarColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.BrandRed
                                )
                            )
                        }.build().launchUrl(
                            context,
                            Uri.parse(presenter.getErrorButtonText())
                        )
                    }
                }
            }

            // Continue hands control back to the presenter before closing the sheet, and Cancel
            // only closes it.
            view.findViewById<Button>(R.id.wire_transfer_disclaimer_continue_button).setOnClickListener {
                presenter.onCopyClicked()
                dialog.dismiss()
            }

            view.findViewById<Button>(R.id.wire_transfer_disclaimer_cancel_button).setOnClickListener {
                dialog.dismiss()
            }

            // This must run before the background is set on view.parent, because the view has no
            // parent until the dialog holds it, and the cast to View would fail.
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(true)
            ((view.parent) as View).setBackgroundResource(R.drawable.background_wiretransfer_legal_info)
            dialog.show()
        }
    }

    override fun showCopyConfirmation() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // This reads the key written by copyToClipboard. If that method has not run, the
            // shared extra is null.
            putExtra(Intent.EXTRA_TEXT, arguments?.getString("wireTransferInfoClipboard"))
            type = "text/plain"
        }
        // There is no chooser, so the system resolves which app receives the ACTION_SEND intent.
        startActivity(intent)
    }

    override fun copyToClipboard(wireTransferInfo: String) {
        // Nothing is written to the system clipboard here. The arguments bundle is kept and
        // the text is added to the existing bundle, and showCopyConfirmation shares the stored text.
        arguments = (arguments ?: Bundle()).apply {
            // This key must match the one read in showCopyConfirmation.
            putString("wireTransferInfoClipboard", wireTransferInfo)
        }
    }

    override fun showErrorState() {
        // The details list is hidden so that only the full-page error is visible.
        binding.transferDetailsList.isGone = true

        // linkSpan is null when the fragment is detached. When present, tapping the linked text
        // calls presenter.onErrorLinkClicked.
        val linkSpan = context?.let { context ->
            LinkSpan(context, "", R.color.CanvasBlue) {
                presenter.onErrorLinkClicked()
            }
        }

        val builder = SpannableBuilder(context)
        // The message is built in two parts: the generic description in medium-emphasis colour
        // with the default font, then the how-to-receive sentence in the regular font carrying the
        // link span.
        builder.appendResourceWithSpans(
            R.string.account_info_generic_error_description,
            builder.createColorSpan(R.color.MediumEmphasis),
            builder.createTypefaceSpan(context?.let {
                AppFonts.getDefaultFont(it)
            })
        )
        builder.appendTextWithSpans(
            getString(R.string.account_info_how_to_receive_wire_transfer),
            builder.createTypefaceSpan(context?.let {
                AppFonts.getRegularFont(it)
            }),
            linkSpan
        )

        binding.run {
            fullPageError.isVisible = true
            fullPageError.setTitle(getString(R.string.sorry_we_couldnt_complete_your_request))
            fullPageError.setMessage(builder)
            fullPageError.enableLinks()
            context?.let {
                binding.fullPageError.setBottomIconDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_under_construction_service_unavailable
                    )
                )
            }
        }
    }

    override fun showDetailItems(items: List<DetailsRecyclerView.DetailsItem>) {
        binding.transferDetailsList.apply {
            // Each call installs a fresh LinearLayoutManager before replacing the list data.
            layoutManager = LinearLayoutManager(context)
            setData(items)
        }
    }

    override fun showErrorLink(link: String) {
        // This screen is popped before the help search destination built from the link opens, so
        // going back from help skips the error page.
        navController.navigateUp()
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.fromLink(link)
        )
    }
}
