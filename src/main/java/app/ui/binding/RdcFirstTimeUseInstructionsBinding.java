/*
 * Binds the first-time instructions view, whose ConstraintLayout root also serves as the container
 * field. bind casts the root, then resolves five children by ID in order and throws naming the
 * first missing one. inflate loads the layout and calls bind. Because container and rootView are
 * the same object, changes made through either affect the one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RdcFirstTimeUseInstructionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as the root, not a separate child, and it has no ID lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout rdcBulletPointContainer;

    @NonNull
    public final CanvasTextView rdcFirstTimeInstructionsTitle;

    @NonNull
    public final ImageView rdcFirstTimeUseInstructionsClose;

    @NonNull
    public final NavigationButton rdcFirstTimeUseInstructionsContinueButton;

    @NonNull
    public final ImageView rdcImageFrontCheque;

    private RdcFirstTimeUseInstructionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull LinearLayout rdcBulletPointContainer,
            @NonNull CanvasTextView rdcFirstTimeInstructionsTitle,
            @NonNull ImageView rdcFirstTimeUseInstructionsClose,
            @NonNull NavigationButton rdcFirstTimeUseInstructionsContinueButton,
            @NonNull ImageView rdcImageFrontCheque) {
        this.rootView = rootView;
        this.container = container;
        this.rdcBulletPointContainer = rdcBulletPointContainer;
        this.rdcFirstTimeInstructionsTitle = rdcFirstTimeInstructionsTitle;
        this.rdcFirstTimeUseInstructionsClose = rdcFirstTimeUseInstructionsClose;
        this.rdcFirstTimeUseInstructionsContinueButton = rdcFirstTimeUseInstructionsContinueButton;
        this.rdcImageFrontCheque = rdcImageFrontCheque;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RdcFirstTimeUseInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent used for layout params. addView attaches only when asked
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_rdc_first_time_use_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RdcFirstTimeUseInstructionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException at once, ahead of any missing-view check. It sits inside the
            // labeled block but cannot trigger its break.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // From here on, each lookup sets id first, so a break leaves id on the failing ID.
            id = R.ResourceIds.rdc_bullet_point_container;
            LinearLayout rdcBulletPointContainer = ViewBindings.findChildViewById(rootView, id);
            if (rdcBulletPointContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.rdc_first_time_instructions_title;
            CanvasTextView rdcFirstTimeInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (rdcFirstTimeInstructionsTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.rdc_first_time_use_instructions_close;
            // The close control is typed as ImageView, so a view of another class under this ID
            // throws ClassCastException instead of the missing-view error.
            ImageView rdcFirstTimeUseInstructionsClose = ViewBindings.findChildViewById(rootView, id);
            if (rdcFirstTimeUseInstructionsClose == null) {
                break missingId;
            }

            id = R.ResourceIds.rdc_first_time_use_instructions_continue_button;
            NavigationButton rdcFirstTimeUseInstructionsContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (rdcFirstTimeUseInstructionsContinueButton == null) {
                break missingId;
            }

            id = R.ResourceIds.rdc_image_front_cheque;
            ImageView rdcImageFrontCheque = ViewBindings.findChildViewById(rootView, id);
            if (rdcImageFrontCheque == null) {
                break missingId;
            }

            // rootView is cast again here. The same view thus reaches the constructor twice: once
            // as the root and once through container.
            return new RdcFirstTimeUseInstructionsBinding((ConstraintLayout) rootView, container,
                    rdcBulletPointContainer, rdcFirstTimeInstructionsTitle,
                    rdcFirstTimeUseInstructionsClose, rdcFirstTimeUseInstructionsContinueButton,
                    rdcImageFrontCheque);
        }
        // For example, if the title view is missing, the bullet container lookup passes, id
        // becomes the title ID and the break fires. The message then names that resource, and the
        // later three views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
