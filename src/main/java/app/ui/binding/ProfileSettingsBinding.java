/*
 * Binds the profile settings screen layout to typed, non-null view references, so screen code can
 * reach each widget through a public final field. inflate builds the tree from
 * R.layout.fragment_profile_settings, attaches it to the parent only on request, and passes the
 * root to bind. bind can also be called directly on a root inflated elsewhere. bind looks up 58
 * child IDs in a fixed sequence and either builds the binding from every view found or throws,
 * naming the first ID with no view. After construction nothing changes: all fields are final, and
 * getRoot returns the root given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.StatusBadge;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.ShimmerComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Every public field is non-null for the life of an instance, because the only constructor is
 * private and bind calls it only after each lookup has succeeded. If a view is later removed from
 * the tree, its field here still points at it.
 */
public final class ProfileSettingsBinding implements ViewBinding {
    /**
     * Top of the inflated tree, exposed only through getRoot. bind casts its root to this class
     * only after all lookups succeed, so a layout whose root is another class passes every lookup
     * and then fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.accounts_display_divider_line, the first ID bind looks up. It is also the
     * value viewId starts with, so a layout lacking it is reported under that name.
     */
    @NonNull
    public final View accountsDisplayDividerLine;

    /**
     * Filled from R.id.profile_settings_accounts_display_container. It is declared second here but
     * comes after personalContactInfo in the constructor's parameter list, so field order is no
     * guide to argument order in bind.
     */
    @NonNull
    public final LinearLayout accountsDisplayContainer;

    /**
     * Filled from R.id.communication_card_view; the communication fields below it come from IDs
     * beginning with communication_settings_.
     */
    @NonNull
    public final CanvasCardView communicationCardView;

    /**
     * Filled from R.id.communication_settings_notification_document_delivery_container; its
     * description and title fields come from the matching _description and _title IDs.
     */
    @NonNull
    public final LinearLayout communicationDocumentDeliveryContainer;

    @NonNull
    public final CanvasTextView communicationDocumentDeliveryDescription;

    @NonNull
    public final CanvasTextView communicationDocumentDeliveryTitle;

    @NonNull
    public final LinearLayout communicationEmailPreferenceContainer;

    @NonNull
    public final LinearLayout communicationNotificationsContainer;

    @NonNull
    public final CanvasTextView communicationNotificationsDescription;

    @NonNull
    public final CanvasTextView communicationNotificationsTitle;

    /**
     * Filled from R.id.communication_settings_theme_container, a different ID from
     * R.id.profile_settings_theme_container behind profileThemeContainer.
     */
    @NonNull
    public final LinearLayout communicationThemeContainer;

    /**
     * Declared as ContentBlockingSpinner, so the layout view with R.id.content_blocking_spinner
     * must be that class or a subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final View emailPreferenceDividerLine;

    /**
     * Declared as StatusBadge, as are newManageBalancesBadge and newBraraVioBadge; the view under
     * R.id.household_badge must be that class or a subclass.
     */
    @NonNull
    public final StatusBadge householdBadge;

    @NonNull
    public final ImageView householdChevron;

    /**
     * Filled from R.id.household_container, a ConstraintLayout nested under the root. The
     * household badge, chevron, description, key line and title are all looked up from the root,
     * not from this container.
     */
    @NonNull
    public final ConstraintLayout householdContainer;

    @NonNull
    public final CanvasTextView householdDescription;

    @NonNull
    public final View householdKeyLine;

    @NonNull
    public final CanvasTextView householdTitle;

    /**
     * Filled from R.id.manage_auto_deposit_line; the field name and the ID name differ, so search
     * by the ID when tracing this view to the layout.
     */
    @NonNull
    public final View manageTorviDexLine;

    @NonNull
    public final View manageBalancesDividerLine;

    @NonNull
    public final View manageDocumentDeliveryDividerLine;

    @NonNull
    public final StatusBadge newManageBalancesBadge;

    /**
     * Filled from R.id.new_quick_balance_badge. Every braraVio field is bound from an ID
     * containing quick_balance, so the field names do not match the layout names.
     */
    @NonNull
    public final StatusBadge newBraraVioBadge;

    /**
     * Filled from R.id.notification_divider_line, while notificationsDividerLine below uses
     * R.id.notifications_divider_line; the two IDs differ by one letter, and both must exist.
     */
    @NonNull
    public final View notificationDividerLine;

    @NonNull
    public final View notificationsDividerLine;

    /**
     * Filled from R.id.personal_contact_info, an ID separate from
     * R.id.profile_settings_personal_info_container behind personalInfoContainer.
     */
    @NonNull
    public final LinearLayout personalContactInfo;

    /**
     * Filled from R.id.profile_settings_card; settingsCardView further down is a separate card
     * bound from R.id.settings_card_view.
     */
    @NonNull
    public final CanvasCardView settingsCard;

    /**
     * Filled from R.id.profile_settings_fragment_scroll. Views placed inside this scroll view are
     * still found from the root, because each lookup searches the whole subtree.
     */
    @NonNull
    public final NestedScrollView fragmentScroll;

    /**
     * Filled from R.id.profile_settings_manage_auto_deposit_container, which pairs with
     * manageTorviDexLine by ID rather than by field name.
     */
    @NonNull
    public final LinearLayout manageTorviDexContainer;

    /**
     * Filled from R.id.profile_settings_manage_balances_container. Its title and description come
     * from the _title and _description IDs with the same prefix, and its divider comes from
     * R.id.manage_balances_divider_line.
     */
    @NonNull
    public final LinearLayout manageBalancesContainer;

    @NonNull
    public final CanvasTextView manageBalancesDescription;

    @NonNull
    public final CanvasTextView manageBalancesTitle;

    @NonNull
    public final LinearLayout manageCreditScoreContainer;

    @NonNull
    public final LinearLayout manageDocumentDeliveryContainer;

    @NonNull
    public final LinearLayout notificationsContainer;

    @NonNull
    public final CanvasTextView notificationsDescriptionText;

    /**
     * Declared as Space, so the layout element with R.id.profile_settings_notifications_spacer
     * must be a Space or a subclass.
     */
    @NonNull
    public final Space notificationsSpacer;

    @NonNull
    public final CanvasTextView notificationsTitleText;

    @NonNull
    public final LinearLayout personalInfoContainer;

    @NonNull
    public final LinearLayout braraVioContainer;

    @NonNull
    public final CanvasTextView braraVioDescription;

    @NonNull
    public final CanvasTextView braraVioTitle;

    /**
     * Filled from R.id.profile_settings_sound_and_haptics_container. This group holds both
     * CanvasTextView and ShimmerComponent fields, and each is bound from its own ID.
     */
    @NonNull
    public final LinearLayout soundAndHapticsContainer;

    @NonNull
    public final CanvasTextView soundAndHapticsDescriptionText;

    @NonNull
    public final View soundAndHapticsDividerLine;

    /**
     * Filled from R.id.profile_settings_sound_and_haptics_shimmer_loader_desc and typed as
     * ShimmerComponent, unlike soundAndHapticsDescriptionText, which is a CanvasTextView.
     */
    @NonNull
    public final ShimmerComponent soundAndHapticsShimmerLoaderDescription;

    @NonNull
    public final Space soundAndHapticsSpacer;

    /**
     * Filled from R.id.profile_settings_sound_and_haptics_title, not the _title_text ID; the
     * shorter ID goes to this ShimmerComponent, and the CanvasTextView below uses _title_text.
     */
    @NonNull
    public final ShimmerComponent soundAndHapticsShimmerTitle;

    @NonNull
    public final CanvasTextView soundAndHapticsTitleText;

    @NonNull
    public final LinearLayout profileThemeContainer;

    /**
     * Filled from R.id.profile_settings_title_bar and typed as TitleBarComponent, so that layout
     * element must be of that class.
     */
    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final LinearLayout viewTransactionLimitsContainer;

    /**
     * Filled from R.id.quick_balance_divider_line, which sits near the end of the lookup sequence
     * in bind.
     */
    @NonNull
    public final View braraVioDividerLine;

    @NonNull
    public final CanvasCardView settingsCardView;

    /**
     * Filled from R.id.shadow_header and held as a plain View, so any view class under that ID
     * passes the lookup.
     */
    @NonNull
    public final View shadowHeader;

    /**
     * Filled from R.id.theme_divider_line; themeDividerLineTwo below comes from
     * R.id.theme_divider_line_2, and each is checked separately.
     */
    @NonNull
    public final View themeDividerLine;

    @NonNull
    public final View themeDividerLineTwo;

    /**
     * Private, so instances come only from bind or inflate, and each argument is a view already
     * found in the tree. The parameter order is not the field order: accountsDisplayContainer
     * comes after personalContactInfo here, so the positional call in bind must follow this list
     * exactly. If two arguments of the same type were swapped, the call would still compile and
     * bind the wrong views.
     */
    private ProfileSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull View accountsDisplayDividerLine,
            @NonNull CanvasCardView communicationCardView,
            @NonNull LinearLayout communicationDocumentDeliveryContainer,
            @NonNull CanvasTextView communicationDocumentDeliveryDescription,
            @NonNull CanvasTextView communicationDocumentDeliveryTitle,
            @NonNull LinearLayout communicationEmailPreferenceContainer,
            @NonNull LinearLayout communicationNotificationsContainer,
            @NonNull CanvasTextView communicationNotificationsDescription,
            @NonNull CanvasTextView communicationNotificationsTitle,
            @NonNull LinearLayout communicationThemeContainer,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull View emailPreferenceDividerLine, @NonNull StatusBadge householdBadge,
            @NonNull ImageView householdChevron, @NonNull ConstraintLayout householdContainer,
            @NonNull CanvasTextView householdDescription, @NonNull View householdKeyLine,
            @NonNull CanvasTextView householdTitle, @NonNull View manageTorviDexLine,
            @NonNull View manageBalancesDividerLine,
            @NonNull View manageDocumentDeliveryDividerLine,
            @NonNull StatusBadge newManageBalancesBadge, @NonNull StatusBadge newBraraVioBadge,
            @NonNull View notificationDividerLine, @NonNull View notificationsDividerLine,
            @NonNull LinearLayout personalContactInfo, @NonNull LinearLayout accountsDisplayContainer,
            @NonNull CanvasCardView settingsCard, @NonNull NestedScrollView fragmentScroll,
            @NonNull LinearLayout manageTorviDexContainer,
            @NonNull LinearLayout manageBalancesContainer,
            @NonNull CanvasTextView manageBalancesDescription,
            @NonNull CanvasTextView manageBalancesTitle,
            @NonNull LinearLayout manageCreditScoreContainer,
            @NonNull LinearLayout manageDocumentDeliveryContainer,
            @NonNull LinearLayout notificationsContainer,
            @NonNull CanvasTextView notificationsDescriptionText,
            @NonNull Space notificationsSpacer, @NonNull CanvasTextView notificationsTitleText,
            @NonNull LinearLayout personalInfoContainer,
            @NonNull LinearLayout braraVioContainer,
            @NonNull CanvasTextView braraVioDescription,
            @NonNull CanvasTextView braraVioTitle,
            @NonNull LinearLayout soundAndHapticsContainer,
            @NonNull CanvasTextView soundAndHapticsDescriptionText,
            @NonNull View soundAndHapticsDividerLine,
            @NonNull ShimmerComponent soundAndHapticsShimmerLoaderDescription,
            @NonNull Space soundAndHapticsSpacer,
            @NonNull ShimmerComponent soundAndHapticsShimmerTitle,
            @NonNull CanvasTextView soundAndHapticsTitleText,
            @NonNull LinearLayout profileThemeContainer, @NonNull TitleBarComponent titleBar,
            @NonNull LinearLayout viewTransactionLimitsContainer,
            @NonNull View braraVioDividerLine, @NonNull CanvasCardView settingsCardView,
            @NonNull View shadowHeader, @NonNull View themeDividerLine,
            @NonNull View themeDividerLineTwo) {
        // The assignments have no checks because bind establishes non-nullness before this runs.
        this.rootView = rootView;
        this.accountsDisplayDividerLine = accountsDisplayDividerLine;
        this.communicationCardView = communicationCardView;
        this.communicationDocumentDeliveryContainer = communicationDocumentDeliveryContainer;
        this.communicationDocumentDeliveryDescription = communicationDocumentDeliveryDescription;
        this.communicationDocumentDeliveryTitle = communicationDocumentDeliveryTitle;
        this.communicationEmailPreferenceContainer = communicationEmailPreferenceContainer;
        this.communicationNotificationsContainer = communicationNotificationsContainer;
        this.communicationNotificationsDescription = communicationNotificationsDescription;
        this.communicationNotificationsTitle = communicationNotificationsTitle;
        this.communicationThemeContainer = communicationThemeContainer;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.emailPreferenceDividerLine = emailPreferenceDividerLine;
        this.householdBadge = householdBadge;
        this.householdChevron = householdChevron;
        this.householdContainer = householdContainer;
        this.householdDescription = householdDescription;
        this.householdKeyLine = householdKeyLine;
        this.householdTitle = householdTitle;
        this.manageTorviDexLine = manageTorviDexLine;
        this.manageBalancesDividerLine = manageBalancesDividerLine;
        this.manageDocumentDeliveryDividerLine = manageDocumentDeliveryDividerLine;
        this.newManageBalancesBadge = newManageBalancesBadge;
        this.newBraraVioBadge = newBraraVioBadge;
        this.notificationDividerLine = notificationDividerLine;
        this.notificationsDividerLine = notificationsDividerLine;
        this.personalContactInfo = personalContactInfo;
        this.accountsDisplayContainer = accountsDisplayContainer;
        this.settingsCard = settingsCard;
        this.fragmentScroll = fragmentScroll;
        this.manageTorviDexContainer = manageTorviDexContainer;
        this.manageBalancesContainer = manageBalancesContainer;
        this.manageBalancesDescription = manageBalancesDescription;
        this.manageBalancesTitle = manageBalancesTitle;
        this.manageCreditScoreContainer = manageCreditScoreContainer;
        this.manageDocumentDeliveryContainer = manageDocumentDeliveryContainer;
        this.notificationsContainer = notificationsContainer;
        this.notificationsDescriptionText = notificationsDescriptionText;
        this.notificationsSpacer = notificationsSpacer;
        this.notificationsTitleText = notificationsTitleText;
        this.personalInfoContainer = personalInfoContainer;
        this.braraVioContainer = braraVioContainer;
        this.braraVioDescription = braraVioDescription;
        this.braraVioTitle = braraVioTitle;
        this.soundAndHapticsContainer = soundAndHapticsContainer;
        this.soundAndHapticsDescriptionText = soundAndHapticsDescriptionText;
        this.soundAndHapticsDividerLine = soundAndHapticsDividerLine;
        this.soundAndHapticsShimmerLoaderDescription = soundAndHapticsShimmerLoaderDescription;
        this.soundAndHapticsSpacer = soundAndHapticsSpacer;
        this.soundAndHapticsShimmerTitle = soundAndHapticsShimmerTitle;
        this.soundAndHapticsTitleText = soundAndHapticsTitleText;
        this.profileThemeContainer = profileThemeContainer;
        this.titleBar = titleBar;
        this.viewTransactionLimitsContainer = viewTransactionLimitsContainer;
        this.braraVioDividerLine = braraVioDividerLine;
        this.settingsCardView = settingsCardView;
        this.shadowHeader = shadowHeader;
        this.themeDividerLine = themeDividerLine;
        this.themeDividerLineTwo = themeDividerLineTwo;
    }

    /**
     * Precondition: root is a ConstraintLayout holding all 58 required IDs below it, as the top of
     * fragment_profile_settings does. On success it returns a new binding; on any missing ID it
     * throws a NullPointerException and never returns null. Nothing is cached, so two calls on the
     * same root build two instances that point at the same views.
     */
    @NonNull
    public static ProfileSettingsBinding bind(@NonNull View root) {
        // viewId is set before each lookup and left unchanged on failure, so after a break it
        // names exactly the ID that was not found. Starting it at the first ID covers a failure on
        // the very first lookup.
        int viewId = R.id.accounts_display_divider_line;
        // Every lookup leaves this block as soon as a required view is missing.
        missingId: {
            // findChildViewById returns null when no view under root carries the ID. Views nested
            // in cards, containers or the scroll view are found too, because the search covers
            // descendants and not only direct children.
            View accountsDisplayDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (accountsDisplayDividerLine == null) {
                break missingId;
            }

            viewId = R.id.communication_card_view;
            // The generic result is checked against the declared local type here, so a view with
            // this ID but another class throws ClassCastException instead of taking the
            // missing-view path.
            CanvasCardView communicationCardView = ViewBindings.findChildViewById(root, viewId);
            if (communicationCardView == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_notification_document_delivery_container;
            LinearLayout communicationDocumentDeliveryContainer = ViewBindings.findChildViewById(root, viewId);
            if (communicationDocumentDeliveryContainer == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_notification_document_delivery_description;
            CanvasTextView communicationDocumentDeliveryDescription = ViewBindings.findChildViewById(root, viewId);
            if (communicationDocumentDeliveryDescription == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_notification_document_delivery_title;
            CanvasTextView communicationDocumentDeliveryTitle = ViewBindings.findChildViewById(root, viewId);
            if (communicationDocumentDeliveryTitle == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_notification_email_preference_container;
            LinearLayout communicationEmailPreferenceContainer = ViewBindings.findChildViewById(root, viewId);
            if (communicationEmailPreferenceContainer == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_notifications_container;
            LinearLayout communicationNotificationsContainer = ViewBindings.findChildViewById(root, viewId);
            if (communicationNotificationsContainer == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_notifications_description;
            CanvasTextView communicationNotificationsDescription = ViewBindings.findChildViewById(root, viewId);
            if (communicationNotificationsDescription == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_notifications_title;
            CanvasTextView communicationNotificationsTitle = ViewBindings.findChildViewById(root, viewId);
            if (communicationNotificationsTitle == null) {
                break missingId;
            }

            viewId = R.id.communication_settings_theme_container;
            LinearLayout communicationThemeContainer = ViewBindings.findChildViewById(root, viewId);
            if (communicationThemeContainer == null) {
                break missingId;
            }

            viewId = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(root, viewId);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            viewId = R.id.email_preference_divider_line;
            View emailPreferenceDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (emailPreferenceDividerLine == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of ID name, and that order decides the error
            // message. For example, if both R.id.household_badge and R.id.shadow_header were
            // absent, viewId would hold household_badge at the break, and shadow_header would
            // never be checked.
            viewId = R.id.household_badge;
            StatusBadge householdBadge = ViewBindings.findChildViewById(root, viewId);
            if (householdBadge == null) {
                break missingId;
            }

            viewId = R.id.household_chevron;
            ImageView householdChevron = ViewBindings.findChildViewById(root, viewId);
            if (householdChevron == null) {
                break missingId;
            }

            viewId = R.id.household_container;
            ConstraintLayout householdContainer = ViewBindings.findChildViewById(root, viewId);
            if (householdContainer == null) {
                break missingId;
            }

            viewId = R.id.household_desc;
            CanvasTextView householdDescription = ViewBindings.findChildViewById(root, viewId);
            if (householdDescription == null) {
                break missingId;
            }

            viewId = R.id.household_key_line;
            View householdKeyLine = ViewBindings.findChildViewById(root, viewId);
            if (householdKeyLine == null) {
                break missingId;
            }

            viewId = R.id.household_title;
            CanvasTextView householdTitle = ViewBindings.findChildViewById(root, viewId);
            if (householdTitle == null) {
                break missingId;
            }

            viewId = R.id.manage_auto_deposit_line;
            // Bound to manage_auto_deposit_line even though the local is named manageTorviDexLine;
            // keep the ID when renaming the variable.
            View manageTorviDexLine = ViewBindings.findChildViewById(root, viewId);
            if (manageTorviDexLine == null) {
                break missingId;
            }

            viewId = R.id.manage_balances_divider_line;
            View manageBalancesDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (manageBalancesDividerLine == null) {
                break missingId;
            }

            viewId = R.id.manage_document_delivery_divider_line;
            View manageDocumentDeliveryDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (manageDocumentDeliveryDividerLine == null) {
                break missingId;
            }

            viewId = R.id.new_manage_balances_badge;
            StatusBadge newManageBalancesBadge = ViewBindings.findChildViewById(root, viewId);
            if (newManageBalancesBadge == null) {
                break missingId;
            }

            viewId = R.id.new_quick_balance_badge;
            StatusBadge newBraraVioBadge = ViewBindings.findChildViewById(root, viewId);
            if (newBraraVioBadge == null) {
                break missingId;
            }

            viewId = R.id.notification_divider_line;
            View notificationDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (notificationDividerLine == null) {
                break missingId;
            }

            viewId = R.id.notifications_divider_line;
            View notificationsDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (notificationsDividerLine == null) {
                break missingId;
            }

            viewId = R.id.personal_contact_info;
            LinearLayout personalContactInfo = ViewBindings.findChildViewById(root, viewId);
            if (personalContactInfo == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_accounts_display_container;
            LinearLayout accountsDisplayContainer = ViewBindings.findChildViewById(root, viewId);
            if (accountsDisplayContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_card;
            CanvasCardView settingsCard = ViewBindings.findChildViewById(root, viewId);
            if (settingsCard == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_fragment_scroll;
            NestedScrollView fragmentScroll = ViewBindings.findChildViewById(root, viewId);
            if (fragmentScroll == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_manage_auto_deposit_container;
            LinearLayout manageTorviDexContainer = ViewBindings.findChildViewById(root, viewId);
            if (manageTorviDexContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_manage_balances_container;
            LinearLayout manageBalancesContainer = ViewBindings.findChildViewById(root, viewId);
            if (manageBalancesContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_manage_balances_description;
            CanvasTextView manageBalancesDescription = ViewBindings.findChildViewById(root, viewId);
            if (manageBalancesDescription == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_manage_balances_title;
            CanvasTextView manageBalancesTitle = ViewBindings.findChildViewById(root, viewId);
            if (manageBalancesTitle == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_manage_credit_score_container;
            LinearLayout manageCreditScoreContainer = ViewBindings.findChildViewById(root, viewId);
            if (manageCreditScoreContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_manage_document_delivery_container;
            LinearLayout manageDocumentDeliveryContainer = ViewBindings.findChildViewById(root, viewId);
            if (manageDocumentDeliveryContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_notifications_container;
            LinearLayout notificationsContainer = ViewBindings.findChildViewById(root, viewId);
            if (notificationsContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_notifications_description_text;
            CanvasTextView notificationsDescriptionText = ViewBindings.findChildViewById(root, viewId);
            if (notificationsDescriptionText == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_notifications_spacer;
            Space notificationsSpacer = ViewBindings.findChildViewById(root, viewId);
            if (notificationsSpacer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_notifications_title_text;
            CanvasTextView notificationsTitleText = ViewBindings.findChildViewById(root, viewId);
            if (notificationsTitleText == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_personal_info_container;
            LinearLayout personalInfoContainer = ViewBindings.findChildViewById(root, viewId);
            if (personalInfoContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_quick_balance_container;
            LinearLayout braraVioContainer = ViewBindings.findChildViewById(root, viewId);
            if (braraVioContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_quick_balance_description;
            CanvasTextView braraVioDescription = ViewBindings.findChildViewById(root, viewId);
            if (braraVioDescription == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_quick_balance_title;
            CanvasTextView braraVioTitle = ViewBindings.findChildViewById(root, viewId);
            if (braraVioTitle == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_sound_and_haptics_container;
            LinearLayout soundAndHapticsContainer = ViewBindings.findChildViewById(root, viewId);
            if (soundAndHapticsContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_sound_and_haptics_description_text;
            CanvasTextView soundAndHapticsDescriptionText = ViewBindings.findChildViewById(root, viewId);
            if (soundAndHapticsDescriptionText == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_sound_and_haptics_divider_line;
            View soundAndHapticsDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (soundAndHapticsDividerLine == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_sound_and_haptics_shimmer_loader_desc;
            ShimmerComponent soundAndHapticsShimmerLoaderDescription = ViewBindings.findChildViewById(root, viewId);
            if (soundAndHapticsShimmerLoaderDescription == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_sound_and_haptics_spacer;
            Space soundAndHapticsSpacer = ViewBindings.findChildViewById(root, viewId);
            if (soundAndHapticsSpacer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_sound_and_haptics_title;
            // This ShimmerComponent takes the _title ID, and the CanvasTextView below takes
            // _title_text. If the layout holds different classes under those IDs, swapping the two
            // lookups would throw ClassCastException.
            ShimmerComponent soundAndHapticsShimmerTitle = ViewBindings.findChildViewById(root, viewId);
            if (soundAndHapticsShimmerTitle == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_sound_and_haptics_title_text;
            CanvasTextView soundAndHapticsTitleText = ViewBindings.findChildViewById(root, viewId);
            if (soundAndHapticsTitleText == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_theme_container;
            LinearLayout profileThemeContainer = ViewBindings.findChildViewById(root, viewId);
            if (profileThemeContainer == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(root, viewId);
            if (titleBar == null) {
                break missingId;
            }

            viewId = R.id.profile_settings_view_transaction_limits_container;
            LinearLayout viewTransactionLimitsContainer = ViewBindings.findChildViewById(root, viewId);
            if (viewTransactionLimitsContainer == null) {
                break missingId;
            }

            viewId = R.id.quick_balance_divider_line;
            View braraVioDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (braraVioDividerLine == null) {
                break missingId;
            }

            viewId = R.id.settings_card_view;
            CanvasCardView settingsCardView = ViewBindings.findChildViewById(root, viewId);
            if (settingsCardView == null) {
                break missingId;
            }

            viewId = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(root, viewId);
            if (shadowHeader == null) {
                break missingId;
            }

            viewId = R.id.theme_divider_line;
            View themeDividerLine = ViewBindings.findChildViewById(root, viewId);
            if (themeDividerLine == null) {
                break missingId;
            }

            viewId = R.id.theme_divider_line_2;
            // This is the last lookup, so reaching the return below means all 58 views were found.
            View themeDividerLineTwo = ViewBindings.findChildViewById(root, viewId);
            if (themeDividerLineTwo == null) {
                break missingId;
            }

            // The cast is the final check and throws ClassCastException if root is not a
            // ConstraintLayout. The arguments are positional and follow the constructor's
            // parameter order, not the field declaration order.
            return new ProfileSettingsBinding((ConstraintLayout) root, accountsDisplayDividerLine,
                    communicationCardView, communicationDocumentDeliveryContainer,
                    communicationDocumentDeliveryDescription, communicationDocumentDeliveryTitle,
                    communicationEmailPreferenceContainer, communicationNotificationsContainer,
                    communicationNotificationsDescription, communicationNotificationsTitle,
                    communicationThemeContainer, contentBlockingSpinner, emailPreferenceDividerLine,
                    householdBadge, householdChevron, householdContainer, householdDescription,
                    householdKeyLine, householdTitle, manageTorviDexLine, manageBalancesDividerLine,
                    manageDocumentDeliveryDividerLine, newManageBalancesBadge, newBraraVioBadge,
                    notificationDividerLine, notificationsDividerLine, personalContactInfo,
                    accountsDisplayContainer, settingsCard, fragmentScroll, manageTorviDexContainer,
                    manageBalancesContainer, manageBalancesDescription, manageBalancesTitle,
                    manageCreditScoreContainer, manageDocumentDeliveryContainer, notificationsContainer,
                    notificationsDescriptionText, notificationsSpacer, notificationsTitleText,
                    personalInfoContainer, braraVioContainer, braraVioDescription,
                    braraVioTitle, soundAndHapticsContainer, soundAndHapticsDescriptionText,
                    soundAndHapticsDividerLine, soundAndHapticsShimmerLoaderDescription,
                    soundAndHapticsSpacer, soundAndHapticsShimmerTitle, soundAndHapticsTitleText,
                    profileThemeContainer, titleBar, viewTransactionLimitsContainer,
                    braraVioDividerLine, settingsCardView, shadowHeader, themeDividerLine,
                    themeDividerLineTwo);
        }
        // Reached only through a break, since the block ends with a return. getResourceName turns
        // the numeric ID into its package:type/entry form, ending for example in
        // id/household_badge, so the message names the layout ID rather than a number. This local
        // reuses the label's name, which Java allows because labels and variables are in separate
        // namespaces.
        String missingId = root.getResources().getResourceName(viewId);
        // Callers either get a complete binding or this exception carrying the resource name;
        // there is no partial result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates R.layout.fragment_profile_settings and returns its binding. parent may be null only
     * when attachToParent is false.
     */
    @NonNull
    public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root,
        // which bind needs; a non-null parent still supplies layout params for that root.
        // Attachment, if requested, happens separately below.
        View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, keeping the layout params computed during
            // inflation.
            parent.addView(root);
        }
        // Runs the same lookups as a direct bind call, so a missing view throws here with the same
        // message.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that inflate produced or bind was given; the binding never
        // replaces it.
        return rootView;
    }
}
