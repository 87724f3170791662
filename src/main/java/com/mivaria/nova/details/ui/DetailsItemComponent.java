/*
 * Title and value row that reads its initial title, chevron visibility and required-mark
 * visibility from XML attributes at construction, then lets callers change the value, its color,
 * font size and click handling. Construction inflates the layout, sets the borderless ripple
 * background, fetches the feature resolver from the application core component, and then reads the
 * attributes.
 */
package com.mivaria.nova.details.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.config3.FeatureFlags;

import app.core.CoreComponentKt;

import app.di4.ResourceIds;

import app.ui.binding.DetailsItemBinding;

public class DetailsItemComponent extends FrameLayout {

    private DetailsItemBinding binding;

    private FeatureFlags settings;

    public DetailsItemComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DetailsItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setupBackground(context);
        readAttributes(context, attrs);
    }

    private void setupBackground(Context context) {
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        settings = CoreComponentKt.getApplicationCoreComponent(context).getFeatureResolver();
        setBackgroundResource(outValue.resourceId);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads attributes by position in ResourceIds.detailsItemAttributes: index 0 is the title,
        // 1 the chevron flag, 2 the required-mark flag, with both flags defaulting to false.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.detailsItemAttributes, 0, 0);

        try {
            boolean requiredMark = typedArray.getBoolean(2, false);
            boolean showIcon = typedArray.getBoolean(1, false);
            String title = typedArray.getString(0);

            binding.detailsItemTitle.setText(title);

            if (showIcon) {
                showIcon();
            } else {
                hideIcon();
            }

            // Without the required mark the tooltip is INVISIBLE and keeps its space in the
            // layout, whereas hideRequiredMark uses GONE and frees it.
            binding.detailsItemSummaryInfoTooltip.setVisibility(requiredMark ? VISIBLE : INVISIBLE);
        } finally {
            // The typed array must be recycled even if reading throws, hence the finally block.
            typedArray.recycle();
        }
    }

    public void hideRequiredMark() {
        binding.detailsItemSummaryInfoTooltip.setVisibility(GONE);
    }

    public void hideIcon() {
        binding.detailsItemChevron.setVisibility(GONE);
    }

    public void showIcon() {
        binding.detailsItemChevron.setVisibility(VISIBLE);
    }

    public void setItemFontSize(float size) {
        // Size is in raw pixels, so callers pass an already converted dimension such as one from
        // getDimensionPixelSize.
        binding.detailsItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        binding.detailsItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitle(String title) {
        binding.detailsItemTitle.setText(title);
    }

    public void setValue(CharSequence value) {
        binding.detailsItemValue.setText(value);
    }

    public void setValueClickListener(OnClickListener clickListener) {
        binding.detailsItemValueContainer.setOnClickListener(clickListener);
    }

    public void setValueColor(ColorStateList colorStateList) {
        binding.detailsItemValue.setTextColor(colorStateList);
    }

    public void setValueContentDescription(String description) {
        binding.detailsItemValue.setContentDescription(description);
    }

}
