/*
 * Binds the fragment_onboarding_content layout to typed fields. inflate builds the tree and passes
 * its root to bind. bind requires five child views by id and a ConstraintLayout root, then stores
 * them in final fields. A missing child produces an exception naming its id rather than a partly
 * filled binding.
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
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class OnboardingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The two image fields share a type, and so do the two text fields. Only the argument order in
   * bind keeps each field on its own view.
   */
  @NonNull
  public final ImageView onboardingErrorImage;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final ShimmerComponent onboardingShimmer;

  @NonNull
  public final CanvasTextView onboardingSubtitle;

  @NonNull
  public final CanvasTextView onboardingTitle;

  private OnboardingContentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView onboardingErrorImage, @NonNull ImageView onboardingImage,
      @NonNull ShimmerComponent onboardingShimmer,
      @NonNull CanvasTextView onboardingSubtitle, @NonNull CanvasTextView onboardingTitle) {
    this.root = root;
    this.onboardingErrorImage = onboardingErrorImage;
    this.onboardingImage = onboardingImage;
    this.onboardingShimmer = onboardingShimmer;
    this.onboardingSubtitle = onboardingSubtitle;
    this.onboardingTitle = onboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. Attaching, if asked, happens on
    // the next lines and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.onboarding_error_image;
      ImageView onboardingErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingErrorImage == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboarding_shimmer;
      ShimmerComponent onboardingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingShimmer == null) {
        break missingId;
      }

      id = R.id.onboarding_subtitle;
      CanvasTextView onboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitle == null) {
        break missingId;
      }

      // Worked case: if only the title is absent, the four earlier lookups succeed and id is left
      // at R.id.onboarding_title. The message built after the block names that resource.
      id = R.id.onboarding_title;
      CanvasTextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all five children exist.
      return new OnboardingContentBinding((ConstraintLayout) rootView, onboardingErrorImage,
          onboardingImage, onboardingShimmer, onboardingSubtitle, onboardingTitle);
    }
    // Only a break reaches here; the numeric id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
