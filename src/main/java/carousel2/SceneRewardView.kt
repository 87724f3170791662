/*
 * Inflates a reward card into this ConstraintLayout and fills it from a RewardViewUiModel. bind
 * picks the dark or light image URL, loads it with Glide, and sets the title and description. Once
 * a listener is set, the hide button calls it and then collapses the container.
 */
package carousel2

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RedeemRewardBinding
import com.bumptech.glide.Glide
import com.mivaria.banking.R
import sb.RewardViewUiModel

@StabilityInferred(parameters = 0)
class SceneRewardView(context: Context) : ConstraintLayout(context) {
    /**
     * The layout is attached to this view at construction, so the binding's views exist before
     * bind or the listener setter runs.
     */
    private val binding = RedeemRewardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: RewardViewUiModel, isDarkModeEnabled: Boolean) {
        val imageUrl = pickImageUrl(model, isDarkModeEnabled)
        Glide.with(context)
            .load(imageUrl)
            .into(binding.campaignImage)

        with(binding.rewardTitle) {
            text = model.title
            // The title is placed into the heading content-description string so accessibility
            // services hear it as a heading.
            contentDescription = context.getString(R.string.content_description_heading, model.title)
        }

        binding.rewardDescription.text = model.description
    }

    fun setHideRewardOnClickListener(listener: Function0<Unit>) {
        binding.hideCampaignButton.setOnClickListener {
            listener.invoke()
            binding.container.visibility = GONE
        }
    }

    private fun pickImageUrl(rewardCampaignModel: RewardViewUiModel, isDarkModeEnabled: Boolean): String {
        // For example, with dark mode on but imageDarkUrl null, this falls back to imageUrl.
        val imageUrl = if (shouldUseDarkImage(isDarkModeEnabled, rewardCampaignModel.imageDarkUrl)) {
            rewardCampaignModel.imageDarkUrl
        } else {
            rewardCampaignModel.imageUrl
        }
        // A null URL becomes an empty string, so callers always get a non-null value.
        return imageUrl.orEmpty()
    }

    private fun shouldUseDarkImage(isDarkModeEnabled: Boolean, darkImageUrl: String?) =
        isDarkModeEnabled && darkImageUrl != null
}
