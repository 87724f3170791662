/*
 * A Throwable that carries an app icon variant error text, exposed through an overriding message
 * property.
 */
package app.icon

class AppIconVariantException(override val message: String) : Throwable(message)
