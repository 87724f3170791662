/*
 * Gives typed, non-null references to fourteen views of the inflated layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind resolves every id
 * in a fixed order and either builds the binding through the private constructor or throws, naming
 * the first id it could not find. Callers use getRoot for the top-level view and the public final
 * fields for everything else.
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
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;
import com.mivaria.nova.ui.components.country.AddContactSelectorComponent;

/**
 * ViewBinding for fragment_imm_countries.xml
 */
public final class ImmCountriesBinding implements ViewBinding {
  /**
   * Private top-level view, exposed through getRoot. bind casts rootView to ConstraintLayout, so
   * the layout's root element itself must be of this type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final BuddyTip immCountriesBuddyTip;

  @NonNull
  public final NestedScrollView immCountriesContentScrollView;

  @NonNull
  public final NavigationButton immCountriesContinueButton;

  @NonNull
  public final CanvasCardView immCountriesCountryCard;

  @NonNull
  public final AddContactSelectorComponent immCountriesCountrySelector;

  /**
   * A ConstraintLayout nested inside the tree, separate from root. It is found by id like the
   * others. Its child views are bound as their own fields, not reached through it.
   */
  @NonNull
  public final ConstraintLayout immCountriesSelectorCollapsed;

  @NonNull
  public final ImageView immCountriesSelectorCollapsedChevron;

  /**
   * Typed as plain View, so any view class under this id passes bind without a cast failure.
   */
  @NonNull
  public final View immCountriesSelectorCollapsedDivider;

  @NonNull
  public final CanvasTextView immCountriesSelectorCollapsedErrorMessage;

  @NonNull
  public final CanvasTextView immCountriesSelectorCollapsedText;

  @NonNull
  public final CanvasTextView immCountriesSelectorCollapsedTitle;

  @NonNull
  public final ImageView immLogo;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Only bind calls this, and only after every lookup succeeded. The argument order must match
   * exactly: adjacent parameters often share a type, such as the three collapsed-selector
   * CanvasTextView ones, and a swap would still compile.
   */
  private ImmCountriesBinding(@NonNull ConstraintLayout root,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull BuddyTip immCountriesBuddyTip,
      @NonNull NestedScrollView immCountriesContentScrollView,
      @NonNull NavigationButton immCountriesContinueButton,
      @NonNull CanvasCardView immCountriesCountryCard,
      @NonNull AddContactSelectorComponent immCountriesCountrySelector,
      @NonNull ConstraintLayout immCountriesSelectorCollapsed,
      @NonNull ImageView immCountriesSelectorCollapsedChevron,
      @NonNull View immCountriesSelectorCollapsedDivider,
      @NonNull CanvasTextView immCountriesSelectorCollapsedErrorMessage,
      @NonNull CanvasTextView immCountriesSelectorCollapsedText,
      @NonNull CanvasTextView immCountriesSelectorCollapsedTitle, @NonNull ImageView immLogo,
      @NonNull TitleBarComponent titleBar) {
    this.root = root;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.immCountriesBuddyTip = immCountriesBuddyTip;
    this.immCountriesContentScrollView = immCountriesContentScrollView;
    this.immCountriesContinueButton = immCountriesContinueButton;
    this.immCountriesCountryCard = immCountriesCountryCard;
    this.immCountriesCountrySelector = immCountriesCountrySelector;
    this.immCountriesSelectorCollapsed = immCountriesSelectorCollapsed;
    this.immCountriesSelectorCollapsedChevron = immCountriesSelectorCollapsedChevron;
    this.immCountriesSelectorCollapsedDivider = immCountriesSelectorCollapsedDivider;
    this.immCountriesSelectorCollapsedErrorMessage = immCountriesSelectorCollapsedErrorMessage;
    this.immCountriesSelectorCollapsedText = immCountriesSelectorCollapsedText;
    this.immCountriesSelectorCollapsedTitle = immCountriesSelectorCollapsedTitle;
    this.immLogo = immLogo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImmCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the root. The tree is
    // attached below only on request, which needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_imm_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, bind throws with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree. findChildViewById searches only the descendants of
   * rootView and returns the first match across child subtrees, or null. A found view of the wrong
   * class throws ClassCastException at its assignment rather than counting as missing.
   */
  @NonNull
  public static ImmCountriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves the block and reaches the throw below; only a complete run returns. Ids are
    // tried in alphabetical order, so when several views are missing, the earliest in that order
    // is reported; for example, content_blocking_spinner is reported before title_bar.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.imm_countries_buddy_tip;
      BuddyTip immCountriesBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesBuddyTip == null) {
        break missingId;
      }

      id = R.id.imm_countries_content_scroll_view;
      NestedScrollView immCountriesContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesContentScrollView == null) {
        break missingId;
      }

      id = R.id.imm_countries_continue_button;
      NavigationButton immCountriesContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesContinueButton == null) {
        break missingId;
      }

      id = R.id.imm_countries_country_card;
      CanvasCardView immCountriesCountryCard = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesCountryCard == null) {
        break missingId;
      }

      id = R.id.imm_countries_country_selector;
      AddContactSelectorComponent immCountriesCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesCountrySelector == null) {
        break missingId;
      }

      id = R.id.imm_countries_selector_collapsed;
      ConstraintLayout immCountriesSelectorCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesSelectorCollapsed == null) {
        break missingId;
      }

      // Each search starts from rootView, not from the collapsed selector found just above. These
      // collapsed-state views therefore only need to exist somewhere below the root.
      id = R.id.imm_countries_selector_collapsed_chevron;
      ImageView immCountriesSelectorCollapsedChevron = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesSelectorCollapsedChevron == null) {
        break missingId;
      }

      id = R.id.imm_countries_selector_collapsed_divider;
      View immCountriesSelectorCollapsedDivider = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesSelectorCollapsedDivider == null) {
        break missingId;
      }

      id = R.id.imm_countries_selector_collapsed_error_message;
      CanvasTextView immCountriesSelectorCollapsedErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesSelectorCollapsedErrorMessage == null) {
        break missingId;
      }

      id = R.id.imm_countries_selector_collapsed_text;
      CanvasTextView immCountriesSelectorCollapsedText = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesSelectorCollapsedText == null) {
        break missingId;
      }

      id = R.id.imm_countries_selector_collapsed_title;
      CanvasTextView immCountriesSelectorCollapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (immCountriesSelectorCollapsedTitle == null) {
        break missingId;
      }

      id = R.id.imm_logo;
      ImageView immLogo = ViewBindings.findChildViewById(rootView, id);
      if (immLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ImmCountriesBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          immCountriesBuddyTip, immCountriesContentScrollView, immCountriesContinueButton,
          immCountriesCountryCard, immCountriesCountrySelector, immCountriesSelectorCollapsed,
          immCountriesSelectorCollapsedChevron, immCountriesSelectorCollapsedDivider,
          immCountriesSelectorCollapsedErrorMessage, immCountriesSelectorCollapsedText,
          immCountriesSelectorCollapsedTitle, immLogo, titleBar);
    }
    // id still holds the value of the failed lookup. getResourceName yields a package:id/entry
    // name; for example, it ends in id/imm_logo when that view is missing. The exception carries
    // this name, so a layout change that drops an id fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
