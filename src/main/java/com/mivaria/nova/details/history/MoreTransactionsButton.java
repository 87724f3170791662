/*
 * Custom LinearLayout that inflates a single inner button and keeps its expanded or collapsed
 * state as a string tag on that button. A click is forwarded to the MoreCallback. The owner of
 * that callback then calls expand or collapse, which only change the tag, and setText to relabel
 * the button.
 */
package com.mivaria.nova.details.history;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import app.text.SpannableBuilder;
import app.ui.binding.TransactionsMoreButtonBinding;

public class MoreTransactionsButton extends LinearLayout {

    private TransactionsMoreButtonBinding binding;
    private MoreCallback callback;

    public MoreTransactionsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = TransactionsMoreButtonBinding.inflate(LayoutInflater.from(context), this, true);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Use the theme's borderless selectable background
        TypedValue outValue = new TypedValue();
        // resolveRefs is true, so resourceId holds the final drawable resource that
        // setBackgroundResource needs.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        setBackgroundResource(outValue.resourceId);
        setClickable(true);

        //initialize the button as collapsed
        binding.moreButton.setTag("collapsed");

        binding.moreButton.setOnClickListener(this::onButtonClicked);
    }

    private void onButtonClicked(View view) {
        // Used without a null check, so setMoreCallback must run before the first click.
        callback.onMoreClicked();
    }

    public interface MoreCallback {
        void onMoreClicked();
    }

    public boolean isExpanded() {
        // Starts false because initView sets the tag to collapsed; any tag other than exactly
        // expanded reads as collapsed.
        return binding.moreButton.getTag().equals("expanded");
    }

    public void collapse() {
        binding.moreButton.setTag("collapsed");
    }

    public void expand() {
        binding.moreButton.setTag("expanded");
    }

    public void setMoreCallback(MoreCallback callback) {
        this.callback = callback;
    }

    public void setText(@StringRes int resId) {
        binding.moreButton.setText(resId);
    }

    public void setText(SpannableBuilder builder) {
        binding.moreButton.setText(builder);
    }
}
