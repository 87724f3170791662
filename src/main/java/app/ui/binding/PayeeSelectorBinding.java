/*
 * Binds the payee selector layout, whose root is a LinearLayout, to ten typed child fields.
 * inflate inflates the layout detached from parent, attaches it only when attachToParent is true,
 * and binds the inflated root. bind searches for each child in turn and records the current ID
 * before each search. On the first miss it throws a NullPointerException carrying that ID's
 * resource name, so a binding exists only when all ten are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;

public final class PayeeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenericAccountNameComponent payeeAccountNameComponent;

  /**
   * Typed as RelativeLayout, so the view with this ID must be a RelativeLayout or a subclass;
   * otherwise the lookup throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout payeeSelectorAddNewPayee;

  @NonNull
  public final ImageView payeeSelectorAddNewPayeeIcon;

  @NonNull
  public final ImageView payeeSelectorChevron;

  @NonNull
  public final View payeeSelectorDivider;

  @NonNull
  public final CanvasTextView payeeSelectorErrorMsg;

  @NonNull
  public final CanvasTextView payeeSelectorHint;

  /**
   * bind only locates the list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView payeeSelectorList;

  @NonNull
  public final RelativeLayout payeeSelectorMainContainer;

  @NonNull
  public final CanvasTextView payeeSelectorTitle;

  /**
   * Arguments are positional and several share a type, such as the three CanvasTextViews and two
   * ImageViews, so their order must match the order used in bind.
   */
  private PayeeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull GenericAccountNameComponent payeeAccountNameComponent,
      @NonNull RelativeLayout payeeSelectorAddNewPayee,
      @NonNull ImageView payeeSelectorAddNewPayeeIcon, @NonNull ImageView payeeSelectorChevron,
      @NonNull View payeeSelectorDivider, @NonNull CanvasTextView payeeSelectorErrorMsg,
      @NonNull CanvasTextView payeeSelectorHint, @NonNull RecyclerView payeeSelectorList,
      @NonNull RelativeLayout payeeSelectorMainContainer,
      @NonNull CanvasTextView payeeSelectorTitle) {
    this.rootView = rootView;
    this.payeeAccountNameComponent = payeeAccountNameComponent;
    this.payeeSelectorAddNewPayee = payeeSelectorAddNewPayee;
    this.payeeSelectorAddNewPayeeIcon = payeeSelectorAddNewPayeeIcon;
    this.payeeSelectorChevron = payeeSelectorChevron;
    this.payeeSelectorDivider = payeeSelectorDivider;
    this.payeeSelectorErrorMsg = payeeSelectorErrorMsg;
    this.payeeSelectorHint = payeeSelectorHint;
    this.payeeSelectorList = payeeSelectorList;
    this.payeeSelectorMainContainer = payeeSelectorMainContainer;
    this.payeeSelectorTitle = payeeSelectorTitle;
  }

  /**
   * Returns the LinearLayout root, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayeeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent.
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.view_payee_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayeeSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups search beneath rootView, so the root's own ID is never matched and children may
      // sit at any depth.
      id = R.ViewIds.payee_account_name_component;
      GenericAccountNameComponent payeeAccountNameComponent = ViewBindings.findChildViewById(rootView, id);
      if (payeeAccountNameComponent == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_add_new_payee;
      RelativeLayout payeeSelectorAddNewPayee = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorAddNewPayee == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_add_new_payee_icon;
      ImageView payeeSelectorAddNewPayeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorAddNewPayeeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_chevron;
      ImageView payeeSelectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorChevron == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_divider;
      View payeeSelectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorDivider == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_error_msg;
      CanvasTextView payeeSelectorErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorErrorMsg == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_hint;
      CanvasTextView payeeSelectorHint = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorHint == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_list;
      RecyclerView payeeSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorList == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_main_container;
      RelativeLayout payeeSelectorMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorMainContainer == null) {
        break missingId;
      }

      id = R.ViewIds.payee_selector_title;
      CanvasTextView payeeSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (payeeSelectorTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child was found, so a root of another type
      // surfaces here as ClassCastException.
      return new PayeeSelectorBinding((LinearLayout) rootView, payeeAccountNameComponent,
          payeeSelectorAddNewPayee, payeeSelectorAddNewPayeeIcon, payeeSelectorChevron,
          payeeSelectorDivider, payeeSelectorErrorMsg, payeeSelectorHint, payeeSelectorList,
          payeeSelectorMainContainer, payeeSelectorTitle);
    }
    // Example: with payee_selector_hint and payee_selector_list both absent, the search stops at
    // the hint, so only payee_selector_hint's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
