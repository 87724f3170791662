package app.di.factory

// Intentionally does nothing.
internal object BetweenAccountsNoOpAction : Function0<Unit> {
  /**
   * Being an object, one shared instance serves every caller.
   */
  override fun invoke() {
  }
}
