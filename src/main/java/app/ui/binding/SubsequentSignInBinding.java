package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.username.MultiUserNameLoginComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Typed handles on the views of fragment_subsequent_sign_in. Every field is non-null once an
 * instance exists, because bind refuses to build one while any required view is absent.
 */
public final class SubsequentSignInBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View shadowHeader;

    @NonNull
    public final CanvasTextViewBinding signInHelp;

    @NonNull
    public final CanvasTextView subsequentSignInActivateAccount;

    @NonNull
    public final CanvasButton subsequentSignInButton;

    @NonNull
    public final TitleBarComponent subsequentSignInCardsTitleBar;

    @NonNull
    public final LinearLayout subsequentSignInContentContainer;

    @NonNull
    public final ScrollView subsequentSignInContentScroll;

    @NonNull
    public final ImageView subsequentSignInHelpCenter;

    @NonNull
    public final InputErrorView subsequentSignInPasswordError;

    @NonNull
    public final PasswordInputView subsequentSignInPasswordInput;

    @NonNull
    public final CanvasCheckBox subsequentSignInRememberCheckbox;

    @NonNull
    public final ImageView subsequentSignInScotiaLogo;

    @NonNull
    public final InputErrorView subsequentSignInUsernameError;

    @NonNull
    public final MultiUserNameLoginComponent subsequentSignInUsernameInput;

    /**
     * Private so that bind is the only way to build an instance, and bind runs only after every
     * view has been found.
     */
    private SubsequentSignInBinding(@NonNull RelativeLayout rootView, @NonNull View shadowHeader,
            @NonNull CanvasTextViewBinding signInHelp,
            @NonNull CanvasTextView subsequentSignInActivateAccount,
            @NonNull CanvasButton subsequentSignInButton,
            @NonNull TitleBarComponent subsequentSignInCardsTitleBar,
            @NonNull LinearLayout subsequentSignInContentContainer,
            @NonNull ScrollView subsequentSignInContentScroll,
            @NonNull ImageView subsequentSignInHelpCenter,
            @NonNull InputErrorView subsequentSignInPasswordError,
            @NonNull PasswordInputView subsequentSignInPasswordInput,
            @NonNull CanvasCheckBox subsequentSignInRememberCheckbox,
            @NonNull ImageView subsequentSignInScotiaLogo,
            @NonNull InputErrorView subsequentSignInUsernameError,
            @NonNull MultiUserNameLoginComponent subsequentSignInUsernameInput) {
        this.rootView = rootView;
        this.shadowHeader = shadowHeader;
        this.signInHelp = signInHelp;
        this.subsequentSignInActivateAccount = subsequentSignInActivateAccount;
        this.subsequentSignInButton = subsequentSignInButton;
        this.subsequentSignInCardsTitleBar = subsequentSignInCardsTitleBar;
        this.subsequentSignInContentContainer = subsequentSignInContentContainer;
        this.subsequentSignInContentScroll = subsequentSignInContentScroll;
        this.subsequentSignInHelpCenter = subsequentSignInHelpCenter;
        this.subsequentSignInPasswordError = subsequentSignInPasswordError;
        this.subsequentSignInPasswordInput = subsequentSignInPasswordInput;
        this.subsequentSignInRememberCheckbox = subsequentSignInRememberCheckbox;
        this.subsequentSignInScotiaLogo = subsequentSignInScotiaLogo;
        this.subsequentSignInUsernameError = subsequentSignInUsernameError;
        this.subsequentSignInUsernameInput = subsequentSignInUsernameInput;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubsequentSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root is added at most once, by the explicit
        // addView below. Passing parent still lets the inflater build the root's layout params for
        // that parent type.
        View root = inflater.inflate(R.layout.fragment_subsequent_sign_in, parent, false);
        // When attachToParent is true, parent must be non-null. The root is then appended as the
        // parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsequentSignInBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming exactly the view
        // that failed. The order of the steps decides which id is reported when several views are
        // missing.
        missingId: {
            id = R.ViewIds.shadow_header;
            // The search runs over rootView's children and their descendants, not rootView itself.
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.ViewIds.sign_in_help;
            View signInHelp = ViewBindings.findChildViewById(rootView, id);
            if (signInHelp == null) {
                break missingId;
            }
            // sign_in_help is wrapped in its own binding, so its inner views are resolved here.
            // This happens only after the outer view is known to exist.
            CanvasTextViewBinding binding_signInHelp = CanvasTextViewBinding.bind(signInHelp);

            id = R.ViewIds.subsequent_sign_in_activate_account;
            CanvasTextView subsequentSignInActivateAccount = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInActivateAccount == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_button;
            CanvasButton subsequentSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInButton == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_cards_title_bar;
            TitleBarComponent subsequentSignInCardsTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInCardsTitleBar == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_content_container;
            LinearLayout subsequentSignInContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInContentContainer == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_content_scroll;
            ScrollView subsequentSignInContentScroll = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInContentScroll == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_help_center;
            ImageView subsequentSignInHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInHelpCenter == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_password_error;
            InputErrorView subsequentSignInPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInPasswordError == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_password_input;
            PasswordInputView subsequentSignInPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInPasswordInput == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_remember_checkbox;
            CanvasCheckBox subsequentSignInRememberCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInRememberCheckbox == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_scotia_logo;
            ImageView subsequentSignInScotiaLogo = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInScotiaLogo == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_username_error;
            InputErrorView subsequentSignInUsernameError = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInUsernameError == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_username_input;
            MultiUserNameLoginComponent subsequentSignInUsernameInput = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInUsernameInput == null) {
                break missingId;
            }

            // The cast requires the inflated layout's root to be a RelativeLayout. A root of
            // another type that has all the ids fails here with ClassCastException, not with the
            // NullPointerException below.
            return new SubsequentSignInBinding((RelativeLayout) rootView, shadowHeader,
                    binding_signInHelp, subsequentSignInActivateAccount, subsequentSignInButton,
                    subsequentSignInCardsTitleBar, subsequentSignInContentContainer,
                    subsequentSignInContentScroll, subsequentSignInHelpCenter,
                    subsequentSignInPasswordError, subsequentSignInPasswordInput,
                    subsequentSignInRememberCheckbox, subsequentSignInScotiaLogo,
                    subsequentSignInUsernameError, subsequentSignInUsernameInput);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // One exception type covers every missing view, so callers can rely on all fields being
        // non-null without checking each one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
