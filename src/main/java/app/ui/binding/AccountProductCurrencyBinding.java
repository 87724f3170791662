/*
 * Holds typed references to three CanvasTextView children of a view tree, plus that tree's root.
 * inflate adds the layout directly into a caller's parent and then runs bind on that parent, so
 * the parent becomes the binding's root. bind looks up each required view in turn and throws with
 * the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class AccountProductCurrencyBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.view.View rootView;

  @androidx.annotation.NonNull
  public final com.mivaria.canvascore.views.CanvasTextView accountProductAmount;

  @androidx.annotation.NonNull
  public final com.mivaria.canvascore.views.CanvasTextView accountProductCurrencyEnd;

  @androidx.annotation.NonNull
  public final com.mivaria.canvascore.views.CanvasTextView accountProductCurrencyTop;

  private AccountProductCurrencyBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView accountProductAmount,
      @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView accountProductCurrencyEnd,
      @androidx.annotation.NonNull com.mivaria.canvascore.views.CanvasTextView accountProductCurrencyTop) {
    this.rootView = rootView;
    this.accountProductAmount = accountProductAmount;
    this.accountProductCurrencyEnd = accountProductCurrencyEnd;
    this.accountProductCurrencyTop = accountProductCurrencyTop;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null because the layout is always attached to it. The returned binding's
   * getRoot is parent itself, not a separately inflated view.
   */
  @androidx.annotation.NonNull
  public static AccountProductCurrencyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind can then find them among
    // parent's descendants.
    inflater.inflate(R.layout.view_account_product_currency, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static AccountProductCurrencyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the constructor and goes to the error path, with id still
    // holding the lookup that returned null.
    missingId: {
      id = R.ViewIds.account_product_amount_text;
      CanvasTextView accountProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountProductAmount == null) {
        break missingId;
      }

      id = R.ViewIds.account_product_currency_text_end;
      CanvasTextView accountProductCurrencyEnd = ViewBindings.findChildViewById(rootView, id);
      if (accountProductCurrencyEnd == null) {
        break missingId;
      }

      id = R.ViewIds.account_product_currency_text_top;
      CanvasTextView accountProductCurrencyTop = ViewBindings.findChildViewById(rootView, id);
      if (accountProductCurrencyTop == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what backs the NonNull
      // fields.
      return new AccountProductCurrencyBinding(rootView, accountProductAmount,
          accountProductCurrencyEnd, accountProductCurrencyTop);
    }
    // getResourceName renders the numeric id as package:type/entry. For example, a missing top
    // currency view gives a message ending in :id/account_product_currency_text_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
