/*
 * Shows one imported contact as a row. The view inflates its item layout into itself on first
 * binding, then sets the name text and a small avatar built from the contact name.
 */
package app.contacts3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.payments.model.ImportedContact
import app.ui.binding.EmtImportContactItemBinding
import com.mivaria.canvascore.views.Avatar

class ImportContactView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    // Inflated on first use
    private val binding: EmtImportContactItemBinding by lazy {
        // Passing this with attachToRoot set to true adds the inflated layout as children of this
        // ConstraintLayout.
        EmtImportContactItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindContact(importedContact: ImportedContact) {
        binding.nameText.text = importedContact.contactName
        binding.avatar.setAvatar(importedContact.contactName, Avatar.Companion.Size.TYPE_SMALL)
    }
}
