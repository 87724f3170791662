/*
 * Binds an already inflated, LinearLayout-rooted credit score view to typed fields for its eleven
 * required children: a CreditScoreProgressComponent, rating and update-date texts, five
 * RelativeLayout rows, two divider Views and a report chevron image. There is no inflate here, so
 * callers build the view tree elsewhere and pass its root to bind. bind checks the ids in a fixed
 * order and stops at the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.home.myupdates.meldedor.CreditScoreProgressComponent;

public final class MeldeDorCreditScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup in bind infers this type from the assignment. A view of another class
   * carrying this id therefore fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final CreditScoreProgressComponent progressComponent;

  @NonNull
  public final CanvasTextView ratingText;

  @NonNull
  public final RelativeLayout scoreRatingTextLayout;

  @NonNull
  public final RelativeLayout creditHistoryLayout;

  /**
   * Both dividers are typed as plain View, so any view class carrying the id passes the lookup.
   */
  @NonNull
  public final View creditHistoryDivider;

  @NonNull
  public final ImageView reportChevron;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final View reportLayoutDivider;

  @NonNull
  public final RelativeLayout understandScoreLayout;

  @NonNull
  public final CanvasTextView updateDates;

  @NonNull
  public final RelativeLayout whereYouStandLayout;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null references.
   */
  private MeldeDorCreditScoreBinding(@NonNull LinearLayout rootView,
      @NonNull CreditScoreProgressComponent progressComponent, @NonNull CanvasTextView ratingText,
      @NonNull RelativeLayout scoreRatingTextLayout, @NonNull RelativeLayout creditHistoryLayout,
      @NonNull View creditHistoryDivider, @NonNull ImageView reportChevron,
      @NonNull RelativeLayout reportLayout, @NonNull View reportLayoutDivider,
      @NonNull RelativeLayout understandScoreLayout, @NonNull CanvasTextView updateDates,
      @NonNull RelativeLayout whereYouStandLayout) {
    this.rootView = rootView;
    this.progressComponent = progressComponent;
    this.ratingText = ratingText;
    this.scoreRatingTextLayout = scoreRatingTextLayout;
    this.creditHistoryLayout = creditHistoryLayout;
    this.creditHistoryDivider = creditHistoryDivider;
    this.reportChevron = reportChevron;
    this.reportLayout = reportLayout;
    this.reportLayoutDivider = reportLayoutDivider;
    this.understandScoreLayout = understandScoreLayout;
    this.updateDates = updateDates;
    this.whereYouStandLayout = whereYouStandLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorCreditScoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of the constructor's parameters. The first null breaks to the
    // throw with id left at that view's id. For example, a layout lacking only the rating text
    // reports credit_score_rating_textview, even if later views are also missing.
    missingId: {
      id = R.ViewIds.credit_score_progress_component;
      CreditScoreProgressComponent progressComponent = ViewBindings.findChildViewById(rootView, id);
      if (progressComponent == null) {
        break missingId;
      }

      id = R.ViewIds.credit_score_rating_textview;
      CanvasTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.ViewIds.score_rating_text_layout;
      RelativeLayout scoreRatingTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreRatingTextLayout == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_credit_history_layout;
      RelativeLayout creditHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryLayout == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_credit_history_layout_divider;
      View creditHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryDivider == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_credit_score_report_chevron;
      ImageView reportChevron = ViewBindings.findChildViewById(rootView, id);
      if (reportChevron == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_credit_score_report_layout;
      RelativeLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_credit_score_report_layout_divider;
      View reportLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportLayoutDivider == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_understand_your_score;
      RelativeLayout understandScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (understandScoreLayout == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_update_dates;
      CanvasTextView updateDates = ViewBindings.findChildViewById(rootView, id);
      if (updateDates == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_whereyoustand_layout;
      RelativeLayout whereYouStandLayout = ViewBindings.findChildViewById(rootView, id);
      if (whereYouStandLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, matching the type
      // getRoot returns; a root of another class fails here with ClassCastException.
      return new MeldeDorCreditScoreBinding((LinearLayout) rootView, progressComponent,
          ratingText, scoreRatingTextLayout, creditHistoryLayout, creditHistoryDivider, reportChevron, reportLayout,
          reportLayoutDivider, understandScoreLayout, updateDates, whereYouStandLayout);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
