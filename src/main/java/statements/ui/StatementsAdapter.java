/*
 * RecyclerView adapter that shows a list of StatementSummary items as StatementItemView rows.
 * onCreateViewHolder builds a full-width row, and onBindViewHolder sets its title and an ownership
 * label chosen by getTypeLabelRes and hides the divider on the last row. Clicks go through
 * onItemClicked to the listener with the statement's reference string.
 */
package statements.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.summary2.StatementSummary;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccountOwnership;

import java.util.List;

public class StatementsAdapter extends RecyclerView.Adapter<StatementsAdapter.StatementViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount and every bind read the caller's list as it
     * is at that moment.
     */
    private List<StatementSummary> items;

    private final OnItemClickListener itemClickListener;

    public StatementsAdapter(List<StatementSummary> items, OnItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Gets the resource id of the type string based on the investment StatementAccountOwnership.
     *
     * @param position position of the item
     * @return resource id of the type label
     */
    @StringRes
    private int getTypeLabelRes(int position) {

        final StatementAccountOwnership investmentType = items.get(position).getDetails();

        // A null ownership returns early because switching on a null enum would throw.
        if (investmentType == null) {
            return 0;
        }

        switch (investmentType) {
            case SOLE:
                return R.string.statements_repo_type_investment_type_sole;
            case JOINT:
                return R.string.statements_repo_type_investment_type_joint;
            // Any ownership other than SOLE or JOINT also gives 0, which makes bindItem hide the
            // label.
            default:
                return 0;
        }
    }

    private void onItemClicked(int position, View view) {

        final String statementIdentifier = items.get(position).getReference();

        itemClickListener.onItemClick(statementIdentifier);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatementViewHolder holder, int position) {
        final String statementName = items.get(position).getTitle();
        final int statementType = getTypeLabelRes(position);

        holder.itemView.bindItem(statementName, statementType);

        // With three items, only the row at position 2 has its divider hidden.
        if (position == items.size() - 1) {
            holder.itemView.hideTypeLabel();
        }

        // The lambda captures the position passed to this bind and looks the item up only when the
        // row is clicked.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    @NonNull
    public StatementViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final StatementItemView targetView = new StatementItemView(parent.getContext());

        targetView.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));

        return new StatementViewHolder(targetView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StatementViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides ViewHolder's View-typed itemView with the same object typed as StatementItemView,
         * so bind code can call its methods without a cast.
         */
        public final StatementItemView itemView;

        public StatementViewHolder(StatementItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(String identifier);
    }



}
