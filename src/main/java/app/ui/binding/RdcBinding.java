/*
 * Holds typed references to the views of the fragment_rdc layout, whose root is a RelativeLayout.
 * inflate builds the view tree and passes its root to bind. bind looks up seven required children
 * by id in a fixed order and wraps the included form layout in an RdcFormBinding. The first
 * missing id ends the lookups with a NullPointerException that names it, so every field of a
 * returned instance is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for {@link R.layout#fragment_rdc} layout file.
 *
 */
public final class RdcBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  /**
   * A nested binding, not a view: RdcFormBinding.bind builds it from the view with id
   * rdc_content_card.
   */
  @NonNull
  public final RdcFormBinding rdcContentCard;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ServiceDownComponent serviceDownComponent;

  @NonNull
  public final TitleBarComponent titleBar;

  private RdcBinding(@NonNull RelativeLayout rootView, @NonNull ContentBlockingSpinner spinner,
      @NonNull GenericFullPageErrorComponent fullPageError, @NonNull RdcFormBinding rdcContentCard,
      @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView scroll,
      @NonNull ServiceDownComponent serviceDownComponent, @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.fullPageError = fullPageError;
    this.rdcContentCard = rdcContentCard;
    this.offlineComponent = offlineComponent;
    this.scroll = scroll;
    this.serviceDownComponent = serviceDownComponent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the call returns the layout root rather than the parent, and
   * then adds the root by hand if asked. A true attachToParent with a null parent throws on
   * addView.
   */
  @NonNull
  public static RdcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rdc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block with id still set to the failed lookup, so only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.fullpage_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.id.rdc_content_card;
      View rdcContentCard = ViewBindings.findChildViewById(rootView, id);
      if (rdcContentCard == null) {
        break missingId;
      }
      // Runs only once the view is known to exist; the included layout's own children are checked
      // inside RdcFormBinding.bind.
      RdcFormBinding binding_rdcContentCard = RdcFormBinding.bind(rdcContentCard);

      id = R.id.rdc_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.id.rdc_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.rdc_service_down_component;
      ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownComponent == null) {
        break missingId;
      }

      id = R.id.rdc_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException even though
      // all seven views were found.
      return new RdcBinding((RelativeLayout) rootView, spinner, fullPageError, binding_rdcContentCard,
          offlineComponent, scroll, serviceDownComponent, titleBar);
    }
    // Converts the failed id into a name of the form package:type/entry. For example, a layout
    // without rdc_scroll yields a message ending in id/rdc_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
