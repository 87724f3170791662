package app.ui.inputs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import accessibility.DescriptionClickDelegate;

import app.callback.StringConsumer;
import app.contacts.support.StringExtensionsKt;
import app.contacts.support.TextBuilderExtensionsKt;
import app.contacts2.ValidationErrorView;
import app.di.pricing.FormValidator;
import app.di4.ResourceIds;
import app.fonts.AppFonts;
import app.ui.binding.SecuritySelectorBinding;
import app.views3.CanvasEditTextExtensionsKt;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;

import java.util.List;

/**
 * This class is the main container for the logic around Security Question input. It contains support for both
 * edit mode, and collapsed mode.
 */
@SuppressLint("NonConstantResourceId")
public abstract class SecurityQuestionInputView extends LinearLayout implements StringConsumer {
    private static final String EMPTY_STRING = "";
    protected SecuritySelectorBinding binding;
    private int maxFieldInput;

    @Nullable
    private InputCallback requestedListener;
    @Nullable
    private InputCallback completedListener;
    @Nullable
    private InputCallback imeListener;

    /**
     * Boxed and defaulting to true. afterTextChanged unboxes it, so setIsEmtFlow must not be
     * passed null.
     */
    private Boolean isEmtFlow = true;


    public SecurityQuestionInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // initViews is overridable and runs from the constructor, so an override runs before any
        // subclass fields are initialized.
        initViews(context, attrs);
    }

    /**
     * This is an interface used to provide callbacks to our listeners
     */
    public interface InputCallback {
        void invoke();
    }

    /**
     * This method will remove all emojis from the input.
     *
     * @return the filter that sanitizes the input.
     */
    @NonNull
    private InputFilter getEmojiRemovalInputFilter() {
        // The replacement text comes from stripControlChars over source[start, end); dest and its
        // range are ignored.
        return SecurityQuestionInputView::filterEmoji;
    }

    private void applyInputFilter() {
        // Set the max number of permitted characters
        CanvasEditTextExtensionsKt.setFilters2(binding.inputField, new InputFilter[]{// 1. Length Filter
                new InputFilter.LengthFilter(getMaxFieldInput()),
                // 2. Emoji filter
                getEmojiRemovalInputFilter()});

    }

    private void onInputReset() {
        resetDisplayState();
    }

    private static CharSequence filterEmoji(CharSequence source,
                                            int start,
                                            int end,
                                            Spanned dest,
                                            int dstart,
                                            int dend) {
        return TextBuilderExtensionsKt.stripControlChars(source, start, end);
    }

    /**
     * Called when the view itself is clicked
     */
    private void onViewClicked(View view) {
        handleTrigger();
    }

    /**
     * Method that gets called when the Next arrow button located in the keyboard is pressed.
     *
     * @param view    The view that was part of the action
     * @param actionId indicates which action key was pressed
     * @param event    the event that caused the action
     * @return true if action was consumed, false to continue event dispatch
     */
    private Boolean onEditorAction(TextView view, Integer actionId, KeyEvent event) {
        // Returning true prevents this view from continuing to search for the appropriate action
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Clearing focus fires onFocusChanged(false), which resets the display. hideKeyboard
            // then resets it again, so completedListener can run twice before imeListener.
            binding.inputField.clearFocus();
            requestFocus();
            // Hide the keyboard
            hideKeyboard();
            if (imeListener != null) {imeListener.invoke();}

            return true;
        } else {
            return false;
        }
    }

    /**
     * Called when the focus changed. If false, then we'll reset the display state
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        // Losing focus collapses back to the hint view, which also invokes completedListener.
        if (!hasFocus) {resetDisplayState();}
    }

    /**
     * Programmatically displays the keyboard
     */
    private void showKeyboard() {
        InputMethodManager openedSystemService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        openedSystemService.showSoftInput(binding.inputField, 0);
    }

    /**
     * Programmatically hides the keyboard
     */
    private void hideKeyboard() {
        InputMethodManager closedSystemService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        closedSystemService.hideSoftInputFromWindow(binding.inputField.getWindowToken(), 0);
        // Every call also collapses the view and fires completedListener.
        resetDisplayState();

    }

    private void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the layout params support them; otherwise the call does
        // nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * When showing, apply some text colours for things, as well as setting the hint to the entered string
     */
    private void showEnteredText() {
        // Styling for the title
        binding.titleText.setTypeface(AppFonts.Companion.getDefaultFont(getContext()));
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.MediumEmphasis));

        // Styling for the hint
        binding.hintText.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
        // In the collapsed state the hint line displays the typed answer itself.
        binding.hintText.setText(binding.inputField.getText().toString());
        binding.hintText.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
    }

    public void showErrors(List<FormValidator.ErrorCode> errors) {
        // A null list leaves current errors untouched, while an empty list clears them.
        if (errors == null) {
            return;
        }

        if (!errors.isEmpty()) {
            // Old error views are removed first, so the list replaces what is shown rather than
            // appending to it.
            binding.inlineErrorContainer.removeAllViews();
            applyErrorStyle(); // Update styles to show the errors

            for (FormValidator.ErrorCode error : errors) {
                ValidationErrorView errorView = new ValidationErrorView(getContext());
                errorView.setErrorMessage(error); // Set the error message
                binding.inlineErrorContainer.addView(errorView); // Add the error view to the container
            }

            binding.inlineErrorContainer.setVisibility(VISIBLE); // Show the error container
        } else {
            clearErrors(); // If no errors, clear the existing ones
        }
    }

    /**
     * When in error mode, we want to make sure that the title has an error colour
     */
    public void applyErrorStyle() {
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.ErrorMessaging));
        binding.titleText.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
    }

    /**
     * Applies the placeholder style for the security question input view.
     * This method sets the typeface and text color for the hint text and title text.
     * If there are no errors, it also updates the title text appearance.
     */
    public void applyPlaceholderStyle() {
        // Styling for the hint
        binding.hintText.setTypeface(AppFonts.Companion.getDefaultFont(getContext()));
        binding.hintText.setTextColor(ContextCompat.getColor(getContext(), R.color.PlaceholderText));

        // Styling for the title - unless there's an error
        if (!hasErrors()) {
            binding.titleText.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
        }
    }


    /**
     * A helper message to make it easier to show errors to the user
     *
     * @param errorMessage The error message that the user will see
     */
    public void showError(String errorMessage) {
        // Clearing first guarantees exactly one error view is shown.
        clearErrors();

        applyErrorStyle(); // Update styles to show the errors
        ValidationErrorView errorView = new ValidationErrorView(getContext());
        errorView.setErrorMessage(errorMessage); // Set the error message
        binding.inlineErrorContainer.addView(errorView); // Add the error view to the container
        binding.inlineErrorContainer.setVisibility(VISIBLE); // Show the error container
        announceForAccessibility(errorMessage);
    }

    public void clearErrors() {
        binding.hintText.clearComposingText();
        binding.inlineErrorContainer.removeAllViews();
        // Container visibility is the error state; both hasErrors and resetDisplayState read it.
        binding.inlineErrorContainer.setVisibility(GONE);
    }

    @Override
    public void accept(@Nullable String errorMessage) {
        if (getContext() != null) {
            // The generic error announcement runs even when errorMessage is null. With a message,
            // showError announces that text as well.
            announceForAccessibility(getContext().getResources().getString(R.string.talkback_error));
        }
        if (errorMessage != null) {
            showError(errorMessage);
        }
    }

    public String getEnteredText() {
        // Returns null, never an empty string, when the field is empty.
        return !binding.inputField.getText().toString().isEmpty() ?
            binding.inputField.getText().toString() :
            null;
    }

    public int getMaxFieldInput() {
        return maxFieldInput;
    }

    /**
     * Resets the state of the display.
     * Makes the hint visible and sets the text field to hidden.
     * Initializes the views for the field and updates its display state.
     */
    public void resetDisplayState() {
        // Fires on every reset: onFinishInflate, focus loss, keyboard close and hideKeyboard.
        // Listeners must tolerate repeated calls.
        if (completedListener != null) {completedListener.invoke();}

        // The default view state when this is called is that we're showing pre-value state
        binding.inputField.setVisibility(GONE);
        binding.hintText.setVisibility(VISIBLE);
        binding.dividerTitle.setVisibility(GONE);
        binding.dividerItem.setVisibility(GONE);
        setViewMargins(binding.dividerTitle, 0, 0, 0, 0);

        // Style is chosen by content first, so the error check below can override the title style
        // afterwards.
        if (getEnteredText() == null) {
            applyPlaceholderStyle();
        } else {
            showEnteredText();
        }

        // Hide the keyboard if it's open. This is necessary for when we're resetting to the "collapsed" state
        InputMethodManager systemService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only once the field has lost focus, so a reset while typing keeps
        // it open.
        if (!binding.inputField.hasFocus() && null != systemService) {
            systemService.hideSoftInputFromWindow(binding.inputField.getWindowToken(), 0);
        }

        // A visible error survives the reset and keeps its title style; otherwise any stale error
        // views are cleared.
        if (binding.inlineErrorContainer.getVisibility() == View.VISIBLE)
        {
            applyErrorStyle();
        }
        else {
            clearErrors();
        }
    }

    /**
     * Inflates the layout and applies the styled attributes, if any
     */
    protected void initViews(Context context, @Nullable AttributeSet attrs) {
        binding = SecuritySelectorBinding.inflate(LayoutInflater.from(context), this);

        if (attrs != null) {
            // Attribute index 0 hides the item divider and index 2 hides the title divider, each
            // only when the value is 1. Index 1 is the character limit.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.idsUpperU2, 0, 0);
            try {
                int hideDividerItem = ta.getInt(0, 0);
                int hideDividerTitle = ta.getInt(2, 0);
                if (hideDividerItem == 1) {binding.dividerItem.setVisibility(GONE);}

                if (hideDividerTitle == 1) {binding.dividerTitle.setVisibility(GONE);}

                int maxCharLimit = ta.getInt(1, 0);
                // A value of 0 means no limit was given, so the current maxFieldInput (default 0)
                // is kept.
                if (maxCharLimit != 0) {setMaxFieldInputValue(maxCharLimit);}
                applyInputFilter();
            } finally {
                // Recycled in finally, so the TypedArray is returned even if reading an attribute
                // throws.
                ta.recycle();
            }
        }
        setOrientation(VERTICAL);
    }

    public void attachListeners() {
        // The constructor does not call this. Until it is called, clicks, editor actions, focus
        // changes and text edits get no handling from this class.
        setOnClickListener(this::onViewClicked);
        // When pressing the "Next/Enter" key
        CanvasEditTextExtensionsKt.setOnEditorActionListener2(binding.inputField, this::onEditorAction);

        CanvasEditTextExtensionsKt.setOnFocusChangeListener2(binding.inputField, this::onFocusChanged);

        CanvasEditTextExtensionsKt.setOnKeyboardCloseListener2(binding.inputField, this::onInputReset);

        // Watch the text field for any updates, and set the field property depending on whether there's a string
        binding.inputField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit dismisses the errors currently shown.
                if (hasErrors()) {
                    clearErrors();
                }

                if (editable.toString().isEmpty()) {
                    // When the field is emptied outside the EMT flow, the collapsed hint is shown;
                    // inside it, the subclass decides.
                    if (!isEmtFlow) {
                        //hint for end message. (Collapsed state)
                        setHint(R.string.emt_message_hint_collapsed);
                    } else {
                        onInputCleared();
                    }
                }
                // Runs for every change, so the title takes the non-error style once errors were
                // cleared above.
                applyPlaceholderStyle();
            }
        });
    }

    protected void enterEditMode() {
        // The listener runs before the field is shown, so it still sees the collapsed state.
        if (requestedListener != null) {requestedListener.invoke();}
        applyPlaceholderStyle();
        // Showing the view for the input fields and going to edit state
        binding.dividerTitle.setVisibility(GONE);
        setViewMargins(binding.dividerTitle, getContext().getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24), 0, 0, 0);
        binding.dividerItem.setVisibility(View.GONE);
        binding.hintText.setVisibility(GONE);
        binding.inputField.setVisibility(VISIBLE);
        binding.inputField.requestFocus(); // Request focus, which will open the keyboard if necessary
        CanvasEditText inputField = binding.inputField;
        inputField.setSelection(inputField.getInputField().length()); // Place the cursor at the end of the string, when it's shown

        // Trigger the content description and order to happen (android:hint, android:text)
        binding.inputField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        // Open the keyboard on the main thread, after the pending view updates
        binding.inputField.post(this::showKeyboard);
        CanvasEditTextExtensionsKt.setTypeface2(binding.inputField, AppFonts.Companion.getDefaultFont(getContext()));
        CanvasEditTextExtensionsKt.setTextColor2(binding.inputField, ContextCompat.getColor(getContext(), R.color.HighEmphasis));
    }

    public boolean hasErrors() {
        return binding.inlineErrorContainer.getVisibility() == VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts collapsed once inflated from XML. Views built in code without inflation never get
        // this call.
        resetDisplayState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            // The delegate reflects the text only at the time of this call; later typing does not
            // update it.
            if (getEnteredText() == null || getEnteredText().isEmpty()) {
                // Setting the accessibility delegate so that we have a "Button Enter"
                binding.mainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.emt_security_question_selector_talkback_enter)));

            } else {
                // Setting the accessibility delegate so that we have a "Button Edit"
                binding.mainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.emt_security_question_selector_talkback_edit)));
            }
        } else {
            // A disabled view loses the delegate, so no Enter or Edit action is announced.
            binding.mainContainer.setAccessibilityDelegate(null);
        }
    }

    public void setEnteredText(CharSequence s) {
        // Display state is updated directly here rather than through resetDisplayState, so
        // completedListener is not fired.
        binding.inputField.setText(StringExtensionsKt.nullToEmpty(s));
        if (getEnteredText() == null) {
            applyPlaceholderStyle();
        } else {
            showEnteredText();
        }

        if (s != null && !s.toString().isEmpty()) {
            // Setting the accessibility delegate so that we have a "Button Edit"
            binding.mainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.emt_security_question_selector_talkback_edit)));

        } else {
            // Setting the accessibility delegate so that we have a "Button Enter"
            binding.mainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.emt_security_question_selector_talkback_enter)));
        }
    }

    public void setHint(int resId) {
        binding.hintText.setText(resId);
    }

    public void setIsEmtFlow(Boolean emtFlow) {
        this.isEmtFlow = emtFlow;
    }

    public void setMaxFieldInputValue(int max) {
        this.maxFieldInput = max;
    }

    /**
     * Sets the on input completed listener.
     *
     * @param listener The listener to be set for input completed event.
     */
    public void setOnInputCompletedListener(@Nullable InputCallback listener) {
        this.completedListener = listener;
    }

    /**
     * Sets the listener for input request event.
     *
     * @param listener the InputCallback listener to be set
     */
    public void setOnInputRequestedListener(@Nullable InputCallback listener) {
        this.requestedListener = listener;
    }

    /**
     * Sets the title of the security question input view.
     *
     * @param string The resource ID of the string representing the title.
     */
    public void setTitle(int string) {
        this.binding.titleText.setText(string);
    }

    /**
     * Sets the listener for handling events when the IME (Input Method Editor) button is pressed.
     *
     * @param listener The listener to be invoked when the IME button is pressed.
     */
    public void setonInputImePressedListener(@Nullable InputCallback listener) {
        this.imeListener = listener;
    }

    /**
     * Handles the trigger action for the input view.
     * This method is responsible for entering edit mode when triggered.
     */
    @VisibleForTesting
    public void handleTrigger() {
        if (!isEnabled()) {return;} // If disabled, do nothing to prevent entering edit mode

        // Already in edit mode, so repeated taps do not re-run enterEditMode or the requested
        // listener.
        if (binding.inputField.getVisibility() != View.VISIBLE) {
            enterEditMode();
        }
    }

    public void onReclick() {
        handleTrigger();
    }

    public abstract void onInputCleared();

    public void clearInput() {
        binding.inputField.setText(EMPTY_STRING);
        applyPlaceholderStyle();
        clearErrors();
    }


}
