/*
 * Parcelable Gson model of one client on a credit product, holding its coverages, full name and
 * relationship to the product, all nullable so absent JSON fields stay null.
 */
package com.mivaria.nova.sharedmodels.models.details.credit

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
@SuppressLint("ParcelCreator")
data class Client(
        @SerializedName("coverage")
        val coverages: List<Coverage>?,

        @SerializedName("customer_full_name")
        val customerFullName: String?,

        @SerializedName("product_relationship")
        val productRelationship: ProductRelationship?,
) : Parcelable {
    /** The client's relationship to the product. */
    enum class ProductRelationship {
        BOR,
        SOL,
        COB,
        COS,
        GTR
    }
}
