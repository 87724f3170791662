package resources;

import com.mivaria.banking.R;

/** string resource ids that the widgets read under these names. */
public final class Strings {
    public static final int unavailableDialogMessage = R.string.unavailableDialogMessage;
    public static final int unavailableDialogTitle = R.string.unavailableDialogTitle;
}
