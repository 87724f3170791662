/*
 * Holds typed references to the views of fragment_change_category. inflate inflates the layout and
 * passes the tree to bind, which looks up five required children by id and only then calls the
 * private constructor. If any lookup fails, bind throws a NullPointerException carrying the
 * missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ChangeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final View topShadow;

  @NonNull
  public final CanvasButton updateCategoryButton;

  /**
   * Called only from bind, once all five lookups are non-null.
   */
  private ChangeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull TitleBarComponent titleBar,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull View topShadow, @NonNull CanvasButton updateCategoryButton) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.titleBar = titleBar;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.topShadow = topShadow;
    this.updateCategoryButton = updateCategoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params, but attaching waits for the explicit addView, done
    // only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_change_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run in order, and the first null one breaks out with id still set to that view's id;
    // e.g. if the spinner is absent, id is content_blocking_spinner, and the topShadow and
    // updateCategoryButton lookups never run.
    missingId: {
      id = ViewIds.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      // The titleBar field is bound to the change_category_title_bar id.
      id = ViewIds.change_category_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = ViewIds.update_category_button;
      CanvasButton updateCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (updateCategoryButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ChangeCategoryBinding((ConstraintLayout) rootView, categoryRecyclerView,
          titleBar, contentBlockingSpinner, topShadow, updateCategoryButton);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
