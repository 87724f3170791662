package app.twostep

/**
 * Entry channel of the two-step verification flow.
 */
enum class ChannelType {
    /**
     * dispatchByFlow in TwoStepVerificationPresenter branches on every value, so a new value needs
     * a branch there.
     */
    INTERCEPT,
    ORGANIC
}
