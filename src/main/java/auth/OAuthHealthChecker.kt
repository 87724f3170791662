package auth

/**
 *  <p>
 *  fetches health status from passport api and evaluates result
 */
class OAuthHealthChecker(private val service: OAuthService) {

    /**
     * <p>
     * evaluate if passport service is available, false if an error occurs
     */
    fun isAvailable() = service.healthCheck()
        .map<Boolean> { t -> "UP".equals(t.status, ignoreCase = true) }
        .onErrorReturn { false }

}
