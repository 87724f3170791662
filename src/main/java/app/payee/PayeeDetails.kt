package app.payee

import w3.c_2

/**
 * Fields are filled from the serialized keys; outside code can only read them.
 */
open class PayeeDetails {
    @c_2("name")
    var name: String? = null
        private set

    @c_2("title")
    var title: String? = null
        private set

    @c_2("description")
    var description: String? = null
        private set
}
