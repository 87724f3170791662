/*
 * Declares an input field that takes strings, reports its kind, answer and error texts, and
 * resets.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.ui

import app.callback.StringConsumer

interface ContactField : StringConsumer {
    val fieldType: FieldType
    val answer: Any?
    val invalidErrorString: String?
    val missingErrorCode: String?
    fun reset()

    enum class FieldType {
        TEXT, LIST, RADIO_GROUP
    }
}
