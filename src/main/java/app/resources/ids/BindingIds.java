/*
 * Renames layout resource ids for the widgets. Each value is passed to LayoutInflater.inflate,
 * which builds the view tree that the layout describes.
 */
package app.resources.ids;

import com.mivaria.banking.R;

/** layout resource ids that the widgets read under these names. */
public final class BindingIds {
    public static final int buttonBar = R.layout.button_bar;
    public static final int canvasTextView = R.layout.canvas_text_view;
    /**
     * This field and input_field keep the underscore resource name, while the rest use camel case,
     * as with buttonBar and button_bar.
     */
    public static final int canvascore_resizable_edit_text_view = R.layout.canvascore_resizable_edit_text_view;
    public static final int cardItem = R.layout.card_item;
    public static final int checkBoxInput = R.layout.check_box_input;
    public static final int constraintSpinner = R.layout.constraint_spinner;
    public static final int editTextForm = R.layout.edit_text_form;
    public static final int iconText = R.layout.icon_text;
    /**
     * inputForm, input_field and editTextForm are three separate layouts, and their names do not
     * make them interchangeable.
     */
    public static final int inputForm = R.layout.input_form;
    public static final int input_field = R.layout.input_field;
    public static final int itemImageText = R.layout.item_image_text;
    public static final int linearText = R.layout.linear_text;
    public static final int passwordInput = R.layout.password_input;
    public static final int pillButtonsLayout = R.layout.pill_buttons_layout;
    public static final int progressLoading = R.layout.progress_loading;
    public static final int shimmerBadge = R.layout.shimmer_badge;
    public static final int snackbar = R.layout.snackbar;
    /**
     * Inflating with attachToRoot false returns the layout's root and leaves the caller to add it
     * to a parent.
     */
    public static final int textSwitcherItem = R.layout.text_switcher_item;
}
