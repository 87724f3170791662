/*
 * Holds typed references to the views of the banner layout, whose root must be a ConstraintLayout.
 * inflate builds the layout from LayoutIds2.animatedBanner, attaches it to the parent only on
 * request, and hands the new root to bind. bind looks up six required children by ID in a fixed
 * order and stops at the first one it cannot find, reporting that ID's resource name. Every field
 * is assigned once in the private constructor, so a binding instance never changes which views it
 * points at.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class AnimatedBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  private AnimatedBannerBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frame,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imageView,
      @NonNull TextSwitcher textSwitcher, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline) {
    this.rootLayout = rootLayout;
    this.frame = frame;
    this.animationView = animationView;
    this.imageView = imageView;
    this.textSwitcher = textSwitcher;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object bind received as rootView, cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static AnimatedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, so
    // bind searches the right tree. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds2.animatedBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup leaves this block with id still holding the ID being searched for, so
    // the code after the block can name the missing view.
    missingId: {
      id = ViewIds2.bannerFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds2.bannerAnimationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds2.bannerImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds2.bannerTextSwitcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = ViewIds2.bannerStartGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds2.bannerEndGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new AnimatedBannerBinding((ConstraintLayout) rootView, frame, animationView, imageView,
          textSwitcher, startGuideline, endGuideline);
    }
    // If, for example, bannerImageView is absent, the frame and animation lookups succeed, id is
    // bannerImageView at the break, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
