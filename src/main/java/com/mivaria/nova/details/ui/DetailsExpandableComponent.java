/*
 * Clickable toggle header that shows a more or fewer details label with a down or up chevron. The
 * expanded or collapsed state is stored as a tag on the arrow icon, which collapse and expand
 * write and isCollapsed reads; the caller flips state by calling one of the two and can then
 * announce it.
 */
package com.mivaria.nova.details.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivaria.banking.R;

import app.ui.binding.DetailsExpandableBinding;

public class DetailsExpandableComponent extends ConstraintLayout {

    private static final String COLLAPSED = "collapsed";
    private static final String EXPANDED = "expanded";

    /**
     * Labels used by expand and collapse; changing them through the setters only shows on the next
     * expand or collapse call.
     */
    @StringRes
    private int expandedStringResource = R.string.details_view_fewer_details;
    @StringRes
    private int collapsedStringResource = R.string.details_view_more_details;

    private DetailsExpandableBinding binding;

    public DetailsExpandableComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DetailsExpandableBinding.inflate(LayoutInflater.from(getContext()), this);
        setupBackground();
    }

    public void announceStateChange() {
        binding.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    public void collapse() {
        binding.title.setText(collapsedStringResource);
        binding.arrowIcon.setBackground(getResources().getDrawable(R.drawable.icon_chevron_down_dark_blue));
        binding.arrowIcon.setTag(COLLAPSED);
    }

    public void expand() {
        binding.title.setText(expandedStringResource);
        binding.arrowIcon.setBackground(getResources().getDrawable(R.drawable.icon_chevron_up_dark_blue));
        binding.arrowIcon.setTag(EXPANDED);
    }

    public boolean isCollapsed() {
        // A null tag, as before either method has run, counts as collapsed.
        return COLLAPSED.equals(binding.arrowIcon.getTag()) || binding.arrowIcon.getTag() == null;
    }

    public void setCollapsedStringResource(@StringRes int resId) {
        this.collapsedStringResource = resId;
    }

    public void setExpandedStringResource(@StringRes int resId) {
        this.expandedStringResource = resId;
    }

    public void setTitle(CharSequence text) {
        binding.title.setText(text);
    }

    /**
     * Uses the theme's borderless selectable background for touch feedback and makes the whole
     * view clickable.
     */
    private void setupBackground() {
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        setBackgroundResource(outValue.resourceId);
        setClickable(true);
    }

}
