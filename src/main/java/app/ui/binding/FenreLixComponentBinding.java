/*
 * Exposes the statements component's views: two chevrons, a detail layout, a list, an unavailable
 * message, a recent statements row with a status badge and text, and a view-all container. inflate
 * creates the layout's root without attaching it, optionally adds it to the parent, and then calls
 * bind. bind resolves all nine children in order and leaves at the first missing id to throw an
 * exception that names it. Otherwise it casts the root to LinearLayout and builds the binding
 * through the private constructor, so a binding never holds a null view.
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
import com.mivaria.canvascore.views.StatusBadge;

/**
 * A view binding for view_alert_statements_component that allows direct references to
 * its child views by id.
 */
public final class FenreLixComponentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as LinearLayout because bind casts the inflated root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronDown;

  @NonNull
  public final ImageView chevronUp;

  @NonNull
  public final FrameLayout detailLayout;

  /**
   * Only the RecyclerView is bound here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView statementsList;

  @NonNull
  public final CanvasTextView unavailableText;

  @NonNull
  public final LinearLayout recentStatementsLayout;

  @NonNull
  public final StatusBadge statusBadge;

  @NonNull
  public final CanvasTextView recentStatementsText;

  @NonNull
  public final LinearLayout viewAllContainer;

  /**
   * Private, so the only way to obtain an instance is bind, which has already rejected null views.
   */
  private FenreLixComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevronDown, @NonNull ImageView chevronUp,
      @NonNull FrameLayout detailLayout, @NonNull RecyclerView statementsList,
      @NonNull CanvasTextView unavailableText, @NonNull LinearLayout recentStatementsLayout,
      @NonNull StatusBadge statusBadge, @NonNull CanvasTextView recentStatementsText,
      @NonNull LinearLayout viewAllContainer) {
    this.rootView = rootView;
    this.chevronDown = chevronDown;
    this.chevronUp = chevronUp;
    this.detailLayout = detailLayout;
    this.statementsList = statementsList;
    this.unavailableText = unavailableText;
    this.recentStatementsLayout = recentStatementsLayout;
    this.statusBadge = statusBadge;
    this.recentStatementsText = recentStatementsText;
    this.viewAllContainer = viewAllContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenreLixComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root; parent contributes
    // only layout parameters.
    View root = inflater.inflate(R.layout.view_alert_statements_component, parent, false);
    // When true the root is appended to parent, so a parent must be supplied along with it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passing the layout root, not parent, means lookups search only this component's own views.
    return bind(root);
  }

  @NonNull
  public static FenreLixComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks here to the error path below, leaving id set to that
    // lookup.
    missingId: {
      // The down chevron is checked first; if both chevrons were missing, only its id would appear
      // in the message.
      id = R.ViewIds.alert_statements_chevron_down;
      ImageView chevronDown = ViewBindings.findChildViewById(rootView, id);
      if (chevronDown == null) {
        break missingId;
      }

      id = R.ViewIds.alert_statements_chevron_up;
      ImageView chevronUp = ViewBindings.findChildViewById(rootView, id);
      if (chevronUp == null) {
        break missingId;
      }

      id = R.ViewIds.alert_statements_detail_layout;
      FrameLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.ViewIds.alert_statements_list;
      RecyclerView statementsList = ViewBindings.findChildViewById(rootView, id);
      if (statementsList == null) {
        break missingId;
      }

      id = R.ViewIds.alert_statements_unavailable_text_view;
      CanvasTextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      id = R.ViewIds.recent_alert_statements_layout;
      LinearLayout recentStatementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentStatementsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.recent_alert_statements_status_badge;
      StatusBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.recent_alert_statements_text;
      CanvasTextView recentStatementsText = ViewBindings.findChildViewById(rootView, id);
      if (recentStatementsText == null) {
        break missingId;
      }

      id = R.ViewIds.view_all_alert_statements_container;
      LinearLayout viewAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException for any
      // other root type.
      return new FenreLixComponentBinding((LinearLayout) rootView, chevronDown, chevronUp,
          detailLayout, statementsList, unavailableText, recentStatementsLayout, statusBadge,
          recentStatementsText, viewAllContainer);
    }
    // getResourceName converts the id held at the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
