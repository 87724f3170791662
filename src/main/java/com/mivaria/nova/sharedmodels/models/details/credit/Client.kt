package com.mivaria.nova.sharedmodels.models.details.credit

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w3.c_2

/**
 * All three fields are nullable, so callers must handle a missing coverage list, name or
 * relationship. Parcelize generates the CREATOR.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class Client(
        @c_2("coverage")
        val coverages: List<Coverage>?,

        @c_2("customer_full_name")
        val customerFullName: String?,

        @c_2("product_relationship")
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
