package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settle;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mivaria.canvascore.inputs.CanvasEditText;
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
        JsonArray challenges = new JsonArray();
        challenges.add("MFA_CHALLENGE");
        bank.data().signIn.add("challenges", challenges);
        PreAuthActivity signIn = startFromLauncher();

        enter(signIn, "alex.morgan", "Secret123");
        settleUntil(() -> signIn.findViewById(R.ViewIds.mfa_question_text) != null);
        TextView question = signIn.findViewById(R.ViewIds.mfa_question_text);
        assertEquals("What was the name of your first pet?", question.getText().toString());

        answer(signIn, "Max");
        TextView error = signIn.findViewById(R.ViewIds.mfa_input_error).findViewById(R.id.itemLabel);
        settleUntil(() -> signIn.getString(R.string.mfa_error_not_match_message).equals(error.getText().toString()));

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

        signIn.findViewById(R.ViewIds.access_agreement_accept_button).performClick();
        assertEquals(NavigationActivity.class.getName(), settleUntilStarted(signIn).getComponent().getClassName());
    }

    /** An expired card's CVV leads to the expired page; the last allowed wrong CVV to the pre-auth error page. */
    @Test
    public void expiredOrLockedCardShowsItsPage() throws Exception {
        bank.data().signIn.addProperty("cardExpired", true);
        PreAuthActivity expired = signInAsked("CVV_CHALLENGE", R.ViewIds.new_cvv_input_field);
        submit(expired, R.ViewIds.new_cvv_input_field, "123");
        settleUntil(() -> expired.findViewById(R.ViewIds.new_cvv_expired_call_us_button) != null);

        bank.data().signIn.addProperty("cardExpired", false);
        bank.data().signIn.addProperty("cvvAttempts", 1);
        PreAuthActivity locked = signInAsked("CVV_CHALLENGE", R.ViewIds.new_cvv_input_field);
        submit(locked, R.ViewIds.new_cvv_input_field, "999");
        settleUntil(() -> locked.findViewById(R.ViewIds.service_down_component) != null);
        bank.data().signIn.remove("cvvAttempts");
    }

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
        CanvasEditText input = signIn.findViewById(field);
        input.getInputField().setText(text);
        signIn.findViewById(R.ViewIds.card_replacement_continue_button).performClick();
        settle();
    }

    private static String errorShown(PreAuthActivity signIn, int errorView) {
        TextView error = signIn.findViewById(errorView).findViewById(R.id.input_error_text);
        return error == null ? null : error.getText().toString();
    }

    private static void answer(PreAuthActivity signIn, String text) {
        TextView field = signIn.findViewById(R.ViewIds.mfa_answer_field).findViewById(R.id.editTextHelper);
        field.setText(text);
        signIn.findViewById(R.ViewIds.mfa_next_button).performClick();
        settle();
    }
}
