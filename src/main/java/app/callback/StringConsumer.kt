package app.callback

/**
 * A consumer of a string.
 */
public interface StringConsumer {

  /**
   * Accepts the given [value].
   */
  public fun accept(value: String?)
}
