/*
 * The constructor looks up seven views in field order and stops at the first missing one, because
 * find throws instead of returning null; a binding object therefore exists only when every field
 * is set. With this merge layout the root is whatever view bind is given, which inflate makes the
 * parent itself.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.ShimmerComponent;

/**
 * Typed handles to view_scene_plus_card (ScenePlusCardComponent), a merge into the card.
 */
public final class ScenePlusCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView titleLabel;

  @NonNull
  public final ShimmerComponent pointsShimmer;

  @NonNull
  public final CanvasTextView pointsText;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final CanvasTextView descriptionLabel;

  @NonNull
  public final CanvasTextView ctaLabel;

  /**
   * Assigning straight from find means a missing view aborts construction before any later field
   * is looked up.
   */
  private ScenePlusCardBinding(@NonNull View root) {
    rootView = root;
    titleLabel = find(root, R.id.scene_plus_card_title);
    pointsShimmer = find(root, R.id.scene_plus_card_points_shimmer);
    pointsText = find(root, R.id.scene_plus_card_points);
    chevronIcon = find(root, R.id.scene_plus_card_chevron);
    detailsContainer = find(root, R.id.scene_plus_card_details);
    descriptionLabel = find(root, R.id.scene_plus_card_description);
    ctaLabel = find(root, R.id.scene_plus_card_cta);
  }

  /** Throws NullPointerException naming the id when the layout lacks the view. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the field being assigned; if the id names a view of another class, the
    // assignment in the constructor throws ClassCastException.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName gives the full name (package, type and entry) of the id that was missing.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into the parent, which becomes the root. */
  @NonNull
  public static ScenePlusCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the views to the non-null parent, which a merge layout
    // needs.
    inflater.inflate(R.layout.view_scene_plus_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ScenePlusCardBinding bind(@NonNull View rootView) {
    // Any view containing all seven ids works here, and that view becomes what getRoot returns.
    return new ScenePlusCardBinding(rootView);
  }
}
