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

    private static void answer(PreAuthActivity signIn, String text) {
        TextView field = signIn.findViewById(R.ViewIds.mfa_answer_field).findViewById(R.id.editTextHelper);
        field.setText(text);
        signIn.findViewById(R.ViewIds.mfa_next_button).performClick();
        settle();
    }
}
