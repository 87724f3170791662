/*
 * Creates a new IsoDateFormat each time it is invoked, so it can serve as a lazy initializer.
 */
package com.mivaria.nova.common.ui

import app.format.IsoDateFormat

internal object ApiDateFormatProvider : () -> IsoDateFormat {
    override operator fun invoke(): IsoDateFormat {
        return IsoDateFormat()
    }

}
