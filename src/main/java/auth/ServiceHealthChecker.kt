package auth

/**
 *  <p>
 *  fetches health status from the service and evaluates result
 */
class ServiceHealthChecker(private val service: AuthService) {

    /**
     * <p>
     * evaluate if the service is available, false if an error occurs
     */
    fun isAvailable() = service.healthCheck()
        .map<Boolean> { t -> "UP".equals(t.status, ignoreCase = true) }
        .onErrorReturn { false }

}
