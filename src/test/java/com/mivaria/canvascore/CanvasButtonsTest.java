package com.mivaria.canvascore;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.buttons.QuickActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buttons inflate with their own attributes; the pill type and the enabled state pick the look. */
@RunWith(RobolectricTestRunner.class)
public class CanvasButtonsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Banking);

    @Test
    public void pillTypeAttributePicksStyleAndDisabledOverridesIt() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.canvas_button_type, "2").build();
        PillButton caution = new PillButton(context, attrs);
        assertEquals(context.getColor(R.color.canvas_black), caution.getCurrentTextColor());

        caution.setEnabled(false);
        assertEquals(context.getColor(R.color.canvas_button_pill_text_disabled), caution.getCurrentTextColor());

        PillButton plain = new PillButton(context, null);
        assertEquals(context.getColor(R.color.canvas_white), plain.getCurrentTextColor());
    }

    @Test
    public void quickActionButtonReadsIconAndTitleIntoItsDescription() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.icon, "@drawable/ic_close")
                .addAttribute(R.attr.title, "Pay")
                .build();
        QuickActionButton button = new QuickActionButton(context, attrs);
        String comma = context.getString(R.string.cd_comma);
        assertEquals("Pay", button.getText().toString());
        assertEquals("Pay" + comma + context.getString(R.string.cd_button), button.getContentDescription().toString());

        button.setEnabled(false);
        button.setTitle("Send");
        assertEquals("Send" + comma + context.getString(R.string.cd_dimmed), button.getContentDescription().toString());
    }
}
