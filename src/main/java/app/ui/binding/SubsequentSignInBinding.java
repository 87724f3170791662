/*
 * Binds the views of the fragment_subsequent_sign_in layout to typed final fields so callers can
 * reach them without repeated lookups. inflate creates the layout and hands its root to bind. bind
 * looks up every required child by id, wraps the sign-in help view in its own nested binding and
 * passes the results to the private constructor. If any lookup fails, bind throws instead of
 * returning a partial object, so every field of a returned instance is non-null, and getRoot
 * returns the same RelativeLayout that bind was given.
 */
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

public final class SubsequentSignInBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
     * ViewBinding return type from View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View shadowHeader;

    /**
     * Holds a nested binding built from the view under the sign-in help id rather than the view
     * itself, so that view's contents are reached through this object.
     */
    @NonNull
    public final CanvasTextViewBinding subsequentSignInForgotPassword;

    @NonNull
    public final CanvasTextView subsequentSignInActivateAccount;

    @NonNull
    public final CanvasButton subsequentSignInSubmitButton;

    @NonNull
    public final TitleBarComponent subsequentSignInTitleBar;

    @NonNull
    public final LinearLayout subsequentSignInContainer;

    /**
     * Holds the ScrollView, while the LinearLayout found under the content container id goes to
     * subsequentSignInContainer; the field names do not follow the id names one to one.
     */
    @NonNull
    public final ScrollView subsequentSignInContent;

    /**
     * Filled from the help center id, not from an id named after a link.
     */
    @NonNull
    public final ImageView subsequentSignInLink;

    @NonNull
    public final InputErrorView subsequentSignInPasswordError;

    @NonNull
    public final PasswordInputView subsequentSignInPasswordInput;

    @NonNull
    public final CanvasCheckBox subsequentSignInKeepMeSignedIn;

    /**
     * Filled from the logo id, not from an id named after a header.
     */
    @NonNull
    public final ImageView subsequentSignInHeader;

    @NonNull
    public final InputErrorView subsequentSignInUsernameError;

    @NonNull
    public final MultiUserNameLoginComponent subsequentSignInUsernameInput;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaching
     * here is null.
     */
    private SubsequentSignInBinding(@NonNull RelativeLayout rootView, @NonNull View shadowHeader,
            @NonNull CanvasTextViewBinding subsequentSignInForgotPassword,
            @NonNull CanvasTextView subsequentSignInActivateAccount,
            @NonNull CanvasButton subsequentSignInSubmitButton,
            @NonNull TitleBarComponent subsequentSignInTitleBar,
            @NonNull LinearLayout subsequentSignInContainer,
            @NonNull ScrollView subsequentSignInContent,
            @NonNull ImageView subsequentSignInLink,
            @NonNull InputErrorView subsequentSignInPasswordError,
            @NonNull PasswordInputView subsequentSignInPasswordInput,
            @NonNull CanvasCheckBox subsequentSignInKeepMeSignedIn,
            @NonNull ImageView subsequentSignInHeader,
            @NonNull InputErrorView subsequentSignInUsernameError,
            @NonNull MultiUserNameLoginComponent subsequentSignInUsernameInput) {
        this.rootView = rootView;
        this.shadowHeader = shadowHeader;
        this.subsequentSignInForgotPassword = subsequentSignInForgotPassword;
        this.subsequentSignInActivateAccount = subsequentSignInActivateAccount;
        this.subsequentSignInSubmitButton = subsequentSignInSubmitButton;
        this.subsequentSignInTitleBar = subsequentSignInTitleBar;
        this.subsequentSignInContainer = subsequentSignInContainer;
        this.subsequentSignInContent = subsequentSignInContent;
        this.subsequentSignInLink = subsequentSignInLink;
        this.subsequentSignInPasswordError = subsequentSignInPasswordError;
        this.subsequentSignInPasswordInput = subsequentSignInPasswordInput;
        this.subsequentSignInKeepMeSignedIn = subsequentSignInKeepMeSignedIn;
        this.subsequentSignInHeader = subsequentSignInHeader;
        this.subsequentSignInUsernameError = subsequentSignInUsernameError;
        this.subsequentSignInUsernameInput = subsequentSignInUsernameInput;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attach set to false and adds the root by hand afterwards, so bind
     * receives the layout's own root; with attach set to true, LayoutInflater would return parent
     * instead.
     */
    @NonNull
    public static SubsequentSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_subsequent_sign_in, parent, false);
        // When attachToParent is true, parent must be non-null despite its annotation, or addView
        // fails with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order. rootView must be the layout's
     * RelativeLayout root, or the cast in the final constructor call throws ClassCastException.
     */
    @NonNull
    public static SubsequentSignInBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // missing: only the first failure is named, because the block is left at once.
            id = R.ViewIds.shadow_header;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when no view carries the id.
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.ViewIds.sign_in_help;
            View subsequentSignInForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInForgotPassword == null) {
                break missingId;
            }
            // Wrapped only after the null check above. The constructor stores this wrapper, not
            // the raw help view.
            CanvasTextViewBinding binding_signInHelp = CanvasTextViewBinding.bind(subsequentSignInForgotPassword);

            id = R.ViewIds.subsequent_sign_in_activate_account;
            CanvasTextView subsequentSignInActivateAccount = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInActivateAccount == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_button;
            CanvasButton subsequentSignInSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInSubmitButton == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_cards_title_bar;
            TitleBarComponent subsequentSignInTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInTitleBar == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_content_container;
            LinearLayout subsequentSignInContainer = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInContainer == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_content_scroll;
            ScrollView subsequentSignInContent = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInContent == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_help_center;
            ImageView subsequentSignInLink = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInLink == null) {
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
            CanvasCheckBox subsequentSignInKeepMeSignedIn = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInKeepMeSignedIn == null) {
                break missingId;
            }

            id = R.ViewIds.subsequent_sign_in_scotia_logo;
            ImageView subsequentSignInHeader = ViewBindings.findChildViewById(rootView, id);
            if (subsequentSignInHeader == null) {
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

            // Reached only when all fourteen lookups returned a view, so the object is never built
            // with a missing child.
            return new SubsequentSignInBinding((RelativeLayout) rootView, shadowHeader,
                    binding_signInHelp, subsequentSignInActivateAccount, subsequentSignInSubmitButton,
                    subsequentSignInTitleBar, subsequentSignInContainer,
                    subsequentSignInContent, subsequentSignInLink,
                    subsequentSignInPasswordError, subsequentSignInPasswordInput,
                    subsequentSignInKeepMeSignedIn, subsequentSignInHeader,
                    subsequentSignInUsernameError, subsequentSignInUsernameInput);
        }
        // Reached only through a break, with id still holding the id of the failed lookup.
        // getResourceName turns that int into its full package:type/entry name, so a missing
        // password input is reported by its resource name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view fails here at bind time with a NullPointerException,
        // instead of handing callers a binding that would fail later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
