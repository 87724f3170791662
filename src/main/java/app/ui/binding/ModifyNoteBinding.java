/*
 * Gives typed, non-null access to the 12 child views of the fragment_modify_note layout and its
 * ConstraintLayout root. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind looks up each child by id in a fixed order, and the private
 * constructor runs only once all 12 are found. A missing child stops the lookups at once and
 * raises a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.login.ui.InputErrorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Conforms to a view binding class for R.layout.fragment_modify_note.
 */
public final class ModifyNoteBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout, so a
     * differently rooted layout fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CanvasCardView cardViewModifyNote;
    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;
    @NonNull
    public final View dividerLineNotes;
    @NonNull
    public final BuddyTip modifyNoteBuddyTip;
    @NonNull
    public final CanvasButton modifyNoteDeleteNoteButton;
    @NonNull
    public final CanvasTextView modifyNoteDescription;
    @NonNull
    public final InputErrorComponent modifyNoteErrorMessage;
    @NonNull
    public final CanvasButton modifyNoteSaveNoteButton;
    /**
     * Bound as a platform EditText, so any EditText subclass in the layout satisfies the lookup. A
     * view of an unrelated class with this id fails the cast in bind.
     */
    @NonNull
    public final EditText modifyNoteTextArea;
    @NonNull
    public final CanvasTextView modifyNoteTitle;
    @NonNull
    public final TitleBarComponent modifyNoteTitleBar;
    @NonNull
    public final View topShadow;

    /**
     * Private, so only bind creates instances. The argument order must match the call in bind.
     * Several parameters share CanvasButton, CanvasTextView or View, so swapping, for example, the
     * save and delete buttons still compiles and mislabels them.
     */
    private ModifyNoteBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CanvasCardView cardViewModifyNote,
        @NonNull ContentBlockingSpinner contentBlockingSpinner,
        @NonNull View dividerLineNotes,
        @NonNull BuddyTip modifyNoteBuddyTip,
        @NonNull CanvasButton modifyNoteDeleteNoteButton,
        @NonNull CanvasTextView modifyNoteDescription,
        @NonNull InputErrorComponent modifyNoteErrorMessage,
        @NonNull CanvasButton modifyNoteSaveNoteButton,
        @NonNull EditText modifyNoteTextArea,
        @NonNull CanvasTextView modifyNoteTitle,
        @NonNull TitleBarComponent modifyNoteTitleBar,
        @NonNull View topShadow) {
        this.rootView = rootView;
        this.cardViewModifyNote = cardViewModifyNote;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.dividerLineNotes = dividerLineNotes;
        this.modifyNoteBuddyTip = modifyNoteBuddyTip;
        this.modifyNoteDeleteNoteButton = modifyNoteDeleteNoteButton;
        this.modifyNoteDescription = modifyNoteDescription;
        this.modifyNoteErrorMessage = modifyNoteErrorMessage;
        this.modifyNoteSaveNoteButton = modifyNoteSaveNoteButton;
        this.modifyNoteTextArea = modifyNoteTextArea;
        this.modifyNoteTitle = modifyNoteTitle;
        this.modifyNoteTitleBar = modifyNoteTitleBar;
        this.topShadow = topShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent with a null parent fails at parent.addView with a
     * NullPointerException. With false, parent may be null; when it is non-null, it only lets the
     * inflater generate layout parameters for the root.
     */
    @NonNull
    public static ModifyNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_modify_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the optional addView, so a missing child throws after the root may already
        // sit inside parent.
        return bind(root);
    }

    @NonNull
    public static ModifyNoteBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out with id left at the failing id. The return at the end of the
        // block is the only successful path.
        missingId: {
            id = R.ResourceIds.card_view_modify_note;
            CanvasCardView cardViewModifyNote = ViewBindings.findChildViewById(rootView, id);
            if (cardViewModifyNote == null) {
                break missingId;
            }

            id = R.ResourceIds.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.ResourceIds.divider_line_notes;
            View dividerLineNotes = ViewBindings.findChildViewById(rootView, id);
            if (dividerLineNotes == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_buddy_tip;
            BuddyTip modifyNoteBuddyTip = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteBuddyTip == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_delete_note_button;
            CanvasButton modifyNoteDeleteNoteButton = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteDeleteNoteButton == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_description;
            CanvasTextView modifyNoteDescription = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteDescription == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_error_message;
            InputErrorComponent modifyNoteErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteErrorMessage == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_save_note_button;
            CanvasButton modifyNoteSaveNoteButton = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteSaveNoteButton == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_text_area;
            EditText modifyNoteTextArea = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteTextArea == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_title;
            CanvasTextView modifyNoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.modify_note_title_bar;
            TitleBarComponent modifyNoteTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (modifyNoteTitleBar == null) {
                break missingId;
            }

            // Last lookup. If only top_shadow is missing, all eleven earlier lookups succeed and
            // the message names top_shadow.
            id = R.ResourceIds.top_shadow;
            View topShadow = ViewBindings.findChildViewById(rootView, id);
            if (topShadow == null) {
                break missingId;
            }

            // The root cast happens only here, after every lookup, so a non-ConstraintLayout root
            // surfaces as ClassCastException rather than as a missing view.
            return new ModifyNoteBinding((ConstraintLayout) rootView, cardViewModifyNote,
                    contentBlockingSpinner, dividerLineNotes, modifyNoteBuddyTip,
                    modifyNoteDeleteNoteButton, modifyNoteDescription, modifyNoteErrorMessage,
                    modifyNoteSaveNoteButton, modifyNoteTextArea, modifyNoteTitle,
                    modifyNoteTitleBar, topShadow);
        }
        // Reached only by a break. The numeric id is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
