/*
 * Binds a report header layout with fifteen required children under a ConstraintLayout root. The
 * children are three groups with a count and label each (accounts, collections and inquiries), two
 * Guidelines, and a title, description, credit text and icon. inflate builds the tree from its
 * layout resource and passes it to bind. bind checks each ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The four header views are stored in
 * fields whose names do not follow their IDs, so the two have to be matched through the
 * assignments in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Instances come only from bind, and each of the fifteen public fields is final and non-null once
 * constructed.
 */
public final class MeldeDorScoreReportHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView accountsCount;

  @NonNull
  public final LinearLayout accountsGroup;

  @NonNull
  public final CanvasTextView accountsLabel;

  @NonNull
  public final CanvasTextView collectionsCount;

  @NonNull
  public final LinearLayout collectionsGroup;

  @NonNull
  public final CanvasTextView collectionsLabel;

  /**
   * The Guidelines are bound like any other child, so the layout must keep both of them or bind
   * throws.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final CanvasTextView inquiriesCount;

  @NonNull
  public final LinearLayout inquiriesGroup;

  @NonNull
  public final CanvasTextView inquiriesLabel;

  /**
   * This field is filled from an ID with a different prefix, as the lookup in bind shows, so
   * searching the layout by this field's name will not find it.
   */
  @NonNull
  public final CanvasTextView meldeDorScoreReportCredit;

  @NonNull
  public final CanvasTextView meldeDorScoreReportDescription;

  @NonNull
  public final ImageView meldeDorScoreReportIcon;

  @NonNull
  public final CanvasTextView meldeDorScoreReportTitle;

  /**
   * Sixteen parameters, the root followed by the fifteen children in the same order as the call at
   * the end of bind; swapping two of the same type would compile but bind the wrong views.
   */
  private MeldeDorScoreReportHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView accountsCount, @NonNull LinearLayout accountsGroup,
      @NonNull CanvasTextView accountsLabel, @NonNull CanvasTextView collectionsCount,
      @NonNull LinearLayout collectionsGroup, @NonNull CanvasTextView collectionsLabel,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull CanvasTextView inquiriesCount, @NonNull LinearLayout inquiriesGroup,
      @NonNull CanvasTextView inquiriesLabel, @NonNull CanvasTextView meldeDorScoreReportCredit,
      @NonNull CanvasTextView meldeDorScoreReportDescription,
      @NonNull ImageView meldeDorScoreReportIcon,
      @NonNull CanvasTextView meldeDorScoreReportTitle) {
    this.rootView = rootView;
    this.accountsCount = accountsCount;
    this.accountsGroup = accountsGroup;
    this.accountsLabel = accountsLabel;
    this.collectionsCount = collectionsCount;
    this.collectionsGroup = collectionsGroup;
    this.collectionsLabel = collectionsLabel;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.inquiriesCount = inquiriesCount;
    this.inquiriesGroup = inquiriesGroup;
    this.inquiriesLabel = inquiriesLabel;
    this.meldeDorScoreReportCredit = meldeDorScoreReportCredit;
    this.meldeDorScoreReportDescription = meldeDorScoreReportDescription;
    this.meldeDorScoreReportIcon = meldeDorScoreReportIcon;
    this.meldeDorScoreReportTitle = meldeDorScoreReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorScoreReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and a non-null parent only
    // provides layout params. The root is attached manually below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_trans_union_credit_score_report_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldeDorScoreReportHeaderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The first null result breaks out of this block, and id then names that view. For example, if
    // only the inquiries group is absent, the error reports R.id.inquiries_group even though later
    // IDs were never checked.
    missingId: {
      id = R.id.accounts_count;
      CanvasTextView accountsCount = ViewBindings.findChildViewById(rootView, id);
      if (accountsCount == null) {
        break missingId;
      }

      id = R.id.accounts_group;
      LinearLayout accountsGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountsGroup == null) {
        break missingId;
      }

      id = R.id.accounts_label;
      CanvasTextView accountsLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountsLabel == null) {
        break missingId;
      }

      id = R.id.collections_count;
      CanvasTextView collectionsCount = ViewBindings.findChildViewById(rootView, id);
      if (collectionsCount == null) {
        break missingId;
      }

      id = R.id.collections_group;
      LinearLayout collectionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (collectionsGroup == null) {
        break missingId;
      }

      id = R.id.collections_label;
      CanvasTextView collectionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (collectionsLabel == null) {
        break missingId;
      }

      // The two Guideline IDs are checked between the collections views and the inquiries views,
      // so that is where they show up in the error order.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.inquiries_count;
      CanvasTextView inquiriesCount = ViewBindings.findChildViewById(rootView, id);
      if (inquiriesCount == null) {
        break missingId;
      }

      id = R.id.inquiries_group;
      LinearLayout inquiriesGroup = ViewBindings.findChildViewById(rootView, id);
      if (inquiriesGroup == null) {
        break missingId;
      }

      id = R.id.inquiries_label;
      CanvasTextView inquiriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (inquiriesLabel == null) {
        break missingId;
      }

      // From here the IDs use a prefix that the field names do not share, so renaming an ID in the
      // layout means changing it here and not in the field declarations.
      id = R.id.trans_union_score_report_credit;
      CanvasTextView meldeDorScoreReportCredit = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreReportCredit == null) {
        break missingId;
      }

      id = R.id.trans_union_score_report_description;
      CanvasTextView meldeDorScoreReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreReportDescription == null) {
        break missingId;
      }

      id = R.id.trans_union_score_report_icon;
      ImageView meldeDorScoreReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreReportIcon == null) {
        break missingId;
      }

      id = R.id.trans_union_score_report_title;
      CanvasTextView meldeDorScoreReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreReportTitle == null) {
        break missingId;
      }

      // The cast assumes that the layout root is a ConstraintLayout and runs only after all
      // fifteen lookups succeed.
      return new MeldeDorScoreReportHeaderBinding((ConstraintLayout) rootView, accountsCount,
          accountsGroup, accountsLabel, collectionsCount, collectionsGroup, collectionsLabel,
          guideline1, guideline2, inquiriesCount, inquiriesGroup, inquiriesLabel,
          meldeDorScoreReportCredit, meldeDorScoreReportDescription, meldeDorScoreReportIcon,
          meldeDorScoreReportTitle);
    }
    // The error path is reached only through a break, and at that point id always holds an ID
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
