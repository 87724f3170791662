/*
 * Holds the nonce and machine id fields of a Gson-mapped payload.
 */
package securityquestions

import com.google.gson.annotations.SerializedName

class MachineNonceData {

    @SerializedName("nonce")
    var nonce: String? = null

    @SerializedName("machine_id")
    private var machineId: String? = null

}
