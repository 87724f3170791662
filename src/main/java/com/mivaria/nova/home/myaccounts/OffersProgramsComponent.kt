/*
 * Shows an offers-and-programs card made of a summary line with the offer count, a badge for new
 * offers, and an optional preview of one targeted campaign. bindCampaign fills the preview from
 * the campaign content, and showOffersSummary sets the summary text and the badge. Taps on the
 * card and on the campaign button go to offersProgramsHomePresenterCallback, so they do nothing
 * until a caller sets it.
 */
package com.mivaria.nova.home.myaccounts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns.TargetedCampaignItem
import app.ui.binding.OffersProgramsBinding
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.contacts.support.truncateToString
import app.contacts.support.truncateWithEllipsis

@StabilityInferred(parameters = 0)
class OffersProgramsComponent constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {
  companion object

  /**
   * Inflated and attached in the property initializer, which runs before init, so setupViews can
   * use it.
   */
  private val binding: OffersProgramsBinding =
      OffersProgramsBinding.inflate(LayoutInflater.from(context), this, true)

  var offersProgramsHomePresenterCallback: SecondaryAccountsComponent.OffersProgramsHomePresenterCallback? = null

  init {
    setupViews()
  }

  /**
   * One layout animation loaded from R.anim.layout_fall_down is shared by the card and the
   * active-offer container.
   */
  private fun setupViews() = with(binding) {
    val layoutAnimation =
      AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down)

    offersCard.layoutAnimation = layoutAnimation
    activeOfferContainer.layoutAnimation = layoutAnimation
    offersCard.setOnClickListener { onOffersClicked(it) }
  }

  fun bindCampaign(campaign: TargetedCampaignItem) {
    val content = campaign.getContent()
    val formatter = BankingApplication.fromContext(context).mainComponent.analytics

    // Without content or a preview, the method returns before touching any view, so the container
    // keeps its earlier visibility.
    if (content == null || content.preview == null) {
      return
    }

    with(binding) {
      activeOfferContainer.isVisible = true

      // Title, description and button label are cut to 60, 90 and 36 characters. The title and
      // description first go through formatMarkdown.
      activeOfferTitle.text =
          formatter.formatMarkdown(content.preview?.title)
              ?.truncateToString(60)
      activeOfferDescription.text =
          formatter.formatMarkdown(content.preview?.description)
              ?.truncateToString(90)
      ctaButton.text =
          content.preview?.ctaLink?.text?.value
              ?.truncateWithEllipsis(36)
      ctaButton.setOnClickListener { onCampaignClicked(campaign) }

      // The URL is the preview image's url prefixed with "https:". When there is no image, the
      // image view is hidden.
      val imageUrl = content.preview?.image?.let {
        "https:" + content.preview?.image?.url
      }

      if (imageUrl != null) {
        activeOfferImage.isVisible = true
        Glide.with(activeOfferImage.context)
            .load(imageUrl)
            .into(activeOfferImage)
      } else {
        activeOfferImage.isGone = true
      }
    }
  }

  fun showOffersSummary(
    totalOffers: Int,
    newOffers: Int
  ): Unit = with(binding) {
    if (totalOffers > 0) {
      val offersText = SpannableBuilder(context)
      offersText.appendString(R.string.offers_programs)
      offersText.appendString(R.string.unicode_space)
      offersText.appendTextWithSpan(
        context.getString(
          R.string.offers_programs_number_template,
          totalOffers.toString()
        ),
        offersText.createTypefaceSpan(AppFonts.getDefaultFont(context))
      )

      offersText
        .also {
          binding.offersText.text = it
          binding.offersText.contentDescription = it
        }

      // Example: 5 total offers with 0 new shows the count without a badge.
      if (newOffers > 0) {
        offersStatusBadge.isVisible = true
      } else {
        offersStatusBadge.isGone = true
      }

      offersText.appendString(R.string.unicode_period)
      offersText.appendString(R.string.unicode_space)
      offersText.appendString(R.string.campaign_new)
    } else {
      // With no offers, the badge and the active-offer container are hidden, and the summary text
      // is left unchanged.
      offersStatusBadge.isGone = true
      activeOfferContainer.isGone = true
    }
  }

  /**
   * Taps on the card ask the callback to refresh.
   */
  private fun onOffersClicked(v: View) {
    offersProgramsHomePresenterCallback?.refresh()
  }

  private fun onCampaignClicked(campaign: TargetedCampaignItem) {
    offersProgramsHomePresenterCallback?.onCampaignSelected(campaign)
  }
}
