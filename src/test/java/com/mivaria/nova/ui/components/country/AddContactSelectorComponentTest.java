/*
 * Tests the searchable selector end to end inside a bare themed activity. One test sets up three
 * names with one preselected, then types queries into the search bar's field and checks the rows,
 * the empty state and the subtitle after each. It then taps a row and checks two things: the
 * selection moves to that row at once, and the item listener and collapse listener fire only after
 * 300 ms of main-looper time.
 */
package com.mivaria.nova.ui.components.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.Search;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.di.resources.ViewIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The searchable selector filters case-insensitively, shows an empty state, and keeps one row selected. */
@RunWith(RobolectricTestRunner.class)
public class AddContactSelectorComponentTest {
    @Test
    public void searchFiltersRowsAndATapSelectsOnlyThatRowThenReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the selector is constructed, so any views it inflates resolve
        // Theme_Banking's attributes.
        activity.setTheme(R.style.Theme_Banking);
        AddContactSelectorComponent selector = new AddContactSelectorComponent(activity, null);
        activity.setContentView(selector);
        // The last argument preselects "Mexico", which is why row index 2 is the selected one
        // before any search.
        selector.setupSearchable("Country", "Choose a country", "Search", "Nothing found", "Countries",
                Arrays.asList("Canada", "Cameroon", "Mexico"), "Mexico");
        ViewGroup rows = selector.findViewById(ViewIds2.searchFooter);
        assertEquals(3, rows.getChildCount());
        assertTrue(rows.getChildAt(2).isSelected());
        assertTrue(selector.hasSelection());

        Search search = selector.findViewById(ViewIds2.searchBar);
        // "CA" keeps Canada and Cameroon (both contain "ca" once case is ignored) and drops
        // Mexico, leaving 2 rows.
        search.getInputField().setText("CA");
        assertEquals(2, rows.getChildCount());
        assertTrue(selector.isSearchInputUsed());
        search.getInputField().setText("zz");
        // "zz" matches nothing, so the row container is hidden and the search container shows a
        // subtitle with the query formatted into it.
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(View.VISIBLE, selector.findViewById(ViewIds2.searchContainer).getVisibility());
        assertEquals(activity.getString(R.string.no_results_for_search, "zz"),
                ((TextView) selector.findViewById(ViewIds2.searchSubtitleText)).getText().toString());
        // Clearing the query brings back all 3 rows.
        search.getInputField().setText("");
        assertEquals(3, rows.getChildCount());

        // Atomic holders let the lambdas below record values, since Java lambdas cannot assign
        // captured locals.
        AtomicReference<String> chosen = new AtomicReference<>();
        AtomicInteger collapses = new AtomicInteger();
        selector.setOnItemSelectedListener(name -> {
            chosen.set(name);
            // The listeners are Kotlin function types, so each Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        selector.setOnCollapseListener(() -> {
            collapses.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        rows.getChildAt(0).performClick();
        assertTrue(rows.getChildAt(0).isSelected());
        assertFalse(rows.getChildAt(2).isSelected());
        assertEquals("Canada", ((TextView) selector.findViewById(ViewIds2.searchActionText)).getText().toString());
        // Nothing is reported yet: the tap updates the selection and label at once, but the
        // listener call is delayed.
        assertNull(chosen.get());
        // Advancing the main looper 300 ms runs the delayed report, which both passes the tapped
        // name and collapses the selector once.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("Canada", chosen.get());
        assertEquals(1, collapses.get());
    }
}
