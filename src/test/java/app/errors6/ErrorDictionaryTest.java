/*
 * Creates an ErrorDictionary on the application context and checks its lookups before any
 * dictionary is loaded. It then loads one parsed from JSON and checks the same lookups against it.
 */
package app.errors6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mivaria.banking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scene.ErrorDictionaryResponse;

/** Entries and content come from the last fetched dictionary; before it, callers get fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDictionaryTest {

    @Test
    public void looksUpTheFetchedDictionaryAndFallsBackBeforeIt() {
        Context context = RuntimeEnvironment.getApplication();
        ErrorDictionary dictionary = new ErrorDictionary(context);
        String fallback = context.getString(R.string.ok_all_uppercase);
        // Before any update, an unknown code gives null and a content key gives the fallback
        // resource string.
        assertNull(dictionary.getErrorEntry("AUT008"));
        assertEquals(fallback, dictionary.getContentWithFallback("2SV.title", R.string.ok_all_uppercase));

        dictionary.updateDictionary(new Gson().fromJson("{\"data\":{\"dictionary\":{"
                + "\"errors\":{\"AUT008\":{\"title\":\"Locked\",\"message\":\"Call us\"}},"
                + "\"content_strings\":{\"2SV.title\":\"Verify it's you\"}}}}", ErrorDictionaryResponse.class));
        // An empty response after the full one leaves the loaded entries in place, as the lookups
        // below show.
        dictionary.updateDictionary(new ErrorDictionaryResponse());

        assertEquals("Locked", dictionary.getErrorEntry("AUT008").getTitle());
        assertEquals("Call us", dictionary.getErrorMessage("AUT008"));
        // A code absent from the loaded dictionary gives an empty message, not null.
        assertEquals("", dictionary.getErrorMessage("MISSING"));
        assertEquals("Verify it's you", dictionary.getContentWithFallback("2SV.title", R.string.ok_all_uppercase));
    }
}
