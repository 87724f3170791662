/*
 * Builds typed access to the sixteen child views of the fragment_account_display layout, covering
 * account lists and titles, error texts, a spinner, an offline component, a save button, a scroll
 * view, a title bar and a divider. Callers either use inflate, which creates the view tree from
 * the layout resource and passes its root to bind, or call bind on a tree that already exists.
 * bind looks up every id in a fixed order and calls the private constructor only when all of them
 * are found. A binding that exists therefore has every field non-null, and a missing view ends
 * binding with an exception that names it.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class AccountDisplayBinding implements ViewBinding {
  /**
   * The layout's outermost view stays private and is exposed only through getRoot. bind casts the
   * supplied root to ConstraintLayout, so a layout whose top element is another type fails with
   * ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public view fields can be reassigned because they are final. The three
   * LinearLayout fields are separate containers that are told apart only by their ids.
   */
  @NonNull
  public final LinearLayout accountDisplayFullScreenError;

  @NonNull
  public final CanvasTextView accountDisplayInfoTitle;

  @NonNull
  public final OfflineComponent accountDisplayOfflineComponent;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final LinearLayout fragmentAccountDisplayBusinessAccountList;

  @NonNull
  public final CanvasTextView fragmentAccountDisplayBusinessAccountsTitle;

  @NonNull
  public final BuddyTip fragmentAccountDisplayHiddenAccountsWarning;

  @NonNull
  public final LinearLayout fragmentAccountDisplayPersonalAccountList;

  @NonNull
  public final CanvasTextView fragmentAccountDisplayPersonalAccountsTitle;

  @NonNull
  public final CanvasButton fragmentAccountDisplaySaveChanges;

  @NonNull
  public final NestedScrollView fragmentAccountDisplayScrollView;

  @NonNull
  public final TitleBarComponent fragmentAccountDisplayTitleBar;

  @NonNull
  public final View fragmentPersonalBusinessListDivider;

  @NonNull
  public final CanvasTextView fullPageErrorDescription;

  @NonNull
  public final CanvasTextView fullPageErrorTitle;

  @NonNull
  public final View shadowHeader;

  /**
   * Only bind can construct this class. The arguments are positional, and five of them are
   * CanvasTextView, three are LinearLayout and two are plain View. A reordered call in bind would
   * still compile but would put, for example, the error title into the description field, so keep
   * this list and bind's call in the same order.
   */
  private AccountDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountDisplayFullScreenError,
      @NonNull CanvasTextView accountDisplayInfoTitle,
      @NonNull OfflineComponent accountDisplayOfflineComponent,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull LinearLayout fragmentAccountDisplayBusinessAccountList,
      @NonNull CanvasTextView fragmentAccountDisplayBusinessAccountsTitle,
      @NonNull BuddyTip fragmentAccountDisplayHiddenAccountsWarning,
      @NonNull LinearLayout fragmentAccountDisplayPersonalAccountList,
      @NonNull CanvasTextView fragmentAccountDisplayPersonalAccountsTitle,
      @NonNull CanvasButton fragmentAccountDisplaySaveChanges,
      @NonNull NestedScrollView fragmentAccountDisplayScrollView,
      @NonNull TitleBarComponent fragmentAccountDisplayTitleBar,
      @NonNull View fragmentPersonalBusinessListDivider,
      @NonNull CanvasTextView fullPageErrorDescription, @NonNull CanvasTextView fullPageErrorTitle,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.accountDisplayFullScreenError = accountDisplayFullScreenError;
    this.accountDisplayInfoTitle = accountDisplayInfoTitle;
    this.accountDisplayOfflineComponent = accountDisplayOfflineComponent;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.fragmentAccountDisplayBusinessAccountList = fragmentAccountDisplayBusinessAccountList;
    this.fragmentAccountDisplayBusinessAccountsTitle = fragmentAccountDisplayBusinessAccountsTitle;
    this.fragmentAccountDisplayHiddenAccountsWarning = fragmentAccountDisplayHiddenAccountsWarning;
    this.fragmentAccountDisplayPersonalAccountList = fragmentAccountDisplayPersonalAccountList;
    this.fragmentAccountDisplayPersonalAccountsTitle = fragmentAccountDisplayPersonalAccountsTitle;
    this.fragmentAccountDisplaySaveChanges = fragmentAccountDisplaySaveChanges;
    this.fragmentAccountDisplayScrollView = fragmentAccountDisplayScrollView;
    this.fragmentAccountDisplayTitleBar = fragmentAccountDisplayTitleBar;
    this.fragmentPersonalBusinessListDivider = fragmentPersonalBusinessListDivider;
    this.fullPageErrorDescription = fullPageErrorDescription;
    this.fullPageErrorTitle = fullPageErrorTitle;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, and every view held in the fields lies beneath it.
    return rootView;
  }

  @NonNull
  public static AccountDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it can supply layout parameters for the root, but the third
    // argument is false, so the tree is not attached here.
    View root = inflater.inflate(R.layout.fragment_account_display, parent, false);
    // Attachment is done separately by addView. A true attachToParent with a null parent calls
    // addView on null and throws NullPointerException, so this combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as one passed in from outside. If bind
    // throws here, a root that was attached stays in the parent.
    return bind(root);
  }

  @NonNull
  public static AccountDisplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id still holds
    // the id that was not found. Example: if the first four views exist but
    // fragment_account_display_business_account_list does not, the break happens with id set to
    // that resource and the exception names it. The views found before it are discarded. Lookup
    // order only decides which id is reported when several are absent.
    missingId: {
      id = R.id.account_display_full_screen_error;
      // findChildViewById returns null when nothing under the root has the id. Assigning the
      // result to a typed local inserts an unchecked cast, so a view of the wrong class with this
      // id throws ClassCastException here instead of taking the missing-id path.
      LinearLayout accountDisplayFullScreenError = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayFullScreenError == null) {
        break missingId;
      }

      id = R.id.account_display_info_title;
      CanvasTextView accountDisplayInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayInfoTitle == null) {
        break missingId;
      }

      id = R.id.account_display_offline_component;
      OfflineComponent accountDisplayOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayOfflineComponent == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_business_account_list;
      LinearLayout fragmentAccountDisplayBusinessAccountList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplayBusinessAccountList == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_business_accounts_title;
      CanvasTextView fragmentAccountDisplayBusinessAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplayBusinessAccountsTitle == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_hidden_accounts_warning;
      BuddyTip fragmentAccountDisplayHiddenAccountsWarning = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplayHiddenAccountsWarning == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_personal_account_list;
      LinearLayout fragmentAccountDisplayPersonalAccountList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplayPersonalAccountList == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_personal_accounts_title;
      CanvasTextView fragmentAccountDisplayPersonalAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplayPersonalAccountsTitle == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_save_changes;
      CanvasButton fragmentAccountDisplaySaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplaySaveChanges == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_scroll_view;
      NestedScrollView fragmentAccountDisplayScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplayScrollView == null) {
        break missingId;
      }

      id = R.id.fragment_account_display_title_bar;
      TitleBarComponent fragmentAccountDisplayTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountDisplayTitleBar == null) {
        break missingId;
      }

      id = R.id.fragment_personal_business_list_divider;
      // The divider is typed as plain View, so a view of any class with this id passes the lookup.
      View fragmentPersonalBusinessListDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalBusinessListDivider == null) {
        break missingId;
      }

      id = R.id.full_page_error_description;
      CanvasTextView fullPageErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (fullPageErrorDescription == null) {
        break missingId;
      }

      id = R.id.full_page_error_title;
      CanvasTextView fullPageErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullPageErrorTitle == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      // This is the last lookup, so reaching the return below means all sixteen views were found.
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root cast happens only at this point, after every child has been located.
      return new AccountDisplayBinding((ConstraintLayout) rootView, accountDisplayFullScreenError,
          accountDisplayInfoTitle, accountDisplayOfflineComponent, contentBlockingSpinner,
          fragmentAccountDisplayBusinessAccountList, fragmentAccountDisplayBusinessAccountsTitle,
          fragmentAccountDisplayHiddenAccountsWarning, fragmentAccountDisplayPersonalAccountList,
          fragmentAccountDisplayPersonalAccountsTitle, fragmentAccountDisplaySaveChanges,
          fragmentAccountDisplayScrollView, fragmentAccountDisplayTitleBar,
          fragmentPersonalBusinessListDivider, fullPageErrorDescription, fullPageErrorTitle,
          shadowHeader);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its full name
    // of the form package:type/entry, which makes the message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // This path returns nothing, so a caller never receives a partly filled binding, only this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
