/*
 * Binds a small ConstraintLayout whose single required child is the group title text view, exposed
 * as txtGroupTitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TransfersPaymentsGroupTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView txtGroupTitle;

  private TransfersPaymentsGroupTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView txtGroupTitle) {
    this.rootView = rootView;
    this.txtGroupTitle = txtGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params for the root. When attachToParent is true the root is added to
   * parent by hand, so parent must then be non-null.
   */
  @NonNull
  public static TransfersPaymentsGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transfers_payments_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersPaymentsGroupTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error below.
    int id;
    missingId: {
      id = R.ViewIds.txt_group_title;
      CanvasTextView txtGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupTitle == null) {
        break missingId;
      }

      // Reached only when txt_group_title was found. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new TransfersPaymentsGroupTitleBinding((ConstraintLayout) rootView, txtGroupTitle);
    }
    // Turns the missing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
