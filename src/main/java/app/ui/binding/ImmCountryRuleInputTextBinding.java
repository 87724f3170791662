/*
 * Binds the view_imm_country_rule_input_text layout, a ConstraintLayout with a title, an icon, an
 * editable answer field and an error component, to typed fields. inflate creates the views and
 * passes the root to bind; bind alone can wrap an existing root. bind requires the answer, error
 * message, icon and title in that order and either returns a complete binding or throws, naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

public final class ImmCountryRuleInputTextBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot for adding to a parent or screen.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The editable field; it is a CanvasEditText, so bind's lookup for this id returns that type.
     */
    @NonNull
    public final CanvasEditText immCountryRuleInputTextAnswer;

    /**
     * Holds the InputErrorComponent found under the error-message id; bind requires it even though
     * it may stay hidden.
     */
    @NonNull
    public final InputErrorComponent immCountryRuleInputTextErrorMessage;

    @NonNull
    public final ImageView immCountryRuleInputTextIcon;

    @NonNull
    public final CanvasTextView immCountryRuleInputTextTitle;

    private ImmCountryRuleInputTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CanvasEditText immCountryRuleInputTextAnswer,
            @NonNull InputErrorComponent immCountryRuleInputTextErrorMessage,
            @NonNull ImageView immCountryRuleInputTextIcon,
            @NonNull CanvasTextView immCountryRuleInputTextTitle
    ) {
        this.rootView = rootView;
        this.immCountryRuleInputTextAnswer = immCountryRuleInputTextAnswer;
        this.immCountryRuleInputTextErrorMessage = immCountryRuleInputTextErrorMessage;
        this.immCountryRuleInputTextIcon = immCountryRuleInputTextIcon;
        this.immCountryRuleInputTextTitle = immCountryRuleInputTextTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImmCountryRuleInputTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout whose four ids bind looks up below.
        int layout = R.layout.view_imm_country_rule_input_text;
        // The inflater never attaches here, so it returns the new root, which bind needs; a
        // non-null parent only provides layout parameters.
        View itemView = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            // The view is added by hand, so attachToParent true requires a non-null parent.
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static ImmCountryRuleInputTextBinding bind(@NonNull View parent) {
        // Set before every lookup so the exception can name the view that was not found.
        int idx;
        findIdMissing: {
        idx = R.id.imm_country_rule_input_text_answer;
        CanvasEditText immCountryRuleInputTextAnswer = ViewBindings.findChildViewById(parent, R.id.imm_country_rule_input_text_answer);
        if (immCountryRuleInputTextAnswer == null) break findIdMissing;
        idx = R.id.imm_country_rule_input_text_error_message;
        InputErrorComponent immCountryRuleInputTextErrorMessage = ViewBindings.findChildViewById(parent, R.id.imm_country_rule_input_text_error_message);
        // A missing error component stops binding at this step, so the icon and title are not
        // looked up.
        if (immCountryRuleInputTextErrorMessage == null) break findIdMissing;
        idx = R.id.imm_country_rule_input_text_icon;
        ImageView immCountryRuleInputTextIcon = ViewBindings.findChildViewById(parent, R.id.imm_country_rule_input_text_icon);
        // If the answer and error views exist but the icon does not, idx is
        // R.id.imm_country_rule_input_text_icon when the throw runs.
        if (immCountryRuleInputTextIcon == null) break findIdMissing;
        idx = R.id.imm_country_rule_input_text_title;
        CanvasTextView immCountryRuleInputTextTitle = ViewBindings.findChildViewById(parent, R.id.imm_country_rule_input_text_title);
        if (immCountryRuleInputTextTitle == null) break findIdMissing;
        // The root must be a ConstraintLayout; any other type fails this cast.
        return new ImmCountryRuleInputTextBinding((ConstraintLayout) parent, immCountryRuleInputTextAnswer, immCountryRuleInputTextErrorMessage, immCountryRuleInputTextIcon, immCountryRuleInputTextTitle);
        }
        String resourceName = parent.getResources().getResourceName(idx);
        // Names the missing id in package:type/entry form, for example one ending in
        // id/imm_country_rule_input_text_title.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
