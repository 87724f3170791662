/*
 * Binds the cancel-pending confirmation screen, holding fourteen required child views of a
 * RelativeLayout root in typed final fields. inflate creates the layout and hands its root to
 * bind. bind looks up the children one after another, each nested inside the branch of the
 * previous success, and then calls the private constructor. The first child that cannot be found
 * stops the chain, and bind throws a NullPointerException naming that child's resource, so no
 * binding is returned with a null field. Several fields are bound from IDs whose names differ from
 * the field names, so the lookup in bind, not the field name, shows where a view comes from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.ui.DetailsRowComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ViewCancelPendingConfirmationBinding implements ViewBinding {
    /**
     * getRoot exposes this as a RelativeLayout, matching the cast made in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CanvasTextView accountBalance;

    @NonNull
    public final CanvasTextView accountInfo;

    @NonNull
    public final CanvasTextView balanceTitle;

    /**
     * Bound from the ID credit_details_available_credit_and_credit_limit_row.
     */
    @NonNull
    public final DetailsRowComponent creditDetailsRow;

    /**
     * Bound from emt_header_icon. It is one of three ImageView fields, so a mix-up among them
     * would not be caught by the compiler.
     */
    @NonNull
    public final ImageView emtHeaderIcon;

    /**
     * Bound from pending_deposit_confirmation_checkmark. The other pending-prefixed fields follow
     * the same pattern: pendingReferenceNumberText, pendingReturnHome and pendingTitle come from
     * pending_deposit_confirmation_reference_number_text, _return_home and _title.
     */
    @NonNull
    public final ImageView pendingCheckmark;

    @NonNull
    public final CanvasTextView pendingReferenceNumberText;

    @NonNull
    public final CanvasButton pendingReturnHome;

    @NonNull
    public final CanvasTextView pendingTitle;

    /**
     * Bound from reference_clone_card.
     */
    @NonNull
    public final CanvasCardView referenceCloneCard;

    @NonNull
    public final ImageView referenceFolderImage;

    @NonNull
    public final CanvasTextView referenceTitle;

    /**
     * Typed as a plain View, so no cast is made when it is looked up.
     */
    @NonNull
    public final View shadowHeader;

    @NonNull
    public final TitleBarComponent titleBar;

    /**
     * Fourteen positional arguments follow bind's lookup order. Six of them are CanvasTextView and
     * three are ImageView, so swapping two of the same type would compile but bind the wrong
     * views.
     */
    private ViewCancelPendingConfirmationBinding(@NonNull RelativeLayout rootView,
            @NonNull CanvasTextView accountBalance, @NonNull CanvasTextView accountInfo,
            @NonNull CanvasTextView balanceTitle, @NonNull DetailsRowComponent creditDetailsRow,
            @NonNull ImageView emtHeaderIcon, @NonNull ImageView pendingCheckmark,
            @NonNull CanvasTextView pendingReferenceNumberText,
            @NonNull CanvasButton pendingReturnHome, @NonNull CanvasTextView pendingTitle,
            @NonNull CanvasCardView referenceCloneCard, @NonNull ImageView referenceFolderImage,
            @NonNull CanvasTextView referenceTitle, @NonNull View shadowHeader,
            @NonNull TitleBarComponent titleBar) {
        this.rootView = rootView;
        this.accountBalance = accountBalance;
        this.accountInfo = accountInfo;
        this.balanceTitle = balanceTitle;
        this.creditDetailsRow = creditDetailsRow;
        this.emtHeaderIcon = emtHeaderIcon;
        this.pendingCheckmark = pendingCheckmark;
        this.pendingReferenceNumberText = pendingReferenceNumberText;
        this.pendingReturnHome = pendingReturnHome;
        this.pendingTitle = pendingTitle;
        this.referenceCloneCard = referenceCloneCard;
        this.referenceFolderImage = referenceFolderImage;
        this.referenceTitle = referenceTitle;
        this.shadowHeader = shadowHeader;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCancelPendingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this screen's root, not the parent. bind needs
        // that root to find the children, and the parent still provides layout params.
        View root = inflater.inflate(R.layout.view_cancel_pending_confirmation, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCancelPendingConfirmationBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of ID name, from account_balance to title_bar. id is
        // set just before each lookup so it names the view that failed.
        int id = R.ViewIds.account_balance;
        CanvasTextView accountBalance = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.account_balance);
        if (accountBalance != null) {
            id = R.ViewIds.account_info;
            CanvasTextView accountInfo = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.account_info);
            if (accountInfo != null) {
                id = R.ViewIds.balance_title;
                CanvasTextView balanceTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.balance_title);
                if (balanceTitle != null) {
                    // The lookup ID here is much longer than the field it fills, so check this
                    // line when tracing creditDetailsRow back to the layout.
                    id = R.ViewIds.credit_details_available_credit_and_credit_limit_row;
                    DetailsRowComponent creditDetailsRow = (DetailsRowComponent) ViewBindings.findChildViewById(rootView, R.ViewIds.credit_details_available_credit_and_credit_limit_row);
                    if (creditDetailsRow != null) {
                        id = R.ViewIds.emt_header_icon;
                        ImageView emtHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.ViewIds.emt_header_icon);
                        if (emtHeaderIcon != null) {
                            id = R.ViewIds.pending_deposit_confirmation_checkmark;
                            ImageView pendingCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, R.ViewIds.pending_deposit_confirmation_checkmark);
                            if (pendingCheckmark != null) {
                                id = R.ViewIds.pending_deposit_confirmation_reference_number_text;
                                CanvasTextView pendingReferenceNumberText = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.pending_deposit_confirmation_reference_number_text);
                                if (pendingReferenceNumberText != null) {
                                    id = R.ViewIds.pending_deposit_confirmation_return_home;
                                    CanvasButton pendingReturnHome = (CanvasButton) ViewBindings.findChildViewById(rootView, R.ViewIds.pending_deposit_confirmation_return_home);
                                    if (pendingReturnHome != null) {
                                        id = R.ViewIds.pending_deposit_confirmation_title;
                                        CanvasTextView pendingTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.pending_deposit_confirmation_title);
                                        if (pendingTitle != null) {
                                            id = R.ViewIds.reference_clone_card;
                                            CanvasCardView referenceCloneCard = (CanvasCardView) ViewBindings.findChildViewById(rootView, R.ViewIds.reference_clone_card);
                                            if (referenceCloneCard != null) {
                                                id = R.ViewIds.reference_folder_image;
                                                ImageView referenceFolderImage = (ImageView) ViewBindings.findChildViewById(rootView, R.ViewIds.reference_folder_image);
                                                if (referenceFolderImage != null) {
                                                    id = R.ViewIds.reference_title;
                                                    CanvasTextView referenceTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.reference_title);
                                                    if (referenceTitle != null) {
                                                        // shadowHeader is fetched without a cast because its
                                                        // field is a plain View, so this lookup can fail
                                                        // only by being absent.
                                                        id = R.ViewIds.shadow_header;
                                                        View shadowHeader = ViewBindings.findChildViewById(rootView, R.ViewIds.shadow_header);
                                                        if (shadowHeader != null) {
                                                            id = R.ViewIds.title_bar;
                                                            TitleBarComponent titleBar = (TitleBarComponent) ViewBindings.findChildViewById(rootView, R.ViewIds.title_bar);
                                                            if (titleBar != null) {
                                                                // This is reached only when all fourteen lookups
                                                                // returned a view. The root is cast to
                                                                // RelativeLayout and throws ClassCastException if
                                                                // bind was given a root of another type.
                                                                return new ViewCancelPendingConfirmationBinding((RelativeLayout) rootView, accountBalance, accountInfo, balanceTitle, creditDetailsRow, emtHeaderIcon, pendingCheckmark, pendingReferenceNumberText, pendingReturnHome, pendingTitle, referenceCloneCard, referenceFolderImage, referenceTitle, shadowHeader, titleBar);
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
        }
        // Example: if every view up to pending_deposit_confirmation_title is present but
        // reference_clone_card is missing, id holds reference_clone_card's ID. The message then
        // ends with that resource's full name, and the last four lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
