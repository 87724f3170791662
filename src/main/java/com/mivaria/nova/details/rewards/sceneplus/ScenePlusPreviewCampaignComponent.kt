/*
 * Custom view that shows only the first of a list of preview campaigns: its title, description,
 * CTA text and an icon loaded with Glide. Callers assign items and darkModeEnabled, then call
 * updateView, because assigning them alone does not redraw. dismissFirstItem drops the head of the
 * list and redraws, so the next campaign appears, or the view hides once none remain. Close and
 * CTA clicks go to callbacks the caller supplies.
 */
package com.mivaria.nova.details.rewards.sceneplus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.mivaria.banking.R
import sb.PreviewViewUiModel
import app.ui.binding.ScenePlusPreviewCampaignsBinding

class ScenePlusPreviewCampaignComponent(
    context: Context, attrs: AttributeSet?
): FrameLayout(context, attrs) {

    private val binding: ScenePlusPreviewCampaignsBinding = ScenePlusPreviewCampaignsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // Our data source
    var items: List<PreviewViewUiModel> = emptyList()

    /**
     * Read only inside updateView, which picks the dark icon when this is set and a dark URL
     * exists.
     */
    var darkModeEnabled = false

    val firstItem get() = items.firstOrNull()

    // Shows the first item, or hides the component when there is none.
    fun updateView() {

        val firstModel = firstItem

        // run returns the Glide target, so image is null only when there is no first item, which
        // triggers the hide below.
        val image = firstModel?.run {
            visibility = View.VISIBLE

            binding.title.text = firstModel.title
            // The content description wraps the title in a heading string resource.
            binding.title.contentDescription = binding.title.context.getString(R.string.content_description_heading, firstModel.title)

            binding.description.text = firstModel.description
            binding.viewDetails.text = firstModel.ctaLinkText

            Glide.with(context)
                .load(getPreviewImage(firstModel, darkModeEnabled))
                .into(binding.icon)
        }

        if(image == null) {
            visibility = View.GONE
        }
    }

    private fun getPreviewImage(
        previewCampaignModel: PreviewViewUiModel,
        isDarkModeEnabled: Boolean
    ) = if (shouldUseDarkImage(isDarkModeEnabled, previewCampaignModel.iconDarkUrl)) {
        previewCampaignModel.iconDarkUrl
    } else {
        previewCampaignModel.iconUrl
    }.orEmpty()

    private fun shouldUseDarkImage(
        isDarkModeEnabled: Boolean,
        darkImageUrl: String?
    ) = isDarkModeEnabled && darkImageUrl != null

    /**
     * Does nothing on an empty list. minus removes only the first element equal to the model.
     */
    fun dismissFirstItem() {
        firstItem?.also { model ->
            items = items - model
            updateView()
        }
    }

    /**
     * Each call replaces the previous listener, and passing null leaves a listener that does
     * nothing.
     */
    fun setOnCloseClicked(onClose: (() -> Unit)?) {
        binding.viewBtn.setOnClickListener {
            onClose?.invoke()
        }
    }

    fun setOnCtaClicked(onCta: (() -> Unit)?) {
        binding.viewDetails.setOnClickListener {
            onCta?.invoke()
        }
    }
}
