/*
 * Holds one remembered user's display name, last sign-in text, uuid and a mutable selected flag,
 * and is Serializable. Equality and the hash cover all four fields, including isSelected.
 */
package app.inject.profile

import java.io.Serializable

class UsernamesAndCardsDataModel(
    val username: String,
    val lastSignedIn: String,
    val uuid: String,
    var isSelected: Boolean
) : Serializable {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsernamesAndCardsDataModel) return false
        
        return username == other.username &&
                lastSignedIn == other.lastSignedIn &&
                uuid == other.uuid &&
                isSelected == other.isSelected
    }
    
    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + lastSignedIn.hashCode()
        result = 31 * result + uuid.hashCode()
        // Because isSelected is hashed, flipping it changes the hash of an instance already stored
        // in a hash-based set or map.
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }
    
    override fun toString(): String {
        return "UsernamesAndCardsDataModel(username=$username, lastSignedIn=$lastSignedIn, uuid=$uuid, isSelected=$isSelected)"
    }
}
