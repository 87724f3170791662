/*
 * Binds the details item layout, whose root is a FlexboxLayout, to typed references for a chevron
 * image, a tooltip image, title and value text views, and a LinearLayout value container. The
 * inflate method builds the tree and passes it to bind. bind looks up the five children by ID in
 * turn and either returns a complete binding or throws a NullPointerException that names the first
 * ID it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Every public field is final and non-null once construction finishes, because bind checks each
 * one before calling the constructor.
 */
public final class DetailsItemBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final ImageView detailsItemChevron;

  @NonNull
  public final ImageView detailsItemSummaryInfoTooltip;

  @NonNull
  public final CanvasTextView detailsItemTitle;

  @NonNull
  public final CanvasTextView detailsItemValue;

  /**
   * Bound as well as detailsItemValue, so both this container and the value text must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout detailsItemValueContainer;

  private DetailsItemBinding(@NonNull FlexboxLayout rootView,
      @NonNull ImageView detailsItemChevron, @NonNull ImageView detailsItemSummaryInfoTooltip,
      @NonNull CanvasTextView detailsItemTitle, @NonNull CanvasTextView detailsItemValue,
      @NonNull LinearLayout detailsItemValueContainer) {
    this.rootView = rootView;
    this.detailsItemChevron = detailsItemChevron;
    this.detailsItemSummaryInfoTooltip = detailsItemSummaryInfoTooltip;
    this.detailsItemTitle = detailsItemTitle;
    this.detailsItemValue = detailsItemValue;
    this.detailsItemValueContainer = detailsItemValueContainer;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the FlexboxLayout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_details_item, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the error message can name it after a break.
    int id;
    // Five lookups in the constructor's argument order. Example: if details_item_value is missing,
    // the chevron, tooltip and title are already found, id holds details_item_value, and the
    // container lookup is skipped.
    missingId: {
      id = ResourceIds.details_item_chevron;
      ImageView detailsItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemChevron == null) {
        break missingId;
      }

      id = ResourceIds.details_item_summary_info_tooltip;
      ImageView detailsItemSummaryInfoTooltip = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemSummaryInfoTooltip == null) {
        break missingId;
      }

      id = ResourceIds.details_item_title;
      CanvasTextView detailsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemTitle == null) {
        break missingId;
      }

      id = ResourceIds.details_item_value;
      CanvasTextView detailsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemValue == null) {
        break missingId;
      }

      id = ResourceIds.details_item_value_container;
      LinearLayout detailsItemValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemValueContainer == null) {
        break missingId;
      }

      // The cast demands a FlexboxLayout root. Any other root type throws a ClassCastException
      // rather than the missing-view error.
      return new DetailsItemBinding((FlexboxLayout) rootView, detailsItemChevron,
          detailsItemSummaryInfoTooltip, detailsItemTitle, detailsItemValue,
          detailsItemValueContainer);
    }
    // Reached only through a break. getResourceName makes the message name the view instead of
    // showing its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
