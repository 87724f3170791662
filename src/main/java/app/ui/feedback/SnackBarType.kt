package app.ui.feedback

/**
 * Types of messages that can be shown in the view.
 */
enum class SnackBarType {

    /**
     * Use when the message type is unknown.
     */
    TYPE_UNKNOWN,

    /**
     * Use the message to indicate successful operation
     */
    TYPE_SUCCESS,

    /**
     * Use the message type message to give some information messages
     */
    TYPE_INFO,

    /**
     * Use the message type for error messages
     */
    TYPE_ERROR
}
