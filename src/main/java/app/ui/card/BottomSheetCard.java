/*
 * Hosts a holds information card with a title, a styled primary description and a container for
 * views supplied by the caller. The constructor sets margins, elevation and corner radius. Callers
 * then fill in the text, add content views and attach the cancel and learn-more listeners.
 */
package app.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.text.SpannableBuilder;

import app.ui.binding.HoldsInfoCardBinding;

import com.mivaria.banking.R;

public class BottomSheetCard extends CardView {

    /**
     * Inflated and attached during field initialization, before the constructor body calls
     * setupLayout().
     */
    private HoldsInfoCardBinding binding = HoldsInfoCardBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public BottomSheetCard(@NonNull Context context) {
        super(context);
        setupLayout();
    }

    private void setupLayout() {
        int topPadding;
        int topBottomMargin;
        int cardElevation;
        int cardRadius;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topPadding = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_margin);
        topBottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_margin);
        cardElevation = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation);
        cardRadius = getResources().getDimensionPixelSize(R.dimen.details_card_radius);
        params.setMargins(topPadding, topBottomMargin, topPadding, topBottomMargin);
        setLayoutParams(params);
        setCardElevation(cardElevation);
        setRadius(cardRadius);
    }

    /**
     * Each call appends another view and never removes earlier ones, so two calls stack both
     * views; the container is set visible on every call.
     */
    public void showContent(View contentView) {
        binding.holdsInfoBalanceItemsLayout.addView(contentView);
        binding.holdsInfoBalanceItemsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is captured in the lambda, and a later call replaces it.
     */
    public void setCancelCallBack(final BottomSheetCard.CloseListener listener) {
        binding.holdsInfoCancel.setOnClickListener(v -> listener.onClose());
    }

    public void setInfoPrimaryDescription(final SpannableBuilder primaryDescription) {
        binding.holdsInfoPrimaryDescription.setText(primaryDescription);
    }

    public void setInfoTitle(final String title) {
        binding.holdsInfoTitle.setText(title);
    }

    /**
     * The whole description text acts as the learn-more target, and the delegate labels its click
     * action for screen readers.
     */
    public void setLearnMoreCallBack(final BottomSheetCard.LearnMoreListener listener) {
        binding.holdsInfoPrimaryDescription.setOnClickListener(v -> listener.onLearnMore());
        ViewCompat.setAccessibilityDelegate(binding.holdsInfoPrimaryDescription, new LearnMoreDelegate());
    }

    public interface CloseListener {
        void onClose();
    }

    public interface LearnMoreListener {
        void onLearnMore();
    }

    // Gives the click action a "learn more" label for screen readers.
    private class LearnMoreDelegate extends AccessibilityDelegateCompat {
        @Override
        public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
            // Calling super first keeps the default node info, and the labeled click action is
            // added on top of it.
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, getContext().getString(R.string.talkback_buddy_tip_learn_more)));
        }
    }
}
