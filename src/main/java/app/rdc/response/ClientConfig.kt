/*
 * Carries the capture settings exactly as the server sends them, with every field nullable so a
 * missing key reads as null rather than as a default. Data class equality and copy cover all
 * seventeen fields, including the nested IQA settings and the capture UX type.
 */
package app.rdc.response

import com.google.gson.annotations.SerializedName

/**
 * The cheque-capture SDK settings sent with the deposit accounts. Every field may be missing;
 * ClientSdkConfigurationMapper fills defaults.
 */
data class ClientConfig(
    @SerializedName("enableManualCapture")
    val enableManualCapture: Boolean?,
    @SerializedName("defaultToAutoCaptureInManualCaptureMode")
    val defaultToAutoCaptureInManualCaptureMode: Boolean?,
    @SerializedName("colorImageCompression")
    val colorImageCompression: Float?,
    @SerializedName("grayscaleImageCompression")
    val grayscaleImageCompression: Float?,
    @SerializedName("enableSoftCapture")
    val enableSoftCapture: Boolean?,
    @SerializedName("outputOriginalImage")
    val outputOriginalImage: Boolean?,
    @SerializedName("outputBinarizedImage")
    val outputBinarizedImage: Boolean?,
    @SerializedName("infoScreenInterval")
    val infoScreenInterval: Long?,
    @SerializedName("showInfoScreenMultipleTimes")
    val showInfoScreenMultipleTimes: Boolean?,
    @SerializedName("uxType")
    val uxType: UxType?,
    @SerializedName("tapToFocus")
    val tapToFocus: Boolean?,
    @SerializedName("enableIQA")
    val enableIQA: Boolean?,
    @SerializedName("videoFeedProcessing")
    val videoFeedProcessing: Boolean?,
    @SerializedName("showCountDown")
    val showCountDown: Boolean?,
    @SerializedName("minHeightWidthAspectRatio")
    val minHeightWidthAspectRatio: Float?,
    @SerializedName("maxHeightWidthAspectRatio")
    val maxHeightWidthAspectRatio: Float?,
    @SerializedName("iqaSettings")
    val iqaSettings: IqaSettingsResponse?
) {
    /**
     * Gson matches these by their serialized names, not the constant names: "live" gives Live and
     * "static" gives Static. Any other string, or a missing key, leaves uxType null.
     */
    enum class UxType {
        @SerializedName("live")
        Live,
        @SerializedName("static")
        Static
    }
}
