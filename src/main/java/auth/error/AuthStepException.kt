/*
 * A Throwable carrying the MarvelAuthState step for catchers to inspect.
 */
package auth.error

import app.auth.model.MarvelAuthState

class AuthStepException(val step: MarvelAuthState.Step) : Throwable()
