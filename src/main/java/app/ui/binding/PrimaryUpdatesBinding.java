/*
 * Binds the updates card layout, whose root is a CanvasCardView holding a single FenreLixComponent
 * child. inflate builds the layout and passes its root to bind. bind finds that one child by ID,
 * or throws with the name of the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.nova.home.myupdates.fenrelix.FenreLixComponent;

/**
 * View binding for the primary updates card, which hosts the alert statements component.
 */
public final class PrimaryUpdatesBinding implements ViewBinding {
  @NonNull private final CanvasCardView rootView;

  /**
   * Looked up under the alert_statements_notifications_component ID, not under an ID that matches
   * the field name.
   */
  @NonNull public final FenreLixComponent fenreLixComponent;

  private PrimaryUpdatesBinding(@NonNull CanvasCardView rootView,
      @NonNull FenreLixComponent fenreLixComponent) {
    this.rootView = rootView;
    this.fenreLixComponent = fenreLixComponent;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params. Attaching happens
    // only in the branch below, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.view_primary_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryUpdatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FenreLixComponent fenreLixComponent = ViewBindings.findChildViewById(rootView, R.ViewIds.alert_statements_notifications_component);
      if (fenreLixComponent == null) {
        id = R.ViewIds.alert_statements_notifications_component;
        break missingId;
      }

      // Requires the layout root to be a CanvasCardView; any other root type throws
      // ClassCastException.
      return new PrimaryUpdatesBinding((CanvasCardView) rootView, fenreLixComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
