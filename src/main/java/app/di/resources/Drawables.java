/*
 * Re-exports drawable resource ids from R. Most fields are camelCase forms of snake_case resource
 * names; for example, pinHiddenIcon holds R.drawable.pin_hidden_icon.
 */
package app.di.resources;

import com.mivaria.banking.R;

/** drawable resource ids that the widgets read under these names. */
public final class Drawables {
    public static final int alternateNavigationIcon = R.drawable.alternate_navigation_icon;
    public static final int defaultNavigationIcon = R.drawable.default_navigation_icon;
    public static final int errorIcon = R.drawable.error_icon;
    /**
     * ic_back, ic_back_white and ic_close keep the resource's snake_case name as the field name,
     * unlike the other fields here.
     */
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_back_white = R.drawable.ic_back_white;
    public static final int ic_close = R.drawable.ic_close;
    public static final int pinHiddenIcon = R.drawable.pin_hidden_icon;
    public static final int pinVisibleIcon = R.drawable.pin_visible_icon;
    public static final int recipientItemIcon = R.drawable.recipient_item_icon;
    /**
     * The Error, Info and Success backgrounds and icons form two parallel sets, one id per suffix
     * in each set.
     */
    public static final int snackbarBackgroundError = R.drawable.snackbar_background_error;
    public static final int snackbarBackgroundInfo = R.drawable.snackbar_background_info;
    public static final int snackbarBackgroundSuccess = R.drawable.snackbar_background_success;
    public static final int snackbarIconError = R.drawable.snackbar_icon_error;
    public static final int snackbarIconInfo = R.drawable.snackbar_icon_info;
    public static final int snackbarIconSuccess = R.drawable.snackbar_icon_success;
    public static final int standardNavigationIcon = R.drawable.standard_navigation_icon;
}
