package res;

import com.mivaria.banking.R;

/** Styleables read by position: their attrs stand in index order in res/values/attrs_widgets.xml. */
public final class ResourceIds {
    public static final int[] textFieldAttrs = R.styleable.TextField;
}
