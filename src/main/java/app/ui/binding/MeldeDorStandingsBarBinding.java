/*
 * Holds typed references to three text views of a standings bar and to its RelativeLayout root.
 * inflate builds the view tree from a layout resource and passes it to bind. bind resolves each
 * child by id in order and throws a NullPointerException naming the first id not found. The
 * constructor runs only after every lookup succeeds, so every field of a returned instance is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for the view_trans_union_standings_bar_for_graph layout.
 */
public final class MeldeDorStandingsBarBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CanvasTextView creditRange;

    @NonNull
    public final CanvasTextView creditScore;

    @NonNull
    public final CanvasTextView creditStanding;

    /**
     * Same object as the root: bind passes the cast view both for this field and for rootLayout,
     * so changes through either affect one view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private MeldeDorStandingsBarBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull CanvasTextView creditRange,
            @NonNull CanvasTextView creditScore,
            @NonNull CanvasTextView creditStanding,
            @NonNull RelativeLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.creditRange = creditRange;
        this.creditScore = creditScore;
        this.creditStanding = creditStanding;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeldeDorStandingsBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself, not the parent, because attaching is done separately
        // below. parent must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.view_trans_union_standings_bar_for_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeldeDorStandingsBarBinding bind(@NonNull View view) {
        // id is overwritten before each lookup so the exception text names the id whose search
        // failed.
        int id;
        id = R.id.trans_union_credit_range;
        // Looks only at the descendants of view, so the root itself is never matched for these
        // ids; a match of another class throws ClassCastException at this assignment.
        CanvasTextView creditRange = ViewBindings.findChildViewById(view, id);
        if (creditRange == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.trans_union_credit_score;
        CanvasTextView creditScore = ViewBindings.findChildViewById(view, id);
        if (creditScore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.trans_union_credit_standing;
        CanvasTextView creditStanding = ViewBindings.findChildViewById(view, id);
        if (creditStanding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // view is cast twice, once for the root and once for contentLayout. A root of another type
        // throws ClassCastException.
        return new MeldeDorStandingsBarBinding(
            (RelativeLayout)view,
            creditRange,
            creditScore,
            creditStanding,
            (RelativeLayout)view
        );
    }
}
