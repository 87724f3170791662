/*
 * Adapts a list of UpdateItem into UpdateItemView rows. Each row is bound with the adapter's
 * enabled flag, which onCreateViewHolder reads from the feature resolver, and on each bind gets a
 * fresh callback that forwards taps and dismissals to the UpdatesCallback listener.
 */
package app.updates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaria.banking.R;
import com.mivaria.nova.home.myupdates.SecondaryUpdatesComponent;

import java.util.List;

import app.core.CoreComponentKt;

import app.updates.model.UpdateItem;

public class UpdatesAdapter extends RecyclerView.Adapter<UpdatesAdapter.UpdateViewHolder> {
  @NonNull
  private SecondaryUpdatesComponent.UpdatesCallback listener;
  @NonNull
  private List<UpdateItem> updates;
  /**
   * Stays false until the first view holder is created; each creation reads the flag again.
   */
  private boolean enabled = false;

  public UpdatesAdapter(@NonNull SecondaryUpdatesComponent.UpdatesCallback listener
      , @NonNull List<UpdateItem> updates) {
    this.listener = listener;
    this.updates = updates;
  }

  @Override
  public void onBindViewHolder(@NonNull UpdateViewHolder holder, int position) {
    UpdateItem item = updates.get(position);
    holder.view.bind(item, enabled);

    holder.view.setUpdateItemCallback(new UpdateItemView.UpdateItemCallback() {
      @Override
      public void onItemClick() {
        // Unseen entries switch to the seen border at once, without waiting for a rebind.
        if (!item.isSeen()) {
          holder.view.setBackgroundResource(R.drawable.button_border_grey);
        }

        listener.onItemClicked(item);
      }

      @Override
      public void onDismiss() {
        // Removes the item from the list given to the constructor, then rebinds the rows after it
        // so their callbacks capture the new positions. Example: with five items, dismissing
        // position 1 leaves four and refreshes positions 1 to 3.
        updates.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
        listener.onItemDismissed(item, updates.isEmpty());
      }
    });
  }

  @NonNull
  @Override
  public UpdateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    UpdateItemView view = new UpdateItemView(parent.getContext());

    enabled = CoreComponentKt.getApplicationCoreComponent(parent.getContext())
            .getFeatureResolver().isDismissCallbackEnabled();

    return new UpdateViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return updates.size();
  }

  static class UpdateViewHolder extends RecyclerView.ViewHolder {
    UpdateItemView view;

    public UpdateViewHolder(@NonNull UpdateItemView itemView) {
      super(itemView);
      this.view = itemView;
    }
  }
}
