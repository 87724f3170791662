package autopay

/**
 * The autopay prompt experiment's variant as its analytics events report it: the variant's name.
 */
fun String.experimentCopy(): String = this
