/*
 * Factory for ErrorDictionaryViewModel, which needs no dependencies. create always returns one
 * shared factory object, while get() and newInstance build a new view model on each call.
 */
package app.factory.plain;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory<ErrorDictionaryViewModel> {
    @Override
    public ErrorDictionaryViewModel get() {
        return newInstance();
    }

    public static DefaultInstanceFactory create() {
        return InstanceHolder.instance();
    }

    public static ErrorDictionaryViewModel newInstance() {
        return new ErrorDictionaryViewModel();
    }

    private static final class InstanceHolder {
        /**
         * The nested holder creates INSTANCE on first use of instance(), and JVM class
         * initialization ensures it is created only once.
         */
        private static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

        static DefaultInstanceFactory instance() {
            return INSTANCE;
        }
    }
}
