/*
 * Inflates the maintenance page layout into this ConstraintLayout when constructed and adds no
 * further behaviour.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivaria.banking.R;

public class MaintenancePageComponent extends ConstraintLayout {

    //region Constructor

    public MaintenancePageComponent(Context context, AttributeSet attrs) {

        super(context, attrs);
        inflateLayout(context);
    }

    //endregion

    //region Private Methods
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this view.
        inflater.inflate(R.layout.view_maintenance_page, this, true);
    }
    //endregion
}
