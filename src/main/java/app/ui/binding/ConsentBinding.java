/*
 * Holds typed references to the views of a consent screen whose root is a NestedScrollView, filled
 * in by the static bind method from a view tree that is already inflated. bind looks up six
 * required children by resource ID, wraps the consent_image view in a GraphicsBinding, and fetches
 * the vertical guideline without requiring it. The first required view that is not found stops the
 * lookups and raises a NullPointerException naming its ID; otherwise the private constructor
 * stores every reference, and getRoot returns the scroll view. There is no inflate method here, so
 * callers inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ConsentBinding implements ViewBinding {

    @NonNull
    public final CanvasTextView consentFirstDescText;

    /**
     * Holds the GraphicsBinding built from the consent_image view, not the view itself.
     */
    @NonNull
    public final GraphicsBinding consentImage;

    @NonNull
    public final CanvasTextView consentNameText;

    @NonNull
    public final CanvasTextView consentSecondDescText;

    @NonNull
    public final CanvasTextView consentTextBoxTitle;

    @NonNull
    public final ImageView purpleBackgroundImage;

    /**
     * Null when the bound layout has no view with the vertical_guideline ID, so callers must check
     * it before use, unlike the other public fields.
     */
    @Nullable
    public final Guideline verticalGuideline;

    @NonNull
    private final NestedScrollView root;

    private ConsentBinding(@NonNull NestedScrollView root, @NonNull CanvasTextView consentFirstDescText,
            @NonNull GraphicsBinding consentImage, @NonNull CanvasTextView consentNameText,
            @NonNull CanvasTextView consentSecondDescText, @NonNull CanvasTextView consentTextBoxTitle,
            @NonNull ImageView purpleBackgroundImage, @Nullable Guideline verticalGuideline) {
        this.root = root;
        this.consentFirstDescText = consentFirstDescText;
        this.consentImage = consentImage;
        this.consentNameText = consentNameText;
        this.consentSecondDescText = consentSecondDescText;
        this.consentTextBoxTitle = consentTextBoxTitle;
        this.purpleBackgroundImage = purpleBackgroundImage;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ConsentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that when a break leaves this block it still names the
        // view that was not found; lookups run in field order and stop at the first miss.
        missingId: {
            id = R.id.consent_first_desc_text;
            CanvasTextView consentFirstDescText = ViewBindings.findChildViewById(rootView, id);
            if (consentFirstDescText == null) {
                break missingId;
            }

            id = R.id.consent_image;
            View consentImage = ViewBindings.findChildViewById(rootView, id);
            if (consentImage == null) {
                break missingId;
            }
            // Runs only after the null check, so GraphicsBinding.bind is never handed a missing
            // view.
            GraphicsBinding binding_consentImage = GraphicsBinding.bind(consentImage);

            id = R.id.consent_name_text;
            CanvasTextView consentNameText = ViewBindings.findChildViewById(rootView, id);
            if (consentNameText == null) {
                break missingId;
            }

            id = R.id.consent_second_desc_text;
            CanvasTextView consentSecondDescText = ViewBindings.findChildViewById(rootView, id);
            if (consentSecondDescText == null) {
                break missingId;
            }

            id = R.id.consent_text_box_title;
            CanvasTextView consentTextBoxTitle = ViewBindings.findChildViewById(rootView, id);
            if (consentTextBoxTitle == null) {
                break missingId;
            }

            id = R.id.purple_background_image;
            ImageView purpleBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (purpleBackgroundImage == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            id = R.id.vertical_guideline;
            // No null check follows, so a missing guideline yields null, which the constructor
            // accepts.
            Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);

            // The cast assumes the root passed in is a NestedScrollView; any other root type
            // throws ClassCastException here, even after every lookup has succeeded.
            return new ConsentBinding((NestedScrollView) rootView, consentFirstDescText, binding_consentImage,
                    consentNameText, consentSecondDescText, consentTextBoxTitle, purpleBackgroundImage,
                    verticalGuideline);
        }
        // Reached only through a break. For example, if consent_name_text is absent, id still
        // holds R.id.consent_name_text and the message reads "Missing required view with ID: "
        // followed by its full resource name, of the form package:id/consent_name_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
