/*
 * Wraps one screen's view tree in an object that exposes nine of its child views as typed,
 * non-null fields, so callers reach them without their own lookups. inflate builds the tree from a
 * layout resource, optionally attaches it to a parent, and passes the root to bind. bind looks up
 * each child by ID in a fixed order and calls the private constructor only once all nine are
 * found. If any lookup comes back empty, no object is built and a NullPointerException naming the
 * missing ID is thrown. The object keeps only the references it was given and changes none of
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.home.myupdates.meldedor.ScoreFactorsCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class MeldeDorUnderstandYourScoreBinding implements ViewBinding {
  /**
   * Top of the view tree; getRoot returns it as a ConstraintLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Typed as a plain View, so any view class found under this ID fits.
   */
  @NonNull
  public final View topShadow;

  /**
   * This card and the four numbered ones below share one component type and are told apart only by
   * the ID each was found under.
   */
  @NonNull
  public final ScoreFactorsCardComponent meldeDorLearnAboutCreditScore;

  @NonNull
  public final ScoreFactorsCardComponent meldeDorScoreFactorsCard1;

  @NonNull
  public final ScoreFactorsCardComponent meldeDorScoreFactorsCard2;

  @NonNull
  public final ScoreFactorsCardComponent meldeDorScoreFactorsCard3;

  @NonNull
  public final ScoreFactorsCardComponent meldeDorScoreFactorsCard4;

  @NonNull
  public final CanvasTextView meldeDorScoreFactorsDescription;

  @NonNull
  public final CanvasTextView meldeDorScoreFactorsTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * argument is non-null.
   */
  private MeldeDorUnderstandYourScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarComponent titleBar, @NonNull View topShadow,
      @NonNull ScoreFactorsCardComponent meldeDorLearnAboutCreditScore,
      @NonNull ScoreFactorsCardComponent meldeDorScoreFactorsCard1,
      @NonNull ScoreFactorsCardComponent meldeDorScoreFactorsCard2,
      @NonNull ScoreFactorsCardComponent meldeDorScoreFactorsCard3,
      @NonNull ScoreFactorsCardComponent meldeDorScoreFactorsCard4,
      @NonNull CanvasTextView meldeDorScoreFactorsDescription,
      @NonNull CanvasTextView meldeDorScoreFactorsTitle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.topShadow = topShadow;
    this.meldeDorLearnAboutCreditScore = meldeDorLearnAboutCreditScore;
    this.meldeDorScoreFactorsCard1 = meldeDorScoreFactorsCard1;
    this.meldeDorScoreFactorsCard2 = meldeDorScoreFactorsCard2;
    this.meldeDorScoreFactorsCard3 = meldeDorScoreFactorsCard3;
    this.meldeDorScoreFactorsCard4 = meldeDorScoreFactorsCard4;
    this.meldeDorScoreFactorsDescription = meldeDorScoreFactorsDescription;
    this.meldeDorScoreFactorsTitle = meldeDorScoreFactorsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach step calls
   * addView on it.
   */
  @NonNull
  public static MeldeDorUnderstandYourScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that the root's layout attributes are resolved against
    // it, while attaching stays a separate step below.
    View root = inflater.inflate(R.layout.fragment_trans_union_understand_your_score_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching before binding does not change the lookups, since bind only searches under root.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the nine required IDs, so it can also wrap a view that was
   * inflated elsewhere.
   */
  @NonNull
  public static MeldeDorUnderstandYourScoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the ID that
      // failed; if the title bar is found but the top shadow is not, the error names the top
      // shadow's ID.
      id = R.ViewIds.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_learn_about_credit_score;
      ScoreFactorsCardComponent meldeDorLearnAboutCreditScore = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorLearnAboutCreditScore == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_score_factors_card1;
      ScoreFactorsCardComponent meldeDorScoreFactorsCard1 = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreFactorsCard1 == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_score_factors_card2;
      ScoreFactorsCardComponent meldeDorScoreFactorsCard2 = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreFactorsCard2 == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_score_factors_card3;
      ScoreFactorsCardComponent meldeDorScoreFactorsCard3 = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreFactorsCard3 == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_score_factors_card4;
      ScoreFactorsCardComponent meldeDorScoreFactorsCard4 = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreFactorsCard4 == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_score_factors_description;
      CanvasTextView meldeDorScoreFactorsDescription = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreFactorsDescription == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_score_factors_title;
      CanvasTextView meldeDorScoreFactorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreFactorsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new MeldeDorUnderstandYourScoreBinding((ConstraintLayout) rootView, titleBar,
          topShadow, meldeDorLearnAboutCreditScore, meldeDorScoreFactorsCard1,
          meldeDorScoreFactorsCard2, meldeDorScoreFactorsCard3, meldeDorScoreFactorsCard4,
          meldeDorScoreFactorsDescription, meldeDorScoreFactorsTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks even one required view fails here at bind time rather than later, at
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
