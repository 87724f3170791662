package app.payment

import com.google.gson.Gson

/**
 * Serializes this Amount to a Json string, or returns an empty string when null
 */
fun Amount?.asJson() : String {
    // A null receiver gives "" rather than "null", which toAmount maps back to null.
    return this?.let {
        Gson().toJson(this)
    } ?: ""
}

/**
 * Parses a Json string into an Amount; null or empty strings give null
 */
fun String?.toAmount() : Amount? {
    return if(this.isNullOrEmpty()){
        null
    } else {
        Gson().fromJson(this, Amount::class.java)
    }
}
