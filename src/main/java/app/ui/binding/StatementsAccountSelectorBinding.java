/*
 * Gives typed, final references to the root LinearLayout and five descendants of the
 * view_statements_account_selector layout. inflate creates the tree and hands it to bind. bind
 * finds each child by ID and builds the binding only when all five are present; otherwise it
 * throws, naming the first ID it could not find.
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
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;

@SuppressWarnings("ALL")
public final class StatementsAccountSelectorBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind and cast rather than searched for, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenericAccountNameComponent accountSelectorAccountNameComponent;

  @NonNull
  public final ImageView accountSelectorChevron;

  @NonNull
  public final CanvasTextView accountSelectorHint;

  /**
   * A second LinearLayout, separate from the root: it is found by ID among the root's descendants,
   * and findChildViewById never matches the root itself.
   */
  @NonNull
  public final LinearLayout accountSelectorList;

  @NonNull
  public final RelativeLayout accountSelectorMainContainer;

  private StatementsAccountSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull GenericAccountNameComponent accountSelectorAccountNameComponent,
      @NonNull ImageView accountSelectorChevron, @NonNull CanvasTextView accountSelectorHint,
      @NonNull LinearLayout accountSelectorList,
      @NonNull RelativeLayout accountSelectorMainContainer) {
    this.rootView = rootView;
    this.accountSelectorAccountNameComponent = accountSelectorAccountNameComponent;
    this.accountSelectorChevron = accountSelectorChevron;
    this.accountSelectorHint = accountSelectorHint;
    this.accountSelectorList = accountSelectorList;
    this.accountSelectorMainContainer = accountSelectorMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementsAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false leaves the view detached. It is attached
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_statements_account_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementsAccountSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any miss breaks out with id holding the ID just searched. Success returns inside the block,
    // so reaching the code after it means a required view was absent.
    missingId: {
      // Lookups run in alphabetical ID order. If both account_selector_hint and
      // account_selector_list are missing, the hint, checked third, is reported.
      id = ViewIds.account_selector_account_name_component;
      GenericAccountNameComponent accountSelectorAccountNameComponent = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectorAccountNameComponent == null) {
        break missingId;
      }

      id = ViewIds.account_selector_chevron;
      ImageView accountSelectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectorChevron == null) {
        break missingId;
      }

      id = ViewIds.account_selector_hint;
      CanvasTextView accountSelectorHint = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectorHint == null) {
        break missingId;
      }

      id = ViewIds.account_selector_list;
      LinearLayout accountSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectorList == null) {
        break missingId;
      }

      id = ViewIds.account_selector_main_container;
      RelativeLayout accountSelectorMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectorMainContainer == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of the wrong type is detected
      // only when every child is present, and then as ClassCastException.
      return new StatementsAccountSelectorBinding((LinearLayout) rootView,
          accountSelectorAccountNameComponent, accountSelectorChevron, accountSelectorHint,
          accountSelectorList, accountSelectorMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
