/*
 * Wraps a group title layout. bind finds the single required title text view under the root and
 * stores both in a holder, and inflate creates the layout and routes its root through bind.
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

public final class DetailsItemGroupTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CanvasTextView groupTitle;

  private DetailsItemGroupTitleBinding(@NonNull ConstraintLayout root,
      @NonNull CanvasTextView groupTitle) {
    this.root = root;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailsItemGroupTitleBinding bind(@NonNull View rootView) {
    // With only one required child no labeled block is used. A missing title throws straight away
    // with its resource name in the message.
    int id = R.id.txt_group_title;
    CanvasTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
    if (groupTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException after the title
    // was already found.
    return new DetailsItemGroupTitleBinding((ConstraintLayout) rootView, groupTitle);
  }

  @NonNull
  public static DetailsItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_details_item_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
