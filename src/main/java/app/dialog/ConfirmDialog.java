package app.dialog;

/**
 * A dialog asking the user to confirm: a title, a message and its buttons, as the builder sets them.
 */
public class ConfirmDialog extends BaseDialogFragment {

    public static class InfoDialogBuilderStep extends BaseDialogFragment.BaseBuilder<InfoDialogBuilderStep> {
        public ConfirmDialog build() {
            ConfirmDialog fragment = new ConfirmDialog();
            configure(fragment);
            return fragment;
        }
    }
}
