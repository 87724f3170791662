/*
 * Builds a ModalError only when an entry is present; a null entry gives null rather than a modal.
 */
package modalerror

fun ModalErrorFactory(
    entry: ErrorEntry?,
    errorCode: String,
    doOnAction: () -> Unit = {}
): ModalError? {


    return entry?.let { errorEntry ->
        return@let ModalError(entry = errorEntry, errorCode = errorCode, doOnAction = doOnAction)
    }
}
