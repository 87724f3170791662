/*
 * Gives typed access to the fragment_manage_credit_score_settings layout: a title bar and its
 * shadow, a spinner, two nested scroll containers, a title, a description, an icon, a register
 * card with a toggle, a terms link and a tip. inflate builds the tree from the layout and may
 * attach it to a parent, then passes the root to bind. bind looks up the twelve children in a
 * fixed order and hands them to the private constructor. If any child is missing, bind throws with
 * that child's id instead of returning a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances come only from inflate or bind, so every field holds a found view.
 */
public final class ManageCreditScoreSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final BuddyTip manageCreditScoreBuddyTip;

  /**
   * This field and manageCreditScoreOfflineScroll share a type but come from different ids. Both
   * are stored, and the code here does not choose between them.
   */
  @NonNull
  public final NestedScrollView manageCreditScoreContainerScroll;

  @NonNull
  public final CanvasTextView manageCreditScoreDescription;

  @NonNull
  public final AppCompatImageView manageCreditScoreIcon;

  @NonNull
  public final NestedScrollView manageCreditScoreOfflineScroll;

  @NonNull
  public final CanvasCardView manageCreditScoreRegisterCard;

  /**
   * The toggle and the card around it are separate fields with separate ids, so either can be
   * changed without a lookup.
   */
  @NonNull
  public final ToggleSwitch manageCreditScoreRegisterToggle;

  @NonNull
  public final CanvasTextView manageCreditScoreTermsOfUseLink;

  @NonNull
  public final CanvasTextView manageCreditScoreTitle;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Kept as a plain View, so any kind of view with this id is accepted.
   */
  @NonNull
  public final View titleBarShadow;

  /**
   * Parameters follow the field order. The two NestedScrollView and three CanvasTextView
   * parameters could be swapped without a compile error, so their order has to match bind's call.
   */
  private ManageCreditScoreSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull BuddyTip manageCreditScoreBuddyTip,
      @NonNull NestedScrollView manageCreditScoreContainerScroll,
      @NonNull CanvasTextView manageCreditScoreDescription,
      @NonNull AppCompatImageView manageCreditScoreIcon,
      @NonNull NestedScrollView manageCreditScoreOfflineScroll,
      @NonNull CanvasCardView manageCreditScoreRegisterCard,
      @NonNull ToggleSwitch manageCreditScoreRegisterToggle,
      @NonNull CanvasTextView manageCreditScoreTermsOfUseLink,
      @NonNull CanvasTextView manageCreditScoreTitle, @NonNull TitleBarComponent titleBar,
      @NonNull View titleBarShadow) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.manageCreditScoreBuddyTip = manageCreditScoreBuddyTip;
    this.manageCreditScoreContainerScroll = manageCreditScoreContainerScroll;
    this.manageCreditScoreDescription = manageCreditScoreDescription;
    this.manageCreditScoreIcon = manageCreditScoreIcon;
    this.manageCreditScoreOfflineScroll = manageCreditScoreOfflineScroll;
    this.manageCreditScoreRegisterCard = manageCreditScoreRegisterCard;
    this.manageCreditScoreRegisterToggle = manageCreditScoreRegisterToggle;
    this.manageCreditScoreTermsOfUseLink = manageCreditScoreTermsOfUseLink;
    this.manageCreditScoreTitle = manageCreditScoreTitle;
    this.titleBar = titleBar;
    this.titleBarShadow = titleBarShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ManageCreditScoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater use parent for layout params without attaching. bind then gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_manage_credit_score_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ManageCreditScoreSettingsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the view that was not
    // found. For example, if manage_credit_score_icon is absent, checking stops at the fifth
    // lookup, the message names the icon, and the remaining seven are never checked.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_buddy_tip;
      BuddyTip manageCreditScoreBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_container_scroll;
      // The found view is assigned straight to the declared type. A view with this id but a
      // different class fails at this assignment, not with the missing-view message.
      NestedScrollView manageCreditScoreContainerScroll = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreContainerScroll == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_description;
      CanvasTextView manageCreditScoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreDescription == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_icon;
      AppCompatImageView manageCreditScoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreIcon == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_offline_scroll;
      NestedScrollView manageCreditScoreOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreOfflineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_register_card;
      CanvasCardView manageCreditScoreRegisterCard = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreRegisterCard == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_register_toggle;
      ToggleSwitch manageCreditScoreRegisterToggle = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreRegisterToggle == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_terms_of_use_link;
      CanvasTextView manageCreditScoreTermsOfUseLink = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreTermsOfUseLink == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_score_title;
      CanvasTextView manageCreditScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageCreditScoreTitle == null) {
        break missingId;
      }

      id = R.ViewIds.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.title_bar_shadow;
      View titleBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleBarShadow == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed.
      return new ManageCreditScoreSettingsBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          manageCreditScoreBuddyTip, manageCreditScoreContainerScroll, manageCreditScoreDescription,
          manageCreditScoreIcon, manageCreditScoreOfflineScroll, manageCreditScoreRegisterCard,
          manageCreditScoreRegisterToggle, manageCreditScoreTermsOfUseLink, manageCreditScoreTitle,
          titleBar, titleBarShadow);
    }
    // Turns the failed numeric id into its resource name for the message. It can throw on its own
    // if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException rather than as a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
