/*
 * Gson model of an offer campaign built on PayeeDetails, adding a validity string, an image and a
 * dark image variant.
 */
package app.offer

import app.payee.PayeeDetails
import app.offer.model.OfferImage
import com.google.gson.annotations.SerializedName

class OfferCampaign(
    @SerializedName("validity")
    val validity: String?,
    @SerializedName("image")
    val image: OfferImage?,
    @SerializedName("image_dark")
    val imageDark: OfferImage?,
) : PayeeDetails()
