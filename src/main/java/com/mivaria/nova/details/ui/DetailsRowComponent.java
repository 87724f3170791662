/*
 * Two-column row with a title, text and icon on each side, inflated into itself through the
 * binding's inflateInto. Callers either use the setters or take the TextViews from the getters to
 * style them directly; setting either icon also makes it visible.
 */
package com.mivaria.nova.details.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.ui.binding.DetailsRowBinding;

public class DetailsRowComponent extends RelativeLayout {

    private DetailsRowBinding binding;

    public DetailsRowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DetailsRowBinding.inflateInto(LayoutInflater.from(getContext()), this);
    }

    private static void dispatchLeftIconClick(ClickCallback callback, View view) {
        callback.onClick();
    }

    /**
     * Returns the live view, so changes made through it act on the row itself.
     */
    public TextView getLeftText() {
        return binding.detailsRowLeftText;
    }

    public TextView getLeftTitle() {
        return binding.detailsRowLeftTitle;
    }

    public TextView getRightText() {
        return binding.detailsRowRightText;
    }

    public TextView getRightTitle() {
        return binding.detailsRowRightTitle;
    }

    public void setLeftIcon(@DrawableRes int resource) {
        // Making the icon visible here is needed because setting the image alone does not change
        // its visibility.
        binding.detailsRowLeftIcon.setImageResource(resource);
        binding.detailsRowLeftIcon.setVisibility(VISIBLE);
    }

    public void setLeftIconCallback(ClickCallback callback) {
        // Clicks anywhere on the left container, not only on the icon, reach the callback.
        binding.detailsRowLeftContainer.setOnClickListener(view -> dispatchLeftIconClick(callback, view));
    }

    public void setLeftText(String text) {
        binding.detailsRowLeftText.setText(text);
    }

    public void setLeftTextContentDescription(String description) {
        binding.detailsRowLeftText.setContentDescription(description);
    }

    /**
     * Titles take string resource ids while texts take plain strings.
     */
    public void setLeftTitle(@StringRes int id) {
        binding.detailsRowLeftTitle.setText(id);
    }

    public void setRightIcon(@DrawableRes int resource) {
        binding.detailsRowRightIcon.setImageResource(resource);
        binding.detailsRowRightIcon.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        binding.detailsRowRightText.setText(text);
    }

    public void setRightTextContentDescription(String description) {
        binding.detailsRowRightText.setContentDescription(description);
    }

    public void setRightTitle(@StringRes int id) {
        binding.detailsRowRightTitle.setText(id);
    }

    public interface ClickCallback {

        void onClick();
    }

}
