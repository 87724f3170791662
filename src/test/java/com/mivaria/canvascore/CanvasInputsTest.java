package com.mivaria.canvascore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.Search;

import java.util.concurrent.atomic.AtomicReference;

import app.resources.ids.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search input shows its title attribute, reports focused typing, clears errors on typing and clears itself. */
@RunWith(RobolectricTestRunner.class)
public class CanvasInputsTest {
    @Test
    public void searchReportsTypingHidesErrorOnChangeAndClearsWithItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Banking);
        Search search = new Search(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Find a payee").build());
        activity.setContentView(search);
        assertEquals("Find a payee", ((TextView) search.findViewById(ViewIds.captionText)).getText().toString());

        AtomicReference<String> typed = new AtomicReference<>();
        search.setOnInputListener(text -> {
            typed.set(text);
            return kotlin.Unit.INSTANCE;
        });
        search.getInputField().requestFocus();
        search.getInputField().setText("hydro");
        assertEquals("hydro", typed.get());
        assertEquals("hydro", search.getEnteredText());
        assertEquals(View.VISIBLE, search.getClearButton().getVisibility());

        View error = search.findViewById(ViewIds.inputError);
        search.setError(R.string.defaultPinError);
        assertEquals(View.VISIBLE, error.getVisibility());
        search.getInputField().setText("hydro one");
        assertEquals(View.GONE, error.getVisibility());

        search.getClearButton().performClick();
        assertEquals("", search.getInputField().getText().toString());
        assertEquals(View.GONE, search.getClearButton().getVisibility());
    }
}
