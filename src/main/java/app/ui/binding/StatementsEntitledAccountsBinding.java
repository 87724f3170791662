/*
 * Binds the statements_entitled_accounts layout to its title bar and the RecyclerView of entitled
 * accounts. inflate creates the layout unattached and adds it to the parent when asked. bind looks
 * up both children and throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivaria.banking.R;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Typed handles to statements_entitled_accounts (StatementsEntitledAccountsFragment: the accounts with
 * statements).
 */
public final class StatementsEntitledAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final RecyclerView entitledAccountsList;

  private StatementsEntitledAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarComponent titleBar, @NonNull RecyclerView entitledAccountsList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.entitledAccountsList = entitledAccountsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementsEntitledAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.statements_entitled_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementsEntitledAccountsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress; a null result breaks out of this block so the code after it
    // can name that id.
    missingId: {
      id = R.id.statements_entitled_accounts_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.entitled_accounts_list;
      RecyclerView entitledAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (entitledAccountsList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new StatementsEntitledAccountsBinding((LinearLayout) rootView, titleBar, entitledAccountsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
