/*
 * Holds typed references to the twelve required child views of the autopay edit layout and to its
 * ConstraintLayout root. A caller either calls inflate, which builds the view tree from
 * R.layout.fragment_autopay_edit and passes it to bind, or calls bind directly on a tree that
 * already exists. bind looks up each child by resource ID in a fixed order. It throws a
 * NullPointerException naming the first ID it cannot find, so an instance only exists when every
 * field is non-null. All fields are final and are set once, by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayAmountSelectorComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayInfoComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Its state is fixed after construction, and instances come only from bind because the constructor
 * is private.
 */
public final class FragmentAutopayEditBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton autopayConfirmButton;

  @NonNull
  public final NestedScrollView autopayContentScrollView;

  @NonNull
  public final GenericFullPageErrorComponent autopayErrorComponent;

  @NonNull
  public final AutopayInfoComponent autopayInfoComponent;

  @NonNull
  public final OfflineComponent autopayOfflineComponent;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final AutopayAmountSelectorComponent fragmentAutopayAmountSelectorComponent;

  @NonNull
  public final GenericAccountSelectorComponent fragmentAutopayFromAccountSelectorComponent;

  @NonNull
  public final CanvasCardView fragmentAutopayFromToCard;

  /**
   * Typed as a plain View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View fragmentAutopayFromToDividerLine;

  @NonNull
  public final TitleBarComponent setupAutopayDetailsToolbar;

  @NonNull
  public final View shadowHeader;

  /**
   * Only bind calls this, after it has checked that every argument is non-null, and the parameter
   * order must match the argument list at the end of bind.
   */
  private FragmentAutopayEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton autopayConfirmButton,
      @NonNull NestedScrollView autopayContentScrollView,
      @NonNull GenericFullPageErrorComponent autopayErrorComponent,
      @NonNull AutopayInfoComponent autopayInfoComponent,
      @NonNull OfflineComponent autopayOfflineComponent,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull AutopayAmountSelectorComponent fragmentAutopayAmountSelectorComponent,
      @NonNull GenericAccountSelectorComponent fragmentAutopayFromAccountSelectorComponent,
      @NonNull CanvasCardView fragmentAutopayFromToCard,
      @NonNull View fragmentAutopayFromToDividerLine,
      @NonNull TitleBarComponent setupAutopayDetailsToolbar, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.autopayConfirmButton = autopayConfirmButton;
    this.autopayContentScrollView = autopayContentScrollView;
    this.autopayErrorComponent = autopayErrorComponent;
    this.autopayInfoComponent = autopayInfoComponent;
    this.autopayOfflineComponent = autopayOfflineComponent;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.fragmentAutopayAmountSelectorComponent = fragmentAutopayAmountSelectorComponent;
    this.fragmentAutopayFromAccountSelectorComponent = fragmentAutopayFromAccountSelectorComponent;
    this.fragmentAutopayFromToCard = fragmentAutopayFromToCard;
    this.fragmentAutopayFromToDividerLine = fragmentAutopayFromToDividerLine;
    this.setupAutopayDetailsToolbar = setupAutopayDetailsToolbar;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Returns the same root instance on every call, narrowed from the View type that ViewBinding
   * declares to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false even when attaching, so LayoutInflater returns the
   * layout's own root instead of parent, while a non-null parent still supplies the layout params.
   * Passing attachToParent as true with a null parent makes parent.addView throw.
   */
  @NonNull
  public static FragmentAutopayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_autopay_edit, parent, false);
    // The root is added to parent before bind runs, so if a child is missing the exception is
    // thrown after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing these IDs, such as one
   * inflated elsewhere. A root of another ViewGroup type can pass every lookup but then fails the
   * cast with ClassCastException.
   */
  @NonNull
  public static FragmentAutopayEditBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block to the error path below, and reaching the
    // return means all twelve lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that on a break it still holds the ID that was not
      // found. For example, if the scroll view is absent, id equals
      // R.id.autopay_content_scroll_view and the confirm button already found is discarded.
      id = R.id.autopay_confirm_button;
      CanvasButton autopayConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (autopayConfirmButton == null) {
        break missingId;
      }

      id = R.id.autopay_content_scroll_view;
      NestedScrollView autopayContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (autopayContentScrollView == null) {
        break missingId;
      }

      id = R.id.autopay_error_component;
      GenericFullPageErrorComponent autopayErrorComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayErrorComponent == null) {
        break missingId;
      }

      id = R.id.autopay_info_component;
      AutopayInfoComponent autopayInfoComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayInfoComponent == null) {
        break missingId;
      }

      id = R.id.autopay_offline_component;
      OfflineComponent autopayOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayOfflineComponent == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_amount_selector_component;
      // findChildViewById casts its result to the declared type, so a view of another class under
      // this ID raises ClassCastException here instead of returning null.
      AutopayAmountSelectorComponent fragmentAutopayAmountSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAutopayAmountSelectorComponent == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_from_account_selector_component;
      GenericAccountSelectorComponent fragmentAutopayFromAccountSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAutopayFromAccountSelectorComponent == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_from_to_card;
      CanvasCardView fragmentAutopayFromToCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAutopayFromToCard == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_from_to_divider_line;
      View fragmentAutopayFromToDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAutopayFromToDividerLine == null) {
        break missingId;
      }

      id = R.id.setup_autopay_details_toolbar;
      TitleBarComponent setupAutopayDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (setupAutopayDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The unchecked cast assumes that the layout root is a ConstraintLayout.
      return new FragmentAutopayEditBinding((ConstraintLayout) rootView, autopayConfirmButton,
          autopayContentScrollView, autopayErrorComponent, autopayInfoComponent,
          autopayOfflineComponent, contentBlockingSpinner, fragmentAutopayAmountSelectorComponent,
          fragmentAutopayFromAccountSelectorComponent, fragmentAutopayFromToCard,
          fragmentAutopayFromToDividerLine, setupAutopayDetailsToolbar, shadowHeader);
    }
    // The local String may share its name with the block label because Java keeps labels and
    // variables in separate namespaces. getResourceName gives the ID in its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive an object with only some
    // of its views bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
