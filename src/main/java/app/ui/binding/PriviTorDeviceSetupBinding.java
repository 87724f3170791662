/*
 * Binds a setup screen with a LinearLayout root holding a tip, a blocking spinner, a button
 * container with a call-to-action button, a full-page error component, a logo, an inner
 * ConstraintLayout, a header shadow, a title text and a title bar. inflate turns the layout
 * resource into a view and passes it to bind. bind resolves the ten children one by one and builds
 * the binding only if every one is present. Any absent child ends bind with a NullPointerException
 * naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class PriviTorDeviceSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuddyTip buddyTip;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final LinearLayout ctaContainer;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CanvasButton setUpDeviceLockCta;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final TitleBarComponent titleBar;

  private PriviTorDeviceSetupBinding(@NonNull LinearLayout rootView, @NonNull BuddyTip buddyTip,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull LinearLayout ctaContainer,
      @NonNull GenericFullPageErrorComponent fullPageError, @NonNull ImageView logo,
      @NonNull ConstraintLayout rootContainer, @NonNull CanvasButton setUpDeviceLockCta,
      @NonNull View shadowHeader, @NonNull CanvasTextView title,
      @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.buddyTip = buddyTip;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.ctaContainer = ctaContainer;
    this.fullPageError = fullPageError;
    this.logo = logo;
    this.rootContainer = rootContainer;
    this.setUpDeviceLockCta = setUpDeviceLockCta;
    this.shadowHeader = shadowHeader;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriviTorDeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the binding's root is
    // the inflated view itself, not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_2sv_device_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriviTorDeviceSetupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null check breaks to the code below
    // while id still names the failed lookup, so one throw site covers all ten views.
    missingId: {
      id = R.id.buddy_tip;
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.cta_container;
      LinearLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This inner ConstraintLayout is a child found by ID and is a different view from rootView,
      // which is cast to LinearLayout below.
      id = R.id.root_container;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.set_up_device_lock_cta;
      CanvasButton setUpDeviceLockCta = ViewBindings.findChildViewById(rootView, id);
      if (setUpDeviceLockCta == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // This ID comes from the androidx.media library's R class rather than the app's R, so the
      // title view in the layout must carry that library's title ID for the lookup to succeed.
      id = androidx.media.R.id.title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. rootView and ctaContainer are both
      // LinearLayouts, so swapping them would still compile but bind the wrong views.
      return new PriviTorDeviceSetupBinding((LinearLayout) rootView, buddyTip, contentBlockingSpinner,
          ctaContainer, fullPageError, logo, rootContainer, setUpDeviceLockCta, shadowHeader, title,
          titleBar);
    }
    // The root's Resources turn the integer ID of the failed lookup into a readable entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
