/*
 * Abstract options type whose create() hides the package-private DefaultOptions behind it.
 */
package app.options;

import androidx.annotation.NonNull;

public abstract class Options {

    @NonNull
    public static Options create() {
        return new DefaultOptions();
    }

}
