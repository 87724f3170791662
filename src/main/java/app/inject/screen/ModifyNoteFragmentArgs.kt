/*
 * Rebuilds the note screen's navigation arguments from a Bundle and gives them value semantics.
 * fromBundle falls back to a default for each absent key, and throws when a non-null argument is
 * present but holds null. equals, hashCode and toString all cover the same four fields.
 */
package app.inject.screen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.dmm.NoteTransactionType
import java.io.Serializable

/**
 * Defaults equal fromBundle's fallbacks, so a no-argument instance equals one parsed from an empty
 * Bundle.
 */
class ModifyNoteFragmentArgs(
    val dayToDayAccountType: String = "",
    val accountType: NoteTransactionType = NoteTransactionType.D2D_NOTE,
    val notes: String? = null,
    val transactionKey: String = ""

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModifyNoteFragmentArgs {
            // Set first so that a Parcelable or Serializable accountType value is unmarshalled
            // with this class's loader.
            bundle.classLoader = ModifyNoteFragmentArgs::class.java.classLoader
            // An absent key gives an empty string, but a stored null throws instead of using the
            // default.
            val dayToDayAccountType: String? = if (bundle.containsKey("dayToDayAccountType")) {
                bundle.getString("dayToDayAccountType")
                    ?: throw IllegalArgumentException("Argument \"dayToDayAccountType\" is marked as non-null but was passed a null value.")
            } else ""
            val accountType: NoteTransactionType?
            if (bundle.containsKey("accountType")) {
                // Throws UnsupportedOperationException before anything is read if the type is
                // neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(NoteTransactionType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NoteTransactionType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        NoteTransactionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored value of another type fails this cast with ClassCastException.
                accountType = bundle.get("accountType") as NoteTransactionType?
                    ?: throw IllegalArgumentException("Argument \"accountType\" is marked as non-null but was passed a null value.")
            } else {
                accountType = NoteTransactionType.D2D_NOTE
            }
            val notes: String? = if (bundle.containsKey("notes")) bundle.getString("notes") else null
            val transactionKey: String? = if (bundle.containsKey("transactionKey")) {
                bundle.getString("transactionKey")
                    ?: throw IllegalArgumentException("Argument \"transactionKey\" is marked as non-null but was passed a null value.")
            } else ""
            // These casts cannot fail, because each branch above either yielded a non-null string
            // or threw.
            return ModifyNoteFragmentArgs(
                dayToDayAccountType = dayToDayAccountType as String,
                accountType = accountType,
                notes = notes,
                transactionKey = transactionKey as String
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifyNoteFragmentArgs) return false
        if (dayToDayAccountType != other.dayToDayAccountType) return false
        if (accountType != other.accountType) return false
        if (notes != other.notes) return false
        if (transactionKey != other.transactionKey) return false
        return true
    }

    /**
     * A null notes contributes 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = dayToDayAccountType.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + transactionKey.hashCode()
        return result
    }

    override fun toString() =
        "ModifyNoteFragmentArgs(dayToDayAccountType=$dayToDayAccountType, " +
            "accountType=$accountType, notes=$notes, transactionKey=$transactionKey)"
}
