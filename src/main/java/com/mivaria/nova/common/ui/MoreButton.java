/*
 * Wraps an inner button in a full-width RelativeLayout that uses the theme's borderless selectable
 * background and forwards setText to that button.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import app.ui.binding.MoreButtonBinding;

@Deprecated
public class MoreButton extends RelativeLayout {

    private MoreButtonBinding binding;

    public MoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        binding = MoreButtonBinding.inflateInto(LayoutInflater.from(getContext()), this);
        // When the view is inflated from XML, the parent assigns its own params after construction
        // and replaces these.
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        );
        TypedValue outValue = new TypedValue();
        // Passing true follows attribute references, so resourceId holds the drawable resource to
        // apply.
        getContext().getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                outValue,
                true
        );
        setBackgroundResource(outValue.resourceId);
        // Makes the layout itself take presses, so the selectable background shows touch feedback.
        setClickable(true);
    }

    public void setText(@StringRes int resourceId) {
        binding.moreButtonInternalButton.setText(resourceId);
    }
}
