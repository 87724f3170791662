/*
 * Binds the generic error layout, whose only required child is a full-page error component.
 * inflate creates the layout's root, optionally attaches it to the parent, and calls bind. bind
 * looks that one view up and throws, naming its id, if the view is absent. Otherwise it wraps the
 * view together with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;

/**
 * A view binding for fragment_2sv_generic_error that allows direct references to
 * its child views by id.
 */
public final class GenericErrorBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenericFullPageErrorComponent errorComponent;

  private GenericErrorBinding2(@NonNull LinearLayout rootView,
      @NonNull GenericFullPageErrorComponent errorComponent) {
    this.rootView = rootView;
    this.errorComponent = errorComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericErrorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not parent, is returned and bound; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_2sv_generic_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericErrorBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports this id.
      id = R.ViewIds.full_page_error;
      GenericFullPageErrorComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new GenericErrorBinding2((LinearLayout) rootView, errorComponent);
    }
    // Reached only when the error component was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
