/*
 * Turns on subpixel text positioning and sets the typeface from an integer font-type attribute.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import resources.ResourceIds;

import app.fonts.AppFonts;

/**
 * Button that applies the font type given in its XML attributes
 */
public class TextStyleButton extends AppCompatButton {
    public TextStyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Enable subpixel text positioning.
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                ResourceIds.TextStyleButton,
                0, 0);
        try {
            // Reads the first attribute of the TextStyleButton styleable, falling back to font
            // type 2 when the XML leaves it unset.
            int fontTypeValue = styledAttributes.getInteger(
                    0,
                    2);
            Typeface typeface = AppFonts.Companion.getFontByType(getContext(), fontTypeValue);
            setTypeface(typeface);
        } finally {
            // Recycled in finally so the typed array is released even if the font lookup throws.
            styledAttributes.recycle();
        }
    }
}
