/*
 * Collects int constants: three literal values and two copied from the R class's anim entries for
 * loading messages in and out.
 */
package app.di.resources;

import com.mivaria.banking.R;

public final class AttributeIds {

    public static final int ATTR_FIRST = 0x7f01000f;
    public static final int ATTR_SECOND = 0x7f010010;
    public static final int ATTR_THIRD = 0x7f010011;
    public static final int MESSAGE_IN = R.anim.loading_message_in;
    public static final int MESSAGE_OUT = R.anim.loading_message_out;
}
