/*
 * Binds an account selector with a LinearLayout root and nine required child views. They include a
 * title, a hint, an account name component, a selected balance text, a chevron, a list container,
 * a main container, a divider and a message component. inflate creates the layout detached,
 * optionally attaches it, and passes it to bind. bind fetches the children by id in a fixed order
 * and leaves the block at the first null, with id still set to the failing lookup, then throws
 * with that id's resource name. When all nine are present it returns a binding holding each
 * reference.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;

public final class RdcAccountSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenericAccountNameComponent accountNameComponent;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView hint;

  /**
   * list is a LinearLayout like the root, but it is a separate child found by
   * account_selector_list, not the root itself.
   */
  @NonNull
  public final LinearLayout list;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final AccountSelectorMessageComponent messageComponent;

  @NonNull
  public final CanvasTextView selectedBalanceText;

  @NonNull
  public final CanvasTextView title;

  private RdcAccountSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull GenericAccountNameComponent accountNameComponent, @NonNull ImageView chevron,
      @NonNull View divider, @NonNull CanvasTextView hint, @NonNull LinearLayout list,
      @NonNull RelativeLayout mainContainer, @NonNull AccountSelectorMessageComponent messageComponent,
      @NonNull CanvasTextView selectedBalanceText, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.accountNameComponent = accountNameComponent;
    this.chevron = chevron;
    this.divider = divider;
    this.hint = hint;
    this.list = list;
    this.mainContainer = mainContainer;
    this.messageComponent = messageComponent;
    this.selectedBalanceText = selectedBalanceText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false. When attachToParent is true, parent must be
    // non-null because addView is then called on it directly.
    View root = inflater.inflate(R.layout.view_rdc_account_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcAccountSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // For example, a layout lacking account_selector_hint gets past the name component, chevron
    // and divider, then breaks on the fourth lookup. The message names account_selector_hint and
    // the remaining five ids are not searched.
    missingId: {
      id = R.id.account_selector_account_name_component;
      GenericAccountNameComponent accountNameComponent = ViewBindings.findChildViewById(rootView, id);
      if (accountNameComponent == null) {
        break missingId;
      }

      id = R.id.account_selector_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.account_selector_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.account_selector_hint;
      CanvasTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.account_selector_list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.account_selector_main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.account_selector_message_component;
      AccountSelectorMessageComponent messageComponent = ViewBindings.findChildViewById(rootView, id);
      if (messageComponent == null) {
        break missingId;
      }

      id = R.id.account_selector_selected_balance_text;
      CanvasTextView selectedBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (selectedBalanceText == null) {
        break missingId;
      }

      id = R.id.account_selector_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. title, hint and selectedBalanceText all share
      // the CanvasTextView type, so a swapped argument would still compile but bind the wrong
      // view.
      return new RdcAccountSelectorBinding((LinearLayout) rootView, accountNameComponent, chevron,
          divider, hint, list, mainContainer, messageComponent, selectedBalanceText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
