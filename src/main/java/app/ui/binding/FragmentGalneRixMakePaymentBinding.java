/*
 * Gives typed, non-null references to the views of one screen layout, so callers avoid repeated
 * lookups. The static inflate builds the view tree from the layout resource, optionally adds it to
 * a parent, and hands it to bind. bind looks up thirteen child views by id in a fixed order, then
 * either passes them all to the private constructor or throws on the first one missing. The result
 * holds only those references and the root, which getRoot returns. Callers that already have an
 * inflated tree can call bind directly.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.realtime.galnerix.GalneRixMakePaymentItemComponent;

/**
 * Instances come only from bind or inflate because the constructor is private, so every public
 * field is set from a successful lookup and is never null afterward.
 */
public final class FragmentGalneRixMakePaymentBinding implements ViewBinding {
    @NonNull

    public final ContentBlockingSpinner contentBlockingSpinner;
    @NonNull

    public final OfflineComponent offlineComponent;
    @NonNull

    public final NestedScrollView scrollView;
    @NonNull

    public final ImageView closeButton;
    @NonNull

    public final CanvasCardView container;
    @NonNull

    public final CanvasTextView description;
    @NonNull

    public final ImageView icon;
    /**
     * minPayment, other and statementBalance share one type, so only the argument order in bind
     * and in the constructor keeps each field tied to its own id.
     */
    @NonNull

    public final GalneRixMakePaymentItemComponent minPayment;
    @NonNull

    public final GalneRixMakePaymentItemComponent other;
    @NonNull

    public final GalneRixMakePaymentItemComponent statementBalance;
    @NonNull

    public final CanvasTextView subtitle;
    @NonNull

    public final CanvasTextView title;
    @NonNull

    public final View topShadow;
    /**
     * Holds the view handed to bind, cast to ConstraintLayout; it is kept private and reached
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters are positional and several share a type: three item components, three text views
     * and two image views. Reordering them here or in bind's call still compiles but attaches
     * views to the wrong fields.
     */
    private FragmentGalneRixMakePaymentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull CanvasCardView canvasCardView, @NonNull CanvasTextView canvasTextView, @NonNull ImageView imageView2, @NonNull GalneRixMakePaymentItemComponent galneRixMakePaymentItemComponent, @NonNull GalneRixMakePaymentItemComponent galneRixMakePaymentItemComponent2, @NonNull GalneRixMakePaymentItemComponent galneRixMakePaymentItemComponent3, @NonNull CanvasTextView canvasTextView2, @NonNull CanvasTextView canvasTextView3, @NonNull View view) {
        this.rootView = constraintLayout;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.offlineComponent = offlineComponent;
        this.scrollView = nestedScrollView;
        this.closeButton = imageView;
        this.container = canvasCardView;
        this.description = canvasTextView;
        this.icon = imageView2;
        this.minPayment = galneRixMakePaymentItemComponent;
        this.other = galneRixMakePaymentItemComponent2;
        this.statementBalance = galneRixMakePaymentItemComponent3;
        this.subtitle = canvasTextView2;
        this.title = canvasTextView3;
        this.topShadow = view;
    }

    /**
     * Each lookup reuses i, so when one returns null, i still holds the id that failed and the
     * exception after the nested checks names it. For example, if every view but top_shadow is
     * found, i is R.id.top_shadow when control falls through.
     */
    @NonNull

    public static FragmentGalneRixMakePaymentBinding bind(@NonNull View view) {
        int i = R.id.content_blocking_spinner;
        // ViewBindings.findChildViewById searches the children of view rather than view itself.
        // The cast throws ClassCastException if the view with this id has another type.
        ContentBlockingSpinner contentBlockingSpinner = (ContentBlockingSpinner) ViewBindings.findChildViewById(view, i);
        if (contentBlockingSpinner != null) {
            i = R.id.details_offline_component;
            OfflineComponent offlineComponent = (OfflineComponent) ViewBindings.findChildViewById(view, i);
            if (offlineComponent != null) {
                i = R.id.details_offline_scroll;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                if (nestedScrollView != null) {
                    i = R.id.make_payment_card_linking_close_button;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.make_payment_card_linking_container;
                        CanvasCardView canvasCardView = (CanvasCardView) ViewBindings.findChildViewById(view, i);
                        if (canvasCardView != null) {
                            i = R.id.make_payment_card_linking_description;
                            CanvasTextView canvasTextView = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                            if (canvasTextView != null) {
                                i = R.id.make_payment_card_linking_icon;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.make_payment_card_linking_min_payment;
                                    GalneRixMakePaymentItemComponent galneRixMakePaymentItemComponent = (GalneRixMakePaymentItemComponent) ViewBindings.findChildViewById(view, i);
                                    if (galneRixMakePaymentItemComponent != null) {
                                        i = R.id.make_payment_card_linking_other;
                                        GalneRixMakePaymentItemComponent galneRixMakePaymentItemComponent2 = (GalneRixMakePaymentItemComponent) ViewBindings.findChildViewById(view, i);
                                        if (galneRixMakePaymentItemComponent2 != null) {
                                            i = R.id.make_payment_card_linking_statement_balance;
                                            GalneRixMakePaymentItemComponent galneRixMakePaymentItemComponent3 = (GalneRixMakePaymentItemComponent) ViewBindings.findChildViewById(view, i);
                                            if (galneRixMakePaymentItemComponent3 != null) {
                                                i = R.id.make_payment_card_linking_subtitle;
                                                CanvasTextView canvasTextView2 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                                                if (canvasTextView2 != null) {
                                                    i = R.id.make_payment_card_linking_title;
                                                    CanvasTextView canvasTextView3 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                                                    if (canvasTextView3 != null) {
                                                        i = R.id.top_shadow;
                                                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                        if (findChildViewById != null) {
                                                            // Reached only after all thirteen lookups succeed.
                                                            // Casting the root to ConstraintLayout throws
                                                            // ClassCastException if bind is given a tree whose
                                                            // root is another kind of view.
                                                            return new FragmentGalneRixMakePaymentBinding((ConstraintLayout) view, contentBlockingSpinner, offlineComponent, nestedScrollView, imageView, canvasCardView, canvasTextView, imageView2, galneRixMakePaymentItemComponent, galneRixMakePaymentItemComponent2, galneRixMakePaymentItemComponent3, canvasTextView2, canvasTextView3, findChildViewById);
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
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message ends in something like id/top_shadow rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Use this when creating the screen from scratch; the returned binding's root is the new tree,
     * not viewGroup.
     */
    @NonNull

    public static FragmentGalneRixMakePaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the layout is inflated detached. When attachToParent is true it is added
        // with addView, and a null viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_card_linking_make_payment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs on the inflated tree whether or not it was attached. A layout missing an
        // expected id therefore fails here after any addView has already happened.
        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
