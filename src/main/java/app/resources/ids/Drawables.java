/*
 * Aliases generated drawable resource ids under the names the widgets read, each field copying one
 * R.drawable id when the class initializes. A widget refers to these constants and never to R
 * itself, so renaming a drawable touches only the right-hand side here while the constant's name
 * stays. Each field maps to exactly one drawable, and no two fields share one.
 */
package app.resources.ids;

import com.mivaria.banking.R;

/** drawable resource ids that the widgets read under these names. */
public final class Drawables {
    /**
     * The six badge backgrounds, named as plain and emphasis pairs, plus error and new.
     */
    public static final int badgeDefaultBackground = R.drawable.badge_default_background;
    public static final int badgeDefaultEmphasisBackground = R.drawable.badge_default_emphasis_background;
    public static final int badgeErrorBackground = R.drawable.badge_error_background;
    public static final int badgeNewBackground = R.drawable.badge_new_background;
    public static final int badgeSuccessBackground = R.drawable.badge_success_background;
    public static final int badgeSuccessEmphasisBackground = R.drawable.badge_success_emphasis_background;
    /**
     * Check box images come as a plain and an indeterminate drawable, each in a default and an
     * Itrade set. A caller picks one set and both of its states together.
     */
    public static final int checkBoxDefault = R.drawable.check_box_default;
    public static final int checkBoxIndeterminate = R.drawable.check_box_indeterminate;
    public static final int checkBoxIndeterminateItrade = R.drawable.check_box_indeterminate_itrade;
    public static final int checkBoxItrade = R.drawable.check_box_itrade;
    public static final int circleDot = R.drawable.circle_dot;
    /**
     * These keep the snake_case names of their R entries, unlike the camelCase constants around
     * them.
     */
    public static final int drawable_blue_line_smoke = R.drawable.drawable_blue_line_smoke;
    public static final int drawable_blue_stroke_white_smoke_fill_rounded = R.drawable.drawable_blue_stroke_white_smoke_fill_rounded;
    public static final int drawable_default_usernameeditarea = R.drawable.drawable_default_usernameeditarea;
    public static final int drawable_input_stroke_white_smoke_fill_fill_rounded = R.drawable.drawable_input_stroke_white_smoke_fill_fill_rounded;
    public static final int drawable_red_line_smoke = R.drawable.drawable_red_line_smoke;
    public static final int drawable_transparent_rect = R.drawable.drawable_transparent_rect;
    public static final int drawable_white_line_smoke = R.drawable.drawable_white_line_smoke;
    /**
     * The pair for a password field's visibility toggle. Which one shows depends on the current
     * masking state the widget keeps.
     */
    public static final int ic_password_invisible = R.drawable.ic_password_invisible;
    public static final int ic_password_visible = R.drawable.ic_password_visible;
    public static final int inputCursor = R.drawable.input_cursor;
    public static final int radioButtonDefault = R.drawable.radio_button_default;
    public static final int radioButtonItrade = R.drawable.radio_button_itrade;
    public static final int selectedCircleDot = R.drawable.selected_circle_dot;
    public static final int snackbarDefaultBackground = R.drawable.snackbar_default_background;
    public static final int snackbarItradeBackground = R.drawable.snackbar_itrade_background;
}
