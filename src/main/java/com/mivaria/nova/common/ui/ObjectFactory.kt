package com.mivaria.nova.common.ui

import app.format.LocalizedDateFormat

/**
 * Used as a lazy initializer; each call returns a new LocalizedDateFormat, as
 * LocalizedDateFormatFactory gives it.
 */
internal object ObjectFactory : () -> LocalizedDateFormat {
    override operator fun invoke(): LocalizedDateFormat {
        return LocalizedDateFormat()
    }

}
