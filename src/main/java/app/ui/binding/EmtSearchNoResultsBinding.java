/*
 * Gives typed access to a LinearLayout with a title, a description and a button. inflate creates
 * the layout, adds it to parent only when asked, and passes the new root to bind. bind looks up
 * the three children in a fixed order and returns a binding holding them, or throws naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for {@link R.layout#view_emt_search_no_results_component}
 *
 */
public final class EmtSearchNoResultsBinding implements ViewBinding {
  /**
   * Set from rootView by a cast in bind, so a root that is not a LinearLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CanvasTextView noResultsDescription;

  @NonNull
  public final CanvasTextView noResultsTitle;

  @NonNull
  public final CanvasButton viewOlderTransactionsButton;

  private EmtSearchNoResultsBinding(@NonNull LinearLayout rootLayout,
      @NonNull CanvasTextView noResultsDescription, @NonNull CanvasTextView noResultsTitle,
      @NonNull CanvasButton viewOlderTransactionsButton) {
    this.rootLayout = rootLayout;
    this.noResultsDescription = noResultsDescription;
    this.noResultsTitle = noResultsTitle;
    this.viewOlderTransactionsButton = viewOlderTransactionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmtSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true. Here parent only supplies layout
    // parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_emt_search_no_results_component, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but this call needs it non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmtSearchNoResultsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // If the description is found but the title is not, id is left at no_search_results_title, and
    // that name appears in the exception.
    missingId: {
      id = R.ViewIds.no_search_results_description;
      CanvasTextView noResultsDescription = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescription == null) {
        break missingId;
      }

      id = R.ViewIds.no_search_results_title;
      CanvasTextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.view_older_transactions_button;
      CanvasButton viewOlderTransactionsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOlderTransactionsButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child has been found, so missing children are
      // reported before a wrong root class.
      return new EmtSearchNoResultsBinding((LinearLayout) rootView, noResultsDescription,
          noResultsTitle, viewOlderTransactionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
