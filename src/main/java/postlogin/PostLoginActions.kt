package postlogin

/**
 * The actions waiting to be shown after sign-in, before the home screen: alerts, offers or a
 * survey.
 */
class PostLoginActions(
    val items: List<String>,
    val hasAlerts: Boolean,
    val hasOffers: Boolean,
    val hasSurvey: Boolean
)
