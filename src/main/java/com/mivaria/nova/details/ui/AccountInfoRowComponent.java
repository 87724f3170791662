/*
 * Custom row view that inflates its layout directly into itself and exposes setters for a title, a
 * text value, a mask image, a chevron and a call-to-action label, each forwarding to a binding
 * view. Callers drive its state through these setters; the only behavior it adds is routing clicks
 * on the whole row to a ClickCallback and sending accessibility announcements.
 */
package com.mivaria.nova.details.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.AccountInfoRowBinding;

public class AccountInfoRowComponent extends ConstraintLayout {

    private AccountInfoRowBinding binding;

    public AccountInfoRowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AccountInfoRowBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    private static void dispatchClick(ClickCallback callback, View view) {
        callback.onClick();
    }

    /**
     * Sends an announcement event from the title, the text and the mask so screen readers report
     * the row's new content after a change.
     */
    public void announceChange() {
        binding.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        binding.text.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        binding.mask.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    public void hideMask() {
        binding.mask.setVisibility(GONE);
    }

    public void showMask() {
        binding.mask.setVisibility(VISIBLE);
    }

    public void setChevronContentDescription(String description) {
        binding.chevron.setContentDescription(description);
    }

    public void setClickCallback(ClickCallback callback) {
        // A null callback removes the row's click listener instead of installing a lambda that
        // would call through null.
        if (callback == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(view -> dispatchClick(callback, view));
        }
    }

    /**
     * Setting the CTA text is also what makes it visible, and the content description gets the
     * resolved string.
     */
    public void setCtaText(@StringRes int text) {
        binding.cta.setVisibility(VISIBLE);
        binding.cta.setText(text);
        binding.cta.setContentDescription(getContext().getString(text));
    }

    public void setMaskContentDescription(String description) {
        binding.mask.setContentDescription(description);
    }

    public void setMaskResource(@DrawableRes int mask) {
        binding.mask.setImageResource(mask);
    }

    public void setText(CharSequence text) {
        binding.text.setText(text);
    }

    public void setTextColor(@ColorRes int textColor) {
        // Resolves the color resource to a single color int before applying it.
        binding.text.setTextColor(getResources().getColor(textColor));
    }

    public void setTextContentDescription(String description) {
        binding.text.setContentDescription(description);
    }

    public void setTitle(@StringRes int title) {
        binding.title.setText(title);
        binding.title.setContentDescription(getContext().getString(title));
    }

    public void setTitleContentDescription(String description) {
        binding.title.setContentDescription(description);
    }

    public interface ClickCallback {

        void onClick();
    }

}
