/*
 * Title bar with a more-actions icon whose touch area can be grown to the margin_48 size once the
 * icon has been laid out. Construction inflates the layout and sets a borderless ripple background
 * and an empty icon description; callers then set the title, show the icon, attach an
 * accessibility delegate and call expandTouchTargetLater.
 */
package com.mivaria.nova.details.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrivik.R;

import accessibility.DescriptionClickDelegate;

import app.ui.binding.DetailsTitleActionsBinding;

public class DetailsTitleActionsComponent extends ConstraintLayout {

    private DetailsTitleActionsBinding binding;

    public DetailsTitleActionsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DetailsTitleActionsBinding.inflate(LayoutInflater.from(getContext()), this, true);

        initAccessibility();
    }

    private void initAccessibility() {
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        setBackgroundResource(outValue.resourceId);
        // Clears the icon content description so that the caller has to supply one.
        setMoreActionsContentDescription(null);
    }

    private void expandTouchTarget() {
        Rect parentRect = new Rect();
        binding.detailsTitleActionsIcon.getHitRect(parentRect);

        // Grow the icon's touch area to the margin_48 size on each axis
        int px48dp = getResources().getDimensionPixelSize(R.dimen.margin_48);
        // Half the gap between target size and measured width goes on each side; a 144 px target
        // and a 96 px icon add 24 px left and right, giving 144 px.
        int croppedWidth = (px48dp - binding.detailsTitleActionsIcon.getMeasuredWidth()) / 2;

        parentRect.left -= croppedWidth;
        parentRect.right += croppedWidth;

        int croppedHeight = (px48dp - binding.detailsTitleActionsIcon.getMeasuredHeight()) / 2;

        parentRect.top -= croppedHeight;
        parentRect.bottom += croppedHeight;

        // The delegate is set on this view, so the rectangle stays in this view's coordinates as
        // getHitRect returns them.
        setTouchDelegate(new TouchDelegate(parentRect, binding.detailsTitleActionsIcon));
    }

    public void expandTouchTargetLater() {
        // Posting defers the work until queued layout has run, since a view that has not been laid
        // out reports zero sizes and an empty hit rect.
        post(this::expandTouchTarget);
    }

    public void showMoreActions() {
        binding.detailsTitleActionsIcon.setVisibility(VISIBLE);
    }

    public String getTitle() {
        return binding.detailsTitleActionsText.getText().toString();
    }

    public void setActionsAccessibilityDelegate(DescriptionClickDelegate delegate) {
        binding.detailsTitleActionsIcon.setAccessibilityDelegate(delegate);
    }

    public void setMoreActionsContentDescription(String description) {
        binding.detailsTitleActionsIcon.setContentDescription(description);
    }

    public void setTitle(CharSequence title) {
        binding.detailsTitleActionsText.setText(title);
    }

    public interface ClickCallback {

        void onClick();

    }

}
