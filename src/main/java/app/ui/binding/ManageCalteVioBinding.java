/*
 * Holds references to the ten child views of the fragment_manage_financial_hub layout under a
 * ConstraintLayout root: a content-blocking spinner, several text views, an image, a title bar, an
 * offline component, a toggle switch and two plain View elements. inflate builds the layout and
 * hands its root to bind, which looks each child up by id in a fixed order and either returns a
 * binding with every field non-null or throws naming the first absent id. Instances come only
 * through bind, since the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Fields named manageCalteVio hold views whose ids and layout use manage_financial_hub, so a
 * search by field name will not find them in the layout.
 */
public final class ManageCalteVioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final CanvasTextView detailsTitle;

  @NonNull
  public final View headerDetailsDivider;

  @NonNull
  public final ImageView manageCalteVioImage;

  @NonNull
  public final TitleBarComponent manageCalteVioTitleBar;

  @NonNull
  public final CanvasTextView manageCalteVioTitleMain;

  @NonNull
  public final CanvasTextView manageCalteVioTitleSecondary;

  @NonNull
  public final OfflineComponent offlineComponent;

  /**
   * Bound to R.id.opted_in_switch; the binding only holds the reference, so the switch's state and
   * any listener are set by whatever code uses the binding.
   */
  @NonNull
  public final ToggleSwitch optedInSwitch;

  @NonNull
  public final View shadowHeader;

  private ManageCalteVioBinding(@NonNull ConstraintLayout root,
      @NonNull ContentBlockingSpinner spinner, @NonNull CanvasTextView detailsTitle,
      @NonNull View headerDetailsDivider, @NonNull ImageView manageCalteVioImage,
      @NonNull TitleBarComponent manageCalteVioTitleBar,
      @NonNull CanvasTextView manageCalteVioTitleMain,
      @NonNull CanvasTextView manageCalteVioTitleSecondary,
      @NonNull OfflineComponent offlineComponent, @NonNull ToggleSwitch optedInSwitch,
      @NonNull View shadowHeader) {
    this.root = root;
    this.spinner = spinner;
    this.detailsTitle = detailsTitle;
    this.headerDetailsDivider = headerDetailsDivider;
    this.manageCalteVioImage = manageCalteVioImage;
    this.manageCalteVioTitleBar = manageCalteVioTitleBar;
    this.manageCalteVioTitleMain = manageCalteVioTitleMain;
    this.manageCalteVioTitleSecondary = manageCalteVioTitleSecondary;
    this.offlineComponent = offlineComponent;
    this.optedInSwitch = optedInSwitch;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManageCalteVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the result is always the layout's own root, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_financial_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageCalteVioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // content_blocking_spinner and shadow_header are also used as ids by other layouts of this
      // app; the lookup searches only below rootView, so it finds the copy in this tree.
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.details_title;
      CanvasTextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.header_details_divider;
      View headerDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDetailsDivider == null) {
        break missingId;
      }

      // Example: if manage_financial_hub_image were missing, the spinner, details title and
      // divider are found first, id stays at R.id.manage_financial_hub_image, and the message
      // names that id, whatever the field is called.
      id = R.id.manage_financial_hub_image;
      ImageView manageCalteVioImage = ViewBindings.findChildViewById(rootView, id);
      if (manageCalteVioImage == null) {
        break missingId;
      }

      id = R.id.manage_financial_hub_title_bar;
      TitleBarComponent manageCalteVioTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (manageCalteVioTitleBar == null) {
        break missingId;
      }

      id = R.id.manage_financial_hub_title_main;
      CanvasTextView manageCalteVioTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (manageCalteVioTitleMain == null) {
        break missingId;
      }

      id = R.id.manage_financial_hub_title_secondary;
      CanvasTextView manageCalteVioTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (manageCalteVioTitleSecondary == null) {
        break missingId;
      }

      id = R.id.offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.id.opted_in_switch;
      ToggleSwitch optedInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optedInSwitch == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once all ten children are found, so a wrong root
      // type shows up as ClassCastException, not as the missing-view message.
      return new ManageCalteVioBinding((ConstraintLayout) rootView, spinner, detailsTitle,
          headerDetailsDivider, manageCalteVioImage, manageCalteVioTitleBar,
          manageCalteVioTitleMain, manageCalteVioTitleSecondary, offlineComponent,
          optedInSwitch, shadowHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
