/*
 * Robolectric tests that build three button widgets in code with the Banking theme and an
 * attribute set made in code. They then read back the text colour, text, content description and
 * slide callbacks that the widgets derive from those attributes and from later setter calls. Each
 * test makes its own widgets, so the themed context field is the only shared state. The slide test
 * measures and lays its button out at 400 by 100 before touching it, so the moves to 50 and 1000
 * are judged against a sized track.
 */
package com.mivaria.canvascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.buttons.QuickActionButton;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buttons inflate with their own attributes; the pill type and the enabled state pick the look; a slide completes only at the end of the track. */
@RunWith(RobolectricTestRunner.class)
public class CanvasButtonsTest {
    /**
     * The theme wrapper supplies the colours and styles the widgets resolve. The same context
     * looks up the expected colours, so each assert compares against whatever the theme resolves,
     * not against fixed values.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Banking);

    @Test
    public void pillTypeAttributePicksStyleAndDisabledOverridesIt() {
        // The value is given as the string "2", as an XML attribute would carry it, and the widget
        // is expected to turn it into black text.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.canvas_button_type, "2").build();
        PillButton caution = new PillButton(context, attrs);
        assertEquals(context.getColor(R.color.canvas_black), caution.getCurrentTextColor());

        // Disabling after construction must replace the colour the type chose, so the enabled
        // state wins over the type attribute.
        caution.setEnabled(false);
        assertEquals(context.getColor(R.color.canvas_button_pill_text_disabled), caution.getCurrentTextColor());

        // With no attribute set at all, the type falls back to a default that gives white text.
        PillButton plain = new PillButton(context, null);
        assertEquals(context.getColor(R.color.canvas_white), plain.getCurrentTextColor());
    }

    @Test
    public void quickActionButtonReadsIconAndTitleIntoItsDescription() {
        // The icon is given as a drawable reference string and the title as literal text, both
        // resolved by the widget's constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.icon, "@drawable/ic_close")
                .addAttribute(R.attr.title, "Pay")
                .build();
        QuickActionButton button = new QuickActionButton(context, attrs);
        // The expected description is built from the app's own strings, so the assertion does not
        // depend on their wording or language: the title, then the separator, then a role word.
        String comma = context.getString(R.string.cd_comma);
        assertEquals("Pay", button.getText().toString());
        assertEquals("Pay" + comma + context.getString(R.string.cd_button), button.getContentDescription().toString());

        // The button is disabled before the title changes, and the rebuilt description uses the
        // dimmed word instead of the button word. Both the title setter and the enabled state
        // therefore feed the description.
        button.setEnabled(false);
        button.setTitle("Send");
        assertEquals("Send" + comma + context.getString(R.string.cd_dimmed), button.getContentDescription().toString());
    }

    /**
     * Sends one synthetic touch at x, with y fixed at 10 inside the 100-pixel height and both
     * times and the meta state at 0. It returns whether the button consumed the event.
     */
    private static boolean touch(SlideToCompleteButton button, int action, float x) {
        return button.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void slideCompletesAtTheTrackEndCancelsShortOfItAndIgnoresTouchesWhenDisabled() {
        SlideToCompleteButton disabled = new SlideToCompleteButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.swipeEnabled, "false").build());
        assertFalse(disabled.isEnabled());
        // A disabled button is expected to refuse even the down event, so no slide can begin.
        assertFalse(touch(disabled, MotionEvent.ACTION_DOWN, 0));

        SlideToCompleteButton button = new SlideToCompleteButton(context, null);
        // Each spec is the size OR-ed with EXACTLY, which forces a 400 by 100 measurement; layout
        // then places the button at that size.
        button.measure(400 | android.view.View.MeasureSpec.EXACTLY, 100 | android.view.View.MeasureSpec.EXACTLY);
        button.layout(0, 0, 400, 100);
        List<String> events = new ArrayList<>();
        button.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onCancel() { events.add("cancel"); }
            @Override public void onSuccess() { events.add("success"); }
        });
        // The first gesture stops at x=50 of 400, short of the end, and must yield start then
        // cancel. The second moves to 1000, past the right edge, and must yield start then
        // success.
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_MOVE, 50);
        touch(button, MotionEvent.ACTION_UP, 50);
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_MOVE, 1000);
        touch(button, MotionEvent.ACTION_UP, 1000);
        assertEquals(List.of("start", "cancel", "start", "success"), events);
    }
}
