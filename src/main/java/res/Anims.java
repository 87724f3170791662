package res;

import com.mivaria.banking.R;

/** anim resource ids that the widgets read under these names. */
public final class Anims {
    public static final int anim_fade_in = R.anim.anim_fade_in;
}
