package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * A view binding class to retrieve all the views of the {@code fragment_talvira_story} layout.
 */
public final class TalviraStoryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final FrameLayout storyContainer;

  @NonNull
  public final View shadowHeader;

  /**
   * Private so that only bind() creates instances, and only after every view has been found. That
   * is why every field can be non-null.
   */
  private TalviraStoryBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TitleBarComponent titleBar,
                                  @NonNull FrameLayout storyContainer,
                                  @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.storyContainer = storyContainer;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Provides access to the root view.
   * @return The root view.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalviraStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the new layout root rather than the
    // parent, which is what bind() needs. Attaching is done separately below.
    final View root = inflater.inflate(R.layout.fragment_talvira_story, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Static method to return initialized {@link TalviraStoryBinding} object with all the view references.
   *
   * @param rootView The view holding all the view references for this binding.
   * @return the binding holding the found views
   * @throws NullPointerException if one or more views are not found in the {@code rootView}
   */
  @NonNull
  public static TalviraStoryBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block with id set to the missing view.
    // Control then falls through to the exception below instead of the return.
    missingId: {
      final TitleBarComponent titleBar =
          ViewBindings.findChildViewById(rootView, R.id.talvira_insight_title_bar);
      if (titleBar == null) {
        id = R.id.talvira_insight_title_bar;
        break missingId;
      }

      final FrameLayout storyContainer =
          ViewBindings.findChildViewById(rootView, R.id.talvira_ui_story_container);
      if (storyContainer == null) {
        id = R.id.talvira_ui_story_container;
        break missingId;
      }

      final View shadowHeader = ViewBindings.findChildViewById(rootView, R.id.shadow_header);
      if (shadowHeader == null) {
        id = R.id.shadow_header;
        break missingId;
      }
      // Reached only when all three views exist. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new TalviraStoryBinding((ConstraintLayout) rootView, titleBar, storyContainer,
          shadowHeader);
    }
    final String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
