/*
 * One test builds the chart off screen with the app's theme and feeds it three items. It measures
 * and lays the chart out at exactly 600 by 400 pixels, then sends a tap by calling onTouchEvent
 * directly. The selection and the content description are read after layout and again after the
 * tap.
 */
package com.mivaria.nova.common.ui.chart;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.mivaria.banking.R;

import java.util.Arrays;

import chart.ChartItem;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The credit-history chart lays its points out on the axes and a tap selects the nearest one. */
@RunWith(RobolectricTestRunner.class)
public class ClickableLinearChartTest {
    @Test
    public void tapSelectsNearestPointAndAnnouncesItsValue() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Banking);
        ClickableLinearChart chart = new ClickableLinearChart(context, null);
        chart.enableBlueBubbles();
        chart.setChartData(Arrays.asList(
                new ChartItem("Jan", 650f, "January 650", new Pair<>(0f, 0f)),
                new ChartItem("Feb", 700f, "February 700", new Pair<>(0f, 0f)),
                new ChartItem("Mar", 720f, "March 720", new Pair<>(0f, 0f))));
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        // Right after layout, the last of the three items (index 2) is selected. Its long
        // description, not its short label, becomes the chart's content description.
        assertEquals(2, chart.getSelectedIndex());
        assertEquals("March 720", chart.getContentDescription().toString());

        // This is the first point's x in view pixels, its formatted position mapped into the chart
        // rectangle. The tap lands one pixel to its right at y 100, and only an ACTION_UP is sent.
        float firstX = chart.getFormattedData().get(0).mapToRect(chart.getChartRect()).getFirst();
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, firstX + 1, 100, 0));
        assertEquals(0, chart.getSelectedIndex());
        assertEquals("January 650", chart.getContentDescription().toString());
    }
}
