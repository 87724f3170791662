/*
 * Card that shows one campaign preview. The constructor inflates the layout, reads a styled flag
 * that can keep the image area hidden, and sets a fall-down layout animation on the card. bind
 * fills the title, description, optional call-to-action button, optional image and close button
 * from a CampaignContent. Button clicks pass that content to the link-action callback supplied by
 * the host.
 */
package com.mivaria.nova.home.myaccounts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

import app.model.campaign.CampaignContent;
import app.model.campaign.CampaignPreview;
import app.ui.binding.PriorityCardBinding;
import app.contacts.support.HtmlTextFormatter;
import app.contacts.support.StringExtensionsKt;
import app.contacts.support.TextBuilderExtensionsKt;
import preview.CampaignLink;
import intents.IntentFactory;
import styles.Styleable;

public class PriorityCardComponent extends FrameLayout {

    private PriorityCardBinding binding;
    private IntentFactory.LinkActionCallback callback;
    /**
     * Read from the first styled attribute. When true, the image and bottom spacer stay hidden
     * even if a campaign has an image.
     */
    private boolean hideImageSection;

    public PriorityCardComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = PriorityCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
        readAttributes(context, attrs);
    }

    private void applyLayoutAnimation() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_fall_down);
        if (binding != null) {
            binding.card.setLayoutAnimation(animation);
        }
    }

    private void hideSections() {
        if (binding != null) {
            binding.image.setVisibility(GONE);
            binding.bottomSpace.setVisibility(GONE);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Recycling in finally returns the TypedArray even if reading throws. The layout animation
        // is set afterwards, outside the try.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.PriorityCardComponent, 0, 0);
        try {
            // First styled attribute: hide the image section
            hideImageSection = a.getBoolean(0, false);
            if (hideImageSection) {
                hideSections();
            }
        } finally {
            a.recycle();
        }
        applyLayoutAnimation();
    }

    public void bind(CampaignContent campaignContent) {
        CampaignPreview preview = campaignContent.getContent();
        // The formatter comes from the main component's getAnalytics accessor.
        HtmlTextFormatter htmlTextFormatter = BankingApplication.from(getContext()).getMainComponent().getAnalytics();
        if (this.binding != null) {
            // With no targeted preview, the title, description, button and image keep whatever an
            // earlier bind set; only the close button below is updated.
            if (preview != null && preview.getTargetedCampaignPreview() != null) {
                // Markdown is formatted before truncation, so the limits of 90 and 140 apply to
                // the formatted text, not to the source.
                binding.title.setText(TextBuilderExtensionsKt.truncateToString(htmlTextFormatter.formatMarkdown(preview.getTargetedCampaignPreview().getTitle()), 90));
                binding.description.setText(TextBuilderExtensionsKt.truncateToString(htmlTextFormatter.formatMarkdown(preview.getTargetedCampaignPreview().getDescription()), 140));

                CampaignLink linkAction = preview.getTargetedCampaignPreview().getCtaLink();
                if (linkAction != null) {
                    binding.ctaButton.setVisibility(VISIBLE);
                    binding.ctaButton.setText(StringExtensionsKt.truncateWithEllipsis(linkAction.getLabel().getText(), 30));
                    // A button click reports the whole campaign, not just the link.
                    binding.ctaButton.setOnClickListener(view -> onDetailsClicked(campaignContent, view));
                } else {
                    binding.ctaButton.setVisibility(GONE);
                }

                if (preview.getTargetedCampaignPreview().getImage() != null) {
                    // Image URLs arrive protocol-relative
                    String url = "https:" + preview.getTargetedCampaignPreview().getImage().getUrl();
                    // The image is loaded even when hideImageSection is set; only its visibility
                    // stays GONE.
                    Glide.with(getContext()).load(url).into(binding.image);
                    if (!hideImageSection) {
                        binding.image.setVisibility(VISIBLE);
                        binding.bottomSpace.setVisibility(VISIBLE);
                    }
                } else {
                    hideSections();
                }
            }
            // The close button is shown only while the campaign reports itself visible, and its
            // click reports a dismissal with null as the second argument.
            binding.closeButton.setVisibility(campaignContent.isVisible() ? VISIBLE : GONE);
            binding.closeButton.setOnClickListener(view -> onDismissClicked(campaignContent, view));
        }
    }

    /**
     * Both click handlers do nothing until setPriorityCardPresenterCallback supplies a callback.
     */
    private void onDetailsClicked(CampaignContent content, View view) {
        if (callback != null) {
            callback.onCampaignSelected(content);
        }
    }

    private void onDismissClicked(CampaignContent content, View view) {
        if (callback != null) {
            callback.onCampaignDismissed(content, null);
        }
    }

    public void setPriorityCardPresenterCallback(IntentFactory.LinkActionCallback callback) {
        this.callback = callback;
    }
}
