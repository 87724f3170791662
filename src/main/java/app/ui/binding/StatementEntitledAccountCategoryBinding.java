/*
 * Binds a layout with a LinearLayout root whose only exposed child is the category type text view.
 * inflate builds it under the optional parent without attaching it, adds it only when
 * attachToParent is true, and then binds the new root.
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
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View Binding for view_statement_entitled_account_category.xml
 */
public final class StatementEntitledAccountCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView categoryType;

  private StatementEntitledAccountCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView categoryType) {
    this.rootView = rootView;
    this.categoryType = categoryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementEntitledAccountCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single child the block has one exit: a missing category label sends control to the
    // error path, which names it through getResourceName.
    missingId: {
      id = R.id.category_type;
      CanvasTextView categoryType = ViewBindings.findChildViewById(rootView, id);
      if (categoryType == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new StatementEntitledAccountCategoryBinding((LinearLayout) rootView, categoryType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatementEntitledAccountCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; it may be null only when attachToParent is
    // false, because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.view_statement_entitled_account_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return StatementEntitledAccountCategoryBinding.bind(root);
  }
}
