/*
 * Builds a TitleBarComponent inside a bare Activity from an attribute set and checks it through
 * its Toolbar child: the title, hiding and restoring the left icon, and both icons' click
 * listeners.
 */
package com.mivaria.nova.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.mivaria.banking.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bar shows its titleText attribute, hides and restores its left icon, and runs its icons' listeners. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarComponentTest {
    @Test
    public void titleAttributeLeftIconHideRestoreAndIconClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the component is constructed, so its styles resolve against
        // Theme_Banking.
        activity.setTheme(R.style.Theme_Banking);
        TitleBarComponent bar = new TitleBarComponent(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, "Accounts").build());
        activity.setContentView(bar);
        Toolbar toolbar = bar.findViewById(R.id.title_bar_tool_bar);
        assertEquals("Accounts", toolbar.getTitle().toString());

        AtomicInteger backs = new AtomicInteger();
        bar.setLeftIconBackListener(() -> {
            backs.incrementAndGet();
            // A Kotlin function type called from Java must return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(activity.getString(R.string.back_button_description), toolbar.getNavigationContentDescription().toString());
        bar.setLeftIconVisibility(false);
        // Hiding removes the navigation icon entirely (null), and showing it again puts a drawable
        // back.
        assertNull(toolbar.getNavigationIcon());
        bar.setLeftIconVisibility(true);
        assertNotNull(toolbar.getNavigationIcon());
        // The toolbar's navigation button is found as an ImageButton child, and the count of 1
        // shows the back listener ran exactly once.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(1, backs.get());

        View right = bar.findViewById(R.id.right_image);
        // The right icon stays gone until setRightIcon makes it visible and wires its listener.
        assertEquals(View.GONE, right.getVisibility());
        AtomicInteger closes = new AtomicInteger();
        bar.setRightIcon(R.drawable.ic_close, R.string.close_button_description, () -> {
            closes.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        right.performClick();
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(1, closes.get());
    }
}
