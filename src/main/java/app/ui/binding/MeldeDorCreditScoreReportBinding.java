/*
 * Binds a screen layout with a ConstraintLayout root that contains a blocking spinner, a
 * RecyclerView for report details, a shadow view and a title bar. inflate builds the view from the
 * layout resource and hands it to bind. bind looks up the four children in a fixed order and only
 * then wraps them, with the cast root, in a binding whose fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class MeldeDorCreditScoreReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final RecyclerView creditScoreReportDetailsRecyclerView;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TitleBarComponent meldeDorCreditScoreReportTitleBar;

  private MeldeDorCreditScoreReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull RecyclerView creditScoreReportDetailsRecyclerView, @NonNull View topShadow,
      @NonNull TitleBarComponent meldeDorCreditScoreReportTitleBar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.creditScoreReportDetailsRecyclerView = creditScoreReportDetailsRecyclerView;
    this.topShadow = topShadow;
    this.meldeDorCreditScoreReportTitleBar = meldeDorCreditScoreReportTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorCreditScoreReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.fragment_trans_union_credit_score_report_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldeDorCreditScoreReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first that returns null breaks out with id left on
    // that view's ID. Example: the spinner and the RecyclerView are found but the top shadow is
    // missing, so the message names the top shadow's ID.
    missingId: {
      id = R.id.credit_history_content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.credit_score_report_details_recycler_view;
      RecyclerView creditScoreReportDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.trans_union_credit_score_report_title_bar;
      TitleBarComponent meldeDorCreditScoreReportTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorCreditScoreReportTitleBar == null) {
        break missingId;
      }

      // The root cast is reached only after every child lookup succeeds. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the NullPointerException used
      // for missing children.
      return new MeldeDorCreditScoreReportBinding((ConstraintLayout) rootView,
          contentBlockingSpinner, creditScoreReportDetailsRecyclerView, topShadow,
          meldeDorCreditScoreReportTitleBar);
    }
    // getResourceName yields the package:type/entry form of the ID, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
