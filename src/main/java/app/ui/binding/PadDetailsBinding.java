/*
 * Holds typed references to the children of a details layout whose root is a ConstraintLayout: a
 * title bar, a scroll view, dividers, several text views and a button. inflate creates the view
 * tree without attaching it, optionally adds it to the parent, then calls bind; bind can also wrap
 * an existing tree. bind requires thirteen children, checked in a fixed order. It either returns
 * an instance holding all of them or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Only bind creates instances, through the private constructor, so each field has been found in
 * the tree before the object exists.
 */
public final class PadDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView contactDetailsScroll;

  /**
   * The two divider fields are plain Views, so bind checks only that their ids exist, not their
   * class.
   */
  @NonNull
  public final View fromLastPaymentDateDivider;

  @NonNull
  public final View lastPaymentDateLastPaymentAmountDivider;

  @NonNull
  public final TitleBarComponent padDetailsTitleBar;

  @NonNull
  public final CanvasTextView padFrom;

  @NonNull
  public final CanvasTextView padFromTitle;

  @NonNull
  public final CanvasTextView padLastPaymentAmount;

  @NonNull
  public final CanvasTextView padLastPaymentAmountTitle;

  @NonNull
  public final CanvasTextView padLastPaymentDate;

  @NonNull
  public final CanvasTextView padLastPaymentDateTitle;

  @NonNull
  public final CanvasTextView padName;

  /**
   * The button is assigned to a CanvasButton local in bind, so a view of another class under its
   * id fails with ClassCastException.
   */
  @NonNull
  public final CanvasButton padStopPayment;

  /**
   * Uses the same shadow_header id that HomeWebBinding requires; each binding searches only the
   * tree it is given.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Argument order must match the call in bind; most parameters are CanvasTextView, so a swap
   * would compile and silently mismatch views.
   */
  private PadDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView contactDetailsScroll,
      @NonNull View fromLastPaymentDateDivider,
      @NonNull View lastPaymentDateLastPaymentAmountDivider,
      @NonNull TitleBarComponent padDetailsTitleBar, @NonNull CanvasTextView padFrom,
      @NonNull CanvasTextView padFromTitle, @NonNull CanvasTextView padLastPaymentAmount,
      @NonNull CanvasTextView padLastPaymentAmountTitle,
      @NonNull CanvasTextView padLastPaymentDate,
      @NonNull CanvasTextView padLastPaymentDateTitle, @NonNull CanvasTextView padName,
      @NonNull CanvasButton padStopPayment, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.contactDetailsScroll = contactDetailsScroll;
    this.fromLastPaymentDateDivider = fromLastPaymentDateDivider;
    this.lastPaymentDateLastPaymentAmountDivider = lastPaymentDateLastPaymentAmountDivider;
    this.padDetailsTitleBar = padDetailsTitleBar;
    this.padFrom = padFrom;
    this.padFromTitle = padFromTitle;
    this.padLastPaymentAmount = padLastPaymentAmount;
    this.padLastPaymentAmountTitle = padLastPaymentAmountTitle;
    this.padLastPaymentDate = padLastPaymentDate;
    this.padLastPaymentDateTitle = padLastPaymentDateTitle;
    this.padName = padName;
    this.padStopPayment = padStopPayment;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, as the ConstraintLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static PadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back even when a parent is supplied for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_pad_details, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView, so a parent is required in that
      // case.
      parent.addView(root);
    }
    // Runs after any attachment, so a tree missing a view is already in parent when the exception
    // is thrown.
    return bind(root);
  }

  @NonNull
  public static PadDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still identifies the view that could not
    // be found.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // If the scroll view is missing, no other lookup runs and this id is the one reported.
      id = R.ViewIds.contact_details_scroll;
      NestedScrollView contactDetailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsScroll == null) {
        break missingId;
      }

      id = R.ViewIds.from_last_payment_date_divider;
      View fromLastPaymentDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (fromLastPaymentDateDivider == null) {
        break missingId;
      }

      id = R.ViewIds.last_payment_date_last_payment_amount_divider;
      View lastPaymentDateLastPaymentAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentDateLastPaymentAmountDivider == null) {
        break missingId;
      }

      // Like every typed lookup here, a view with this id that is not a TitleBarComponent throws
      // ClassCastException on assignment.
      id = R.ViewIds.pad_details_titlebar;
      TitleBarComponent padDetailsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (padDetailsTitleBar == null) {
        break missingId;
      }

      // The text views are checked in alternating order with their titles; for example, if padFrom
      // exists but padFromTitle does not, the message names the title's id.
      id = R.ViewIds.pad_from;
      CanvasTextView padFrom = ViewBindings.findChildViewById(rootView, id);
      if (padFrom == null) {
        break missingId;
      }

      id = R.ViewIds.pad_from_title;
      CanvasTextView padFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (padFromTitle == null) {
        break missingId;
      }

      id = R.ViewIds.pad_last_payment_amount;
      CanvasTextView padLastPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (padLastPaymentAmount == null) {
        break missingId;
      }

      id = R.ViewIds.pad_last_payment_amount_title;
      CanvasTextView padLastPaymentAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (padLastPaymentAmountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.pad_last_payment_date;
      CanvasTextView padLastPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (padLastPaymentDate == null) {
        break missingId;
      }

      id = R.ViewIds.pad_last_payment_date_title;
      CanvasTextView padLastPaymentDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (padLastPaymentDateTitle == null) {
        break missingId;
      }

      id = R.ViewIds.pad_name;
      CanvasTextView padName = ViewBindings.findChildViewById(rootView, id);
      if (padName == null) {
        break missingId;
      }

      // The twelfth lookup, so it is reached only when the scroll view, both dividers, the title
      // bar and all eight text views exist.
      id = R.ViewIds.pad_stop_payment;
      CanvasButton padStopPayment = ViewBindings.findChildViewById(rootView, id);
      if (padStopPayment == null) {
        break missingId;
      }

      // The final check; if it passes, the root is cast and the instance is built.
      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only when all
      // thirteen children were found.
      return new PadDetailsBinding((ConstraintLayout) rootView, contactDetailsScroll,
          fromLastPaymentDateDivider, lastPaymentDateLastPaymentAmountDivider, padDetailsTitleBar,
          padFrom, padFromTitle, padLastPaymentAmount, padLastPaymentAmountTitle, padLastPaymentDate,
          padLastPaymentDateTitle, padName, padStopPayment, shadowHeader);
    }
    // Resolves the id left by the break into a package-qualified name of the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that catch by type must catch that class to
    // handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
