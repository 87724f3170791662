/*
 * When invoked, looks up the application through the date picker component's context and returns
 * its main component's navigator as the IsoDateTimeFormat.
 */
package com.mivaria.nova.common.ui

import app.format.IsoDateTimeFormat
import com.mivaria.nova.BankingApplication

internal class DateTimeFormatProvider(private val component: StartEndDatePickerComponent) :
    () -> IsoDateTimeFormat {

    override operator fun invoke(): IsoDateTimeFormat {
        return BankingApplication.from(component.context)
            .mainComponent.navigator
    }
}
