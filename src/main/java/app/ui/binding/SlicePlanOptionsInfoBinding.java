/*
 * Binds the layout R.layout.view_slice_plan_options_info_bottom_sheet, which has three required
 * children under a ConstraintLayout root. The children are a close CanvasButton, a
 * DynamicCirclePageIndicator and a SlicePlanOptionCarouselDynamicHeightViewPager. inflate creates
 * the tree and delegates to bind. bind checks the close button, then the indicator, then the
 * pager, and throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.nova.common.ui.DynamicCirclePageIndicator;
import com.mivaria.nova.details.credit.slice.planoptions.SlicePlanOptionCarouselDynamicHeightViewPager;

public final class SlicePlanOptionsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton slicePlanOptionsInfoCarouselClose;

  @NonNull
  public final DynamicCirclePageIndicator slicePlanOptionsInfoCarouselIndicators;

  /**
   * Typed as the custom pager class so callers can reach its own methods without a cast. A view of
   * another class under this ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SlicePlanOptionCarouselDynamicHeightViewPager slicePlanOptionsInfoViewPager;

  private SlicePlanOptionsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton slicePlanOptionsInfoCarouselClose,
      @NonNull DynamicCirclePageIndicator slicePlanOptionsInfoCarouselIndicators,
      @NonNull SlicePlanOptionCarouselDynamicHeightViewPager slicePlanOptionsInfoViewPager) {
    this.rootView = rootView;
    this.slicePlanOptionsInfoCarouselClose = slicePlanOptionsInfoCarouselClose;
    this.slicePlanOptionsInfoCarouselIndicators = slicePlanOptionsInfoCarouselIndicators;
    this.slicePlanOptionsInfoViewPager = slicePlanOptionsInfoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlicePlanOptionsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned and attached separately below. A
    // null parent together with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.view_slice_plan_options_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlicePlanOptionsInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // If several children are missing, only the first in this order is reported; the close button
    // is checked before the indicator and the pager.
    missingId: {
      id = R.id.slice_plan_options_info_carousel_close;
      CanvasButton slicePlanOptionsInfoCarouselClose = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsInfoCarouselClose == null) {
        break missingId;
      }

      id = R.id.slice_plan_options_info_carousel_indicators;
      DynamicCirclePageIndicator slicePlanOptionsInfoCarouselIndicators = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsInfoCarouselIndicators == null) {
        break missingId;
      }

      id = R.id.slice_plan_options_info_view_pager;
      SlicePlanOptionCarouselDynamicHeightViewPager slicePlanOptionsInfoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsInfoViewPager == null) {
        break missingId;
      }

      // Runs only once all three lookups are non-null, and casts the root on the assumption that
      // it is a ConstraintLayout.
      return new SlicePlanOptionsInfoBinding((ConstraintLayout) rootView,
          slicePlanOptionsInfoCarouselClose, slicePlanOptionsInfoCarouselIndicators,
          slicePlanOptionsInfoViewPager);
    }
    // id holds the ID whose lookup returned null, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
