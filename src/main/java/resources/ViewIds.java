package resources;

import com.mivaria.banking.R;

/** id resource ids that the widgets read under these names. */
public final class ViewIds {
    public static final int recipientAccountItem = R.id.recipientAccountItem;
    public static final int recipientRadioLabelTarget = R.id.recipientRadioLabelTarget;
}
