/*
 * Drives the security-question setup that the bank asks for at sign-in, through the real screens
 * of PreAuthActivity. Both tests run against one local BankServer started once for the class, so
 * each test sets the bank data it needs on the same server. Helpers find a question row by its
 * text, type into the first EditText inside an answer component, and flatten a view tree's texts
 * for matching. row, choose and answer are package-visible, so SignInChallengesTest reuses them
 * for the setup that follows a replaced password.
 */
package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settle;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Security-question setup asked at sign-in: from the launcher through the app's setup screens to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MfaSetupTest {

    /**
     * Kept so tests can change the bank's data, and the same server serves every test in the
     * class.
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = MfaSetupTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** Three questions chosen, answered and reviewed: the bank keeps the answers and sign-in goes on. Two
     *  chosen, an answer with a character not allowed and the same answer twice are each stopped on their screen. */
    @Test
    public void questionsSetUpAtSignInContinueToHome() throws Exception {
        // A challenge list holding MFA makes the bank's sign-in reply ask for question setup, and
        // add replaces whatever list the data already held.
        JsonArray challenges = new JsonArray();
        challenges.add("MFA");
        bank.data().signIn.add("challenges", challenges);
        PreAuthActivity signIn = startFromLauncher();

        enter(signIn, "alex.morgan", "Secret123");
        settleUntil(() -> signIn.findViewById(R.id.annoucement_setup_question) != null);
        signIn.findViewById(R.id.annoucement_setup_question).performClick();
        settleUntil(() -> row(signIn, "What is your favourite book?") != null);

        // With only two questions chosen, continue must not advance, so the answers screen's first
        // component is still absent after the tap.
        choose(signIn, "What was the name of your first pet?");
        choose(signIn, "In what city were you born?");
        signIn.findViewById(R.ResourceIds.mfa_question_continue_button).performClick();
        settle();
        assertNull(signIn.findViewById(R.ResourceIds.question_one_component));

        // The third choice makes three, and the same continue button now leads to the answers
        // screen.
        choose(signIn, "What is your favourite book?");
        signIn.findViewById(R.ResourceIds.mfa_question_continue_button).performClick();
        settleUntil(() -> signIn.findViewById(R.ResourceIds.question_one_component) != null);

        // The same button instance is checked and clicked through every answer change below.
        View answersContinue = signIn.findViewById(R.ResourceIds.answers_continue_button);
        answer(signIn, R.ResourceIds.question_one_component, "Halifax");
        answer(signIn, R.ResourceIds.question_two_component, "Dune");
        // The '#' in the third answer is a character the screen refuses, so continue stays
        // disabled.
        answer(signIn, R.ResourceIds.question_three_component, "Sparky#");
        assertFalse(answersContinue.isEnabled());
        // This answer is now valid but equal to the second one: the tap shows the must-be-unique
        // error, and the review screen never appears.
        answer(signIn, R.ResourceIds.question_three_component, "Dune");
        answersContinue.performClick();
        settle();
        View unique = signIn.findViewById(R.ResourceIds.unique_answers_error_component);
        assertEquals(View.VISIBLE, unique.getVisibility());
        assertTrue(texts(unique).contains(signIn.getString(R.string.mfa_answers_must_be_unique)));
        assertNull(signIn.findViewById(R.id.review_submit_button));

        answer(signIn, R.ResourceIds.question_three_component, "Sparky");
        answersContinue.performClick();
        settleUntil(() -> signIn.findViewById(R.id.review_submit_button) != null);
        signIn.findViewById(R.id.review_submit_button).performClick();

        Intent next = settleUntilStarted(signIn);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // Index 2 holds the question chosen last, paired with the corrected answer rather than the
        // refused 'Sparky#' or the duplicate 'Dune'.
        JsonArray kept = bank.data().mfaSetup.getAsJsonArray("answers");
        assertEquals(3, kept.size());
        assertEquals("What is your favourite book?", kept.get(2).getAsJsonObject().get("question").getAsString());
        assertEquals("Sparky", kept.get(2).getAsJsonObject().get("answer").getAsString());
    }

    /** The first answer typed last still enables continue once all three answers are valid. */
    @Test
    public void firstAnswerTypedLastEnablesContinue() throws Exception {
        JsonArray challenges = new JsonArray();
        challenges.add("MFA");
        bank.data().signIn.add("challenges", challenges);
        // The shared bank may still hold answers from the other test, so removing them starts this
        // setup afresh.
        bank.data().mfaSetup.remove("answers");
        PreAuthActivity signIn = startFromLauncher();

        enter(signIn, "alex.morgan", "Secret123");
        settleUntil(() -> signIn.findViewById(R.id.annoucement_setup_question) != null);
        signIn.findViewById(R.id.annoucement_setup_question).performClick();
        settleUntil(() -> row(signIn, "What is your favourite book?") != null);
        choose(signIn, "What was the name of your first pet?");
        choose(signIn, "In what city were you born?");
        choose(signIn, "What is your favourite book?");
        signIn.findViewById(R.ResourceIds.mfa_question_continue_button).performClick();
        settleUntil(() -> signIn.findViewById(R.ResourceIds.question_one_component) != null);

        // Answers are typed two, three, then one, so enabling must be judged again on the last
        // edit even when it lands in the first field.
        answer(signIn, R.ResourceIds.question_two_component, "Dune");
        answer(signIn, R.ResourceIds.question_three_component, "Sparky");
        answer(signIn, R.ResourceIds.question_one_component, "Halifax");
        assertTrue(signIn.findViewById(R.ResourceIds.answers_continue_button).isEnabled());
    }

    /**
     * row returns null when no row shows the question, so callers first wait for a non-null row.
     */
    static void choose(PreAuthActivity signIn, String question) {
        row(signIn, question).performClick();
        settle();
    }

    /** The question list's row showing the question. */
    static View row(PreAuthActivity signIn, String question) {
        RecyclerView list = signIn.findViewById(R.ResourceIds.mfa_question_selector_list);
        if (list != null) {
            // Laid out on a phone-sized page, so its first rows are bound as on screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            // Only the rows that fit this 1080 by 1920 page become children, so the search covers
            // those rows alone.
            list.layout(0, 0, 1080, 1920);
        }
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // This is a substring match over all the texts in the row.
            if (texts(list.getChildAt(i)).contains(question)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Types into the component's first EditText found depth-first, then settles so validation runs
     * before the next step.
     */
    static void answer(PreAuthActivity signIn, int component, String text) {
        EditText field = editText(signIn.findViewById(component));
        field.setText(text);
        settle();
    }

    /**
     * Searches depth-first in pre-order: it returns the view itself if it is an EditText,
     * otherwise the first match among its children in index order. It returns null when the
     * subtree has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Joins every TextView's text in pre-order, each followed by a newline; for example, a group
     * holding TextViews "Q" and "A" gives Q, newline, A, newline. Other views add nothing of their
     * own.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
