/*
 * Extends PayeeDetails with a default and a dark campaign image, each null when absent from the
 * JSON.
 */
package rewards

import app.model2.Image
import app.payee.PayeeDetails
import com.google.gson.annotations.SerializedName

class CampaignImages : PayeeDetails() {

    @SerializedName("image")
    val image: Image? = null

    @SerializedName("image_dark")
    val imageDark: Image? = null
}
