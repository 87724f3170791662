/*
 * Pairs an error entry with its code and a callback that does nothing by default.
 */
package modalerror

data class ModalError(
    val entry: ErrorEntry,
    val errorCode: String,
    val doOnAction: () -> Unit = {}
)
