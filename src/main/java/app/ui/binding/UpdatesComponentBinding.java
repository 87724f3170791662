/*
 * Binds view_updates_component, whose root is a FrameLayout, to four children: a campaigns
 * RecyclerView, an empty-state text, an error LinearLayout and a tooltip image. inflate hands the
 * root to bind. bind requires all four children and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class UpdatesComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind sets no adapter or layout manager on this list. It only stores the reference.
   */
  @NonNull
  public final RecyclerView campaignsList;

  @NonNull
  public final CanvasTextView noUpdatesText;

  /**
   * Typed as LinearLayout, so if the view under updates_error_layout is of another class, bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout updatesErrorLayout;

  @NonNull
  public final ImageView updatesTooltip;

  private UpdatesComponentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView campaignsList, @NonNull CanvasTextView noUpdatesText,
      @NonNull LinearLayout updatesErrorLayout, @NonNull ImageView updatesTooltip) {
    this.rootView = rootView;
    this.campaignsList = campaignsList;
    this.noUpdatesText = noUpdatesText;
    this.updatesErrorLayout = updatesErrorLayout;
    this.updatesTooltip = updatesTooltip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters only. When attachToParent is true, parent must be non-null,
   * because the root is added with addView.
   */
  @NonNull
  public static UpdatesComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_updates_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatesComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.campaigns_list;
      RecyclerView campaignsList = ViewBindings.findChildViewById(rootView, id);
      if (campaignsList == null) {
        break missingId;
      }

      // Bound to no_updates_text_view. The field name drops the view suffix.
      id = R.ViewIds.no_updates_text_view;
      CanvasTextView noUpdatesText = ViewBindings.findChildViewById(rootView, id);
      if (noUpdatesText == null) {
        break missingId;
      }

      id = R.ViewIds.updates_error_layout;
      LinearLayout updatesErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatesErrorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.updates_tooltip;
      ImageView updatesTooltip = ViewBindings.findChildViewById(rootView, id);
      if (updatesTooltip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed.
      return new UpdatesComponentBinding((FrameLayout) rootView, campaignsList, noUpdatesText,
          updatesErrorLayout, updatesTooltip);
    }
    // Example: if updates_tooltip is absent, the first three lookups pass, id holds the tooltip
    // id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
