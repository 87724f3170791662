package app.dialog;

/**
 * The plain information dialog: a title, a message and its buttons, as the builder sets them.
 */
public class InfoDialogFragment extends BaseDialogFragment {

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder> {
        public InfoDialogFragment build() {
            InfoDialogFragment fragment = new InfoDialogFragment();
            configure(fragment);
            return fragment;
        }
    }
}
