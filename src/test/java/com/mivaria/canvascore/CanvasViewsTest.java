/*
 * Robolectric tests that build a badge, radio buttons, a check box and a dropdown in code with the
 * Banking theme. They read back how the attributes set colours, caps, vertical gravity, text size,
 * text, checked and enabled state, and the position reported to a selection callback. The radio
 * button test writes an int into shared preferences through the same context that later radio
 * buttons are built with. That write therefore comes after the default-size buttons are made.
 */
package com.mivaria.canvascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.selectors.Dropdown;
import com.mivaria.canvascore.views.StatusBadge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Badges and selectors inflate with their own attributes: the badge type picks colours, the brand the text size. */
@RunWith(RobolectricTestRunner.class)
public class CanvasViewsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Banking);

    /**
     * Builds a badge whose type attribute is the given string, as an XML value would be.
     */
    private StatusBadge badge(String type) {
        return new StatusBadge(context, Robolectric.buildAttributeSet().addAttribute(R.attr.statusBadgeType, type).build());
    }

    @Test
    public void statusBadgeTypeSelectsColoursAndUnknownTypesFallBackToDefault() {
        // Type 4 is expected to give the error text colour and all-caps text, and type 6 the
        // success emphasis colour.
        StatusBadge error = badge("4");
        assertEquals(context.getColor(R.color.badgeErrorTextColor), error.getCurrentTextColor());
        assertTrue(error.isAllCaps());
        assertEquals(context.getColor(R.color.badgeSuccessEmphasisTextColor), badge("6").getCurrentTextColor());
        // A value outside the known types, here 9, falls back to the default colour rather than
        // failing.
        assertEquals(context.getColor(R.color.badgeDefaultTextColor), badge("9").getCurrentTextColor());
    }

    @Test
    public void radioButtonCentresOnAttributeAndItradeBrandUsesItsTextSize() {
        CanvasRadioButton top = new CanvasRadioButton(context, null);
        // The mask keeps only the vertical bits of the gravity, so horizontal gravity does not
        // affect the comparison.
        assertEquals(Gravity.TOP, top.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        CanvasRadioButton centred = new CanvasRadioButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.radioButtonCenterVertical, "true").build());
        assertEquals(Gravity.CENTER_VERTICAL, centred.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

        // commit() writes synchronously, so the radio button built next can read the stored 2
        // under this key. That value is expected to switch the button to the itrade text size.
        context.getSharedPreferences(context.getString(R.string.sharedPreferencesName), Context.MODE_PRIVATE)
                .edit().putInt("THEME_SHARED_PREFERENCES_KEY", 2).commit();
        CanvasRadioButton itrade = new CanvasRadioButton(context, null);
        // Text sizes are float pixels, so they are compared with a small tolerance.
        assertEquals(context.getResources().getDimension(R.dimen.itradeTextSize), itrade.getTextSize(), 0.01f);
    }

    @Test
    public void checkBoxTakesTextCheckedAndEnabledAttributesAndPassesEnabledToItsBox() {
        CanvasCheckBox box = new CanvasCheckBox(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.checkBoxText, "Remember me")
                .addAttribute(R.attr.checkBoxChecked, "true")
                .addAttribute(R.attr.checkBoxEnabled, "false")
                .build());
        assertEquals("Remember me", box.getCheckBox().getText().toString());
        assertTrue(box.getCheckBox().isChecked());
        // The enabled attribute reaches the inner check box, not only the wrapper view.
        assertFalse(box.getCheckBox().isEnabled());

        // Enabling the wrapper later must enable the inner box too.
        box.setEnabled(true);
        assertTrue(box.getCheckBox().isEnabled());
    }

    @Test
    public void dropdownReportsTheSelectedLabelToItsCallbacks() {
        Dropdown dropdown = new Dropdown(context, null);
        dropdown.setItems(Arrays.asList("Last 30 days", "January", "February"));
        AtomicInteger selected = new AtomicInteger(-1);
        dropdown.setCallbacks(new Dropdown.ItemSelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected.set(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The selection callback is delivered through the main looper, so the looper is idled
        // before the reported position is read.
        dropdown.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, selected.get());
        // Position 2 of the list set above is the third label.
        assertEquals("February", dropdown.getSelectedItem());
    }
}
