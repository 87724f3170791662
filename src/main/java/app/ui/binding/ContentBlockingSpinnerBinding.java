/*
 * Binds an overlay layout whose root FrameLayout is exposed twice, as root and as
 * spinnerContainer, plus one required background child. inflate creates the layout against the
 * parent and hands the layout root to bind. bind does the single lookup and throws a
 * NullPointerException naming the resource if the background is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

public final class ContentBlockingSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout spinnerContainer;

  @NonNull
  public final FrameLayout loadingSpinnerBackground;

  private ContentBlockingSpinnerBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout spinnerContainer, @NonNull FrameLayout loadingSpinnerBackground) {
    this.root = root;
    this.spinnerContainer = spinnerContainer;
    this.loadingSpinnerBackground = loadingSpinnerBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentBlockingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, which bind expects, while parent only supplies layout
    // params; attaching happens next when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_content_blocking_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBlockingSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // Casting before the lookup means a root that is not a FrameLayout fails with
    // ClassCastException even when the background child exists.
    FrameLayout rootView_casted = (FrameLayout) rootView;
    id = R.ViewIds.loading_spinner_background;
    FrameLayout loadingSpinnerBackground = ViewBindings.findChildViewById(rootView, id);
    // With only one required child there is no labelled block, so the error is raised in place
    // while id still names the failed lookup.
    if (loadingSpinnerBackground == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view doubles as the spinner container.
    return new ContentBlockingSpinnerBinding(rootView_casted, rootView_casted,
        loadingSpinnerBackground);
  }
}
