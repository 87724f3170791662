/*
 * Row that stacks a notification-subscription layout onto the base icon row and fills it from its
 * own styleable, including whether the checkmark shows. Its initAttributes runs inside the base
 * constructor: it inflates the extra layout, then applyAttributes fills the base row first and
 * this layout second.
 */
package com.mivaria.nova.renriria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import common.ResourceIds;
import app.ui.binding.NotificationSubscriptionComponentBinding;

public class RenriRiaNotificationSubscriptionComponent extends RenriRiaIconRowComponent {
    /**
     * Assigned during the base constructor through initAttributes; it has no initializer, so it is
     * not reset after super returns. Adding "= null" here would wipe it once the constructor
     * finishes.
     */
    private NotificationSubscriptionComponentBinding subscriptionBinding;

    public RenriRiaNotificationSubscriptionComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void applyAttributes(Context context, AttributeSet attrs) {
        super.applyAttributes(context, attrs);
        if (attrs == null) {
            return;
        }
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.renriRiaNotificationSubscriptionComponent, 0, 0);
        try {
            // The checkmark shows unless the attribute at index 3 is set to false.
            boolean isToggleVisible = attr.getBoolean(3, true);
            // For this styleable, index 0 is the description, 2 the title and 1 the image.
            if (this.subscriptionBinding != null) {
                this.subscriptionBinding.rowDescription.setText(attr.getString(0));
                this.subscriptionBinding.rowTitle.setText(attr.getString(2));
                this.subscriptionBinding.rowImage.setImageDrawable(attr.getDrawable(1));
            }
            // Called outside the null check; setToggleVisible does its own check.
            setToggleVisible(isToggleVisible);
        } finally {
            attr.recycle();
        }
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // Inflated into the same layout as the base row's views, before applyAttributes reads the
        // attributes into it.
        this.subscriptionBinding = NotificationSubscriptionComponentBinding.inflate(LayoutInflater.from(getContext()), this, true);
        applyAttributes(context, attrs);
    }

    public void setToggleVisible(boolean isToggleVisible) {
        if (subscriptionBinding != null) {
            if (isToggleVisible) {
                subscriptionBinding.checkmarkImage.setVisibility(View.VISIBLE);
            } else {
                subscriptionBinding.checkmarkImage.setVisibility(View.GONE);
            }
        }
    }
}
