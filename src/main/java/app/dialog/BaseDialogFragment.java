/*
 * Shows a dialog whose views are built in code and filled from the fragment's argument Bundle.
 * BaseBuilder gathers texts and codes into its own Bundle, and keeps the id and actions in fields.
 * A subclass builder's build() calls configure, which merges that Bundle into the fragment's
 * arguments and copies the actions onto the instance. onViewCreated then reads the arguments,
 * falls back to an ErrorEntry for an empty title or message, wires the buttons and finally calls
 * the three view hooks.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivaria.banking.R;

import modalerror.ErrorEntry;

/**
 * A dialog with an icon, a title, a message, a secondary message and up to two buttons. The texts
 * and codes travel in the arguments a builder writes; the button actions are set on the instance
 * (by the builder or later) and are gone after the dialog is recreated, so hosts bind them again.
 * A tap on a button dismisses the dialog and then runs its action. Subclasses adjust the views in
 * one of the view hooks.
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Keys of the argument Bundle. BaseBuilder writes under them, and the getters and
     * onViewCreated read them back, so a renamed key must change on both sides.
     */
    static final String TITLE = "title";
    static final String MESSAGE = "message";
    static final String SECONDARY_MESSAGE = "secondaryMessage";
    static final String POSITIVE_TEXT = "positiveText";
    static final String NEGATIVE_TEXT = "negativeText";
    static final String TYPE = "type";
    static final String DIALOG_MODE = "dialogMode";
    static final String STYLE = "style";
    static final String ICON = "icon";
    static final String ID = "id";
    static final String REQUEST_CODE = "requestCode";
    static final String REQUEST_KEY = "requestKey";
    static final String ERROR_ENTRY = "errorEntry";
    static final String ERROR_CODE = "errorCode";
    static final String NAME = "name";

    /** What a button does. */
    public interface Action {
        void run();
    }

    /** Told when the positive button is tapped. */
    public interface Listener {
        void onPositiveClick();
    }

    /**
     * Read when the button is tapped, so setting one after the view exists still takes effect.
     * With null, the button only dismisses.
     */
    @Nullable private Action positiveAction;
    @Nullable private Action negativeAction;
    /**
     * Called after positiveAction on a positive tap, so both run when both are set.
     */
    @Nullable private Listener listener;
    /**
     * Labels set on the instance win over the POSITIVE_TEXT and NEGATIVE_TEXT arguments. They are
     * read only in onViewCreated, so a change after the view is built shows nothing until the view
     * is rebuilt.
     */
    @Nullable private CharSequence positiveText;
    @Nullable private CharSequence negativeText;
    private ImageView icon;
    private TextView title;
    private TextView message;
    private TextView secondary;
    private Button positive;
    private Button negative;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is built in code rather than inflated, and the order of the addView calls
        // below is the top-to-bottom order on screen.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 24 dp to pixels, and the cast truncates the result. Density 2.0 gives 48 px;
        // density 1.33 gives 31.92, which is stored as 31.
        int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        icon = new ImageView(inflater.getContext());
        title = new TextView(inflater.getContext());
        message = new TextView(inflater.getContext());
        secondary = new TextView(inflater.getContext());
        positive = new Button(inflater.getContext());
        negative = new Button(inflater.getContext());
        root.addView(icon);
        root.addView(title);
        root.addView(message);
        root.addView(secondary);
        root.addView(positive);
        root.addView(negative);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An error entry fills the title and message the builder left empty.
        ErrorEntry entry = getErrorEntry();
        // A non-empty TITLE argument wins, else the entry's title is used. With an empty TITLE and
        // an entry titled Error, the view shows Error; with both empty or no entry, the view is
        // gone.
        showText(title, firstNonEmpty(getArgText(TITLE), entry != null ? entry.getTitle() : null));
        showText(message, firstNonEmpty(getArgText(MESSAGE), entry != null ? entry.getMessage() : null));
        showText(secondary, getArgText(SECONDARY_MESSAGE));
        // The icon starts hidden here, so a view hook must show it and set its image.
        icon.setVisibility(View.GONE);

        // An instance label beats the argument. When both are empty the positive button still
        // shows, labelled with the ok_all_uppercase string, so it is never hidden here.
        CharSequence positiveLabel = firstNonEmpty(positiveText, getArgText(POSITIVE_TEXT));
        positive.setText(positiveLabel != null ? positiveLabel : getString(R.string.ok_all_uppercase));
        positive.setOnClickListener(v -> {
            // dismiss comes first, then positiveAction, then listener. An exception thrown by the
            // action leaves the dismiss already requested.
            dismiss();
            if (positiveAction != null) {
                positiveAction.run();
            }
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        CharSequence negativeLabel = firstNonEmpty(negativeText, getArgText(NEGATIVE_TEXT));
        // With no label from the instance or the arguments, the negative button is gone, so a
        // negative action alone can never be triggered.
        negative.setText(negativeLabel);
        negative.setVisibility(negativeLabel != null ? View.VISIBLE : View.GONE);
        negative.setOnClickListener(v -> {
            dismiss();
            if (negativeAction != null) {
                negativeAction.run();
            }
        });

        // The hooks run last, after all texts, visibility and click listeners are set, so a
        // subclass can override any of them. configureViews takes negative before positive, unlike
        // the other two hooks.
        customizeViews(icon, title, message, secondary, positive, negative);
        configureViews(icon, title, message, secondary, negative, positive);
        setupViews(icon, title, message, secondary, positive, negative);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside do not close the dialog. A back press can still cancel it, and a cancel
        // runs neither button's action.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // View hooks; each subclass overrides the one it uses.
    protected void customizeViews(ImageView icon, TextView title, TextView message, TextView secondary,
                                  Button positive, Button negative) {
    }

    protected void configureViews(ImageView icon, TextView title, TextView message, TextView secondary,
                                  Button negative, Button positive) {
    }

    protected void setupViews(ImageView icon, TextView title, TextView message, TextView secondary,
                              Button positive, Button negative) {
    }

    /**
     * null and empty text both hide the view. The text is still set, so a later hook that shows
     * the view finds it empty.
     */
    private static void showText(TextView view, @Nullable CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns first when it is non-empty, else second when it is non-empty, else null, never an
     * empty string. For example, an empty first and Retry give Retry, and an empty first with null
     * gives null.
     */
    @Nullable
    private static CharSequence firstNonEmpty(@Nullable CharSequence first, @Nullable CharSequence second) {
        return !TextUtils.isEmpty(first) ? first : (!TextUtils.isEmpty(second) ? second : null);
    }

    /**
     * Null when the fragment has no arguments or the key is absent. Bundle.getCharSequence also
     * returns null when the key holds another type.
     */
    @Nullable
    private CharSequence getArgText(String key) {
        Bundle args = getArguments();
        return args != null ? args.getCharSequence(key) : null;
    }

    /**
     * -1 stands for missing arguments or an absent key, so an explicit -1 cannot be told apart
     * from no value.
     */
    private int getArgInt(String key) {
        Bundle args = getArguments();
        return args != null ? args.getInt(key, -1) : -1;
    }

    public int getType() {
        return getArgInt(TYPE);
    }

    public int getDialogType() {
        return getType();
    }

    public int getStyle() {
        return getArgInt(STYLE);
    }

    public int getDialogMode() {
        return getArgInt(DIALOG_MODE);
    }

    /**
     * The ID key is written by BaseBuilder.configure from setId, action(int) or setDialogId,
     * unless the fragment's own arguments already held it.
     */
    public int getDialogId() {
        return getArgInt(ID);
    }

    public int getRequestCode() {
        return getArgInt(REQUEST_CODE);
    }

    @Nullable
    public String getRequestKey() {
        Bundle args = getArguments();
        return args != null ? args.getString(REQUEST_KEY) : null;
    }

    /**
     * The same entry supplies the title and message fallback in onViewCreated.
     */
    @Nullable
    public ErrorEntry getErrorEntry() {
        Bundle args = getArguments();
        return args != null ? args.getParcelable(ERROR_ENTRY) : null;
    }

    /**
     * Unlike the builder's setPositiveText, which writes the POSITIVE_TEXT argument, this sets the
     * instance field, and that field is not restored after recreation.
     */
    public void setPositiveText(@Nullable CharSequence text) {
        positiveText = text;
    }

    public void setNegativeText(@Nullable CharSequence text) {
        negativeText = text;
    }

    /**
     * BaseBuilder.configure also calls this and overwrites any earlier value, null included.
     */
    public void setPositiveAction(@Nullable Action action) {
        positiveAction = action;
    }

    public void setNegativeAction(@Nullable Action action) {
        negativeAction = action;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    // Other names the hosts use for the two actions.
    public void setPrimaryAction(@Nullable Action action) { setPositiveAction(action); }
    public void setAction(@Nullable Action action) { setPositiveAction(action); }
    public void setOnAction(@Nullable Action action) { setPositiveAction(action); }
    public void setOnConfirm(@Nullable Action action) { setPositiveAction(action); }
    public void setOnPositiveClick(@Nullable Action action) { setPositiveAction(action); }
    public void setOnPositiveClickListener(@Nullable Action action) { setPositiveAction(action); }
    public void setOnPrimaryClick(@Nullable Action action) { setPositiveAction(action); }
    /**
     * These six names set the negative action; the seven above set the positive one.
     */
    public void setSecondaryAction(@Nullable Action action) { setNegativeAction(action); }
    public void setOnCloseAction(@Nullable Action action) { setNegativeAction(action); }
    public void setOnNegativeClick(@Nullable Action action) { setNegativeAction(action); }
    public void setOnNegativeClickListener(@Nullable Action action) { setNegativeAction(action); }
    public void setOnSecondaryClick(@Nullable Action action) { setNegativeAction(action); }
    public void setOnNegativeButtonClick(@Nullable Action action) { setNegativeAction(action); }
    // The web screens' names: the dialog's id as its action code, the action its button runs.
    public int dialogAction() { return getDialogId(); }
    /**
     * Binds only the positive action, so the negative button keeps whatever action it had.
     */
    public void bindDialogActions(@Nullable Action action) { setPositiveAction(action); }

    /**
     * Collects a dialog's texts, codes and actions; a subclass builder's build() creates the
     * dialog and hands it to configure (or its other names prepare and applyTo).
     */
    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<T extends BaseBuilder<T>> {
        /**
         * Texts and codes go into args and end up as fragment arguments. The id and the actions
         * stay in fields until configure applies them.
         */
        protected final Bundle args = new Bundle();
        protected Integer id;
        @Nullable private Action positiveAction;
        @Nullable private Action negativeAction;
        @Nullable private Listener listener;

        /**
         * The unchecked cast to T holds when a subclass declares itself as T, as in class B
         * extends BaseBuilder<B>. This keeps chained calls typed as the subclass.
         */
        private T text(String key, @Nullable CharSequence value) {
            args.putCharSequence(key, value);
            return (T) this;
        }

        private T number(String key, int value) {
            args.putInt(key, value);
            return (T) this;
        }

        /**
         * Builder values go in first, and the fragment's existing arguments are laid over them, so
         * a key present in both keeps the fragment's value. A builder title A and a fragment title
         * B show B.
         */
        protected void configure(BaseDialogFragment fragment) {
            Bundle fragmentArgs = fragment.getArguments();
            // new Bundle(args) copies the mapping, so later builder calls do not change a fragment
            // that has already been configured.
            Bundle merged = new Bundle(args);
            if (fragmentArgs != null) {
                merged.putAll(fragmentArgs);
            }
            // The id is added only when neither side set ID. An id of 0 is still written, since
            // only null is skipped.
            if (id != null && !merged.containsKey(ID)) {
                merged.putInt(ID, id);
            }
            // Fragment.setArguments throws once the fragment is added and its state is saved, so
            // configure must run before the dialog is shown.
            fragment.setArguments(merged);
            // The builder's actions replace the fragment's, even when they are null, so any action
            // set on the fragment before configure is lost.
            fragment.setPositiveAction(positiveAction);
            fragment.setNegativeAction(negativeAction);
            fragment.setListener(listener);
        }

        /**
         * prepare and applyTo both forward to configure, so overriding configure changes all
         * three.
         */
        protected void prepare(BaseDialogFragment fragment) { configure(fragment); }
        protected void applyTo(BaseDialogFragment fragment) { configure(fragment); }

        public T setTitle(@Nullable CharSequence title) { return text(TITLE, title); }
        public T title(@Nullable CharSequence title) { return setTitle(title); }

        public T setMessage(@Nullable CharSequence message) { return text(MESSAGE, message); }
        public T message(@Nullable CharSequence message) { return setMessage(message); }
        public T setPrimaryMessage(@Nullable CharSequence message) { return setMessage(message); }
        public T setDescription(@Nullable CharSequence message) { return setMessage(message); }

        public T setSecondaryMessage(@Nullable CharSequence message) { return text(SECONDARY_MESSAGE, message); }

        public T setPositiveText(@Nullable CharSequence text) { return text(POSITIVE_TEXT, text); }
        public T setPositiveButton(@Nullable CharSequence text) { return setPositiveText(text); }
        public T setPositiveButtonText(@Nullable CharSequence text) { return setPositiveText(text); }
        public T setPositive(@Nullable CharSequence text) { return setPositiveText(text); }
        public T positiveButton(@Nullable CharSequence text) { return setPositiveText(text); }
        public T positiveText(@Nullable CharSequence text) { return setPositiveText(text); }
        public T confirmText(@Nullable CharSequence text) { return setPositiveText(text); }
        public T setButtonText(@Nullable CharSequence text) { return setPositiveText(text); }
        public T setActionText(@Nullable CharSequence text) { return setPositiveText(text); }
        public T setPrimaryButton(@Nullable CharSequence text) { return setPositiveText(text); }
        public T setPrimaryButtonText(@Nullable CharSequence text) { return setPositiveText(text); }

        public T setNegativeText(@Nullable CharSequence text) { return text(NEGATIVE_TEXT, text); }
        public T setNegativeButton(@Nullable CharSequence text) { return setNegativeText(text); }
        public T setNegativeButtonText(@Nullable CharSequence text) { return setNegativeText(text); }
        public T setNegative(@Nullable CharSequence text) { return setNegativeText(text); }
        public T negativeButton(@Nullable CharSequence text) { return setNegativeText(text); }
        public T cancelText(@Nullable CharSequence text) { return setNegativeText(text); }
        public T setCancelButtonText(@Nullable CharSequence text) { return setNegativeText(text); }
        public T setCloseText(@Nullable CharSequence text) { return setNegativeText(text); }
        public T setSecondaryButton(@Nullable CharSequence text) { return setNegativeText(text); }
        public T setSecondaryButtonText(@Nullable CharSequence text) { return setNegativeText(text); }

        /**
         * TYPE, DIALOG_MODE, STYLE and ICON hold plain ints, and a later call with the same key
         * replaces the earlier value.
         */
        public T setType(int type) { return number(TYPE, type); }
        public T setDialogType(int type) { return setType(type); }
        public T setDisplayType(int type) { return setType(type); }
        public T withType(int type) { return setType(type); }

        public T setDialogMode(int mode) { return number(DIALOG_MODE, mode); }

        public T setStyle(int style) { return number(STYLE, style); }
        /**
         * setButtonLayout and setButtonCount write the same STYLE key as setStyle, so whichever is
         * called last wins.
         */
        public T setButtonLayout(int style) { return setStyle(style); }
        public T setButtonCount(int style) { return setStyle(style); }

        public T setIcon(int icon) { return number(ICON, icon); }
        public T setTopIconType(int icon) { return setIcon(icon); }

        public T setId(int id) {
            this.id = id;
            return (T) this;
        }
        /**
         * action(int) sets the id, while action(Action) below sets the positive action; the
         * argument type picks the overload.
         */
        public T action(int id) { return setId(id); }
        /**
         * Unlike setId, this accepts null, which clears an id set earlier so that configure writes
         * none.
         */
        public T setDialogId(@Nullable Integer id) {
            this.id = id;
            return (T) this;
        }

        public T setRequestCode(int requestCode) { return number(REQUEST_CODE, requestCode); }
        public T requestCode(int requestCode) { return setRequestCode(requestCode); }

        public T setRequestKey(@Nullable String requestKey) {
            args.putString(REQUEST_KEY, requestKey);
            return (T) this;
        }

        /**
         * Stores the entry whose title and message fill in for an empty title or message argument.
         */
        public T setErrorEntry(@Nullable ErrorEntry entry) {
            args.putParcelable(ERROR_ENTRY, entry);
            return (T) this;
        }
        public T setEntry(@Nullable ErrorEntry entry) { return setErrorEntry(entry); }
        public T errorEntry(@Nullable ErrorEntry entry) { return setErrorEntry(entry); }
        public T setError(@Nullable ErrorEntry entry) { return setErrorEntry(entry); }

        public T setErrorCode(@Nullable String code) {
            args.putString(ERROR_CODE, code);
            return (T) this;
        }

        public T setName(@Nullable String name) {
            args.putString(NAME, name);
            return (T) this;
        }
        public T setScreenName(@Nullable String name) { return setName(name); }

        public T setListener(@Nullable Listener listener) {
            this.listener = listener;
            return (T) this;
        }

        /**
         * Actions are not put in args, so they reach the fragment only through configure and are
         * not restored after recreation.
         */
        public T setPositiveAction(@Nullable Action action) {
            positiveAction = action;
            return (T) this;
        }
        public T onPositiveClick(@Nullable Action action) { return setPositiveAction(action); }
        public T onConfirm(@Nullable Action action) { return setPositiveAction(action); }
        public T action(@Nullable Action action) { return setPositiveAction(action); }
        public T setOnPositiveClick(@Nullable Action action) { return setPositiveAction(action); }
        public T setOnPositiveClickListener(@Nullable Action action) { return setPositiveAction(action); }
        public T setOnPositiveButtonClick(@Nullable Action action) { return setPositiveAction(action); }
        public T setPositiveButtonAction(@Nullable Action action) { return setPositiveAction(action); }
        public T setPositiveClickListener(@Nullable Action action) { return setPositiveAction(action); }
        public T setPositiveListener(@Nullable Action action) { return setPositiveAction(action); }
        public T setOnPrimaryButtonClick(@Nullable Action action) { return setPositiveAction(action); }
        public T setOnButtonClick(@Nullable Action action) { return setPositiveAction(action); }
        public T setPrimaryAction(@Nullable Action action) { return setPositiveAction(action); }

        public T setNegativeAction(@Nullable Action action) {
            negativeAction = action;
            return (T) this;
        }
        public T onNegativeClick(@Nullable Action action) { return setNegativeAction(action); }
        public T onCancel(@Nullable Action action) { return setNegativeAction(action); }
        public T onCancelClick(@Nullable Action action) { return setNegativeAction(action); }
        public T setNegativeButtonAction(@Nullable Action action) { return setNegativeAction(action); }
        public T setNegativeListener(@Nullable Action action) { return setNegativeAction(action); }
        public T setOnNegativeClickListener(@Nullable Action action) { return setNegativeAction(action); }
        public T setSecondaryAction(@Nullable Action action) { return setNegativeAction(action); }
    }
}
