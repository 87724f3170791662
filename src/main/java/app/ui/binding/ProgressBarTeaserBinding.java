/*
 * Binds a FrameLayout-rooted teaser with a ProgressBar and a text view centred over it. inflate
 * creates the view detached and adds it to parent only on request. bind finds both children by id,
 * then returns the binding or throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class ProgressBarTeaserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CanvasTextView centerText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The parameters take the progress bar first and then the text, the reverse of the field
   * declarations. The call in bind must keep to this parameter order.
   */
  private ProgressBarTeaserBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull CanvasTextView centerText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.centerText = centerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarTeaserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The progress bar is looked up first, so if both children are missing its id is the one
    // reported.
    missingId: {
      id = R.id.teaser_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.teaser_progress_bar_center_text;
      CanvasTextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new ProgressBarTeaserBinding((FrameLayout) rootView, progressBar, centerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressBarTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_bar_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
