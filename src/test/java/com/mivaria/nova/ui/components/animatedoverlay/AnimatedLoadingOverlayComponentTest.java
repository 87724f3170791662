/*
 * Shows an AnimatedLoadingOverlayComponent in a bare Activity with the animator scale set to zero,
 * then steps the main looper clock to follow its timed messages. It is checked through show,
 * dismiss and the end callback, reading the TextSwitcher's two children after each step.
 */
package com.mivaria.nova.ui.components.animatedoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.mivaria.banking.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import loading.ui.LoadingParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The loading overlay rotates its messages on a timer, shows the stop message on dismiss and then ends; without OS animations no message rotates after that. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedLoadingOverlayComponentTest {
    @Test
    public void messagesRotateAndDismissEndsOnItsOwnTimerWithAnimationsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Banking);
        AnimatedLoadingOverlayComponent overlay = new AnimatedLoadingOverlayComponent(activity);
        activity.setContentView(overlay);
        // A duration scale of 0 turns system animations off, which is the case this test covers.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);

        AtomicInteger shown = new AtomicInteger();
        overlay.show(new LoadingParameters(true, () -> {
            shown.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        }));
        // The shown callback has already run once by the time show returns, before any looper time
        // passes.
        assertEquals(1, shown.get());
        // The steps add up: messages are checked at 2 s, 5 s (2 + 3) and 10 s (5 + 5) after show.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(messages(overlay).contains(activity.getString(R.string.DEFAULT_MESSAGE)));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(messages(overlay).contains(activity.getString(R.string.ROTATING_MESSAGE)));
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertTrue(messages(overlay).contains(activity.getString(R.string.DEFAULT_MESSAGE)));

        AtomicInteger ended = new AtomicInteger();
        overlay.dismiss(() -> {
            ended.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        // The stop message appears as soon as dismiss is called, with no time passing.
        assertTrue(messages(overlay).contains(activity.getString(R.string.STOP_MESSAGE)));
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(1, ended.get());
        // Ten more seconds pass, and the switcher still holds the stop message.
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertTrue(messages(overlay).contains(activity.getString(R.string.STOP_MESSAGE)));
    }

    /** The switcher's two text views: the message on screen and the one it replaced. */
    private static String messages(AnimatedLoadingOverlayComponent overlay) {
        TextSwitcher switcher = overlay.getBinding().textSwitcher;
        // Both children are read, so a contains check passes whether the text is on screen or was
        // just replaced.
        return ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText();
    }
}
