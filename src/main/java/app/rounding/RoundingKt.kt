/*
 * Extension shortcuts forwarding to Rounding, which rejects NaN and clamps Double-to-Int results
 * to the Int range.
 */
package app.rounding

public fun Int.sign(): Int = Rounding.sign(this)

public inline fun Double.roundToInt(): Int = Rounding.roundDoubleToInt(this)

public inline fun Float.roundToInt(): Int = Rounding.roundFloatToInt(this)

public inline fun Double.roundToLong(): Long = Rounding.roundDoubleToLong(this)
