/*
 * Empty package-private Options subclass that Options.create() returns.
 */
package app.options;

class DefaultOptions extends Options {

}
