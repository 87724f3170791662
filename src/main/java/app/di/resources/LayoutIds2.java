/*
 * Re-exports layout resource ids from R for inflation. Most fields are camelCase forms of the
 * snake_case resource names, though the coach mark and onboarding fields keep the resource name
 * unchanged.
 */
package app.di.resources;

import com.mivaria.banking.R;

/** layout resource ids that the widgets read under these names. */
public final class LayoutIds2 {
    public static final int animatedBanner = R.layout.animated_banner;
    public static final int avatarRadio = R.layout.avatar_radio;
    public static final int avatarRadioItem = R.layout.avatar_radio_item;
    public static final int cardItem = R.layout.card_item;
    public static final int coach_mark_content = R.layout.coach_mark_content;
    public static final int iconRow = R.layout.icon_row;
    /**
     * iconText is the one field whose name does not follow its resource: it holds the id of the
     * snack_bar_icon_text layout.
     */
    public static final int iconText = R.layout.snack_bar_icon_text;
    public static final int listItem = R.layout.list_item;
    public static final int onboarding_confirmation_dialog = R.layout.onboarding_confirmation_dialog;
    public static final int onboarding_content = R.layout.onboarding_content;
    public static final int onboarding_dialog = R.layout.onboarding_dialog;
    public static final int radioRow = R.layout.radio_row;
    public static final int searchPanel = R.layout.search_panel;
    public static final int view_coach_mark_onboarding = R.layout.view_coach_mark_onboarding;
}
