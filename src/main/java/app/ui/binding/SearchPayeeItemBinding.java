/*
 * Binds the search payee item layout's chevron icon and payee name text to typed fields. inflate
 * adds the layout's views straight into the given parent and binds that parent, so getRoot returns
 * the caller's own ViewGroup. bind fails with a NullPointerException naming the first of the two
 * IDs it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SearchPayeeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconChevron;

  @NonNull
  public final CanvasTextView searchResultsPayeeName;

  private SearchPayeeItemBinding(@NonNull View rootView, @NonNull ImageView iconChevron,
      @NonNull CanvasTextView searchResultsPayeeName) {
    this.rootView = rootView;
    this.iconChevron = iconChevron;
    this.searchResultsPayeeName = searchResultsPayeeName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPayeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the binding root, so a null parent is rejected
    // here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search_payee_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchPayeeItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.ViewIds.icon_chevron;
      ImageView iconChevron = ViewBindings.findChildViewById(rootView, id);
      if (iconChevron == null) {
        break missingId;
      }

      id = R.ViewIds.search_results_payee_name;
      CanvasTextView searchResultsPayeeName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsPayeeName == null) {
        break missingId;
      }

      return new SearchPayeeItemBinding(rootView, iconChevron, searchResultsPayeeName);
    }
    // Example: if search_results_payee_name is absent but icon_chevron exists, id was last set to
    // the name's ID, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
