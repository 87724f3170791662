/*
 * RecyclerView adapter that shows Options rows built by CreditDetailsPresenter. Each row is
 * inflated from TorriVexItemBinding and filled from an item's token, label, name and active flag.
 */
package app.torrivex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.format.AccountNumberFormatter;
import app.offers.Options;
import app.ui.binding.TorriVexItemBinding;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private List<Options> items;
    private final Context context;
    private AccountNumberFormatter formatter;

    public ItemAdapter(List<Options> items, Context context, AccountNumberFormatter formatter) {
        this.items = items;
        this.context = context;
        this.formatter = formatter;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        // Returns without binding if no holder is passed, so nothing else in the method runs.
        if (viewHolder == null) {
            return;
        }
        Options item = items.get(position);
        // The visible text is the raw token, while the accessibility content description is the
        // token after spaceLastNumericToken, so a screen reader reads a different form.
        viewHolder.binding.description.setContentDescription(formatter.spaceLastNumericToken(item.getToken()));
        viewHolder.binding.description.setText(item.getToken());
        // The status badge is shown only for active rows, which are the pending transactions in
        // the presenter's list; inactive rows use GONE, so the badge takes no space.
        viewHolder.binding.statusBadge.setVisibility(item.isActive() ? View.VISIBLE : View.GONE);
        viewHolder.binding.amount.setText(item.getLabel());
        viewHolder.binding.date.setText(item.getName());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TorriVexItemBinding binding = TorriVexItemBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TorriVexItemBinding binding;

        public ItemViewHolder(TorriVexItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
