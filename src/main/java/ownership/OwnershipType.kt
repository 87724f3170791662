package ownership

/**
 * Whose accounts a profile holds; the constant name goes into the ownership URL.
 */
enum class OwnershipType {
    RETAIL,
    BUSINESS
}
