/*
 * Compound row that inflates a right-icon layout into itself and fills its title, description and
 * icon from XML attributes. The binding field initializer runs after the ConstraintLayout
 * constructor returns but before the constructor body, so the views exist when initAttributes is
 * called. initAttributes is a hook that subclasses override to inflate more views before the
 * attributes are applied.
 */
package com.mivaria.nova.renriria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import common.ResourceIds;
import app.ui.binding.RightIconRowBinding;

public class RenriRiaIconRowComponent extends ConstraintLayout {

    /**
     * Inflated with attachToRoot true, so the row's views become children of this layout.
     */
    private RightIconRowBinding binding = RightIconRowBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public RenriRiaIconRowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called from the constructor, so an override in a subclass runs before that subclass's
        // own field initializers.
        initAttributes(context, attrs);
    }

    protected void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.renriRiaIconRowComponent, 0, 0);
        try {
            // Styleable indices used here: 2 is the title, 0 the description and 1 the icon.
            setTitleText(attr.getString(2));
            setDescriptionText(attr.getString(0));
            setRowIcon(attr.getDrawable(1));
        } finally {
            // Recycled in finally so the TypedArray is returned even when a setter throws.
            attr.recycle();
        }
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        applyAttributes(context, attrs);
    }

    @Nullable
    public CharSequence getDescriptionText() {
        // Returns an empty string only while the binding is null; once constructed it returns the
        // view's text.
        if (this.binding != null) {
            return this.binding.description.getText();
        } else {
            return "";
        }
    }

    @Nullable
    public CharSequence getTitleText() {
        if (this.binding != null) {
            return this.binding.title.getText();
        } else {
            return "";
        }
    }

    public void setDescriptionText(String text) {
        if (this.binding != null) {
            this.binding.description.setText(text);
        }
    }

    public void setRowIcon(Drawable drawable) {
        if (this.binding != null) {
            //noinspection deprecation
            this.binding.image.setBackgroundDrawable(drawable);
        }
    }

    public void setTitleText(String text) {
        if (this.binding != null) {
            this.binding.title.setText(text);
        }
    }

}
