/*
 * Builds a horizontal row in code: an icon followed by a text that fills the remaining width, for
 * a message under a selector. Callers set the text, its colour from a colour resource, its
 * typeface and its content description through setters that act on the text view alone. The icon
 * starts gone and becomes visible through setMessageIcon or showMessageIcon; nothing here hides it
 * again.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * The message line under a selector: an icon, then a text whose colour tells an info message from
 * an error. The icon stays hidden until an icon is set or showMessageIcon is called.
 */
public class AccountSelectorMessageComponent extends LinearLayout {
    private final ImageView icon;
    private final TextView messageText;

    public AccountSelectorMessageComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts 8 dp to pixels, so at density 2.0 the gap is 16 px and at 1.5 it is 12.
        iconParams.setMarginEnd(Math.round(8 * getResources().getDisplayMetrics().density));
        addView(icon, iconParams);
        messageText = new TextView(context);
        // A width of 0 with weight 1 gives the text all the space the icon leaves, so a long
        // message wraps instead of running past the row.
        addView(messageText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setMessage(CharSequence message) {
        messageText.setText(message);
    }

    public CharSequence getMessageText() {
        return messageText.getText();
    }

    public void setMessageTextColor(@ColorRes int color) {
        messageText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setMessageTextTypeFace(Typeface typeface) {
        messageText.setTypeface(typeface);
    }

    public void setMessageContentDescription(String contentDescription) {
        messageText.setContentDescription(contentDescription);
    }

    public void setMessageIcon(@DrawableRes int drawable) {
        icon.setImageResource(drawable);
        showMessageIcon();
    }

    public void showMessageIcon() {
        icon.setVisibility(VISIBLE);
    }
}
