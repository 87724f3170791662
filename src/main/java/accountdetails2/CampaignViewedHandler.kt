/*
 * Logs one fixed message per response, ignoring the response's content.
 */
package accountdetails2

import app.log.Logger2
import retrofit2.Response

private object CampaignViewedHandler : (Response<Void?>) -> Unit {
    override fun invoke(it: Response<Void?>) = Logger2.log("Campaign viewed value updated")
}
