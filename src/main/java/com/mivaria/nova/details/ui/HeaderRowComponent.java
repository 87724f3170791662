/*
 * Header row with a title, a clickable value, a chevron and a tooltip icon whose touch area is
 * grown to the margin_48 size. scheduleTouchExpansion looks up the tooltip's parent and
 * grandparent and, after layout, installs touch delegates on both so taps near the tooltip in
 * either container reach it. It expects the tooltip to sit two View levels deep.
 */
package com.mivaria.nova.details.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zenrivik.R;

import app.ui.binding.HeaderRowBinding;

@SuppressWarnings("ConstantConditions")
public class HeaderRowComponent extends FrameLayout {

    private HeaderRowBinding binding;

    public HeaderRowComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = HeaderRowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void expandTouchTargets(View actionsContainer, View parentActionsContainer) {
        // Apply extra touch delegate to the tooltip within its container
        Rect parentRect = new Rect();
        binding.tooltip.getHitRect(parentRect);

        // Grow the tooltip's touch area to the margin_48 size on each axis
        int px48dp = getResources().getDimensionPixelSize(R.dimen.margin_48);
        int croppedWidth = (px48dp - binding.tooltip.getMeasuredWidth()) / 2;

        parentRect.left -= croppedWidth;
        parentRect.right += croppedWidth;

        int croppedHeight = (px48dp - binding.tooltip.getMeasuredHeight()) / 2;

        parentRect.top -= croppedHeight;
        parentRect.bottom += croppedHeight;
        // A copy is passed so that shifting parentRect below leaves this delegate's bounds in the
        // inner container's coordinates.
        actionsContainer.setTouchDelegate(new TouchDelegate(new Rect(parentRect), binding.tooltip));


        // Shift the enlarged area by the container's position so the outer container
        // delegates touches to the tooltip as well
        Rect parentContainerRect = new Rect();
        actionsContainer.getHitRect(parentContainerRect);
        // Touch delegate bounds are in the delegating view's coordinates, so the rect moves by the
        // inner container's offset; tooltip bounds at left 10 in a container at left 200 become
        // left 210.
        parentRect.left += parentContainerRect.left;
        parentRect.right += parentContainerRect.left;
        parentRect.top += parentContainerRect.top;
        parentRect.bottom += parentContainerRect.top;

        // A view holds one touch delegate, so this replaces any delegate already set on the
        // grandparent.
        parentActionsContainer.setTouchDelegate(new TouchDelegate(parentRect, binding.tooltip));
    }

    public void hideLeftIcon() {
        binding.chevron.setVisibility(GONE);
    }

    public void hideTooltip() {
        binding.tooltip.setVisibility(GONE);
    }

    public void scheduleTouchExpansion() {
        // Both casts assume the tooltip's parent and grandparent are Views.
        View actionsContainer = (View) binding.tooltip.getParent();
        View parentActionsContainer = (View) actionsContainer.getParent();
        actionsContainer.post(() -> expandTouchTargets(actionsContainer, parentActionsContainer));
    }

    public void showLeftIcon() {
        binding.chevron.setVisibility(VISIBLE);
    }

    public void showTooltip() {
        binding.tooltip.setVisibility(VISIBLE);
    }

    public void setTitle(String txt) {
        binding.titleText.setText(txt);
    }

    public void setTooltipOnClick(OnClickListener listener) {
        binding.tooltip.setOnClickListener(listener);
    }

    public void setValue(CharSequence value) {
        binding.text.setText(value);
    }

    public void setValueContentDescription(String description) {
        binding.text.setContentDescription(description);
    }

    public void setValueOnClick(OnClickListener listener) {
        binding.valueContainer.setOnClickListener(listener);
    }

}
