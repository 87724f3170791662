/*
 * Has one factory that passes both arguments to Directions.toImportContactSelector and returns its
 * NavDirections unchanged.
 */
package app.contacts3

import androidx.navigation.NavDirections
import app.mfa.Directions

class ImportContactSelectorDirections private constructor() {
companion object {
  fun toImportContactSelector(isFromSend: Boolean, ownershipType: String?): NavDirections
      = Directions.toImportContactSelector(isFromSend, ownershipType)
}
}
