/*
 * Declares one method that reports an int size.
 */
package app.config5;

public interface Sized {
    int size();
}
