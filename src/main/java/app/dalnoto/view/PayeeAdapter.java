/*
 * Shows a list of Payee items in a RecyclerView and reports taps on them. Each row is a
 * PayeeItemView created in code by onCreateViewHolder. onBindViewHolder hands the payee at that
 * position to the row's bind and installs a click listener. That listener forwards the same payee
 * to the PayeeSelectListener given at construction.
 */
package app.dalnoto.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;

import java.util.List;

public class PayeeAdapter extends RecyclerView.Adapter<PayeeAdapter.ItemViewHolder> {

    /**
     * The list is kept as given, not copied, and both getItemCount and binding read it directly. A
     * change to it shows on screen only after the adapter is notified.
     */
    private List<Payee> payees;
    private final PayeeSelectListener listener;

    public PayeeAdapter(List<Payee> payees, PayeeSelectListener listener) {
        this.payees = payees;
        this.listener = listener;
    }

    private void dispatchSelection(Payee item, View view) {
        listener.onPayeeSelected(item);
    }

    @Override
    public void onBindViewHolder(@NonNull final PayeeAdapter.ItemViewHolder holder, int position) {
        final Payee item = payees.get(position);
        holder.view.bind(item);
        // The click listener is replaced on every bind, so a recycled row reports the payee it
        // shows now, not the one it showed before.
        holder.view.setOnClickListener(view -> dispatchSelection(item, view));
    }

    @NonNull
    @Override
    public PayeeAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PayeeItemView view = new PayeeItemView(parent.getContext());
        // Layout params are set here because the row is built in code rather than inflated against
        // a parent; it fills the parent's width and wraps its content's height.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return payees.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PayeeItemView view;

        public ItemViewHolder(PayeeItemView view) {
            super(view);
            this.view = view;
        }
    }

    @FunctionalInterface
    public interface PayeeSelectListener {
        void onPayeeSelected(Payee payee);
    }
}
