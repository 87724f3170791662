/*
 * Declares a single getter that returns a Delegate of any type parameter.
 */
package kotlin.jvm.internal;

import function.Delegate;

public interface j_2 {
    Delegate<?> getFunctionDelegate();
}
