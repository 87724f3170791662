/*
 * Gson model of a call to action: its target from "href" and its title nested under "link".
 */
package components

import com.google.gson.annotations.SerializedName

class CtaLink {
    @SerializedName("href")
    val href: String? = null

    @SerializedName("link")
    val link: Link? = null

    class Link {
        @SerializedName("title")
        val title: String? = null
    }
}
