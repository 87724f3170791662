/*
 * Binds the empty transactions layout, a LinearLayout root with a description text and an image,
 * to typed fields. inflate builds the tree and hands the root to bind, which resolves both
 * children or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NoTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView descriptionText;

  @NonNull
  public final ImageView imageView;

  private NoTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView descriptionText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent's layout params but unattached. The attach below happens only when
    // asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_no_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // The description is looked up first. When both children are missing, the exception names
    // no_results_description; when only the image is missing, it names no_results_image.
    missingId: {
      id = R.ViewIds.no_results_description;
      CanvasTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.no_results_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new NoTransactionsBinding((LinearLayout) rootView, descriptionText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
