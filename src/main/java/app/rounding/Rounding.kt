package app.rounding

/**
 * Rounding operations that reject NaN values.
 */
public object Rounding {
  /** Round the given value to an integer, clamping it to the integer range. */
  public fun roundDoubleToInt(value: Double): Int =
    when {
      value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")

      // Bounds are checked first because Math.round returns a Long; e.g. 3e9 clamps to
      // Int.MAX_VALUE instead of wrapping.
      value > Integer.MAX_VALUE.toDouble() -> Int.MAX_VALUE
      value < Integer.MIN_VALUE.toDouble() -> Int.MIN_VALUE

      else -> Math.round(value).toInt()
    }

  /** Round the given value to an integer. */
  public fun roundFloatToInt(value: Float): Int {
    require(!value.isNaN()) { "Cannot round NaN value." }

    // Math.round(Float) already returns an Int and saturates at the Int bounds.
    return Math.round(value)
  }

  /** Round the given value to a long integer. */
  public fun roundDoubleToLong(value: Double): Long {
    require(!value.isNaN()) { "Cannot round NaN value." }
    // Halves round up: 2.5 gives 3, -2.5 gives -2.
    return Math.round(value)
  }

  /** Obtain the sign of the given integer. */
  public fun sign(value: Int): Int =
    when {
      value < 0 -> -1
      value > 0 -> 1
      else -> 0
    }
}
