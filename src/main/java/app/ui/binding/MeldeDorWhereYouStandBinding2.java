/*
 * Binds the credit score "where you stand" layout: five standing bars, one for each band from poor
 * to excellent, plus a score description and a title. inflate produces the view from its layout
 * resource and passes it to bind. bind resolves the seven children by id in a fixed sequence and
 * throws with the resource name of the first one it cannot find. Callers get final references they
 * can update without further lookups, and getRoot returns the ConstraintLayout root.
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

@SuppressWarnings("ConstantConditions")
public final class MeldeDorWhereYouStandBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The bars are declared, looked up and passed to the constructor in alphabetical order of
     * their band (excellent, fair, good, poor, very good), not in score order. A new bar has to
     * keep all three lists aligned.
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
    public final CanvasTextView yourScoreDesc;
    @NonNull
    public final CanvasTextView whereYouStandTitle;

    /**
     * The parameters are positional, and five of them share the CreditScoreStandingsBar type.
     * Swapping two arguments in bind's call still compiles but shows the wrong bar for a band.
     */
    private MeldeDorWhereYouStandBinding2(@NonNull ConstraintLayout rootView, @NonNull
    CreditScoreStandingsBar excellentBar, @NonNull
    CreditScoreStandingsBar fairBar, @NonNull
    CreditScoreStandingsBar goodBar, @NonNull
    CreditScoreStandingsBar poorBar, @NonNull
    CreditScoreStandingsBar veryGoodBar, @NonNull CanvasTextView yourScoreDesc,
        @NonNull CanvasTextView whereYouStandTitle
    ) {
        this.rootView = rootView;
        this.excellentBar = excellentBar;
        this.fairBar = fairBar;
        this.goodBar = goodBar;
        this.poorBar = poorBar;
        this.veryGoodBar = veryGoodBar;
        this.yourScoreDesc = yourScoreDesc;
        this.whereYouStandTitle = whereYouStandTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeldeDorWhereYouStandBinding2 bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // Example: if the layout lacked both the good and the poor bars, the block breaks at the
        // good lookup with id holding trans_union_standing_good. The message names only that one,
        // and the poor bar is never checked.
        missingId:
        {
            id = R.ViewIds.trans_union_standing_excellent;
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

            id = R.ViewIds.trans_union_standings_your_score_desc;
            CanvasTextView yourScoreDesc = ViewBindings.findChildViewById(rootView, id);
            if (yourScoreDesc == null) {
                break missingId;
            }

            id = R.ViewIds.where_you_stand_title;
            CanvasTextView whereYouStandTitle = ViewBindings.findChildViewById(rootView, id);
            if (whereYouStandTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast fails with ClassCastException
            // if the root is anything other than a ConstraintLayout.
            return new MeldeDorWhereYouStandBinding2((ConstraintLayout) rootView, excellentBar,
                fairBar, goodBar, poorBar, veryGoodBar, yourScoreDesc, whereYouStandTitle
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MeldeDorWhereYouStandBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; parent, when given, only supplies layout params. It is
        // added to parent only if attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_trans_union_where_you_stand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
