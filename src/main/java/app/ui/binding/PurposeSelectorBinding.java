package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Wraps a ConstraintLayout-rooted selector layout exposing an error label, a chevron image, a
 * chosen-value label, a LinearLayout list, a title, and the root again as container. inflate
 * builds the layout and passes it to bind. bind looks up the five real children in order, reuses
 * the root for container, and throws naming the first missing id.
 */
public final class PurposeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView purposeErrorMsg;

  @NonNull
  public final ImageView purposeSelectorChevron;

  @NonNull
  public final CanvasTextView purposeSelectorChosenPurpose;

  @NonNull
  public final LinearLayout purposeSelectorList;

  /**
   * Refers to the root view itself rather than a separate child, so container and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CanvasTextView purposeSelectorTitle;

  private PurposeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView purposeErrorMsg, @NonNull ImageView purposeSelectorChevron,
      @NonNull CanvasTextView purposeSelectorChosenPurpose,
      @NonNull LinearLayout purposeSelectorList, @NonNull ConstraintLayout container,
      @NonNull CanvasTextView purposeSelectorTitle) {
    this.rootView = rootView;
    this.purposeErrorMsg = purposeErrorMsg;
    this.purposeSelectorChevron = purposeSelectorChevron;
    this.purposeSelectorChosenPurpose = purposeSelectorChosenPurpose;
    this.purposeSelectorList = purposeSelectorList;
    this.container = container;
    this.purposeSelectorTitle = purposeSelectorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurposeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens solely through the addView
    // below.
    View root = inflater.inflate(R.layout.view_imm_purpose_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurposeSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Lookups run error message, chevron, chosen purpose, list, then title; if the list is
    // missing, the break leaves id at purpose_selector_list and the title is never searched.
    missingId: {
      id = R.id.purpose_error_msg;
      CanvasTextView purposeErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (purposeErrorMsg == null) {
        break missingId;
      }

      id = R.id.purpose_selector_chevron;
      ImageView purposeSelectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (purposeSelectorChevron == null) {
        break missingId;
      }

      id = R.id.purpose_selector_chosen_purpose;
      CanvasTextView purposeSelectorChosenPurpose = ViewBindings.findChildViewById(rootView, id);
      if (purposeSelectorChosenPurpose == null) {
        break missingId;
      }

      id = R.id.purpose_selector_list;
      LinearLayout purposeSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (purposeSelectorList == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step never breaks the block and leaves
      // id unchanged; a root of another type throws ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.purpose_selector_title;
      CanvasTextView purposeSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (purposeSelectorTitle == null) {
        break missingId;
      }

      // The rootView argument is the same object already cast into container.
      return new PurposeSelectorBinding((ConstraintLayout) rootView, purposeErrorMsg,
          purposeSelectorChevron, purposeSelectorChosenPurpose, purposeSelectorList, container,
          purposeSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
