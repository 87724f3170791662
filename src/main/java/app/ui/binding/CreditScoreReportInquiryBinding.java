/*
 * Holds typed references to the four child views of a credit score inquiry row whose root is a
 * FrameLayout. inflate creates the layout and hands its root to bind. bind resolves the date,
 * divider, title and container by id in that order and builds the holder only if every one is
 * present. The first absent id is turned into its resource name and thrown as a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CreditScoreReportInquiryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CanvasTextView creditScoreReportInquiryDate;

  @NonNull
  public final View inquiryDivider;

  @NonNull
  public final CanvasTextView inquiryTitle;

  @NonNull
  public final ConstraintLayout inquiryContainer;

  private CreditScoreReportInquiryBinding(@NonNull FrameLayout root,
      @NonNull CanvasTextView creditScoreReportInquiryDate, @NonNull View inquiryDivider,
      @NonNull CanvasTextView inquiryTitle, @NonNull ConstraintLayout inquiryContainer) {
    this.root = root;
    this.creditScoreReportInquiryDate = creditScoreReportInquiryDate;
    this.inquiryDivider = inquiryDivider;
    this.inquiryTitle = inquiryTitle;
    this.inquiryContainer = inquiryContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreditScoreReportInquiryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each search so that a break out of this block reports the view
    // that was missing. For example, a layout lacking both the divider and the title reports the
    // divider.
    missingId: {
      id = R.id.credit_score_report_inquiry_date;
      CanvasTextView creditScoreReportInquiryDate = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportInquiryDate == null) {
        break missingId;
      }

      id = R.id.credit_score_report_inquiry_divider;
      View inquiryDivider = ViewBindings.findChildViewById(rootView, id);
      if (inquiryDivider == null) {
        break missingId;
      }

      id = R.id.credit_score_report_inquiry_title;
      CanvasTextView inquiryTitle = ViewBindings.findChildViewById(rootView, id);
      if (inquiryTitle == null) {
        break missingId;
      }

      id = R.id.inquiry_container;
      ConstraintLayout inquiryContainer = ViewBindings.findChildViewById(rootView, id);
      if (inquiryContainer == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with a missing-id error.
      return new CreditScoreReportInquiryBinding((FrameLayout) rootView,
          creditScoreReportInquiryDate, inquiryDivider, inquiryTitle, inquiryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreditScoreReportInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; parent, if given, only supplies its layout
    // params. Attaching happens through addView when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_credit_score_report_inquiry_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
