/*
 * Runs navigation, first fetching the user profile from AuthRepository when needed. The profile is
 * fetched on the io scheduler and saved to JsonCache as a RequiredUpdatesResponse. Navigation then
 * runs on the main thread.
 */
package app.auth.challenge

import com.mivaria.nova.core.domain.exceptions.SessionUnauthenticatedException
import app.log.Logger2
import app.auth.oauth.AuthRepository
import app.response.RequiredUpdatesResponse
import app.scheduler.MainThreadScheduler
import app.scheduler.AppSchedulers
import app.storage.JsonCache

class RequiredUpdatesChecker(private val preAuthRepository: AuthRepository) {

    fun checkRequiredUpdates(showLockout: Boolean,
                                     isSuppressPreAuthPageError: Boolean,
                                     navigationHandler: () -> Unit) {

        // Either flag alone skips the profile fetch and navigates at once.
        val shouldContinue = isSuppressPreAuthPageError || showLockout
        if (!shouldContinue) {
            preAuthRepository.getUserProfile()
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.io())
                    .subscribe({ requiredUpdatesResponse ->
                        JsonCache.save(RequiredUpdatesResponse::class.java, requiredUpdatesResponse)
                        navigationHandler.invoke()
                    }, {
                        Logger2.error(it)
                        // Every failure is logged. An unauthenticated session then stops here
                        // without navigating, while any other failure still navigates.
                        if (it !is SessionUnauthenticatedException) {
                            navigationHandler.invoke()
                        }
                    })
        } else {
            navigationHandler.invoke()
        }
    }
}
