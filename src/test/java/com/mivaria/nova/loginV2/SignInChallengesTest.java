/*
 * Runs each challenge the bank can ask after the password through PreAuthActivity's real screens,
 * against one BankServer shared by the whole class. Every test shapes the bank's sign-in data
 * before starting from the launcher, mostly through signInAsked, which replaces the challenge list
 * with a single entry. Flags a test sets are cleared afterwards, since later tests sign in on the
 * same data with the usual password. Input goes through small helpers that type, tap continue and
 * settle, and error texts are read back from the screens' error views. The temporary-password case
 * reuses MfaSetupTest's helpers for the question setup it ends in.
 */
package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settle;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.banking.R;
import com.mivaria.nova.overview.NavigationActivity;

import bank.BankServer;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The challenges the bank asks after the password, from the launcher through the app's own challenge screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInChallengesTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = SignInChallengesTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** The security question: a wrong answer gets the bank's refusal on the question's screen, the right one signs in. */
    @Test
    public void securityQuestionAnsweredRightSignsIn() throws Exception {
        // A list holding only MFA_CHALLENGE puts the question screen after the password.
        JsonArray challenges = new JsonArray();
        challenges.add("MFA_CHALLENGE");
        bank.data().signIn.add("challenges", challenges);
        PreAuthActivity signIn = startFromLauncher();

        enter(signIn, "alex.morgan", "Secret123");
        settleUntil(() -> signIn.findViewById(R.ViewIds.mfa_question_text) != null);
        TextView question = signIn.findViewById(R.ViewIds.mfa_question_text);
        assertEquals("What was the name of your first pet?", question.getText().toString());

        // A wrong answer keeps the screen and puts the not-match message in the input error's
        // label.
        answer(signIn, "Max");
        TextView error = signIn.findViewById(R.ViewIds.mfa_input_error).findViewById(R.id.itemLabel);
        settleUntil(() -> signIn.getString(R.string.mfa_error_not_match_message).equals(error.getText().toString()));

        // The matching answer ends the sign-in, so the next started activity is the home screen.
        answer(signIn, "Rex");
        Intent next = settleUntilStarted(signIn);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The new card's CVV: a wrong one gets the bank's refusal under the field, the right one signs in. */
    @Test
    public void newCvvAnsweredRightSignsIn() throws Exception {
        PreAuthActivity signIn = signInAsked("CVV_CHALLENGE", R.ViewIds.new_cvv_input_field);

        submit(signIn, R.ViewIds.new_cvv_input_field, "999");
        settleUntil(() -> signIn.getString(R.string.new_cvv_error_invalid_input).equals(errorShown(signIn, R.ViewIds.new_cvv_input_error)));

        submit(signIn, R.ViewIds.new_cvv_input_field, "123");
        assertEquals(NavigationActivity.class.getName(), settleUntilStarted(signIn).getComponent().getClassName());
    }

    /** The new card's number: another card's is refused under the field, the new card's signs in. */
    @Test
    public void newCardNumberAnsweredRightSignsIn() throws Exception {
        PreAuthActivity signIn = signInAsked("NEW_CARD_ACTIVATE", R.ViewIds.new_card_number_input_field);

        // A 16-digit number that is not the new card's is answered with the invalid-format
        // message.
        submit(signIn, R.ViewIds.new_card_number_input_field, "4536000099999999");
        settleUntil(() -> signIn.getString(R.string.new_card_number_invalid_format_error)
                .equals(errorShown(signIn, R.ViewIds.new_card_number_input_error)));

        submit(signIn, R.ViewIds.new_card_number_input_field, "4536000012345678");
        assertEquals(NavigationActivity.class.getName(), settleUntilStarted(signIn).getComponent().getClassName());
    }

    /** The access agreement: accepted, sign-in goes on. */
    @Test
    public void accessAgreementAcceptedSignsIn() throws Exception {
        PreAuthActivity signIn = signInAsked("ACCESS_AGREEMENT_CHALLENGE", R.ViewIds.access_agreement_accept_button);

        // Accepting is the whole challenge, and no input is needed.
        signIn.findViewById(R.ViewIds.access_agreement_accept_button).performClick();
        assertEquals(NavigationActivity.class.getName(), settleUntilStarted(signIn).getComponent().getClassName());
    }

    /** An expired card's CVV leads to the expired page; the last allowed wrong CVV to the pre-auth error page. */
    @Test
    public void expiredOrLockedCardShowsItsPage() throws Exception {
        // With cardExpired on, even the right CVV ends on the expired page with its call-us
        // button.
        bank.data().signIn.addProperty("cardExpired", true);
        PreAuthActivity expired = signInAsked("CVV_CHALLENGE", R.ViewIds.new_cvv_input_field);
        submit(expired, R.ViewIds.new_cvv_input_field, "123");
        settleUntil(() -> expired.findViewById(R.ViewIds.new_cvv_expired_call_us_button) != null);

        bank.data().signIn.addProperty("cardExpired", false);
        // With one attempt left, this wrong CVV is the last allowed one, and the service-down
        // component replaces the form; the count is removed at the end.
        bank.data().signIn.addProperty("cvvAttempts", 1);
        PreAuthActivity locked = signInAsked("CVV_CHALLENGE", R.ViewIds.new_cvv_input_field);
        submit(locked, R.ViewIds.new_cvv_input_field, "999");
        settleUntil(() -> locked.findViewById(R.ViewIds.service_down_component) != null);
        bank.data().signIn.remove("cvvAttempts");
    }

    /**
     * A temporary password: the bank asks for a new one, which must meet the rules (the app's error under the
     * field); saved, the device is verified (a wrong answer gets the page's error and the questions again),
     * the security questions are set again and sign-in goes on.
     */
    @Test
    public void temporaryPasswordIsReplaced() throws Exception {
        bank.data().signIn.addProperty("temporaryPassword", true);
        // An empty list drops any challenge list an earlier test left on the bank.
        bank.data().signIn.add("challenges", new JsonArray());
        try {
            replaceTemporaryPassword();
        } finally {
            // The flow saves a new password at the bank, and restoring it lets later tests sign in
            // with the usual one.
            bank.data().customer.password = "Secret123";
            bank.data().signIn.addProperty("temporaryPassword", false);
        }
    }

    /** A new password with a digit but under eight characters: the digit rule is marked met, the length rule not. */
    @Test
    public void shortNewPasswordWithADigitMarksOnlyTheDigitRule() throws Exception {
        bank.data().signIn.addProperty("temporaryPassword", true);
        bank.data().signIn.add("challenges", new JsonArray());
        try {
            PreAuthActivity signIn = startFromLauncher();
            enter(signIn, "alex.morgan", "Secret123");
            settleUntil(() -> signIn.findViewById(R.ViewIds.update_password_continue_button) != null);
            ((PasswordInputView) signIn.findViewById(R.ViewIds.new_password_input)).setText("abc1");
            settle();
            // Four characters miss the length rule, so its icon has no drawable, while the digit
            // rule's icon shows the success image.
            assertNull(((ImageView) signIn.findViewById(R.ViewIds.password_requirement_icon_2)).getDrawable());
            ImageView digit = signIn.findViewById(R.ViewIds.password_requirement_icon_3);
            assertEquals(R.drawable.icon_success_password_requirements, shadowOf(digit.getDrawable()).getCreatedFromResId());
        } finally {
            bank.data().signIn.addProperty("temporaryPassword", false);
        }
    }

    /**
     * Walks the whole replacement flow; it is called inside the test's try, so the finally
     * restores the bank whatever fails.
     */
    private static void replaceTemporaryPassword() throws Exception {
        PreAuthActivity signIn = startFromLauncher();
        enter(signIn, "alex.morgan", "Secret123");
        settleUntil(() -> signIn.findViewById(R.ViewIds.update_password_continue_button) != null);

        // A password that fails the rules stays on the screen, with the requirements error under
        // the confirm field.
        newPassword(signIn, "short");
        TextView error = signIn.findViewById(R.ViewIds.confirm_password_input_error).findViewById(R.id.itemLabel);
        settleUntil(() -> signIn.getString(R.string.update_password_error_requirements_not_met).equals(error.getText().toString()));

        // A valid password is saved at the bank before the device-verification page appears.
        newPassword(signIn, "NewPass123");
        settleUntil(() -> signIn.findViewById(R.ViewIds.dcv_question_entry) != null);
        assertEquals("NewPass123", bank.data().customer.password);

        // A wrong postal code shows the page error and the page stays, so verify can be called
        // again on the same views.
        verify(signIn, "A1A 1A1", "A chequing account");
        InputErrorView pageError = signIn.findViewById(R.id.dcv_page_error);
        settleUntil(() -> signIn.getString(R.string.dcv_page_error).equals(pageError.getText().toString()));
        assertEquals(View.VISIBLE, pageError.getVisibility());

        verify(signIn, "M5V 2T6", "A chequing account");
        // After verification the question setup follows, handled as in MfaSetupTest with three
        // questions and distinct answers.
        settleUntil(() -> signIn.findViewById(R.id.annoucement_setup_question) != null);
        signIn.findViewById(R.id.annoucement_setup_question).performClick();
        settleUntil(() -> MfaSetupTest.row(signIn, "What is your favourite book?") != null);
        for (String question : new String[] {"What was the name of your first pet?", "In what city were you born?", "What is your favourite book?"}) {
            MfaSetupTest.choose(signIn, question);
        }
        signIn.findViewById(R.ResourceIds.mfa_question_continue_button).performClick();
        settleUntil(() -> signIn.findViewById(R.ResourceIds.question_one_component) != null);
        MfaSetupTest.answer(signIn, R.ResourceIds.question_one_component, "Halifax");
        MfaSetupTest.answer(signIn, R.ResourceIds.question_two_component, "Dune");
        MfaSetupTest.answer(signIn, R.ResourceIds.question_three_component, "Sparky");
        signIn.findViewById(R.ResourceIds.answers_continue_button).performClick();
        settleUntil(() -> signIn.findViewById(R.id.review_submit_button) != null);
        signIn.findViewById(R.id.review_submit_button).performClick();
        assertEquals(NavigationActivity.class.getName(), settleUntilStarted(signIn).getComponent().getClassName());
    }

    /** The DCV page's answers: the typed postal code and the choice with the text; then Continue. */
    private static void verify(PreAuthActivity signIn, String postalCode, String choice) throws Exception {
        // The choice's text view may not take clicks itself, so clickable taps its nearest
        // ancestor that has a click listener.
        CanvasEditText entry = signIn.findViewById(R.ViewIds.dcv_question_entry);
        entry.getInputField().setText(postalCode);
        clickable(withText(signIn.findViewById(R.id.dcv_second_question_container), choice)).performClick();
        signIn.findViewById(R.id.dcv_continue_button).performClick();
        settle();
    }

    /**
     * Searches depth-first in pre-order for the first TextView whose whole text equals the given
     * one, returning null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Walks up from the view until one has a click listener, returning the view itself when it
        // has one.
        return view.hasOnClickListeners() ? view : clickable((View) view.getParent());
    }

    /**
     * Both fields get the same text, so only the password rules can refuse it.
     */
    private static void newPassword(PreAuthActivity signIn, String password) {
        ((PasswordInputView) signIn.findViewById(R.ViewIds.new_password_input)).setText(password);
        ((PasswordInputView) signIn.findViewById(R.ViewIds.confirm_password_input)).setText(password);
        signIn.findViewById(R.ViewIds.update_password_continue_button).performClick();
        settle();
    }

    /**
     * Puts a one-challenge list on the bank, replacing any earlier list, signs in, and returns
     * once the challenge's own view is on screen.
     */
    private static PreAuthActivity signInAsked(String challenge, int shownView) throws Exception {
        JsonArray challenges = new JsonArray();
        challenges.add(challenge);
        bank.data().signIn.add("challenges", challenges);
        PreAuthActivity signIn = startFromLauncher();
        enter(signIn, "alex.morgan", "Secret123");
        settleUntil(() -> signIn.findViewById(shownView) != null);
        return signIn;
    }

    private static void submit(PreAuthActivity signIn, int field, String text) {
        // Types through the input's inner field, then taps the card-replacement continue button
        // that both card screens use.
        CanvasEditText input = signIn.findViewById(field);
        input.getInputField().setText(text);
        signIn.findViewById(R.ViewIds.card_replacement_continue_button).performClick();
        settle();
    }

    private static String errorShown(PreAuthActivity signIn, int errorView) {
        // Returns null while no error text view is in the error component, so a wait that compares
        // it with a message keeps waiting.
        TextView error = signIn.findViewById(errorView).findViewById(R.id.input_error_text);
        return error == null ? null : error.getText().toString();
    }

    private static void answer(PreAuthActivity signIn, String text) {
        // The answer goes into the helper edit text inside the answer field, and Next submits it.
        TextView field = signIn.findViewById(R.ViewIds.mfa_answer_field).findViewById(R.id.editTextHelper);
        field.setText(text);
        signIn.findViewById(R.ViewIds.mfa_next_button).performClick();
        settle();
    }
}
