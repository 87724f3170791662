package app.inject.profile

/**
 * A username item in the list together with its checked state
 */
class UsernameItem(
    val usernamesAndCards: UsernamesAndCardsDataModel
) {
    /**
     * Checkbox state for multi-select deletion. This is separate from the model's isSelected,
     * which marks the current user.
     */
    var selected: Boolean = false
}
