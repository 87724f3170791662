/*
 * Binds the accept-terms screen layout to typed fields. Its ConstraintLayout root holds a title
 * bar, a blocking spinner, offline and service-down components, three scroll views, and the terms
 * content: an icon, title, text, tip and accept button. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind resolves thirteen child
 * views by ID in a fixed order. It either returns a binding with every field set, or stops at the
 * first missing view and reports its ID in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for the fragment_trans_union_accept_terms layout.
 */
public final class MeldeDorAcceptTermsBinding2 implements ViewBinding {
    /**
     * Set from the view passed to bind; the cast to ConstraintLayout happens only after all
     * thirteen lookups succeed, so a missing child is reported before a wrong root type would be.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final OfflineComponent homeOfflineComponent;

    @NonNull
    public final ServiceDownComponent homeServiceUnavailableComponent;

    @NonNull
    public final TitleBarComponent titleBar;

    /**
     * Typed only as View, so any view class under the top_shadow ID satisfies the lookup.
     */
    @NonNull
    public final View topShadow;

    @NonNull
    public final CanvasButton meldeDorAcceptButton;

    @NonNull
    public final BuddyTip meldeDorCreditScoreBuddytip;

    @NonNull
    public final ImageView meldeDorProfileIcon;

    @NonNull
    public final CanvasTextView meldeDorTermsAndConditions;

    @NonNull
    public final CanvasTextView meldeDorTermsTitle;

    /**
     * Three NestedScrollView fields share a type but each is bound from its own ID, and all three
     * are required.
     */
    @NonNull
    public final NestedScrollView meldedorFragmentScroll;

    @NonNull
    public final NestedScrollView meldedorOfflineScroll;

    @NonNull
    public final NestedScrollView meldedorServiceUnavailableScroll;

    /**
     * Called only from bind, with parameters in the same order as the lookups there; values are
     * stored as given, relying on bind having already rejected nulls.
     */
    private MeldeDorAcceptTermsBinding2(@NonNull ConstraintLayout constraintLayout,
                                          @NonNull ContentBlockingSpinner contentBlockingSpinner,
                                          @NonNull OfflineComponent offlineComponent,
                                          @NonNull ServiceDownComponent serviceDownComponent,
                                          @NonNull TitleBarComponent titleBarComponent,
                                          @NonNull View view,
                                          @NonNull CanvasButton canvasButton,
                                          @NonNull BuddyTip buddyTip,
                                          @NonNull ImageView imageView,
                                          @NonNull CanvasTextView canvasTextTermsAndConditions,
                                          @NonNull CanvasTextView canvasTextTermsTitle,
                                          @NonNull NestedScrollView nestedScrollViewFragment,
                                          @NonNull NestedScrollView nestedScrollViewOffline,
                                          @NonNull NestedScrollView nestedScrollViewServiceUnavail) {

        this.rootView = constraintLayout;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.homeOfflineComponent = offlineComponent;
        this.homeServiceUnavailableComponent = serviceDownComponent;
        this.titleBar = titleBarComponent;
        this.topShadow = view;
        this.meldeDorAcceptButton = canvasButton;
        this.meldeDorCreditScoreBuddytip = buddyTip;
        this.meldeDorProfileIcon = imageView;
        this.meldeDorTermsAndConditions = canvasTextTermsAndConditions;
        this.meldeDorTermsTitle = canvasTextTermsTitle;
        this.meldedorFragmentScroll = nestedScrollViewFragment;
        this.meldedorOfflineScroll = nestedScrollViewOffline;
        this.meldedorServiceUnavailableScroll = nestedScrollViewServiceUnavail;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeldeDorAcceptTermsBinding2 bind(@NonNull View rootView) {
        // Each lookup runs only if the previous one returned non-null, and id is reassigned before
        // each, so after a failure it names the first missing view; e.g. if the spinner and the
        // offline and service-down components are found but the title bar is not, id stays at
        // title_bar and the remaining nine IDs are never searched.
        int id;
        id = R.id.content_blocking_spinner;
        // findChildViewById searches the views below rootView and returns null when none has the
        // ID; its result is cast to the variable's type, so a view of another class under a
        // matching ID throws ClassCastException here instead of returning null.
        ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (contentBlockingSpinner != null) {
            id = R.id.home_offline_component;
            OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
            if (offlineComponent != null) {
                id = R.id.home_service_unavailable_component;
                ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
                if (serviceDownComponent != null) {
                    id = R.id.title_bar;
                    TitleBarComponent titleBarComponent = ViewBindings.findChildViewById(rootView, id);
                    if (titleBarComponent != null) {
                        id = R.id.top_shadow;
                        View shadowView = ViewBindings.findChildViewById(rootView, id);
                        if (shadowView != null) {
                            // From here to the terms title, the IDs use a different prefix than
                            // the meldeDor field names they fill; each ID is paired with its field
                            // only by position in the constructor call below.
                            id = R.id.trans_union_accept_button;
                            CanvasButton acceptButton = ViewBindings.findChildViewById(rootView, id);
                            if (acceptButton != null) {
                                id = R.id.trans_union_credit_score_buddytip;
                                BuddyTip creditBuddyTip = ViewBindings.findChildViewById(rootView, id);
                                if (creditBuddyTip != null) {
                                    id = R.id.trans_union_profile_icon;
                                    ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (profileIcon != null) {
                                        id = R.id.trans_union_terms_and_conditions;
                                        CanvasTextView canvasTextTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
                                        if (canvasTextTermsAndConditions != null) {
                                            id = R.id.trans_union_terms_title;
                                            CanvasTextView canvasTextTermsTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (canvasTextTermsTitle != null) {
                                                // The three scroll views are looked up last, so a
                                                // layout missing both a terms view and a scroll view
                                                // reports only the terms view.
                                                id = R.id.meldedor_fragment_scroll;
                                                NestedScrollView nestedScrollViewFragment = ViewBindings.findChildViewById(rootView, id);
                                                if (nestedScrollViewFragment != null) {
                                                    id = R.id.meldedor_offline_scroll;
                                                    NestedScrollView nestedScrollViewOffline = ViewBindings.findChildViewById(rootView, id);
                                                    if (nestedScrollViewOffline != null) {
                                                        id = R.id.meldedor_service_unavailable_scroll;
                                                        NestedScrollView nestedScrollViewServiceUnavail = ViewBindings.findChildViewById(rootView, id);
                                                        if (nestedScrollViewServiceUnavail != null) {
                                                            // The root cast is the last step and throws
                                                            // ClassCastException if the root is not a
                                                            // ConstraintLayout, after every child has been
                                                            // found.
                                                            return new MeldeDorAcceptTermsBinding2((ConstraintLayout) rootView,
                                                                    contentBlockingSpinner,
                                                                    offlineComponent,
                                                                    serviceDownComponent,
                                                                    titleBarComponent,
                                                                    shadowView,
                                                                    acceptButton,
                                                                    creditBuddyTip,
                                                                    profileIcon,
                                                                    canvasTextTermsAndConditions,
                                                                    canvasTextTermsTitle,
                                                                    nestedScrollViewFragment,
                                                                    nestedScrollViewOffline,
                                                                    nestedScrollViewServiceUnavail);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, since each successful path returns above; the
        // message ends with the resource name of id in package:id/name form.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static MeldeDorAcceptTermsBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {

        // With attachToParent false, parent only supplies layout params for the root; attaching is
        // done by addView below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_trans_union_accept_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws after the root has already been
        // added to parent, and the caller gets no binding.
        return bind(root);
    }
}
