/*
 * Gives typed access to the child views of the account selector layout. Callers either use
 * inflate, which inflates the layout and hands its root to bind, or call bind on a root they
 * already hold. bind looks up all eight required children by ID and returns one object holding
 * them, or throws if any is absent. Each field is final and set once by the private constructor,
 * so the references never change after binding.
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

public final class AccountSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenericAccountNameComponent accountNameComponent;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final CanvasTextView hint;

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

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private AccountSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull GenericAccountNameComponent accountNameComponent, @NonNull ImageView chevron,
      @NonNull CanvasTextView hint, @NonNull LinearLayout list,
      @NonNull RelativeLayout mainContainer, @NonNull AccountSelectorMessageComponent messageComponent,
      @NonNull CanvasTextView selectedBalanceText, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.accountNameComponent = accountNameComponent;
    this.chevron = chevron;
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
  public static AccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the call returns the layout's own root, which bind needs; attaching happens
    // below. When attachToParent is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_generic_account_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block is the shared failure exit. Each step stores its ID in id
    // before searching, so after a break id holds the first absent view's ID. If the hint and the
    // title are both missing, only the hint is reported, since it is looked up first.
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

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException even when every child was found.
      return new AccountSelectorBinding((LinearLayout) rootView, accountNameComponent, chevron,
          hint, list, mainContainer, messageComponent, selectedBalanceText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
