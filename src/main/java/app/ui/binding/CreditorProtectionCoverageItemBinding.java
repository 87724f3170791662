/*
 * Binds the creditor protection coverage row layout to typed fields for its coverage type text,
 * icon and insured text. inflate builds the tree and delegates to bind, which resolves all three
 * children or throws naming the first one absent.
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
import com.mivaria.canvascore.views.CanvasTextView;

public final class CreditorProtectionCoverageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView coverageTypeText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView insuredText;

  private CreditorProtectionCoverageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView coverageTypeText, @NonNull ImageView icon,
      @NonNull CanvasTextView insuredText) {
    this.rootView = rootView;
    this.coverageTypeText = coverageTypeText;
    this.icon = icon;
    this.insuredText = insuredText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditorProtectionCoverageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent but does not attach the root. Attaching is left
    // to the check below, so it happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_creditor_protection_coverage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditorProtectionCoverageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labelled block leaves id on
    // the missing view and the message below names it. Lookups run in the order written.
    missingId: {
      id = R.ViewIds.creditor_protection_coverage_type;
      CanvasTextView coverageTypeText = ViewBindings.findChildViewById(rootView, id);
      if (coverageTypeText == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_protection_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_protection_insured;
      CanvasTextView insuredText = ViewBindings.findChildViewById(rootView, id);
      if (insuredText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other root throws
      // ClassCastException before an instance exists.
      return new CreditorProtectionCoverageItemBinding((ConstraintLayout) rootView, coverageTypeText, icon,
          insuredText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
