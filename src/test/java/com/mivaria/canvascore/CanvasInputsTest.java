/*
 * Robolectric tests that make each text-input widget the whole content of a real activity. They
 * then drive the widget through its inner EditText and through its clear, error and toggle views
 * found by id, checking callbacks, visibility, colours and cursor position. Every test builds its
 * own activity and sets the Banking theme before constructing the widget, so inflation resolves
 * that theme. Focus is requested before typing wherever a typing callback or a visible clear or
 * toggle button is expected.
 */
package com.mivaria.canvascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.canvascore.inputs.Search;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.resources.ids.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Text inputs show their title attribute, report focused typing, clear errors on typing, clear themselves and toggle a password. */
@RunWith(RobolectricTestRunner.class)
public class CanvasInputsTest {
    @Test
    public void searchReportsTypingHidesErrorOnChangeAndClearsWithItsButton() {
        // setup() takes the activity through create, start and resume, so setting content attaches
        // the widget to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the widget is built, because the widget resolves theme
        // attributes while it inflates.
        activity.setTheme(R.style.Theme_Banking);
        Search search = new Search(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Find a payee").build());
        activity.setContentView(search);
        assertEquals("Find a payee", ((TextView) search.findViewById(ViewIds.captionText)).getText().toString());

        AtomicReference<String> typed = new AtomicReference<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        search.setOnInputListener(text -> {
            typed.set(text);
            return kotlin.Unit.INSTANCE;
        });
        // Focus comes first: the listener and the clear button are expected to react to text typed
        // while the field is focused.
        search.getInputField().requestFocus();
        search.getInputField().setText("hydro");
        assertEquals("hydro", typed.get());
        assertEquals("hydro", search.getEnteredText());
        assertEquals(View.VISIBLE, search.getClearButton().getVisibility());

        View error = search.findViewById(ViewIds.inputError);
        // The string resource serves only as some error text; the checks look at visibility, not
        // wording.
        search.setError(R.string.defaultPinError);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Any further change to the text must hide the error again.
        search.getInputField().setText("hydro one");
        assertEquals(View.GONE, error.getVisibility());

        // Clearing empties the field and, with no text left, hides the clear button itself.
        search.getClearButton().performClick();
        assertEquals("", search.getInputField().getText().toString());
        assertEquals(View.GONE, search.getClearButton().getVisibility());
    }

    @Test
    public void editTextShowsClearButtonForFocusedTextTurnsTitleRedOnErrorAndClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Banking);
        CanvasEditText field = new CanvasEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Amount").addAttribute(R.attr.showClearButton, "true").build());
        activity.setContentView(field);
        TextView title = field.getTitleTextView();
        // The clear button is the trailing icon view, enabled by the showClearButton attribute
        // above.
        View clear = field.findViewById(ViewIds.trailingIcon);
        assertEquals("Amount", title.getText().toString());
        AtomicInteger entered = new AtomicInteger();
        AtomicInteger cleared = new AtomicInteger();
        // The method references count how many times each callback fires.
        field.setTextEnteredInputEventCallBack(entered::incrementAndGet);
        field.setTextClearedInputEventCallBack(cleared::incrementAndGet);

        // Text set while the field is unfocused counts as a clear event, not as an entry, and
        // leaves the clear button hidden. After focus, the next change counts as one entry and
        // shows the button.
        field.getInputField().setText("12");
        assertEquals(1, cleared.get());
        assertEquals(View.GONE, clear.getVisibility());
        field.getInputField().requestFocus();
        field.getInputField().setText("125");
        assertEquals(1, entered.get());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // The error view is built separately and attached, so the field shows its error through
        // the view it is given.
        InputErrorView error = new InputErrorView(activity, null);
        field.addErrorView(error);
        // An error turns the title to the error colour, and the next text change hides the error
        // and restores the primary text colour.
        field.setError(R.string.defaultPinError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getColor(R.color.error), title.getCurrentTextColor());
        field.getInputField().setText("1250");
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(activity.getColor(R.color.text_primary), title.getCurrentTextColor());

        // This click empties the field and fires the cleared callback a second time: once from the
        // unfocused set earlier and once here, making 2.
        clear.performClick();
        assertEquals("", field.getInputField().getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(2, cleared.get());
    }

    @Test
    public void passwordToggleAppearsWithTextAndSwitchesBetweenShownAndHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Banking);
        PasswordInputView password = new PasswordInputView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Password").build());
        activity.setContentView(password);
        View toggle = password.findViewById(ViewIds.passwordToggleIcon);
        List<Boolean> shown = new ArrayList<>();
        // Each toggle reports the new visibility, so two clicks must record shown and then hidden.
        password.setPasswordVisibilityListener(shown::add);
        // With no text in the field, the toggle stays hidden.
        assertEquals(View.GONE, toggle.getVisibility());

        password.getInputField().requestFocus();
        password.getInputField().setText("s3cret");
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        // After the first click the field no longer masks its text.
        assertFalse(password.getInputField().getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertEquals(List.of(true, false), shown);
        // After toggling back, the cursor is expected at the end of the six-character text.
        assertEquals(6, password.getInputField().getSelectionStart());
    }
}
