/*
 * Binds the primary accounts section: a header container, title text and image, hide-accounts
 * text, an account category component, a view switcher and a full-page error component. Unlike the
 * other bindings here, inflate puts the layout straight into a parent supplied by the caller. bind
 * then searches that parent for the seven children, so the binding's root is the parent itself
 * rather than a view the layout created. bind checks the ids in a fixed order and throws on the
 * first missing one; otherwise it returns an instance holding the root and the found children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.product.AccountCategoryComponent;

public final class PrimaryAccountsBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received. Coming from inflate, it is
   * the parent group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final FlexboxLayout headerContainer;

  @NonNull
  public final CanvasTextView hideAccounts;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final AccountCategoryComponent primaryAccountCategory;

  @NonNull
  public final ViewSwitcher primaryAccountsSwitcher;

  private PrimaryAccountsBinding(@NonNull View rootView, @NonNull GenericFullPageErrorComponent fullPageError,
      @NonNull FlexboxLayout headerContainer, @NonNull CanvasTextView hideAccounts,
      @NonNull CanvasTextView title, @NonNull ImageView titleImage,
      @NonNull AccountCategoryComponent primaryAccountCategory,
      @NonNull ViewSwitcher primaryAccountsSwitcher) {
    this.rootView = rootView;
    this.fullPageError = fullPageError;
    this.headerContainer = headerContainer;
    this.hideAccounts = hideAccounts;
    this.title = title;
    this.titleImage = titleImage;
    this.primaryAccountCategory = primaryAccountCategory;
    this.primaryAccountsSwitcher = primaryAccountsSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is not cast, so any view type can serve as root as long as all seven ids are found
   * below it. Example: a layout missing only the switcher passes six lookups, then id holds
   * primary_accounts_switcher and the throw reports that id.
   */
  @NonNull
  public static PrimaryAccountsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.ViewIds.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.ViewIds.home_accounts_header_container;
      FlexboxLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.home_accounts_hide_accounts;
      CanvasTextView hideAccounts = ViewBindings.findChildViewById(rootView, id);
      if (hideAccounts == null) {
        break missingId;
      }

      id = R.ViewIds.home_accounts_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.home_accounts_title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.ViewIds.home_primary_account_category_banking_component;
      AccountCategoryComponent primaryAccountCategory = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccountCategory == null) {
        break missingId;
      }

      id = R.ViewIds.primary_accounts_switcher;
      ViewSwitcher primaryAccountsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccountsSwitcher == null) {
        break missingId;
      }

      return new PrimaryAccountsBinding(rootView, fullPageError, headerContainer, hideAccounts,
          title, titleImage, primaryAccountCategory, primaryAccountsSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrimaryAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with the message "parent" before inflation,
    // since the layout needs a parent to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent right away. bind then looks
    // the ids up among all of parent's children, so each of these ids must be unique within parent
    // for the intended views to be found.
    inflater.inflate(R.layout.view_primary_accounts, parent);
    return PrimaryAccountsBinding.bind(parent);
  }
}
