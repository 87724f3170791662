/*
 * Gives typed access to the views of the card replacement success layout. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up seven child views by ID
 * and builds the holder only if every one is present; otherwise it throws, naming the first
 * missing ID. All fields are final and set once in the private constructor, so a binding always
 * reflects the tree it was created from.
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
import com.mivaria.canvascore.views.CanvasTextView;

public final class CardReplacementSuccessBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final View cardReplacementContinueButtonGap;

    @NonNull
    public final ImageView cardReplacementSuccess;

    @NonNull
    public final NavigationButton cardReplacementSuccessContinue;

    @NonNull
    public final CanvasTextView cardReplacementSuccessDesc;

    @NonNull
    public final CanvasTextView cardReplacementSuccessNote;

    @NonNull
    public final CanvasTextView cardReplacementSuccessTitle;

    /**
     * Bound from a logo resource ID whose name differs from this field's name, so renaming one
     * does not rename the other.
     */
    @NonNull
    public final ImageView bankLogo;

    private CardReplacementSuccessBinding(@NonNull ScrollView rootView,
            @NonNull View cardReplacementContinueButtonGap,
            @NonNull ImageView cardReplacementSuccess,
            @NonNull NavigationButton cardReplacementSuccessContinue,
            @NonNull CanvasTextView cardReplacementSuccessDesc,
            @NonNull CanvasTextView cardReplacementSuccessNote,
            @NonNull CanvasTextView cardReplacementSuccessTitle,
            @NonNull ImageView bankLogo) {
        this.rootView = rootView;
        this.cardReplacementContinueButtonGap = cardReplacementContinueButtonGap;
        this.cardReplacementSuccess = cardReplacementSuccess;
        this.cardReplacementSuccessContinue = cardReplacementSuccessContinue;
        this.cardReplacementSuccessDesc = cardReplacementSuccessDesc;
        this.cardReplacementSuccessNote = cardReplacementSuccessNote;
        this.cardReplacementSuccessTitle = cardReplacementSuccessTitle;
        this.bankLogo = bankLogo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardReplacementSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps it
        // detached. Attaching, when asked, is done by the addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_card_replacement_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardReplacementSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break out of this labeled block leaves id
        // holding the ID that was not found. Lookups stop at the first miss, so when several views
        // are absent only the earliest in this order is reported.
        missingId: {
            id = R.ResourceIds.card_replacement_continue_button_gap;
            // findChildViewById searches rootView's descendants and returns the match as the
            // declared type. A view with this ID but a different class therefore fails with
            // ClassCastException rather than the missing-view error.
            View cardReplacementContinueButtonGap = ViewBindings.findChildViewById(rootView, id);
            if (cardReplacementContinueButtonGap == null) {
                break missingId;
            }

            id = R.ResourceIds.card_replacement_success;
            ImageView cardReplacementSuccess = ViewBindings.findChildViewById(rootView, id);
            if (cardReplacementSuccess == null) {
                break missingId;
            }

            id = R.ResourceIds.card_replacement_success_continue;
            NavigationButton cardReplacementSuccessContinue = ViewBindings.findChildViewById(rootView, id);
            if (cardReplacementSuccessContinue == null) {
                break missingId;
            }

            id = R.ResourceIds.card_replacement_success_desc;
            CanvasTextView cardReplacementSuccessDesc = ViewBindings.findChildViewById(rootView, id);
            if (cardReplacementSuccessDesc == null) {
                break missingId;
            }

            id = R.ResourceIds.card_replacement_success_note;
            CanvasTextView cardReplacementSuccessNote = ViewBindings.findChildViewById(rootView, id);
            if (cardReplacementSuccessNote == null) {
                break missingId;
            }

            id = R.ResourceIds.card_replacement_success_title;
            CanvasTextView cardReplacementSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardReplacementSuccessTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.scotiabank_logo;
            ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
            if (bankLogo == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast still requires the root to
            // be a ScrollView.
            return new CardReplacementSuccessBinding((ScrollView) rootView,
                    cardReplacementContinueButtonGap, cardReplacementSuccess,
                    cardReplacementSuccessContinue, cardReplacementSuccessDesc,
                    cardReplacementSuccessNote, cardReplacementSuccessTitle, bankLogo);
        }
        // getResourceName turns the numeric ID into its full resource name for a readable message.
        // For example, if the note view is absent, id still holds card_replacement_success_note,
        // and that name ends up in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
