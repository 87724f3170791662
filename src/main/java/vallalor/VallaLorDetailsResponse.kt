/*
 * Holds a recipient-details response parsed with Gson. getData unwraps the nested data.details
 * list and returns null when data is null.
 */
package vallalor

import app.remit.RecipientDetails
import com.google.gson.annotations.SerializedName

data class VallaLorDetailsResponse(
    @SerializedName("data")
    private val data: Data? = Data()
){
    fun getData(): List<RecipientDetails>? = this.data?.getDetails()

    data class Data(
        @SerializedName("details")
        private val details: List<RecipientDetails>? = emptyList()
    ){
        fun getDetails() = this.details
    }
}
