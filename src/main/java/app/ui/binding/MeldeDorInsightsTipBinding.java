/*
 * Binds the insights tip layout to typed fields for a prompt icon, a close icon, an icon frame and
 * the tip text. inflate creates the view from its layout resource, adds it to a parent if asked,
 * and then calls bind. bind finds each child by id in order and either returns a fully populated
 * instance or throws naming the first missing id. The instance keeps the root ConstraintLayout for
 * getRoot and exposes the four children as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

@SuppressWarnings("ConstantConditions")
public final class MeldeDorInsightsTipBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView promptIcon;
    @NonNull
    public final ImageView tipHelpClose;
    @NonNull
    public final FrameLayout tipIconFrame;
    @NonNull
    public final CanvasTextView tipText;

    /**
     * Only bind calls this, and only after checking that every argument is non-null, so each field
     * is set once and is never null.
     */
    private MeldeDorInsightsTipBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView promptIcon,
        @NonNull ImageView tipHelpClose,
        @NonNull FrameLayout tipIconFrame,
        @NonNull CanvasTextView tipText) {
        this.rootView = rootView;
        this.promptIcon = promptIcon;
        this.tipHelpClose = tipHelpClose;
        this.tipIconFrame = tipIconFrame;
        this.tipText = tipText;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeldeDorInsightsTipBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // The labeled block lets each failed lookup jump past the return to the shared throw. The
        // label and the local string below share a name, which Java allows because labels have
        // their own namespace.
        missingId:
        {
            id = R.ViewIds.prompt_icon;
            ImageView promptIcon = ViewBindings.findChildViewById(rootView, id);
            if (promptIcon == null) {
                break missingId;
            }

            id = R.ViewIds.tip_help_close;
            ImageView tipHelpClose = ViewBindings.findChildViewById(rootView, id);
            if (tipHelpClose == null) {
                break missingId;
            }

            id = R.ViewIds.tip_icon_frame;
            FrameLayout tipIconFrame = ViewBindings.findChildViewById(rootView, id);
            if (tipIconFrame == null) {
                break missingId;
            }

            id = R.ViewIds.tip_text;
            CanvasTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }


            // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, even after all four children were found.
            return new MeldeDorInsightsTipBinding((ConstraintLayout) rootView, promptIcon,
                tipHelpClose, tipIconFrame,
                tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MeldeDorInsightsTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the view stays detached and the caller adds it later; parent,
        // if given, only supplies layout params. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.view_meldedor_insights_lightbulb_tip, parent,
            false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
