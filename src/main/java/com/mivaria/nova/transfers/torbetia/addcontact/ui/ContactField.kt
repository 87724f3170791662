package com.mivaria.nova.transfers.torbetia.addcontact.ui

import app.callback.StringConsumer

interface ContactField : StringConsumer {
    fun getFieldType(): FieldType
    fun getAnswer(): Any?
    fun getInvalidErrorString(): String?
    fun getMissingErrorCode(): String?
    fun reset()

    /**
     * Each type selects one check in FieldValidator.validate.
     */
    enum class FieldType {
        TEXT, LIST, RADIO_GROUP
    }
}
