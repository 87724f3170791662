/*
 * Holds typed references to the views of view_transfers_home_action_component: a ConstraintLayout
 * holding two images, a status badge, title, subtitle and description texts, and a vertical
 * guideline. inflate creates the tree and passes it to bind. bind requires all seven children and
 * returns a binding only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.StatusBadge;

public final class TransfersHomeActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final StatusBadge statusBadge;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final CanvasTextView title;

  /**
   * Guideline is a view class from the ConstraintLayout library, so it is found and bound like the
   * others even though it only positions other views.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private TransfersHomeActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView description, @NonNull ImageView icon, @NonNull ImageView infoIcon,
      @NonNull StatusBadge statusBadge, @NonNull CanvasTextView subtitle,
      @NonNull CanvasTextView title, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.infoIcon = infoIcon;
    this.statusBadge = statusBadge;
    this.subtitle = subtitle;
    this.title = title;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersHomeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; the view is added
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_transfers_home_action_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersHomeActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The seven lookups run in a fixed order. At the first null, id still holds that view's id
      // and the code breaks to the throw.
      id = R.ViewIds.description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // icon and title take their ids from androidx.media's R class rather than the app's
      // R.ViewIds, so the layout must give these two views those same resource ids.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.status_badge;
      StatusBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.subtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found.
      return new TransfersHomeActionBinding((ConstraintLayout) rootView, description, icon,
          infoIcon, statusBadge, subtitle, title, verticalGuideline);
    }
    // The resource name of the last id tried becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
