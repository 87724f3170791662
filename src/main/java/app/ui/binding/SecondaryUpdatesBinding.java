/*
 * Binds the secondary updates layout, a LinearLayout root holding a MeldeDorComponent and an
 * UpdatesComponent. inflate builds it unattached, optionally appends it to the parent, and passes
 * the new root to bind. bind exposes the root twice, once as the private root and once as the
 * public container field, and then resolves the two components by ID.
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
import com.mivaria.nova.home.myupdates.meldedor.MeldeDorComponent;
import com.mivaria.nova.home.myupdates.updates.UpdatesComponent;

public final class SecondaryUpdatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MeldeDorComponent meldeDorComponent;

  @NonNull
  public final UpdatesComponent updatesComponent;

  private SecondaryUpdatesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MeldeDorComponent meldeDorComponent,
      @NonNull UpdatesComponent updatesComponent) {
    this.rootView = rootView;
    this.container = container;
    this.meldeDorComponent = meldeDorComponent;
    this.updatesComponent = updatesComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind needs. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_secondary_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryUpdatesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // container is the root itself cast to LinearLayout, not a child found by ID, so it can
      // never be missing. A root of any other type throws a ClassCastException here, before any
      // lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.meldedor_component;
      MeldeDorComponent meldeDorComponent = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorComponent == null) {
        break missingId;
      }

      id = R.id.updates_component;
      UpdatesComponent updatesComponent = ViewBindings.findChildViewById(rootView, id);
      if (updatesComponent == null) {
        break missingId;
      }

      // container and the root argument are the same object, so either field reaches the outer
      // layout.
      return new SecondaryUpdatesBinding((LinearLayout) rootView, container, meldeDorComponent,
          updatesComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
