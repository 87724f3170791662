/*
 * Binds the fragment_info_alerts_manage layout to a holder of 12 typed child views under a
 * ConstraintLayout root. Field names start with manageRenriRia, while most of their IDs start with
 * manage_info_alerts, so the ID constants in bind, not the field names, decide which view each
 * field receives. inflate creates the tree and calls bind. bind resolves the IDs in a fixed order,
 * throws naming the first missing one, and constructs the holder only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * No instance exists with a null field: the only constructor is private and is called only after
 * every lookup in bind succeeded.
 */
public final class RenriRiaManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasTextView manageRenriRiaDesc;

  @NonNull
  public final ImageView manageRenriRiaLogo;

  @NonNull
  public final CanvasButton manageRenriRiaManageNotifications;

  @NonNull
  public final LinearLayout manageRenriRiaNotificationContainer;

  @NonNull
  public final OfflineComponent manageRenriRiaOfflineComponent;

  @NonNull
  public final NestedScrollView manageRenriRiaScroll;

  @NonNull
  public final CanvasTextView manageRenriRiaTitle;

  @NonNull
  public final TitleBarComponent manageRenriRiaTitleBar;

  /**
   * A separate view from manageRenriRiaNotificationContainer, found under notifications_container
   * rather than manage_info_alerts_notification_container, so code updating one does not touch the
   * other.
   */
  @NonNull
  public final LinearLayout notificationsContainer;

  @NonNull
  public final ServiceDownComponent serviceDownComponent;

  /**
   * Typed as plain View, so a view of any class under shadow_header is accepted, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * The argument order in bind must follow this parameter list. The two LinearLayout parameters
   * and the two text view parameters share types, so swapping either pair would compile and
   * silently exchange the views.
   */
  private RenriRiaManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView manageRenriRiaDesc, @NonNull ImageView manageRenriRiaLogo,
      @NonNull CanvasButton manageRenriRiaManageNotifications,
      @NonNull LinearLayout manageRenriRiaNotificationContainer,
      @NonNull OfflineComponent manageRenriRiaOfflineComponent,
      @NonNull NestedScrollView manageRenriRiaScroll, @NonNull CanvasTextView manageRenriRiaTitle,
      @NonNull TitleBarComponent manageRenriRiaTitleBar,
      @NonNull LinearLayout notificationsContainer,
      @NonNull ServiceDownComponent serviceDownComponent, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.manageRenriRiaDesc = manageRenriRiaDesc;
    this.manageRenriRiaLogo = manageRenriRiaLogo;
    this.manageRenriRiaManageNotifications = manageRenriRiaManageNotifications;
    this.manageRenriRiaNotificationContainer = manageRenriRiaNotificationContainer;
    this.manageRenriRiaOfflineComponent = manageRenriRiaOfflineComponent;
    this.manageRenriRiaScroll = manageRenriRiaScroll;
    this.manageRenriRiaTitle = manageRenriRiaTitle;
    this.manageRenriRiaTitleBar = manageRenriRiaTitleBar;
    this.notificationsContainer = notificationsContainer;
    this.serviceDownComponent = serviceDownComponent;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Returns the same root that bind cast, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenriRiaManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. The root is attached before bind, so it
    // stays in parent even if bind then throws.
    View root = inflater.inflate(R.layout.fragment_info_alerts_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenriRiaManageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // From here on the ID constants use manage_info_alerts names while the fields read
      // manageRenriRia. Renaming IDs in the layout means changing these constants, not the fields.
      id = R.ViewIds.manage_info_alerts_desc;
      CanvasTextView manageRenriRiaDesc = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaDesc == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_logo;
      ImageView manageRenriRiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaLogo == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_manage_notifications;
      CanvasButton manageRenriRiaManageNotifications = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaManageNotifications == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_notification_container;
      LinearLayout manageRenriRiaNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaNotificationContainer == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_offline_component;
      OfflineComponent manageRenriRiaOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_scroll;
      NestedScrollView manageRenriRiaScroll = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaScroll == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_title;
      CanvasTextView manageRenriRiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaTitle == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_title_bar;
      TitleBarComponent manageRenriRiaTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.notifications_container;
      LinearLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.service_down_component;
      ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownComponent == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      // Because the target type is View, this lookup can fail only on absence, never on the class
      // of the view found.
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // rootView is cast only after all 12 lookups succeed, so a non-ConstraintLayout root that
      // has every ID fails with ClassCastException instead of the missing-view message.
      return new RenriRiaManageBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          manageRenriRiaDesc, manageRenriRiaLogo, manageRenriRiaManageNotifications,
          manageRenriRiaNotificationContainer, manageRenriRiaOfflineComponent,
          manageRenriRiaScroll, manageRenriRiaTitle, manageRenriRiaTitleBar,
          notificationsContainer, serviceDownComponent, shadowHeader);
    }
    // For example, if the spinner and description are found but manage_info_alerts_logo is
    // missing, id still holds that constant and the message ends with a name of the form
    // package:id/manage_info_alerts_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
