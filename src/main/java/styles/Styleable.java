package styles;

import com.mivaria.banking.R;

/** Styleables read by position: their attrs stand in index order in res/values/attrs_widgets.xml. */
public final class Styleable {
    public static final int[] PriorityCardComponent = R.styleable.PriorityCardComponent;
}
