/*
 * Custom card that inflates the redeem-offer layout into itself and fills it from an
 * OfferViewUiModel. The image is loaded with Glide, choosing the dark URL only in dark mode when
 * one exists. The hide button runs the caller's listener and then hides the frame container.
 */
package carousel2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RedeemOfferBinding
import com.bumptech.glide.Glide
import com.mivaria.banking.R
import sb.OfferViewUiModel

@StabilityInferred(parameters = 0)
class OfferCardView(context: Context) : ConstraintLayout(context) {

    private val binding: RedeemOfferBinding = RedeemOfferBinding.inflate(LayoutInflater.from(this.context), this, true)

    fun bind(model: OfferViewUiModel, isDarkModeEnabled: Boolean) {
        Glide
            .with(context)
            .load(chooseOfferImageUrl(model, isDarkModeEnabled))
            .into(binding.campaignImage)

        // A blank title leaves the title view's visibility as the layout defined it.
        if (!model.title.isBlank()) binding.offerTitle.run {
            setText(model.title, TextView.BufferType.NORMAL)
            visibility = View.VISIBLE
        }

        binding.offerDescription.run {
            text = model.description
            contentDescription = context.getString(R.string.content_description_heading, model.description)
        }
    }

    fun setHideOfferOnClickListener(listener: () -> Unit) {
        binding.hideCampaignButton.setOnClickListener {
            listener()
            // The listener runs before the frame is hidden.
            binding.frameContainer.visibility = View.GONE
        }
    }

    private fun chooseOfferImageUrl(offerCampaignModel: OfferViewUiModel, isDarkModeEnabled: Boolean): String {
        val areDarkImageUrlsSupported = hasDarkImage(isDarkModeEnabled, offerCampaignModel.imageDarkUrl)
        // Dark mode with a null dark URL falls back to imageUrl.
        return if (areDarkImageUrlsSupported) offerCampaignModel.imageDarkUrl ?: ""
        else offerCampaignModel.imageUrl ?: ""
    }

    private fun hasDarkImage(isDarkModeEnabled: Boolean, darkImageUrl: String?): Boolean =
        isDarkModeEnabled && darkImageUrl != null

}
