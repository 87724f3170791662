/*
 * Gives typed references to the tutorial screen views under a ScrollView root: a title bar, a
 * navigation button, a page indicator, an image and a nested binding built for the content
 * container. bind looks up each required child in alphabetical order of field name, builds the
 * nested binding as soon as its container is found, and throws a NullPointerException naming the
 * first missing id. The root itself is not looked up; it is reused as a field of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.nova.common.ui.CirclePageIndicator;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for the {@code fragment_mpsa_tutorial} layout.
 */
public final class MpsaTutorialBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TitleBarComponent mpsaTitleBar;

    /**
     * Holds a binding object, not a view. It is created by passing the view found under
     * mpsa_tutorial_content_container to that binding's bind.
     */
    @NonNull
    public final MpsaTutorialScreenBinding mpsaTutorialContentContainer;

    @NonNull
    public final NavigationButton mpsaTutorialCtaButton;

    @NonNull
    public final CirclePageIndicator mpsaTutorialIcicle;

    @NonNull
    public final ImageView mpsaTutorialImage;

    /**
     * The same object as rootView, so rootScroll and getRoot return the same ScrollView.
     */
    @NonNull
    public final ScrollView rootScroll;

    private MpsaTutorialBinding(@NonNull ScrollView rootView,
            @NonNull TitleBarComponent mpsaTitleBar,
            @NonNull MpsaTutorialScreenBinding mpsaTutorialContentContainer,
            @NonNull NavigationButton mpsaTutorialCtaButton,
            @NonNull CirclePageIndicator mpsaTutorialIcicle, @NonNull ImageView mpsaTutorialImage,
            @NonNull ScrollView rootScroll) {
        this.rootView = rootView;
        this.mpsaTitleBar = mpsaTitleBar;
        this.mpsaTutorialContentContainer = mpsaTutorialContentContainer;
        this.mpsaTutorialCtaButton = mpsaTutorialCtaButton;
        this.mpsaTutorialIcicle = mpsaTutorialIcicle;
        this.mpsaTutorialImage = mpsaTutorialImage;
        this.rootScroll = rootScroll;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static MpsaTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the call returns the new root rather than parent; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.fragment_mpsa_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpsaTutorialBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and reaches the throw with id holding the
        // view that was not found.
        missingId: {
            id = R.id.mpsa_title_bar;
            TitleBarComponent mpsaTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (mpsaTitleBar == null) {
                break missingId;
            }

            id = R.id.mpsa_tutorial_content_container;
            // Looked up as plain View, because it is only handed on to the nested bind.
            View mpsaTutorialContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mpsaTutorialContentContainer == null) {
                break missingId;
            }
            // The nested binding is built right after its container is found and before the
            // button, indicator and image lookups, so whatever that call does with the container
            // happens first. Views inside the container are resolved by that call, not by this
            // method.
            MpsaTutorialScreenBinding binding_mpsaTutorialContentContainer = MpsaTutorialScreenBinding.bind(mpsaTutorialContentContainer);

            id = R.id.mpsa_tutorial_cta_button;
            NavigationButton mpsaTutorialCtaButton = ViewBindings.findChildViewById(rootView, id);
            if (mpsaTutorialCtaButton == null) {
                break missingId;
            }

            id = R.id.mpsa_tutorial_icicle;
            CirclePageIndicator mpsaTutorialIcicle = ViewBindings.findChildViewById(rootView, id);
            if (mpsaTutorialIcicle == null) {
                break missingId;
            }

            id = R.id.mpsa_tutorial_image;
            ImageView mpsaTutorialImage = ViewBindings.findChildViewById(rootView, id);
            if (mpsaTutorialImage == null) {
                break missingId;
            }

            // The root view is also exposed as its own scroll view field.
            ScrollView rootScroll = (ScrollView) rootView;

            // A root that is not a ScrollView fails at the cast above with ClassCastException, and
            // only after every lookup has passed.
            return new MpsaTutorialBinding((ScrollView) rootView, mpsaTitleBar, binding_mpsaTutorialContentContainer, mpsaTutorialCtaButton, mpsaTutorialIcicle, mpsaTutorialImage, rootScroll);
        }
        // getResourceName gives the full package:type/entry name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
