/*
 * Custom RelativeLayout that inflates a payment item layout into itself through view binding. It
 * forwards plain or spannable text and an accessibility description to its title view. The binding
 * is created in the constructor, so every setter can rely on it being present.
 */
package com.mivaria.nova.details.credit.realtime.galnerix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.text.SpannableBuilder;

import app.ui.binding.MakePaymentItemBinding;

public class GalneRixMakePaymentItemComponent extends RelativeLayout {

    private MakePaymentItemBinding binding;

    public GalneRixMakePaymentItemComponent(Context context,
                                               AttributeSet attrs) {

        super(context, attrs);

        initBinding(context);
    }

    private void initBinding(Context context) {

        // Passing this with attachToParent true adds the inflated views as children of this layout
        // instead of returning a detached tree.
        this.binding = MakePaymentItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String value) {

        binding.itemTitle.setText(value);
    }

    public void setTextContentDescription(String value) {

        binding.itemTitle.setContentDescription(value);
    }

    public void setText(SpannableBuilder value) {

        binding.itemTitle.setText(value);
    }
}
