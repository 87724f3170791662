/*
 * Binds a screen layout holding a title bar, a top shadow, five standings bars and two score texts
 * to typed fields. inflate builds the layout against the parent and passes the layout root to
 * bind. bind looks up each child in a fixed order and constructs the binding only when all eight
 * are present. The first missing child stops the search and is named in a NullPointerException, so
 * the lookup order decides which id is reported when several are absent.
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
import com.mivaria.nova.home.myupdates.meldedor.CreditScoreStandingsBar;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class MeldeDorWhereYouStandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final View topShadow;

  /**
   * The five bar fields follow their id names alphabetically (excellent, fair, good, poor,
   * verygood) rather than by rank, and the constructor and bind take them in this same order.
   */
  @NonNull
  public final CreditScoreStandingsBar excellentBar;

  @NonNull
  public final CreditScoreStandingsBar fairBar;

  @NonNull
  public final CreditScoreStandingsBar goodBar;

  @NonNull
  public final CreditScoreStandingsBar poorBar;

  @NonNull
  public final CreditScoreStandingsBar veryGoodBar;

  @NonNull
  public final CanvasTextView yourScore;

  @NonNull
  public final CanvasTextView yourScoreDesc;

  /**
   * Five CreditScoreStandingsBar parameters and two CanvasTextView parameters sit side by side, so
   * swapped arguments still compile; bind must pass them in exactly this order.
   */
  private MeldeDorWhereYouStandBinding(@NonNull ConstraintLayout root,
      @NonNull TitleBarComponent titleBar, @NonNull View topShadow,
      @NonNull CreditScoreStandingsBar excellentBar, @NonNull CreditScoreStandingsBar fairBar,
      @NonNull CreditScoreStandingsBar goodBar, @NonNull CreditScoreStandingsBar poorBar,
      @NonNull CreditScoreStandingsBar veryGoodBar, @NonNull CanvasTextView yourScore,
      @NonNull CanvasTextView yourScoreDesc) {
    this.root = root;
    this.titleBar = titleBar;
    this.topShadow = topShadow;
    this.excellentBar = excellentBar;
    this.fairBar = fairBar;
    this.goodBar = goodBar;
    this.poorBar = poorBar;
    this.veryGoodBar = veryGoodBar;
    this.yourScore = yourScore;
    this.yourScoreDesc = yourScoreDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MeldeDorWhereYouStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent, so bind searches this layout's tree;
    // parent only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trans_union_where_you_stand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldeDorWhereYouStandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.top_shadow;
      // Typed as plain View, so any view with this id passes; only the typed lookups can fail with
      // ClassCastException.
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_standing_excellent;
      // The bars are checked in id-name order; e.g. if both the fair and poor bars are missing,
      // fair fails first and only its id is reported.
      CreditScoreStandingsBar excellentBar = ViewBindings.findChildViewById(rootView, id);
      if (excellentBar == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_standing_fair;
      CreditScoreStandingsBar fairBar = ViewBindings.findChildViewById(rootView, id);
      if (fairBar == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_standing_good;
      CreditScoreStandingsBar goodBar = ViewBindings.findChildViewById(rootView, id);
      if (goodBar == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_standing_poor;
      CreditScoreStandingsBar poorBar = ViewBindings.findChildViewById(rootView, id);
      if (poorBar == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_standing_verygood;
      CreditScoreStandingsBar veryGoodBar = ViewBindings.findChildViewById(rootView, id);
      if (veryGoodBar == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_standings_your_score;
      CanvasTextView yourScore = ViewBindings.findChildViewById(rootView, id);
      if (yourScore == null) {
        break missingId;
      }

      id = R.ViewIds.trans_union_standings_your_score_desc;
      CanvasTextView yourScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (yourScoreDesc == null) {
        break missingId;
      }

      // All eight children are non-null here; the root must also be a ConstraintLayout or the cast
      // throws.
      return new MeldeDorWhereYouStandBinding((ConstraintLayout) rootView, titleBar, topShadow,
          excellentBar, fairBar, goodBar, poorBar, veryGoodBar, yourScore, yourScoreDesc);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
