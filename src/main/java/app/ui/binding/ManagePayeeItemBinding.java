/*
 * Binds a payee list item whose layout is inflated straight into a caller-supplied parent, which
 * then serves as the binding's root. inflate adds the layout's views to parent and calls bind on
 * parent itself. The four children, a chevron and the name, last-payment amount and last-payment
 * date texts, are therefore looked up beneath parent. bind throws naming the first missing ID, and
 * getRoot returns the plain View it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ManagePayeeItemBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever view bind receives; through inflate it is parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView manageChevron;

    @NonNull
    public final CanvasTextView manageItemNameText;

    @NonNull
    public final CanvasTextView manageLastPaymentAmount;

    @NonNull
    public final CanvasTextView manageLastPaymentDate;

    private ManagePayeeItemBinding(@NonNull View rootView, @NonNull AppCompatImageView manageChevron,
                                   @NonNull CanvasTextView manageItemNameText,
                                   @NonNull CanvasTextView manageLastPaymentAmount,
                                   @NonNull CanvasTextView manageLastPaymentDate) {
        this.rootView = rootView;
        this.manageChevron = manageChevron;
        this.manageItemNameText = manageItemNameText;
        this.manageLastPaymentAmount = manageLastPaymentAmount;
        this.manageLastPaymentDate = manageLastPaymentDate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ManagePayeeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // The NonNull annotation is not checked at run time, so null is rejected here explicitly,
        // with a NullPointerException naming the parameter.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This overload with a non-null parent attaches the inflated views to parent; its return
        // value is not needed because bind works from parent directly.
        inflater.inflate(R.layout.view_manage_payee_item, parent);
        // bind searches beneath parent, so it finds the children just added there.
        return bind(parent);
    }

    @NonNull
    public static ManagePayeeItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.manage_payee_chevron;
            AppCompatImageView manageChevron = ViewBindings.findChildViewById(rootView, id);
            if (manageChevron == null) {
                break missingId;
            }

            id = R.id.manage_payee_item_name_text;
            CanvasTextView manageItemNameText = ViewBindings.findChildViewById(rootView, id);
            if (manageItemNameText == null) {
                break missingId;
            }

            id = R.id.manage_payee_last_payment_amount;
            CanvasTextView manageLastPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (manageLastPaymentAmount == null) {
                break missingId;
            }

            id = R.id.manage_payee_last_payment_date;
            CanvasTextView manageLastPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (manageLastPaymentDate == null) {
                break missingId;
            }

            // No cast is needed, since the root is kept as the View passed in.
            return new ManagePayeeItemBinding(rootView, manageChevron, manageItemNameText,
                    manageLastPaymentAmount, manageLastPaymentDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
