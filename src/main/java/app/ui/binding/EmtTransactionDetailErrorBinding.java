/*
 * Wraps an inflated error layout of one icon and two text views and gives typed access to each.
 * inflate builds the view tree and hands its root to bind. bind looks up the three children in a
 * fixed order and either returns a binding holding them or throws, naming the first view it could
 * not find. The fields are final and set only in the private constructor, so any binding that
 * exists holds all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class EmtTransactionDetailErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final CanvasTextView errorMsg;

  @NonNull
  public final CanvasTextView errorTitle;

  private EmtTransactionDetailErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIcon, @NonNull CanvasTextView errorMsg,
      @NonNull CanvasTextView errorTitle) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorMsg = errorMsg;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtTransactionDetailErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // without adding the view. Attaching is left to the explicit addView below, so the root handed
    // to bind is always the inflated view itself.
    View root = inflater.inflate(R.layout.view_emt_transaction_detail_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmtTransactionDetailErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so only
    // the code after the block reports an error. Reaching the return means all three views were
    // found.
    missingId: {
      id = R.ViewIds.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.ViewIds.error_msg;
      CanvasTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.ViewIds.error_title;
      CanvasTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException, and it does
      // so only after all three lookups have succeeded.
      return new EmtTransactionDetailErrorBinding((ConstraintLayout) rootView, errorIcon, errorMsg,
          errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
