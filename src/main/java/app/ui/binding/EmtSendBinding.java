/*
 * Binds the fragment_emt_send layout, whose root is a RelativeLayout. bind finds four child views
 * and one container under the root, then turns that container into a nested EmtTransferBinding
 * before building this object. inflate builds the tree and delegates to bind. A missing view ends
 * in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;

/**
 * A view binding class for the layout
 *
 * @see R.layout#fragment_emt_send
 */
public final class EmtSendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final ViewSwitcher contentSwitcher;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final GenericFullPageErrorComponent fullPageError;

    /**
     * Holds a nested binding rather than a view, so the container's inner views are reached
     * through that object and not through this class.
     */
    @NonNull
    public final EmtTransferBinding multiCard;

    private EmtSendBinding(@NonNull RelativeLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull ViewSwitcher contentSwitcher, @NonNull ScrollView scrollView,
            @NonNull GenericFullPageErrorComponent fullPageError,
            @NonNull EmtTransferBinding multiCard) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.contentSwitcher = contentSwitcher;
        this.scrollView = scrollView;
        this.fullPageError = fullPageError;
        this.multiCard = multiCard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is always told not to attach, so bind gets the layout root itself. Passing true
     * for attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static EmtSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_emt_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmtSendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.emt_content_switcher;
            ViewSwitcher contentSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (contentSwitcher == null) {
                break missingId;
            }

            id = R.id.emt_scroll;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.fullpage_error;
            GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
            if (fullPageError == null) {
                break missingId;
            }

            // Looked up as a plain View, because only the nested bind below needs it.
            id = R.id.multi_card;
            View multiCard = ViewBindings.findChildViewById(rootView, id);
            if (multiCard == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null. Anything it
            // throws propagates out of this method without passing through the missing-ID path
            // below.
            EmtTransferBinding binding_multiCard = EmtTransferBinding.bind(multiCard);

            return new EmtSendBinding((RelativeLayout) rootView, contentBlockingSpinner,
                    contentSwitcher, scrollView, fullPageError, binding_multiCard);
        }
        // id holds the first ID, in the order above, whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
