package vallalor

import app.remit.RecipientDetails
import w3.c_2

data class VallaLorDetailsResponse(
    @c_2("data")
    private val data: Data? = Data()
){
    /**
     * Null if data or its details are null; no empty list is substituted.
     */
    fun getData(): List<RecipientDetails>? = this.data?.getDetails()

    data class Data(
        @c_2("details")
        private val details: List<RecipientDetails>? = emptyList()
    ){
        fun getDetails() = this.details
    }
}
