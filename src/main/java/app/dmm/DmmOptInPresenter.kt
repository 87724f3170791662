package app.dmm

import account.prefetch.InsightsRepository
import yp.a_2

class DmmOptInPresenter(
    private val repository: InsightsRepository
) {

    private val disposables: a_2 = a_2()

    fun dispose() {
        disposables.d()
    }

    /**
     * enable goes straight to enrollToDmm2, and the presenter keeps none of the result itself.
     */
    fun optIn(
        enable: Boolean,
        onDmmOptInSuccess: (isSuccess: Boolean) -> Unit,
        onDmmOptInFailure: (throwable: Throwable) -> Unit,
    ) {
        // The enrolment result goes to the callbacks; the subscription is held until dispose().
        disposables.c(
            repository.enrollToDmm2(enable).z(sq.a_2.b()).r(xp.a_2.a())
                .x(
                    onDmmOptInSuccess, onDmmOptInFailure,

                    ),
        )
    }
}
