/*
 * Re-exports view id resources from R under their own names, so widgets can find child views with
 * findViewById. The fields fall into groups by prefix: avatar, avatarItem, banner, card, iconRow,
 * item, pager, radioRow and search. barrier, startIcon and endIcon stand on their own.
 */
package app.di.resources;

import com.mivaria.banking.R;

/** id resource ids that the widgets read under these names. */
public final class ViewIds2 {
    /**
     * avatarItem ids and the plain avatar ids are separate R entries, so code must use the set its
     * layout declares. A lookup with the other set returns null.
     */
    public static final int avatar = R.id.avatar;
    public static final int avatarCaptionText = R.id.avatarCaptionText;
    public static final int avatarItemAvatar = R.id.avatarItemAvatar;
    public static final int avatarItemCaption = R.id.avatarItemCaption;
    public static final int avatarItemIcon = R.id.avatarItemIcon;
    public static final int avatarItemRadioButton = R.id.avatarItemRadioButton;
    public static final int avatarItemSubtitle = R.id.avatarItemSubtitle;
    public static final int avatarItemTitle = R.id.avatarItemTitle;
    public static final int avatarRadioButton = R.id.avatarRadioButton;
    public static final int avatarSubtitleText = R.id.avatarSubtitleText;
    public static final int avatarTitleText = R.id.avatarTitleText;
    /**
     * These fields are only ints. The view type behind each one is fixed by the layout that
     * declares it, so a cast after findViewById must match that type.
     */
    public static final int bannerAnimationView = R.id.bannerAnimationView;
    public static final int bannerEndGuideline = R.id.bannerEndGuideline;
    public static final int bannerFrame = R.id.bannerFrame;
    public static final int bannerImageView = R.id.bannerImageView;
    public static final int bannerStartGuideline = R.id.bannerStartGuideline;
    public static final int bannerTextSwitcher = R.id.bannerTextSwitcher;
    public static final int barrier = R.id.barrier;
    public static final int card = R.id.card;
    public static final int cardBadgeText = R.id.cardBadgeText;
    public static final int cardContent = R.id.cardContent;
    public static final int cardIconView = R.id.cardIconView;
    public static final int cardImage = R.id.cardImage;
    public static final int cardSubtitleText = R.id.cardSubtitleText;
    public static final int cardTitleText = R.id.cardTitleText;
    /**
     * startIcon and endIcon carry no group prefix. An id name used in several layouts is one
     * single R entry, so findViewById from a common parent returns the first match in its tree.
     */
    public static final int endIcon = R.id.endIcon;
    public static final int iconRowLayout = R.id.iconRowLayout;
    public static final int iconRowText = R.id.iconRowText;
    public static final int itemBadge = R.id.itemBadge;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemPrice = R.id.itemPrice;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemTitle = R.id.itemTitle;
    public static final int pagerBackgroundImage = R.id.pagerBackgroundImage;
    public static final int pagerBarrier = R.id.pagerBarrier;
    public static final int pagerImage = R.id.pagerImage;
    /**
     * The radioRow ids must be looked up from the inflated row itself when several rows share one
     * parent. Otherwise every lookup finds the first row.
     */
    public static final int radioRowButton = R.id.radioRowButton;
    public static final int radioRowDivider = R.id.radioRowDivider;
    public static final int radioRowLabel = R.id.radioRowLabel;
    public static final int searchActionText = R.id.searchActionText;
    public static final int searchBar = R.id.searchBar;
    public static final int searchCaption = R.id.searchCaption;
    public static final int searchCard = R.id.searchCard;
    public static final int searchContainer = R.id.searchContainer;
    public static final int searchDivider = R.id.searchDivider;
    public static final int searchFooter = R.id.searchFooter;
    public static final int searchHintText = R.id.searchHintText;
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchRootLayout = R.id.searchRootLayout;
    public static final int searchSubtitleText = R.id.searchSubtitleText;
    public static final int searchTitleText = R.id.searchTitleText;
    public static final int startIcon = R.id.startIcon;
}
