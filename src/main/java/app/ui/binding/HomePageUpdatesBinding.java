/*
 * Binds the home page updates layout, a NestedScrollView that holds a primary and a secondary
 * updates component. inflate creates the layout and passes it to bind. bind requires both
 * components and returns a binding that keeps them alongside the root; otherwise it reports the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.home.myupdates.PrimaryUpdatesComponent;
import com.mivaria.nova.home.myupdates.SecondaryUpdatesComponent;

public final class HomePageUpdatesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PrimaryUpdatesComponent primaryUpdates;

  @NonNull
  public final SecondaryUpdatesComponent secondaryUpdates;

  private HomePageUpdatesBinding(@NonNull NestedScrollView rootView,
      @NonNull PrimaryUpdatesComponent primaryUpdates,
      @NonNull SecondaryUpdatesComponent secondaryUpdates) {
    this.rootView = rootView;
    this.primaryUpdates = primaryUpdates;
    this.secondaryUpdates = secondaryUpdates;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below, because inflate itself never attaches,
    // so the view is added at most once.
    View root = inflater.inflate(R.layout.view_home_page_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageUpdatesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.home_primary_updates;
      PrimaryUpdatesComponent primaryUpdates = ViewBindings.findChildViewById(rootView, id);
      if (primaryUpdates == null) {
        break missingId;
      }

      id = R.id.home_secondary_updates;
      SecondaryUpdatesComponent secondaryUpdates = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUpdates == null) {
        break missingId;
      }

      // The cast relies on the inflated layout's root being a NestedScrollView, the type getRoot
      // returns.
      return new HomePageUpdatesBinding((NestedScrollView) rootView, primaryUpdates,
          secondaryUpdates);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
