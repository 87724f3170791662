/*
 * Builds one action row from an inflated layout: bind() sets the title, puts the content
 * description on the whole row, and shows the icon only when a resource id is given, hiding it
 * when the id is 0.
 */
package app.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import app.ui.binding.MoreActionsBottomSheetBinding;

public class RowView extends LinearLayout {

    private MoreActionsBottomSheetBinding binding =
            MoreActionsBottomSheetBinding.inflate(LayoutInflater.from(getContext()), this);

    public RowView(Context context) {
        super(context);
    }

    public void bind(CharSequence actionTitle, String contentDescription, @DrawableRes int iconRes) {
        binding.actionTitle.setText(actionTitle);
        // The description goes on the row rather than the title view, so the row is read as one
        // item.
        setContentDescription(contentDescription);
        if (iconRes != 0)
        {
            binding.actionIcon.setImageDrawable(getContext().getDrawable(iconRes));
        } else
        {
            binding.actionIcon.setVisibility(GONE);
        }
    }
}
