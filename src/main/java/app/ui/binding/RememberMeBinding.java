/*
 * Binds the remember-me screen: a ScrollView root holding a completion image, yes and no buttons
 * each paired with a progress bar, a tip text and a container. inflate builds the ScrollView root,
 * optionally adds it to parent, and hands it to bind. bind finds seven children under the root in
 * order and takes the root itself as the scrollView field. Only then does it construct the
 * binding; otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding for the {@link R.layout#fragment_remember_me} layout.
 * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create a new instance.
 */
public final class RememberMeBinding implements ViewBinding {

    /**
     * Same object as scrollView; both are set from the view passed to bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView completedImage;

    /**
     * The two progress bars share the ProgressBar type, as do the two CanvasButtons, so the
     * constructor's argument order alone decides which field gets which view.
     */
    @NonNull
    public final ProgressBar noButtonProgress;

    @NonNull
    public final LinearLayout rememberMeContainer;

    @NonNull
    public final CanvasButton rememberMeNo;

    @NonNull
    public final CanvasTextView rememberMeTip;

    @NonNull
    public final CanvasButton rememberMeYes;

    /**
     * Not a looked-up child: bind assigns the root itself here, so this field and getRoot() return
     * the same ScrollView.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ProgressBar yesButtonProgress;

    private RememberMeBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageView completedImage,
            @NonNull ProgressBar noButtonProgress,
            @NonNull LinearLayout rememberMeContainer,
            @NonNull CanvasButton rememberMeNo,
            @NonNull CanvasTextView rememberMeTip,
            @NonNull CanvasButton rememberMeYes,
            @NonNull ScrollView scrollView,
            @NonNull ProgressBar yesButtonProgress
    ) {
        this.rootView = rootView;
        this.completedImage = completedImage;
        this.noButtonProgress = noButtonProgress;
        this.rememberMeContainer = rememberMeContainer;
        this.rememberMeNo = rememberMeNo;
        this.rememberMeTip = rememberMeTip;
        this.rememberMeYes = rememberMeYes;
        this.scrollView = scrollView;
        this.yesButtonProgress = yesButtonProgress;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RememberMeBinding bind(@NonNull View rootView) {
        int id;
        // On break the throw reports the last ID tried; if remember_me_tip is missing, for
        // example, the message names remember_me_tip and yes_button_progress is never searched.
        missingId: {
            id = R.ViewIds.completed_image;
            ImageView completedImage = ViewBindings.findChildViewById(rootView, id);
            if (completedImage == null) {
                break missingId;
            }

            id = R.ViewIds.no_button_progress;
            ProgressBar noButtonProgress = ViewBindings.findChildViewById(rootView, id);
            if (noButtonProgress == null) {
                break missingId;
            }

            id = R.ViewIds.remember_me_container;
            LinearLayout rememberMeContainer = ViewBindings.findChildViewById(rootView, id);
            if (rememberMeContainer == null) {
                break missingId;
            }

            id = R.ViewIds.remember_me_no;
            CanvasButton rememberMeNo = ViewBindings.findChildViewById(rootView, id);
            if (rememberMeNo == null) {
                break missingId;
            }

            id = R.ViewIds.remember_me_tip;
            CanvasTextView rememberMeTip = ViewBindings.findChildViewById(rootView, id);
            if (rememberMeTip == null) {
                break missingId;
            }

            id = R.ViewIds.remember_me_yes;
            CanvasButton rememberMeYes = ViewBindings.findChildViewById(rootView, id);
            if (rememberMeYes == null) {
                break missingId;
            }

            // The root becomes scrollView without a lookup; a root that is not a ScrollView throws
            // ClassCastException here, before the last child is searched.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.ViewIds.yes_button_progress;
            ProgressBar yesButtonProgress = ViewBindings.findChildViewById(rootView, id);
            if (yesButtonProgress == null) {
                break missingId;
            }

            // rootView is cast a second time rather than reusing scrollView; both casts give the
            // same reference.
            return new RememberMeBinding((ScrollView) rootView, completedImage, noButtonProgress, rememberMeContainer, rememberMeNo, rememberMeTip, rememberMeYes, scrollView, yesButtonProgress);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RememberMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the ScrollView rather than parent is returned and bound;
        // parent only informs the layout parameters.
        View root = inflater.inflate(R.layout.fragment_remember_me, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
