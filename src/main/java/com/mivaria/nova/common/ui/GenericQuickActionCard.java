/*
 * Builds a card with an icon, a main and a secondary description, a chevron and a badge, inflated
 * into a FrameLayout. Both constructors run the same setup, which sets the main text font,
 * wrap-content size and a corner radius taken from resources. Each text setter rebuilds the
 * content description from the main and secondary texts joined by a space.
 * setDescriptionWithAccessibility puts its own string in place of the secondary part.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;

import app.ui.binding.QuickActionCardBinding;
import app.fonts.AppFonts;

public class GenericQuickActionCard extends FrameLayout {
    private QuickActionCardBinding binding;

    public GenericQuickActionCard(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        binding = QuickActionCardBinding.inflate(LayoutInflater.from(context), this, true);
        binding.description.setTypeface(AppFonts.Companion.getRegularFont(context));
        // When the card is inflated from XML, the inflater assigns layout params after
        // construction, so these mainly matter for cards created in code.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyCornerRadius();
    }

    /**
     * A main text of "Pay bills" and a secondary text of "2 due" give "Pay bills 2 due"; an empty
     * secondary text leaves a trailing space.
     */
    private void updateContentDescription() {
        String mainText = binding.description.getText().toString();
        String secondaryText = binding.descriptionSecondary.getText().toString();
        setContentDescription(mainText.concat(" ").concat(secondaryText));
    }

    private void applyCornerRadius() {
        binding.card.setRadius(getResources().getDimension(R.dimen.global_custom_card_radius));
    }

    /**
     * Uses the given string in place of the secondary text. Any later text setter replaces this
     * with the standard description.
     */
    private void setTextForAccessibility(String string) {
        String mainText = binding.description.getText().toString();
        setContentDescription(mainText.concat(" ").concat(string));
    }

    // Public Methods
    public void alignSecondaryTextEnd() {
        // Throws ClassCastException unless the secondary text sits in a RelativeLayout. Setting
        // the params again applies the changed rules and margin.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) binding.descriptionSecondary.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
        layoutParams.rightMargin = 0;
        binding.descriptionSecondary.setLayoutParams(layoutParams);
    }

    public void setDescriptionWithAccessibility(@NonNull CharSequence charSequence,
                                                @NonNull String contentDescriptionFormat) {
        binding.descriptionSecondary.setText(charSequence);
        setTextForAccessibility(contentDescriptionFormat);
    }

    /**
     * Targets the same badge view as setNewBadgeVisibility and takes a View visibility constant.
     */
    public void setBadgeVisibility(int visible) {
        binding.newBadge.setVisibility(visible);
    }

    public float getRadius() {
        return this.binding.card.getRadius();
    }

    public int getStrokeWidth() {
        return this.binding.card.getStrokeWidth();
    }

    public void setChevronVisibility(int visible) {
        binding.chevron.setVisibility(visible);
    }

    public void setNewBadgeVisibility(int visible) {
        binding.newBadge.setVisibility(visible);
    }

    public void setQuickActionCardDescription(@StringRes int resourceId) {
        binding.description.setText(resourceId);
        updateContentDescription();
    }

    public void setQuickActionCardDescription(@NonNull CharSequence charSequence) {
        binding.description.setText(charSequence);
        updateContentDescription();
    }

    public void setQuickActionCardDescriptionSecondary(@StringRes int resourceId) {
        binding.descriptionSecondary.setText(resourceId);
        updateContentDescription();
    }

    public void setQuickActionCardDescriptionSecondary(@NonNull CharSequence charSequence) {
        binding.descriptionSecondary.setText(charSequence);
        updateContentDescription();
    }

    public void setQuickActionCardIcon(@DrawableRes int resourceId) {
        binding.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), resourceId));
    }

    /**
     * Overrides the radius applied from resources at construction.
     */
    public void setRadius(float radius) {
        this.binding.card.setRadius(radius);
    }

    public void setStrokeWidth(int stroke) {
        this.binding.card.setStrokeWidth(stroke);
    }

    /**
     * Used for XML inflation; runs the same setup as the code constructor.
     */
    public GenericQuickActionCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
}
