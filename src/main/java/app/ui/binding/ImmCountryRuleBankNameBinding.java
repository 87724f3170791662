/*
 * Binds a small bank-name block of three text and shimmer views. inflate adds the layout's
 * contents straight into the caller's parent and then binds parent itself, so the binding's root
 * is the caller's container rather than a new view. bind looks up the shimmer, the text and the
 * title in that order, and throws a NullPointerException that names the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class ImmCountryRuleBankNameBinding implements ViewBinding {
    /**
     * Plain View with no cast: whatever view was passed to bind becomes the root, which after
     * inflate is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShimmerComponent bankNameShimmer;
    @NonNull
    public final CanvasTextView bankNameText;
    @NonNull
    public final CanvasTextView bankNameTitle;

    @NonNull
    public static ImmCountryRuleBankNameBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // When bound through inflate, the search covers every child of parent in child order.
            // A view that was already in parent under the same id is returned before the newly
            // inflated one.
            id = ViewIds.imm_country_rule_bank_name_shimmer;
            ShimmerComponent bankNameShimmer = ViewBindings.findChildViewById(root, id);
            if (bankNameShimmer == null) {
                break missingId;
            }

            id = ViewIds.imm_country_rule_bank_name_text;
            CanvasTextView bankNameText = ViewBindings.findChildViewById(root, id);
            if (bankNameText == null) {
                break missingId;
            }

            id = ViewIds.imm_country_rule_bank_name_title;
            CanvasTextView bankNameTitle = ViewBindings.findChildViewById(root, id);
            if (bankNameTitle == null) {
                break missingId;
            }

            return new ImmCountryRuleBankNameBinding(root, bankNameShimmer, bankNameText,
                    bankNameTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImmCountryRuleBankNameBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // @NonNull is only an annotation, so this explicit check stops a null parent with the
        // message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent because parent is
        // non-null; its return value is not needed.
        inflater.inflate(R.layout.view_imm_country_rule_bank_name, parent);
        // Binds parent, not a newly inflated root, which is why parent must already hold the new
        // children.
        return bind(parent);
    }

    private ImmCountryRuleBankNameBinding(@NonNull View rootView,
                                          @NonNull ShimmerComponent bankNameShimmer, @NonNull CanvasTextView bankNameText,
                                          @NonNull CanvasTextView bankNameTitle) {
        this.rootView = rootView;
        this.bankNameShimmer = bankNameShimmer;
        this.bankNameText = bankNameText;
        this.bankNameTitle = bankNameTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
