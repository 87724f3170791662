/*
 * Binds a two-by-two set of label/value boxes, two carousel boxes and two cash flow boxes, along
 * with a guideline, a vertical separator and the root container. inflate creates the layout and
 * hands its root to bind. bind performs thirteen ID lookups in a fixed order and stops at the
 * first one that returns null. The container field is the root itself rather than a looked-up
 * child, so it needs no lookup and cannot be the reason for a missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class DoubleBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView carouselBox1Label;

  /**
   * Each box has a LinearLayout that holds its label and value. The fields are grouped by box:
   * label, layout, value.
   */
  @NonNull
  public final LinearLayout carouselBox1Layout;

  @NonNull
  public final CanvasTextView carouselBox1Value;

  @NonNull
  public final CanvasTextView carouselBox2Label;

  @NonNull
  public final LinearLayout carouselBox2Layout;

  @NonNull
  public final CanvasTextView carouselBox2Value;

  @NonNull
  public final CanvasTextView cashFlowBox1Label;

  @NonNull
  public final LinearLayout cashFlowBox1Layout;

  @NonNull
  public final CanvasTextView cashFlowBox1Value;

  @NonNull
  public final CanvasTextView cashFlowBox2Label;

  @NonNull
  public final LinearLayout cashFlowBox2Layout;

  @NonNull
  public final CanvasTextView cashFlowBox2Value;

  /**
   * Typed as androidx Guideline, so the view found under the guideline ID must be of that class or
   * the assignment in bind fails.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The same object as rootView, exposed both here and through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Held as a plain View, so any view type under its ID is accepted.
   */
  @NonNull
  public final View verticalSeparator;

  private DoubleBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView carouselBox1Label, @NonNull LinearLayout carouselBox1Layout,
      @NonNull CanvasTextView carouselBox1Value, @NonNull CanvasTextView carouselBox2Label,
      @NonNull LinearLayout carouselBox2Layout, @NonNull CanvasTextView carouselBox2Value,
      @NonNull CanvasTextView cashFlowBox1Label, @NonNull LinearLayout cashFlowBox1Layout,
      @NonNull CanvasTextView cashFlowBox1Value, @NonNull CanvasTextView cashFlowBox2Label,
      @NonNull LinearLayout cashFlowBox2Layout, @NonNull CanvasTextView cashFlowBox2Value,
      @NonNull Guideline guideline, @NonNull ConstraintLayout container, @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.carouselBox1Label = carouselBox1Label;
    this.carouselBox1Layout = carouselBox1Layout;
    this.carouselBox1Value = carouselBox1Value;
    this.carouselBox2Label = carouselBox2Label;
    this.carouselBox2Layout = carouselBox2Layout;
    this.carouselBox2Value = carouselBox2Value;
    this.cashFlowBox1Label = cashFlowBox1Label;
    this.cashFlowBox1Layout = cashFlowBox1Layout;
    this.cashFlowBox1Value = cashFlowBox1Value;
    this.cashFlowBox2Label = cashFlowBox2Label;
    this.cashFlowBox2Layout = cashFlowBox2Layout;
    this.cashFlowBox2Value = cashFlowBox2Value;
    this.guideline = guideline;
    this.container = container;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached to it. It is added just below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_doublebox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleBoxBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    // id is reassigned before every lookup, so when a break fires it still holds the ID that
    // failed. Example: if the first eleven lookups succeed but cash_flow_box2_value is absent, the
    // exception names that ID, and the guideline and separator are never searched for.
    missingId: {
      id = R.ViewIds.carousel_box1_label;
      CanvasTextView carouselBox1Label = ViewBindings.findChildViewById(rootView, id);
      if (carouselBox1Label == null) {
        break missingId;
      }

      id = R.ViewIds.carousel_box1_layout;
      LinearLayout carouselBox1Layout = ViewBindings.findChildViewById(rootView, id);
      if (carouselBox1Layout == null) {
        break missingId;
      }

      id = R.ViewIds.carousel_box1_value;
      CanvasTextView carouselBox1Value = ViewBindings.findChildViewById(rootView, id);
      if (carouselBox1Value == null) {
        break missingId;
      }

      id = R.ViewIds.carousel_box2_label;
      CanvasTextView carouselBox2Label = ViewBindings.findChildViewById(rootView, id);
      if (carouselBox2Label == null) {
        break missingId;
      }

      id = R.ViewIds.carousel_box2_layout;
      LinearLayout carouselBox2Layout = ViewBindings.findChildViewById(rootView, id);
      if (carouselBox2Layout == null) {
        break missingId;
      }

      id = R.ViewIds.carousel_box2_value;
      CanvasTextView carouselBox2Value = ViewBindings.findChildViewById(rootView, id);
      if (carouselBox2Value == null) {
        break missingId;
      }

      id = R.ViewIds.cash_flow_box1_label;
      CanvasTextView cashFlowBox1Label = ViewBindings.findChildViewById(rootView, id);
      if (cashFlowBox1Label == null) {
        break missingId;
      }

      id = R.ViewIds.cash_flow_box1_layout;
      LinearLayout cashFlowBox1Layout = ViewBindings.findChildViewById(rootView, id);
      if (cashFlowBox1Layout == null) {
        break missingId;
      }

      id = R.ViewIds.cash_flow_box1_value;
      CanvasTextView cashFlowBox1Value = ViewBindings.findChildViewById(rootView, id);
      if (cashFlowBox1Value == null) {
        break missingId;
      }

      id = R.ViewIds.cash_flow_box2_label;
      CanvasTextView cashFlowBox2Label = ViewBindings.findChildViewById(rootView, id);
      if (cashFlowBox2Label == null) {
        break missingId;
      }

      id = R.ViewIds.cash_flow_box2_layout;
      LinearLayout cashFlowBox2Layout = ViewBindings.findChildViewById(rootView, id);
      if (cashFlowBox2Layout == null) {
        break missingId;
      }

      id = R.ViewIds.cash_flow_box2_value;
      CanvasTextView cashFlowBox2Value = ViewBindings.findChildViewById(rootView, id);
      if (cashFlowBox2Value == null) {
        break missingId;
      }

      // The guideline is checked even though it usually only positions the other views. Its
      // absence still aborts the whole bind.
      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This cast to ConstraintLayout happens between lookups. If the root is of another type,
      // ClassCastException is thrown here, and the separator lookup below never runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The separator ID is the only one here with a short name; it is stored in the
      // verticalSeparator field.
      id = R.ViewIds.ver_sep;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields refer to
      // the same view.
      return new DoubleBoxBinding((ConstraintLayout) rootView, carouselBox1Label, carouselBox1Layout,
          carouselBox1Value, carouselBox2Label, carouselBox2Layout, carouselBox2Value,
          cashFlowBox1Label, cashFlowBox1Layout, cashFlowBox1Value, cashFlowBox2Label,
          cashFlowBox2Layout, cashFlowBox2Value, guideline, container, verticalSeparator);
    }
    // The name is resolved only on the failure path, so successful binds never touch resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
