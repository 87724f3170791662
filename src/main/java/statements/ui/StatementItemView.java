/*
 * List row view for one statement: it inflates the statements list item layout into itself on
 * construction, and bindItem fills the title and, when a label resource is given, a parenthesised
 * ownership label.
 */
package statements.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivaria.banking.R;

import app.ui.binding.StatementsListItemBinding;

public class StatementItemView extends ConstraintLayout {

    private StatementsListItemBinding binding;

    public StatementItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The two-argument inflate attaches the layout's views to this ConstraintLayout, so
        // binding must be set before bindItem or hideTypeLabel runs.
        binding = StatementsListItemBinding.inflate(inflater, this);
    }

    public void hideTypeLabel() {
        // Only the divider is hidden here; the type label's visibility is left as bindItem set it.
        binding.horizontalDivider.setVisibility(GONE);
    }

    public void bindItem(String title, @StringRes int typeId) {
        binding.statementsListTitle.setText(title);

        // A typeId of 0 means no label, and the type view is hidden. Otherwise the label
        // fills the parenthesis format string.
        if (typeId != 0) {
            binding.statementsListInvestmentType.setVisibility(VISIBLE);

            final String typeLabel = getContext().getString(typeId);
            final String typeLabelWithParenthesis = getContext().getString(
                    R.string.statements_repo_type_with_parenthesis, typeLabel);

            binding.statementsListInvestmentType.setText(typeLabelWithParenthesis);
        } else {
            binding.statementsListInvestmentType.setVisibility(GONE);
        }
    }
}
