package com.mivaria.nova.core.domain.exceptions

import java.io.IOException

/** Exception to indicate that the session being used has become unauthenticated. */
@SuppressWarnings("EmptyFunctionBlock")
class SessionUnauthenticatedException : IOException() {
  /**
   * An empty companion lets extension members be declared on the type itself.
   */
  companion object
}
