/*
 * Gson wrapper whose `data` field carries the nonce payload.
 */
package securityquestions

import com.google.gson.annotations.SerializedName

class MachineResponse {

    @SerializedName("data")
    var data: MachineNonceData? = null
}
