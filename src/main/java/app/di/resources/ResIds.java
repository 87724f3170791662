/*
 * Re-exports string resource ids from R, each under the same name the resource has. Widgets
 * resolve them through Context.getString or getText, not by using the int as text.
 */
package app.di.resources;

import com.mivaria.banking.R;

/** string resource ids that the widgets read under these names. */
public final class ResIds {
    /**
     * These three upper-case names are the resource names as they appear in R. They are not Java
     * constant naming applied to lower-case resources.
     */
    public static final int DEFAULT_MESSAGE = R.string.DEFAULT_MESSAGE;
    public static final int ROTATING_MESSAGE = R.string.ROTATING_MESSAGE;
    public static final int STOP_MESSAGE = R.string.STOP_MESSAGE;
    public static final int back_button_description = R.string.back_button_description;
    public static final int clear = R.string.clear;
    public static final int close_button_description = R.string.close_button_description;
    public static final int defaultPinError = R.string.defaultPinError;
    public static final int defaultText = R.string.defaultText;
    public static final int greeting_joiner = R.string.greeting_joiner;
    public static final int greeting_name_prefix = R.string.greeting_name_prefix;
    public static final int help_button_description = R.string.help_button_description;
    public static final int list_of_countries_talkback = R.string.list_of_countries_talkback;
    public static final int logo_description = R.string.logo_description;
    public static final int navigationContentDescription = R.string.navigationContentDescription;
    public static final int navigationIconDescription = R.string.navigationIconDescription;
    public static final int no_results_for_search = R.string.no_results_for_search;
    /**
     * The pin strings come in pairs for the Hidden and Shown or Visible names, once as
     * announcements and once as descriptions.
     */
    public static final int pinHiddenAnnouncement = R.string.pinHiddenAnnouncement;
    public static final int pinHiddenDescription = R.string.pinHiddenDescription;
    public static final int pinShownAnnouncement = R.string.pinShownAnnouncement;
    public static final int pinVisibleDescription = R.string.pinVisibleDescription;
    /**
     * These two ids form one pair, one per selection state name.
     */
    public static final int radioSelectedDescription = R.string.radioSelectedDescription;
    public static final int radioUnselectedDescription = R.string.radioUnselectedDescription;
}
