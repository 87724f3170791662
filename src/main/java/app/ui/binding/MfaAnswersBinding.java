/*
 * Binds the answers layout. It is a RelativeLayout root holding back and continue buttons, a
 * heading, an included title bar, three question-answer components, a scroll container and a
 * shared error view. bind looks up each child by ID in a fixed order and wraps the title bar in
 * its own nested binding. It constructs the holder only when all nine lookups succeed. inflate
 * ends in bind, so both entry points enforce the same required-view rule.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.mfasetup.ui.MfaQuestionAnswerComponent;

public final class MfaAnswersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NavigationButton answersBackButton;

    @NonNull
    public final NavigationButton answersContinueButton;

    @NonNull
    public final CanvasTextView answersHeading;

    /**
     * Holds a nested binding rather than a plain view, so the title bar's own children are reached
     * through that object's fields.
     */
    @NonNull
    public final AuthTitleBarBinding authTitleBar;

    @NonNull
    public final MfaQuestionAnswerComponent questionOneComponent;

    @NonNull
    public final MfaQuestionAnswerComponent questionThreeComponent;

    @NonNull
    public final MfaQuestionAnswerComponent questionTwoComponent;

    @NonNull
    public final ScrollView rootScrollContainer;

    @NonNull
    public final InputErrorView uniqueAnswersErrorComponent;

    /**
     * Parameters line up by position with the call in bind. Three share the
     * MfaQuestionAnswerComponent type and are ordered one, three, two, so swapping two of them
     * still compiles but binds the wrong views.
     */
    private MfaAnswersBinding(@NonNull RelativeLayout rootView,
            @NonNull NavigationButton answersBackButton,
            @NonNull NavigationButton answersContinueButton,
            @NonNull CanvasTextView answersHeading, @NonNull AuthTitleBarBinding authTitleBar,
            @NonNull MfaQuestionAnswerComponent questionOneComponent,
            @NonNull MfaQuestionAnswerComponent questionThreeComponent,
            @NonNull MfaQuestionAnswerComponent questionTwoComponent,
            @NonNull ScrollView rootScrollContainer,
            @NonNull InputErrorView uniqueAnswersErrorComponent) {
        this.rootView = rootView;
        this.answersBackButton = answersBackButton;
        this.answersContinueButton = answersContinueButton;
        this.answersHeading = answersHeading;
        this.authTitleBar = authTitleBar;
        this.questionOneComponent = questionOneComponent;
        this.questionThreeComponent = questionThreeComponent;
        this.questionTwoComponent = questionTwoComponent;
        this.rootScrollContainer = rootScrollContainer;
        this.uniqueAnswersErrorComponent = uniqueAnswersErrorComponent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MfaAnswersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, but attachment waits for the flag. A true flag with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_mfa_answers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MfaAnswersBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID currently being searched, so a break leaves it naming the first missing
        // view.
        missingId: {
            id = R.ResourceIds.answers_back_button;
            NavigationButton answersBackButton = ViewBindings.findChildViewById(rootView, id);
            if (answersBackButton == null) {
                break missingId;
            }

            id = R.ResourceIds.answers_continue_button;
            NavigationButton answersContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (answersContinueButton == null) {
                break missingId;
            }

            id = R.ResourceIds.answers_heading;
            CanvasTextView answersHeading = ViewBindings.findChildViewById(rootView, id);
            if (answersHeading == null) {
                break missingId;
            }

            id = R.ResourceIds.auth_title_bar;
            // Looked up as a plain View because only its presence is checked here; the typed
            // wrapper is built from it next.
            View authTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (authTitleBar == null) {
                break missingId;
            }
            // Built only after the null check above, so the nested bind receives a found view. If
            // that nested bind throws, the exception leaves this method directly and never reaches
            // the missing-ID message below.
            AuthTitleBarBinding binding_authTitleBar = AuthTitleBarBinding.bind(authTitleBar);

            id = R.ResourceIds.question_one_component;
            // Question lookups run in the order one, three, two. If both two and three are
            // missing, the error therefore names three.
            MfaQuestionAnswerComponent questionOneComponent = ViewBindings.findChildViewById(rootView, id);
            if (questionOneComponent == null) {
                break missingId;
            }

            id = R.ResourceIds.question_three_component;
            MfaQuestionAnswerComponent questionThreeComponent = ViewBindings.findChildViewById(rootView, id);
            if (questionThreeComponent == null) {
                break missingId;
            }

            id = R.ResourceIds.question_two_component;
            MfaQuestionAnswerComponent questionTwoComponent = ViewBindings.findChildViewById(rootView, id);
            if (questionTwoComponent == null) {
                break missingId;
            }

            id = R.ResourceIds.root_scroll_container;
            ScrollView rootScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootScrollContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.unique_answers_error_component;
            InputErrorView uniqueAnswersErrorComponent = ViewBindings.findChildViewById(rootView, id);
            if (uniqueAnswersErrorComponent == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a RelativeLayout
            // fails here even after all nine lookups passed.
            return new MfaAnswersBinding((RelativeLayout) rootView, answersBackButton,
                    answersContinueButton, answersHeading, binding_authTitleBar,
                    questionOneComponent, questionThreeComponent, questionTwoComponent,
                    rootScrollContainer, uniqueAnswersErrorComponent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
