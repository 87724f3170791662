/*
 * Binds the country rules layout, which has a ConstraintLayout root, to typed references. inflate
 * builds the tree from the layout. bind then looks up a spinner, a scroll view, a container, two
 * input forms, a ViewSwitcher, a country selector, a title bar and a continue button. The lookups
 * run in a fixed order and stop at the first missing view, whose resource name goes into the
 * thrown exception; otherwise every field is set once and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;
import com.mivaria.nova.ui.components.country.AddContactSelectorComponent;

public final class ImmCountryRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final LinearLayout countryRulesContainer;

  @NonNull
  public final NestedScrollView countryRulesScrollView;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final LinearLayout inputFormOne;

  @NonNull
  public final LinearLayout inputFormTwo;

  /**
   * A ViewSwitcher allows at most two children and shows one at a time; which child it shows is
   * changed through this reference.
   */
  @NonNull
  public final ViewSwitcher inputViewSwitcher;

  @NonNull
  public final AddContactSelectorComponent countrySelector;

  @NonNull
  public final TitleBarComponent titleBar;

  private ImmCountryRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull LinearLayout countryRulesContainer,
      @NonNull NestedScrollView countryRulesScrollView,
      @NonNull NavigationButton continueButton, @NonNull LinearLayout inputFormOne,
      @NonNull LinearLayout inputFormTwo, @NonNull ViewSwitcher inputViewSwitcher,
      @NonNull AddContactSelectorComponent countrySelector, @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.countryRulesContainer = countryRulesContainer;
    this.countryRulesScrollView = countryRulesScrollView;
    this.continueButton = continueButton;
    this.inputFormOne = inputFormOne;
    this.inputFormTwo = inputFormTwo;
    this.inputViewSwitcher = inputViewSwitcher;
    this.countrySelector = countrySelector;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmCountryRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the returned view is the layout's ConstraintLayout
    // root, which bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_imm_country_rules, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmCountryRulesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The id variable is written before every lookup and read only after a break, so the exception
    // always names the lookup that failed. With nine lookups, a missing title bar, for example, is
    // reported only once the other eight have been found.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      // Like every lookup here, this searches below the root, so a view whose id matches only the
      // root itself is not found.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.imm_country_rules_container;
      LinearLayout countryRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryRulesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.imm_country_rules_content_scroll_view;
      NestedScrollView countryRulesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (countryRulesScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.imm_country_rules_continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.imm_country_rules_input_form_one;
      LinearLayout inputFormOne = ViewBindings.findChildViewById(rootView, id);
      if (inputFormOne == null) {
        break missingId;
      }

      id = R.ViewIds.imm_country_rules_input_form_two;
      LinearLayout inputFormTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputFormTwo == null) {
        break missingId;
      }

      id = R.ViewIds.imm_country_rules_input_view_switcher;
      ViewSwitcher inputViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (inputViewSwitcher == null) {
        break missingId;
      }

      id = R.ViewIds.imm_country_rules_selector;
      AddContactSelectorComponent countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      // If more than one descendant carries this id, the first one found in child order is the one
      // bound.
      id = R.ViewIds.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null. The root cast throws ClassCastException for
      // any other root type.
      return new ImmCountryRulesBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          countryRulesContainer, countryRulesScrollView, continueButton, inputFormOne, inputFormTwo,
          inputViewSwitcher, countrySelector, titleBar);
    }
    // getResourceName gives the package:type/entry form, which names the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
