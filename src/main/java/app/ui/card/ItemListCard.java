/*
 * Lists account actions as tappable rows inside a card, with thin divider lines between them.
 * setItems() builds one RowView per action, with fixed padding and a click handler. A tap runs the
 * action's callback and then fires the cancel button, so the close listener set through
 * setCloseCallback() also runs.
 */
package app.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import accountdetails.AccountActionModel;

import app.ui.binding.MoreActionsBinding;

import com.mivaria.banking.R;

import java.util.List;

public class ItemListCard extends CardView {

    private MoreActionsBinding binding = MoreActionsBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public ItemListCard(Context context) {
        super(context);
        setupLayout();
    }

    private void setupLayout() {
        int topPadding;
        int topBottomMargin;
        int cardElevation;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topPadding = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_margin);
        topBottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_margin);
        cardElevation = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation);

        params.setMargins(topPadding, topBottomMargin, topPadding, topBottomMargin);
        setLayoutParams(params);
        setCardElevation(cardElevation);
    }

    /**
     * Rows are appended rather than replaced, so a second call adds a second set below the first;
     * an empty list adds nothing.
     */
    public void setItems(List<AccountActionModel> moreActionsList) {
        for (AccountActionModel item : moreActionsList) {
            RowView rowView = new RowView(getContext());
            rowView.bind(item.getTitle(), item.getContentDescription(), item.getIconRes());
            // The horizontal padding also becomes the divider's left inset below, so dividers line
            // up with the row content.
            int paddingLR = getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_30);
            int paddingTB = getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18);
            rowView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            rowView.setOnClickListener((view) -> onItemClick(item, view));

            binding.actionContainer.addView(rowView);

            // Divider between rows, none after the last one.
            if (moreActionsList.indexOf(item) < moreActionsList.size() - 1) {
                View divider = new View(getContext());
                LinearLayout.LayoutParams dividerParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.global_stroke_width));
                dividerParams.leftMargin = paddingLR;
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.CardKeyline));
                binding.actionContainer.addView(divider);
            }
        }
    }

    private static void onCloseClick(CloseListener listener, View view) {
        listener.onClose();
    }

    /**
     * The action runs first, then callOnClick() triggers the cancel button's listener so the card
     * closes; if no close callback was set, nothing more happens.
     */
    private void onItemClick(AccountActionModel item, View view) {
        item.getAccountActionCallback().invoke();
        binding.moreActionsCancelButton.callOnClick();
    }

    public void setCloseCallback(CloseListener closeListener) {
        binding.moreActionsCancelButton.setOnClickListener((v) -> onCloseClick(closeListener, v));
    }

    public interface CloseListener {
        void onClose();
    }
}
