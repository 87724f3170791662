/*
 * Binds the wallet success layout, whose root is a NestedScrollView, to seven typed child-view
 * fields. inflate creates the view detached, adds it to the parent only if asked, and hands it to
 * bind. bind fetches each child by id in a fixed order and stops at the first absent one. That
 * view's resource name is then reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding implementation for {@link R.layout#fragment_wallet_success}
 */
public final class WalletSuccessBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final CanvasTextView cardContinue;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final CanvasTextView cardInfo;

    @NonNull
    public final CanvasTextView cardStatusTitle;

    @NonNull
    public final CanvasTextView cardSubtitle;

    /**
     * Both walletCardStatusActive and walletCardStatusPending are required, so the layout must
     * hold both views even though they are separate ids.
     */
    @NonNull
    public final CanvasTextView walletCardStatusActive;

    @NonNull
    public final CanvasTextView walletCardStatusPending;

    /**
     * Called only from bind after all seven lookups succeed, so no field is ever null.
     */
    private WalletSuccessBinding(@NonNull NestedScrollView root, @NonNull CanvasTextView cardContinue,
            @NonNull ImageView cardImage, @NonNull CanvasTextView cardInfo,
            @NonNull CanvasTextView cardStatusTitle, @NonNull CanvasTextView cardSubtitle,
            @NonNull CanvasTextView walletCardStatusActive,
            @NonNull CanvasTextView walletCardStatusPending) {
        this.root = root;
        this.cardContinue = cardContinue;
        this.cardImage = cardImage;
        this.cardInfo = cardInfo;
        this.cardStatusTitle = cardStatusTitle;
        this.cardSubtitle = cardSubtitle;
        this.walletCardStatusActive = walletCardStatusActive;
        this.walletCardStatusPending = walletCardStatusPending;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static WalletSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes layout params and the returned view is the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_wallet_success, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletSuccessBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view. For
        // example, if card_continue and card_image exist but card_info does not, the message names
        // card_info and the last four ids are not queried.
        missingId: {
            id = ViewIds.card_continue;
            CanvasTextView cardContinue = ViewBindings.findChildViewById(rootView, id);
            if (cardContinue == null) {
                break missingId;
            }

            id = ViewIds.card_image;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = ViewIds.card_info;
            CanvasTextView cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }

            id = ViewIds.card_status_title;
            CanvasTextView cardStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardStatusTitle == null) {
                break missingId;
            }

            id = ViewIds.card_subtitle;
            CanvasTextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (cardSubtitle == null) {
                break missingId;
            }

            id = ViewIds.wallet_card_status_active;
            CanvasTextView walletCardStatusActive = ViewBindings.findChildViewById(rootView, id);
            if (walletCardStatusActive == null) {
                break missingId;
            }

            id = ViewIds.wallet_card_status_pending;
            CanvasTextView walletCardStatusPending = ViewBindings.findChildViewById(rootView, id);
            if (walletCardStatusPending == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after every child is found, so a root of another
            // type fails here with ClassCastException.
            return new WalletSuccessBinding((NestedScrollView) rootView, cardContinue, cardImage,
                    cardInfo, cardStatusTitle, cardSubtitle, walletCardStatusActive,
                    walletCardStatusPending);
        }
        // Reached only through a break. getResourceName turns the saved id into its
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
