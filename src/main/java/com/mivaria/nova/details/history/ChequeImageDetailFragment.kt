/*
 * Shows a cheque's front and back images, date, number and amount, with the values pushed in by
 * ChequeImagePresenter through ChequeImageView callbacks. Images arrive as Base64 strings, are
 * decoded to bytes and loaded with Glide. Tapping an image saves its bytes to a file and opens
 * that file with an external viewer, then tells the presenter which side was tapped. showSubtitle
 * fills the back image, showTitle the front image, showFrontImage the toolbar title and
 * showBackImage the cheque number.
 */
package com.mivaria.nova.details.history

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.BaseFragment
import com.bumptech.glide.Glide
import com.mivaria.banking.R
import app.ui.binding.ChequeImageDetailBinding
import app.contacts.support.IntentLauncher
import cheque.image.ChequeImageDetailUIModel
import app.navigation3.FlowRegistry

class ChequeImageDetailFragment : BaseFragment<ChequeImagePresenter, ChequeImageDetailBinding>(),
    ChequeImageView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChequeImageDetailBinding
        get() = ChequeImageDetailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is bound only when FlowRegistry holds a ChequeImageDetailUIModel.
        // Otherwise the screen stays unpopulated.
        FlowRegistry.instance.get(ChequeImageDetailUIModel::class.java)?.also {
            presenter.bind(it)
        }
    }

    override val presenterClass =
        ChequeImagePresenter::class.java

    override fun showSubtitle(backImage: String) {
        // Base64.decode throws IllegalArgumentException when the string is not valid Base64.
        val base64stringToByteArray = Base64.decode(backImage, Base64.DEFAULT)
        this.binding.fragmentChequeImageDetailBackChequeImage.setOnClickListener {
            shareImage(base64stringToByteArray)
            presenter.onBackClicked()
        }

        // When the fragment has no context, the load is skipped but the click listener set above
        // stays in place.
        context?.let {
            Glide.with(it).load(base64stringToByteArray).into(binding.fragmentChequeImageDetailBackChequeImage)
        }
    }

    override fun showTitle(frontImage: String) {
        val base64stringToByteArray = Base64.decode(frontImage, Base64.DEFAULT)
        this.binding.fragmentChequeImageDetailFrontChequeImage.setOnClickListener {
            shareImage(base64stringToByteArray)
            presenter.onFrontClicked()
        }
        context?.let {
            Glide.with(it).load(base64stringToByteArray).into(this.binding.fragmentChequeImageDetailFrontChequeImage)
        }
    }

    override fun showDate(format: String) {
        binding.fragmentChequeImageDetailDate.text = format
    }

    override fun showFrontImage(frontChequeImageA11y: String) {
        // The passed text is inserted into the cheque_image_detail_titlebar format string.
        binding.fragmentChequeImageDetailToolbar.titleBarText = getString(R.string.cheque_image_detail_titlebar, frontChequeImageA11y)
    }

    override fun showBackImage(chequeNumber: String) {
        binding.fragmentChequeImageDetailChequeNumber.text = chequeNumber
    }

    override fun showAmount(formattedAmount: String) {
        binding.fragmentChequeImageDetailAmount.text = formattedAmount
    }

    /**
     * requireContext throws if the fragment is detached. The bytes are saved under the file name
     * from statements_pdf_file_name and opened with the image/png MIME type.
     */
    private fun shareImage(byteArray: ByteArray) {
        val uri = IntentLauncher.saveFile(requireContext(), byteArray, getString(R.string.statements_pdf_file_name))
        IntentLauncher.openFile(requireContext(), uri, "image/png")

    }

    companion object
}
