/*
 * Binds the list, title and search toolbar of the bill payment history search screen under a
 * LinearLayout root. inflate builds the layout detached and optionally adds it to parent. bind
 * then resolves the three ids in the order list, title, toolbar, and either returns the holder or
 * throws for the first id not found.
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
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.TitlebarSearchComponent;

public final class SearchBillPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final TitlebarSearchComponent toolbar;

  private SearchBillPaymentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull CanvasTextView title, @NonNull TitlebarSearchComponent toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBillPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params while
    // returning the layout root itself. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_bill_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBillPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_search_bill_payment_list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.fragment_search_bill_payment_title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fragment_search_bill_payment_toolbar;
      TitlebarSearchComponent toolbar =
          (TitlebarSearchComponent) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the type getRoot returns. A different root type
      // throws ClassCastException rather than the missing-view error.
      return new SearchBillPaymentBinding((LinearLayout) rootView, list, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
