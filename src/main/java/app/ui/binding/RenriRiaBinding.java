/*
 * Binds the fragment_info_alerts layout to RenriRia-named fields for a screen with a title,
 * description, logos, positive and negative buttons, a tips container, an offline component and a
 * view switcher, all under a ScrollView root. Field names use renriRia while ids use info_alerts,
 * so to find a field in the layout XML, search for its id, not its field name. inflate inflates
 * detached, optionally attaches, and then calls bind. bind resolves the ids in order and throws
 * for the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;

public final class RenriRiaBinding implements ViewBinding {

  /**
   * Exposed through getRoot as a ScrollView; bind casts the root to this type without a prior
   * check.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasTextView renriRiaDesc;

  @NonNull
  public final ImageView renriRiaLogo;

  @NonNull
  public final CanvasTextView renriRiaNegativeButton;

  /**
   * Typed as CanvasButton while the negative action is a CanvasTextView, so the two actions expose
   * different view APIs.
   */
  @NonNull
  public final CanvasButton renriRiaPositiveButton;

  @NonNull
  public final ImageView renriRiaBrandLogo;

  @NonNull
  public final FrameLayout renriRiaTipsContainer;

  @NonNull
  public final CanvasTextView renriRiaTitle;

  @NonNull
  public final OfflineComponent manageRenriRiaOfflineComponent;

  /**
   * A ViewSwitcher shows one child at a time; the lookup only requires that a view with this id
   * exists and matches the type.
   */
  @NonNull
  public final ViewSwitcher manageRenriRiaSwitch;

  /**
   * Private, so every instance comes from bind with all eleven views present.
   */
  private RenriRiaBinding(@NonNull ScrollView rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView renriRiaDesc, @NonNull ImageView renriRiaLogo,
      @NonNull CanvasTextView renriRiaNegativeButton,
      @NonNull CanvasButton renriRiaPositiveButton, @NonNull ImageView renriRiaBrandLogo,
      @NonNull FrameLayout renriRiaTipsContainer, @NonNull CanvasTextView renriRiaTitle,
      @NonNull OfflineComponent manageRenriRiaOfflineComponent,
      @NonNull ViewSwitcher manageRenriRiaSwitch) {
    this.root = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.renriRiaDesc = renriRiaDesc;
    this.renriRiaLogo = renriRiaLogo;
    this.renriRiaNegativeButton = renriRiaNegativeButton;
    this.renriRiaPositiveButton = renriRiaPositiveButton;
    this.renriRiaBrandLogo = renriRiaBrandLogo;
    this.renriRiaTipsContainer = renriRiaTipsContainer;
    this.renriRiaTitle = renriRiaTitle;
    this.manageRenriRiaOfflineComponent = manageRenriRiaOfflineComponent;
    this.manageRenriRiaSwitch = manageRenriRiaSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static RenriRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name follows the info_alerts ids, not the class name; the view is inflated
    // detached and then attached only on request.
    View root = inflater.inflate(R.layout.fragment_info_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenriRiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks here with id set to that view's id; the return runs only when every
    // view was found.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.info_alerts_desc;
      CanvasTextView renriRiaDesc = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaDesc == null) {
        break missingId;
      }

      id = R.id.info_alerts_logo;
      ImageView renriRiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaLogo == null) {
        break missingId;
      }

      id = R.id.info_alerts_negative_button;
      CanvasTextView renriRiaNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaNegativeButton == null) {
        break missingId;
      }

      id = R.id.info_alerts_positive_button;
      CanvasButton renriRiaPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaPositiveButton == null) {
        break missingId;
      }

      // The field name does not match this id. An error naming this id refers to the view stored
      // in renriRiaBrandLogo.
      id = R.id.info_alerts_scotia_logo;
      ImageView renriRiaBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaBrandLogo == null) {
        break missingId;
      }

      id = R.id.info_alerts_tips_container;
      FrameLayout renriRiaTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaTipsContainer == null) {
        break missingId;
      }

      id = R.id.info_alerts_title;
      CanvasTextView renriRiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaTitle == null) {
        break missingId;
      }

      // The offline component and switcher ids carry a manage_info_alerts_ prefix, while the
      // fields use manageRenriRia.
      id = R.id.manage_info_alerts_offline_component;
      OfflineComponent manageRenriRiaOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaOfflineComponent == null) {
        break missingId;
      }

      id = R.id.manage_info_alerts_switch;
      ViewSwitcher manageRenriRiaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaSwitch == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new RenriRiaBinding((ScrollView) rootView, contentBlockingSpinner, renriRiaDesc,
          renriRiaLogo, renriRiaNegativeButton, renriRiaPositiveButton, renriRiaBrandLogo,
          renriRiaTipsContainer, renriRiaTitle, manageRenriRiaOfflineComponent,
          manageRenriRiaSwitch);
    }
    // The message uses the id's resource name, so it shows the info_alerts form of the id even
    // though the matching field is named renriRia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
