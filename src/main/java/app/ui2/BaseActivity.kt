package app.ui2

/**
 * The base of the app's activities outside a signed-in session.
 */
open class BaseActivity : AppActivity()
