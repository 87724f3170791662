/*
 * Builds an InfoDialogFragment through its Builder and shows it in a Robolectric activity, then
 * reads its views by child position. It then taps the positive button and checks that the action
 * ran once and that the dialog has left the fragment manager.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import modalerror.ErrorEntry;

/** The builder's texts show, an error entry fills a missing title, and a tap closes then acts. */
@RunWith(RobolectricTestRunner.class)
public class InfoDialogFragmentTest {

    @Test
    public void positiveTapDismissesAndRunsTheAction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger taps = new AtomicInteger();
        InfoDialogFragment dialog = new InfoDialogFragment.Builder()
                .setType(3)
                .setMessage("Try again later")
                .setErrorEntry(new ErrorEntry("Service unavailable", "", "", "", "", null))
                .setPositiveButtonText("OK")
                .setPositiveAction(taps::incrementAndGet)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "info");
        // Runs the show transaction now, so requireView has a view to return.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Children are read by index (1 title, 2 message, 4 positive button, 5 gone), so
        // reordering the layout breaks these lookups.
        ViewGroup root = (ViewGroup) dialog.requireView();
        assertEquals(3, dialog.getType());
        assertEquals("Service unavailable", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("Try again later", ((TextView) root.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, root.getChildAt(5).getVisibility());

        ((Button) root.getChildAt(4)).performClick();
        // Dismissal is committed as a fragment transaction; until it runs, isAdded and the
        // fragment list would still show the dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, taps.get());
        assertFalse(dialog.isAdded());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
