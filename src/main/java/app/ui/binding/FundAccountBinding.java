/*
 * Holds typed references to the eleven required child views of R.layout.fragment_fund_account,
 * plus its ConstraintLayout root, so callers reach them without repeated lookups. inflate builds
 * the tree, optionally attaches it to a parent, and passes the layout's own root to bind. bind
 * finds each child by id and then either builds the binding through the private constructor or
 * throws on the first child that is absent. Every reference is final and assigned once, so any
 * instance holds every view. bind may also be called directly on a tree inflated elsewhere, as
 * long as it contains all eleven ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FundAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its declared type ConstraintLayout is why bind
   * casts the root view before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final GenericFullPageErrorComponent errorComponent;

  @NonNull
  public final CanvasCardView fundAccountOptionsCard;

  @NonNull
  public final LinearLayout fundAccountOptionsContainer;

  @NonNull
  public final CanvasTextView fundAccountSubtitle;

  @NonNull
  public final CanvasTextView fundAccountTitle;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; references are stored as given.
   */
  private FundAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull NavigationButton continueButton, @NonNull GenericFullPageErrorComponent errorComponent,
      @NonNull CanvasCardView fundAccountOptionsCard,
      @NonNull LinearLayout fundAccountOptionsContainer,
      @NonNull CanvasTextView fundAccountSubtitle, @NonNull CanvasTextView fundAccountTitle,
      @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView scrollView,
      @NonNull View shadowHeader, @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.continueButton = continueButton;
    this.errorComponent = errorComponent;
    this.fundAccountOptionsCard = fundAccountOptionsCard;
    this.fundAccountOptionsContainer = fundAccountOptionsContainer;
    this.fundAccountSubtitle = fundAccountSubtitle;
    this.fundAccountTitle = fundAccountTitle;
    this.offlineComponent = offlineComponent;
    this.scrollView = scrollView;
    this.shadowHeader = shadowHeader;
    this.titleBar = titleBar;
  }

  /**
   * Returns the view that was passed to bind, which after inflate is the layout root and never the
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // while returning the layout's own root; passing true would return the parent instead, which
    // bind would then search and cast.
    View root = inflater.inflate(R.layout.fragment_fund_account, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // break missingId leaves this labeled block with id still holding the id just tried, so the
    // code after the block knows which lookup failed; lookups run in alphabetical order of id
    // name, so if both continue_button and title_bar are absent, continue_button is reported.
    missingId: {
      id = R.id.content_blocking_spinner;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // descendant has the id; a view with the id but another class fails with ClassCastException
      // at this assignment rather than at the null check.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error_component;
      GenericFullPageErrorComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      id = R.id.fund_account_options_card;
      CanvasCardView fundAccountOptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountOptionsCard == null) {
        break missingId;
      }

      id = R.id.fund_account_options_container;
      LinearLayout fundAccountOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountOptionsContainer == null) {
        break missingId;
      }

      id = R.id.fund_account_subtitle;
      CanvasTextView fundAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.fund_account_title;
      CanvasTextView fundAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountTitle == null) {
        break missingId;
      }

      id = R.id.offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FundAccountBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          continueButton, errorComponent, fundAccountOptionsCard, fundAccountOptionsContainer,
          fundAccountSubtitle, fundAccountTitle, offlineComponent, scrollView, shadowHeader,
          titleBar);
    }
    // getResourceName gives the full package:type/entry form, for example ending in
    // id/continue_button when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
