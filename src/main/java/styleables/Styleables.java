package styleables;

import com.mivaria.banking.R;

/** Styleables read by position: their attrs stand in index order in res/values/attrs_widgets.xml. */
public final class Styleables {
    public static final int[] RecurringFrequencyItem = R.styleable.RecurringFrequencyItem;
}
