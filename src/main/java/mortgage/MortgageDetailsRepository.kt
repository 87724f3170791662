/*
 * Fetches mortgage details and PDF documents through an API obtained from an ApiHolder, returning
 * results as RxJava Singles. Detail requests turn HTTP failures into the module's response
 * exception carrying the status code. PDF responses are mapped by PdfResponseMapper to raw bytes
 * or to an HttpException.
 */
package mortgage

import app.saml.AccountRequest
import app.saml.SamlResponse
import com.mivaria.nova.details.mortgages.scotiahome.network.MortgageDetailsScotiaHomeApi
import com.mivaria.nova.details.mortgages.scotiahome.network.MortgageDetailsScotiaHomeResponseException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class MortgageDetailsRepository(
    private val apiBuilder: MortgageDetailsScotiaHomeApi.ApiHolder
) {

    /**
     * The API is read from apiBuilder on every access rather than cached, so each call uses
     * whatever api the holder returns at that moment.
     */
    val api: MortgageDetailsScotiaHomeApi
        get() = apiBuilder.api

    fun fetchMortgageDetails(accountNumber: String, fullAccountNumber: String): Single<SamlResponse> {
        val ehome = api.getMortgageEHomeDetails(accountNumber, AccountRequest(fullAccountNumber))
        return ehome.onErrorResumeNext(this::checkErrors)
    }

    fun fetchPdfDocument(
        url: String?,
        referer: String?,
        cookie: String?
    ): Single<ByteArray?> {
        val pdfDocument = api.getPdfDocument(url, referer, cookie)
        return pdfDocument.flatMap(PdfResponseMapper)
    }

    /**
     * Only HttpException is translated; for example, a 404 becomes an exception built from the
     * string "404". Any other error, such as an IOException, passes through unchanged.
     */
    private fun checkErrors(e: Throwable): SingleSource<out SamlResponse> {
        if (e is HttpException) {
            val statusCode = e.code().toString()
            val err = Single.error<SamlResponse>(MortgageDetailsScotiaHomeResponseException(statusCode))
            return err
        }
        return Single.error(e)
    }

    companion object

    private object PdfResponseMapper : Function<Response<ResponseBody>, SingleSource<out ByteArray?>> {
        private object ErrorWrapper : Function<Throwable, SingleSource<out ByteArray?>> {
            override fun apply(throwable: Throwable): SingleSource<out ByteArray?> {
                return Single.error(throwable)
            }
        }

        override fun apply(response: Response<ResponseBody>): SingleSource<out ByteArray?> {
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response with a null body yields an empty array rather than null,
                // so subscribers get bytes even when the server sent none.
                return Single.just(body?.bytes() ?: ByteArray(0))
            } else {
                val error = Single.error<ByteArray?>(HttpException(response))
                return error.onErrorResumeNext(ErrorWrapper)
            }
        }
    }
}
