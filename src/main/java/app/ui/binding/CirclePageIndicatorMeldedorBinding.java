/*
 * Wraps a layout whose root is a LinearLayout and exposes that same root twice: privately as
 * rootView and publicly as container. inflate builds the view detached, adds it to the parent only
 * on request, then hands it to bind, which checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class CirclePageIndicatorMeldedorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private CirclePageIndicatorMeldedorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CirclePageIndicatorMeldedorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, because container is the root itself. A root that is not a
    // LinearLayout fails right here with a ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new CirclePageIndicatorMeldedorBinding((LinearLayout) rootView, container);
  }

  @NonNull
  public static CirclePageIndicatorMeldedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_circle_page_indicator_meldedor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
