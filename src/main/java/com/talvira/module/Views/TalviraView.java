/*
 * Hosts a supplied widget inside an inflated layout. The widget constructor inflates the root view
 * into this LinearLayout. setupWidget then finds the inner RelativeLayout, resizes it from the
 * widget's dp arguments when given, adds the widget to fill it and starts it. The AttributeSet
 * constructor only prepares the inflater.
 */
package com.talvira.module.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.log.Logger2;
import talvira.bridge.BridgeLayoutIds;
import talvira.bridge.BridgeResourceIds;
import widget.PersoneticsView2;

import java.util.HashMap;

public class TalviraView extends LinearLayout {
	private LayoutInflater inflater = null;
	private PersoneticsView2 widget = null;
	private View rootView = null;
	private int mode = 0;
	private Logger2.LogSink logger = Logger2.forClass(TalviraView.class);

	public TalviraView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.inflater = LayoutInflater.from(context);
	}

	public TalviraView(Context context, PersoneticsView2 widget) {
		super(context);

		this.inflater = LayoutInflater.from(context);
		// Attaches the inflated layout to this view; rootView must be set before setupWidget,
		// which looks up the inner layout from it.
		this.rootView = this.inflater.inflate(BridgeResourceIds.viewId, this, true);
		this.widget = widget;
		setupWidget(widget);
	}

	private void setupWidget(PersoneticsView2 widget) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout layout = this.rootView.findViewById(BridgeLayoutIds.layoutId);
		HashMap<String, Object> arguments = widget.getArguments();
		
		// Either key opens the block, but both values are read inside, so if one is missing or not
		// a float the exception is caught and neither size is applied.
		if (arguments != null && (arguments.containsKey("widget-width") || arguments.containsKey("widget-height"))) {
            try {
                ViewGroup.LayoutParams params2 = layout.getLayoutParams();
                // Example: "100" at a density of 2.0 becomes 200 px; the int cast drops any
                // fraction.
                int widgetWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        Float.parseFloat(arguments.get("widget-width").toString()), getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        Float.parseFloat(arguments.get("widget-height").toString()), getResources().getDisplayMetrics());
                params2.height = height;
                params2.width = widgetWidth;
                layout.setLayoutParams(params2);
            }catch (Exception e){
                // Missing or malformed size arguments keep the layout's default size
            }
        }
		
		// The widget fills the inner layout, and start is called only after it is attached.
		layout.addView(widget, params);
		widget.start();
	}
}
