/*
 * Binds the children of one settings layout, whose root is a ConstraintLayout, to typed public
 * final fields, including switches, radio buttons, cards, text views, a title bar and a scroll
 * view. inflate creates the view tree without attaching it, optionally adds it to the parent and
 * then hands the root to bind. bind checks thirty-five required children in a fixed order. It
 * returns an instance with every field set, or throws naming the first id it could not find, so
 * callers holding an instance need no null checks on its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * There is no public constructor, so every instance has passed bind's lookups.
 */
public final class ManageMyBalancesSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Radio-button fields are checked for their type as well as their presence, because bind assigns
   * each lookup result to a CanvasRadioButton local.
   */
  @NonNull
  public final CanvasRadioButton bottomRadioButton;

  @NonNull
  public final CanvasTextView businessAccountsCustomiseAccounts;

  @NonNull
  public final ToggleSwitch businessAccountsMasterSwitch;

  @NonNull
  public final ConstraintLayout businessAccountsSwitchContainer;

  @NonNull
  public final CanvasRadioButton businessRadioButton;

  /**
   * Typed as plain View, so bind only requires that some view with this id exists.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final CanvasTextView manageMyBalancesAppearanceBottomOption;

  @NonNull
  public final CanvasCardView manageMyBalancesAppearanceCardContainer;

  @NonNull
  public final CanvasTextView manageMyBalancesAppearanceDescription;

  @NonNull
  public final ConstraintLayout manageMyBalancesAppearanceSwitchContainer;

  @NonNull
  public final CanvasTextView manageMyBalancesAppearanceTitle;

  @NonNull
  public final CanvasTextView manageMyBalancesAppearanceTopOption;

  @NonNull
  public final CanvasCardView manageMyBalancesCardContainer;

  @NonNull
  public final CanvasTextView manageMyBalancesCustomiseAccounts;

  @NonNull
  public final CanvasTextView manageMyBalancesDescription;

  @NonNull
  public final ImageView manageMyBalancesImage;

  @NonNull
  public final ToggleSwitch manageMyBalancesMasterSwitch;

  @NonNull
  public final CanvasCardView manageMyBalancesPersonalBusinessCardContainer;

  /**
   * The field name and the id it is bound from differ, so searching the layout for the field name
   * will not find the view.
   */
  @NonNull
  public final TitleBarComponent settingsTitleBar;

  @NonNull
  public final View settingsTitleBarShadow;

  @NonNull
  public final ConstraintLayout manageMyBalancesSwitchContainer;

  @NonNull
  public final CanvasTextView manageMyBalancesTitle;

  @NonNull
  public final CanvasTextView personalAccountsCustomiseAccounts;

  @NonNull
  public final ToggleSwitch personalAccountsMasterSwitch;

  @NonNull
  public final ConstraintLayout personalAccountsSwitchContainer;

  @NonNull
  public final CanvasRadioButton personalRadioButton;

  @NonNull
  public final CanvasTextView profilePreviewBottomOption;

  @NonNull
  public final CanvasCardView profilePreviewCardContainer;

  @NonNull
  public final CanvasTextView profilePreviewDescription;

  @NonNull
  public final View profilePreviewDividerLine;

  @NonNull
  public final ConstraintLayout profilePreviewSwitchContainer;

  @NonNull
  public final CanvasTextView profilePreviewTitle;

  @NonNull
  public final CanvasTextView profilePreviewTopOption;

  @NonNull
  public final CanvasRadioButton topRadioButton;

  /**
   * Filled by the last of bind's lookups; its id name does not match the field name, so follow the
   * assignment in bind rather than the name when editing the layout.
   */
  @NonNull
  public final NestedScrollView torbeTiaContentScrollView;

  /**
   * Parameters must arrive in the order bind passes them; many share a type, so swapping two
   * CanvasTextView arguments would still compile and bind the wrong views.
   */
  private ManageMyBalancesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasRadioButton bottomRadioButton,
      @NonNull CanvasTextView businessAccountsCustomiseAccounts,
      @NonNull ToggleSwitch businessAccountsMasterSwitch,
      @NonNull ConstraintLayout businessAccountsSwitchContainer,
      @NonNull CanvasRadioButton businessRadioButton, @NonNull View dividerLine,
      @NonNull CanvasTextView manageMyBalancesAppearanceBottomOption,
      @NonNull CanvasCardView manageMyBalancesAppearanceCardContainer,
      @NonNull CanvasTextView manageMyBalancesAppearanceDescription,
      @NonNull ConstraintLayout manageMyBalancesAppearanceSwitchContainer,
      @NonNull CanvasTextView manageMyBalancesAppearanceTitle,
      @NonNull CanvasTextView manageMyBalancesAppearanceTopOption,
      @NonNull CanvasCardView manageMyBalancesCardContainer,
      @NonNull CanvasTextView manageMyBalancesCustomiseAccounts,
      @NonNull CanvasTextView manageMyBalancesDescription, @NonNull ImageView manageMyBalancesImage,
      @NonNull ToggleSwitch manageMyBalancesMasterSwitch,
      @NonNull CanvasCardView manageMyBalancesPersonalBusinessCardContainer,
      @NonNull TitleBarComponent settingsTitleBar, @NonNull View settingsTitleBarShadow,
      @NonNull ConstraintLayout manageMyBalancesSwitchContainer,
      @NonNull CanvasTextView manageMyBalancesTitle,
      @NonNull CanvasTextView personalAccountsCustomiseAccounts,
      @NonNull ToggleSwitch personalAccountsMasterSwitch,
      @NonNull ConstraintLayout personalAccountsSwitchContainer,
      @NonNull CanvasRadioButton personalRadioButton,
      @NonNull CanvasTextView profilePreviewBottomOption,
      @NonNull CanvasCardView profilePreviewCardContainer,
      @NonNull CanvasTextView profilePreviewDescription, @NonNull View profilePreviewDividerLine,
      @NonNull ConstraintLayout profilePreviewSwitchContainer,
      @NonNull CanvasTextView profilePreviewTitle, @NonNull CanvasTextView profilePreviewTopOption,
      @NonNull CanvasRadioButton topRadioButton,
      @NonNull NestedScrollView torbeTiaContentScrollView) {
    // Only stores references and sets no text, listener or state, so creating a binding has no
    // visible effect on the views.
    this.rootView = rootView;
    this.bottomRadioButton = bottomRadioButton;
    this.businessAccountsCustomiseAccounts = businessAccountsCustomiseAccounts;
    this.businessAccountsMasterSwitch = businessAccountsMasterSwitch;
    this.businessAccountsSwitchContainer = businessAccountsSwitchContainer;
    this.businessRadioButton = businessRadioButton;
    this.dividerLine = dividerLine;
    this.manageMyBalancesAppearanceBottomOption = manageMyBalancesAppearanceBottomOption;
    this.manageMyBalancesAppearanceCardContainer = manageMyBalancesAppearanceCardContainer;
    this.manageMyBalancesAppearanceDescription = manageMyBalancesAppearanceDescription;
    this.manageMyBalancesAppearanceSwitchContainer = manageMyBalancesAppearanceSwitchContainer;
    this.manageMyBalancesAppearanceTitle = manageMyBalancesAppearanceTitle;
    this.manageMyBalancesAppearanceTopOption = manageMyBalancesAppearanceTopOption;
    this.manageMyBalancesCardContainer = manageMyBalancesCardContainer;
    this.manageMyBalancesCustomiseAccounts = manageMyBalancesCustomiseAccounts;
    this.manageMyBalancesDescription = manageMyBalancesDescription;
    this.manageMyBalancesImage = manageMyBalancesImage;
    this.manageMyBalancesMasterSwitch = manageMyBalancesMasterSwitch;
    this.manageMyBalancesPersonalBusinessCardContainer = manageMyBalancesPersonalBusinessCardContainer;
    this.settingsTitleBar = settingsTitleBar;
    this.settingsTitleBarShadow = settingsTitleBarShadow;
    this.manageMyBalancesSwitchContainer = manageMyBalancesSwitchContainer;
    this.manageMyBalancesTitle = manageMyBalancesTitle;
    this.personalAccountsCustomiseAccounts = personalAccountsCustomiseAccounts;
    this.personalAccountsMasterSwitch = personalAccountsMasterSwitch;
    this.personalAccountsSwitchContainer = personalAccountsSwitchContainer;
    this.personalRadioButton = personalRadioButton;
    this.profilePreviewBottomOption = profilePreviewBottomOption;
    this.profilePreviewCardContainer = profilePreviewCardContainer;
    this.profilePreviewDescription = profilePreviewDescription;
    this.profilePreviewDividerLine = profilePreviewDividerLine;
    this.profilePreviewSwitchContainer = profilePreviewSwitchContainer;
    this.profilePreviewTitle = profilePreviewTitle;
    this.profilePreviewTopOption = profilePreviewTopOption;
    this.topRadioButton = topRadioButton;
    this.torbeTiaContentScrollView = torbeTiaContentScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout for callers that need
    // layout-specific methods.
    return rootView;
  }

  @NonNull
  public static ManageMyBalancesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it supplies layout params, but attachToRoot is false, so the view
    // returned is the layout's own root, which bind later casts.
    View root = inflater.inflate(R.layout.fragment_manage_my_balances_settings, parent,
        false);
    // With attachToParent true, a null parent fails at addView, so callers that want attachment
    // must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation runs after attaching, so if a required view is missing the exception is thrown
    // after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ManageMyBalancesSettingsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a break leaves the block it holds the id whose
    // lookup returned null.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // If this first view is missing, none of the other thirty-four lookups run and the exception
      // names this id.
      id = R.ViewIds.bottom_radio_button;
      CanvasRadioButton bottomRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomRadioButton == null) {
        break missingId;
      }

      // Business-account views are checked as customise text, master switch, container and radio
      // button; a missing later member is reported only when all the earlier ones exist.
      id = R.ViewIds.business_accounts_customise_accounts;
      CanvasTextView businessAccountsCustomiseAccounts = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountsCustomiseAccounts == null) {
        break missingId;
      }

      // The generic lookup's result is cast on assignment, so a view under this id that is not a
      // ToggleSwitch throws ClassCastException here instead of reaching the missing-view path.
      id = R.ViewIds.business_accounts_master_switch;
      ToggleSwitch businessAccountsMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountsMasterSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.business_accounts_switch_container;
      ConstraintLayout businessAccountsSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountsSwitchContainer == null) {
        break missingId;
      }

      id = R.ViewIds.business_radio_button;
      CanvasRadioButton businessRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (businessRadioButton == null) {
        break missingId;
      }

      // Any widget carrying this id passes because the local is a plain View; only absence stops
      // binding.
      id = R.ViewIds.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The six appearance views are checked in a row; if both the title and the description are
      // missing, the description is reported because it is looked up first.
      id = R.ViewIds.manage_my_balances_appearance_bottom_option;
      CanvasTextView manageMyBalancesAppearanceBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesAppearanceBottomOption == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so a card container and the views nested inside
      // it are found independently, whatever their depth.
      id = R.ViewIds.manage_my_balances_appearance_card_container;
      CanvasCardView manageMyBalancesAppearanceCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesAppearanceCardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_appearance_description;
      CanvasTextView manageMyBalancesAppearanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesAppearanceDescription == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_appearance_switch_container;
      ConstraintLayout manageMyBalancesAppearanceSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesAppearanceSwitchContainer == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_appearance_title;
      CanvasTextView manageMyBalancesAppearanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesAppearanceTitle == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_appearance_top_option;
      CanvasTextView manageMyBalancesAppearanceTopOption = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesAppearanceTopOption == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_card_container;
      CanvasCardView manageMyBalancesCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesCardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_customise_accounts;
      CanvasTextView manageMyBalancesCustomiseAccounts = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesCustomiseAccounts == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_description;
      CanvasTextView manageMyBalancesDescription = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesDescription == null) {
        break missingId;
      }

      // The only ImageView in this binding; as with the other typed locals, a different view class
      // under this id fails the cast.
      id = R.ViewIds.manage_my_balances_image;
      ImageView manageMyBalancesImage = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesImage == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_master_switch;
      ToggleSwitch manageMyBalancesMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesMasterSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_personal_business_card_container;
      CanvasCardView manageMyBalancesPersonalBusinessCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesPersonalBusinessCardContainer == null) {
        break missingId;
      }

      // The id used here carries a longer prefix than the field name; when changing the layout,
      // keep this id rather than renaming it after the field.
      id = R.ViewIds.manage_my_balances_settings_title_bar;
      TitleBarComponent settingsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_settings_title_bar_shadow;
      View settingsTitleBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitleBarShadow == null) {
        break missingId;
      }

      // Checked after the appearance and card views, so when both this container and one of those
      // is missing, the earlier view is the one reported.
      id = R.ViewIds.manage_my_balances_switch_container;
      ConstraintLayout manageMyBalancesSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesSwitchContainer == null) {
        break missingId;
      }

      id = R.ViewIds.manage_my_balances_title;
      CanvasTextView manageMyBalancesTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageMyBalancesTitle == null) {
        break missingId;
      }

      // The personal-account views match the business group in kind but are checked in their own
      // run, after the title lookups.
      id = R.ViewIds.personal_accounts_customise_accounts;
      CanvasTextView personalAccountsCustomiseAccounts = ViewBindings.findChildViewById(rootView, id);
      if (personalAccountsCustomiseAccounts == null) {
        break missingId;
      }

      id = R.ViewIds.personal_accounts_master_switch;
      ToggleSwitch personalAccountsMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalAccountsMasterSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.personal_accounts_switch_container;
      ConstraintLayout personalAccountsSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalAccountsSwitchContainer == null) {
        break missingId;
      }

      id = R.ViewIds.personal_radio_button;
      CanvasRadioButton personalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (personalRadioButton == null) {
        break missingId;
      }

      // Seven profile-preview views are checked back to back; for example, if only the description
      // is missing, the bottom option and card container succeed and the message names the
      // description's id.
      id = R.ViewIds.profile_preview_bottom_option;
      CanvasTextView profilePreviewBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (profilePreviewBottomOption == null) {
        break missingId;
      }

      id = R.ViewIds.profile_preview_card_container;
      CanvasCardView profilePreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePreviewCardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.profile_preview_description;
      CanvasTextView profilePreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (profilePreviewDescription == null) {
        break missingId;
      }

      // Another plain View divider, for which presence is the only requirement.
      id = R.ViewIds.profile_preview_divider_line;
      View profilePreviewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (profilePreviewDividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.profile_preview_switch_container;
      ConstraintLayout profilePreviewSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePreviewSwitchContainer == null) {
        break missingId;
      }

      id = R.ViewIds.profile_preview_title;
      CanvasTextView profilePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePreviewTitle == null) {
        break missingId;
      }

      id = R.ViewIds.profile_preview_top_option;
      CanvasTextView profilePreviewTopOption = ViewBindings.findChildViewById(rootView, id);
      if (profilePreviewTopOption == null) {
        break missingId;
      }

      // The top and bottom radio buttons are checked thirty-fourth and first, so a layout missing
      // both reports the bottom one.
      id = R.ViewIds.top_radio_button;
      CanvasRadioButton topRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (topRadioButton == null) {
        break missingId;
      }

      // Last of the thirty-five lookups, so reaching the constructor call below means every
      // earlier check passed.
      id = R.ViewIds.western_union_content_scroll_view;
      NestedScrollView torbeTiaContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContentScrollView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view exception, and only when no child is
      // missing.
      return new ManageMyBalancesSettingsBinding((ConstraintLayout) rootView, bottomRadioButton,
          businessAccountsCustomiseAccounts, businessAccountsMasterSwitch,
          businessAccountsSwitchContainer, businessRadioButton, dividerLine,
          manageMyBalancesAppearanceBottomOption, manageMyBalancesAppearanceCardContainer,
          manageMyBalancesAppearanceDescription, manageMyBalancesAppearanceSwitchContainer,
          manageMyBalancesAppearanceTitle, manageMyBalancesAppearanceTopOption,
          manageMyBalancesCardContainer, manageMyBalancesCustomiseAccounts,
          manageMyBalancesDescription, manageMyBalancesImage, manageMyBalancesMasterSwitch,
          manageMyBalancesPersonalBusinessCardContainer, settingsTitleBar, settingsTitleBarShadow,
          manageMyBalancesSwitchContainer, manageMyBalancesTitle,
          personalAccountsCustomiseAccounts, personalAccountsMasterSwitch,
          personalAccountsSwitchContainer, personalRadioButton, profilePreviewBottomOption,
          profilePreviewCardContainer, profilePreviewDescription, profilePreviewDividerLine,
          profilePreviewSwitchContainer, profilePreviewTitle, profilePreviewTopOption,
          topRadioButton, torbeTiaContentScrollView);
    }
    // Turns the numeric id into its package-qualified resource name, of the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing was dereferenced;
    // callers catching it by type should expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
