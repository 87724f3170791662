/*
 * Binds the fragment_non_scene_landing layout, rooted in a ConstraintLayout, to typed fields.
 * inflate builds the layout and passes its root to bind. bind finds four views by id and wraps the
 * first in an EarnAndRedeemBinding. It throws a NullPointerException naming the first missing id;
 * otherwise it builds the object through the private constructor.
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
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class NonSceneLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the view with id non_scene_content, not the view itself.
   */
  @NonNull
  public final EarnAndRedeemBinding nonSceneContent;

  @NonNull
  public final CanvasTextView nonSceneGetRewarded;

  @NonNull
  public final TitleBarComponent nonSceneTitleBar;

  @NonNull
  public final ImageView sceneIcon;

  private NonSceneLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EarnAndRedeemBinding nonSceneContent, @NonNull CanvasTextView nonSceneGetRewarded,
      @NonNull TitleBarComponent nonSceneTitleBar, @NonNull ImageView sceneIcon) {
    this.rootView = rootView;
    this.nonSceneContent = nonSceneContent;
    this.nonSceneGetRewarded = nonSceneGetRewarded;
    this.nonSceneTitleBar = nonSceneTitleBar;
    this.sceneIcon = sceneIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonSceneLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind searches the layout
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_non_scene_landing, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonSceneLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break here skips to the throw, with id holding the lookup that failed.
    missingId: {
      id = R.ViewIds.non_scene_content;
      View nonSceneContent = ViewBindings.findChildViewById(rootView, id);
      if (nonSceneContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws comes before the
      // checks on the later ids.
      EarnAndRedeemBinding binding_nonSceneContent = EarnAndRedeemBinding.bind(nonSceneContent);

      id = R.ViewIds.non_scene_get_rewarded;
      CanvasTextView nonSceneGetRewarded = ViewBindings.findChildViewById(rootView, id);
      if (nonSceneGetRewarded == null) {
        break missingId;
      }

      id = R.ViewIds.non_scene_title_bar;
      TitleBarComponent nonSceneTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (nonSceneTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.scene_icon;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NonSceneLandingBinding((ConstraintLayout) rootView, binding_nonSceneContent,
          nonSceneGetRewarded, nonSceneTitleBar, sceneIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
