/*
 * Wraps the views of one inflated account-details layout as final fields. inflate inflates the
 * layout and passes its root to bind. bind looks up each required id in turn and builds the
 * binding through the private constructor. If any view is absent, bind throws instead of
 * returning, so a binding that exists holds every view.
 */
package com.mivaria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Typed handles to fragment_mpsa_monthly_account_details (MpsaMonthlyAccountInfoFragment: the money-saving
 * plan's monthly account page).
 */
public final class FragmentMpsaMonthlyAccountDetailsBinding implements ViewBinding {
  /**
   * The inflated layout's root, which bind casts to LinearLayout; getRoot returns it, and it is
   * the view to put in a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view bind found under the matching mpsa_monthly_account_info_ id,
   * written in snake case; each is final and set once.
   */
  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Found under mpsa_monthly_account_info_scroll, the one field whose id is not simply its name in
   * snake case.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CanvasTextView accountNameText;

  @NonNull
  public final CanvasTextView balanceText;

  /**
   * These three rows share one component type and differ only by id, so bind would not notice two
   * of their ids being swapped in the layout.
   */
  @NonNull
  public final HorizontalAccountInfoRowComponent accountNumberComponent;

  @NonNull
  public final HorizontalAccountInfoRowComponent ytdInterestComponent;

  @NonNull
  public final HorizontalAccountInfoRowComponent interestRateComponent;

  /**
   * Each rate line is a LinearLayout plus a separate value text. bind checks that both exist, but
   * not that the text sits inside the layout.
   */
  @NonNull
  public final LinearLayout totalInterestBoostRateLayout;

  @NonNull
  public final CanvasTextView totalInterestBoostRateValue;

  @NonNull
  public final LinearLayout rateInfoLayout;

  @NonNull
  public final CanvasTextView rateInfoValue;

  @NonNull
  public final LinearLayout rateDetailsLayout;

  @NonNull
  public final CanvasTextView rateDetailsValue;

  /**
   * A ConstraintLayout Group: setting its visibility applies it to every view it references in the
   * layout.
   */
  @NonNull
  public final Group welcomeBonusRateGroup;

  @NonNull
  public final CanvasTextView welcomeBonusRateValue;

  /**
   * Paired with exclusiveBonusRateValue, although this id reads exclusive_rate and the value's id
   * reads exclusive_bonus_rate.
   */
  @NonNull
  public final Group exclusiveRateGroup;

  @NonNull
  public final CanvasTextView exclusiveBonusRateValue;

  @NonNull
  public final CanvasButton transferButton;

  private FragmentMpsaMonthlyAccountDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarComponent titleBar,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull NestedScrollView scrollView,
      @NonNull CanvasTextView accountNameText,
      @NonNull CanvasTextView balanceText,
      @NonNull HorizontalAccountInfoRowComponent accountNumberComponent,
      @NonNull HorizontalAccountInfoRowComponent ytdInterestComponent,
      @NonNull HorizontalAccountInfoRowComponent interestRateComponent,
      @NonNull LinearLayout totalInterestBoostRateLayout,
      @NonNull CanvasTextView totalInterestBoostRateValue,
      @NonNull LinearLayout rateInfoLayout,
      @NonNull CanvasTextView rateInfoValue,
      @NonNull LinearLayout rateDetailsLayout,
      @NonNull CanvasTextView rateDetailsValue,
      @NonNull Group welcomeBonusRateGroup,
      @NonNull CanvasTextView welcomeBonusRateValue,
      @NonNull Group exclusiveRateGroup,
      @NonNull CanvasTextView exclusiveBonusRateValue,
      @NonNull CanvasButton transferButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.scrollView = scrollView;
    this.accountNameText = accountNameText;
    this.balanceText = balanceText;
    this.accountNumberComponent = accountNumberComponent;
    this.ytdInterestComponent = ytdInterestComponent;
    this.interestRateComponent = interestRateComponent;
    this.totalInterestBoostRateLayout = totalInterestBoostRateLayout;
    this.totalInterestBoostRateValue = totalInterestBoostRateValue;
    this.rateInfoLayout = rateInfoLayout;
    this.rateInfoValue = rateInfoValue;
    this.rateDetailsLayout = rateDetailsLayout;
    this.rateDetailsValue = rateDetailsValue;
    this.welcomeBonusRateGroup = welcomeBonusRateGroup;
    this.welcomeBonusRateValue = welcomeBonusRateValue;
    this.exclusiveRateGroup = exclusiveRateGroup;
    this.exclusiveBonusRateValue = exclusiveBonusRateValue;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because with true addView is called on
   * it.
   */
  @NonNull
  public static FragmentMpsaMonthlyAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is the view bind needs. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_mpsa_monthly_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required id fails here, at inflation, instead of at first use of a
    // field.
    return bind(root);
  }

  /**
   * Accepts any inflated copy of this layout, for example a view inflated elsewhere, and checks
   * each required id in the order of the fields.
   */
  @NonNull
  public static FragmentMpsaMonthlyAccountDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it names the view that was not found.
    int id;
    // Any break leaves this labelled block and falls through to the throw below; only a full pass
    // reaches the return.
    missingId: {
      id = R.id.mpsa_monthly_account_info_title_bar;
      // The lookup searches rootView's descendants; the first one that comes back null stops the
      // checks, so only that id is reported.
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_account_name_text;
      CanvasTextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_balance_text;
      CanvasTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_account_number_component;
      HorizontalAccountInfoRowComponent accountNumberComponent = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberComponent == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_ytd_interest_component;
      HorizontalAccountInfoRowComponent ytdInterestComponent = ViewBindings.findChildViewById(rootView, id);
      if (ytdInterestComponent == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_interest_rate_component;
      HorizontalAccountInfoRowComponent interestRateComponent = ViewBindings.findChildViewById(rootView, id);
      if (interestRateComponent == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_total_interest_boost_rate_layout;
      LinearLayout totalInterestBoostRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalInterestBoostRateLayout == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_total_interest_boost_rate_value;
      CanvasTextView totalInterestBoostRateValue = ViewBindings.findChildViewById(rootView, id);
      if (totalInterestBoostRateValue == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_rate_info_layout;
      LinearLayout rateInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoLayout == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_rate_info_value;
      CanvasTextView rateInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoValue == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_rate_details_layout;
      LinearLayout rateDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsLayout == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_rate_details_value;
      CanvasTextView rateDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsValue == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_welcome_bonus_rate_group;
      Group welcomeBonusRateGroup = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBonusRateGroup == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_welcome_bonus_rate_value;
      CanvasTextView welcomeBonusRateValue = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBonusRateValue == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_exclusive_rate_group;
      Group exclusiveRateGroup = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRateGroup == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_exclusive_bonus_rate_value;
      CanvasTextView exclusiveBonusRateValue = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveBonusRateValue == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_account_info_transfer_button;
      CanvasButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMpsaMonthlyAccountDetailsBinding((LinearLayout) rootView, titleBar, contentBlockingSpinner, scrollView, accountNameText, balanceText, accountNumberComponent, ytdInterestComponent, interestRateComponent, totalInterestBoostRateLayout, totalInterestBoostRateValue, rateInfoLayout, rateInfoValue, rateDetailsLayout, rateDetailsValue, welcomeBonusRateGroup, welcomeBonusRateValue, exclusiveRateGroup, exclusiveBonusRateValue, transferButton);
    }
    // getResourceName turns the last id tried into its full package:type/entry name, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
