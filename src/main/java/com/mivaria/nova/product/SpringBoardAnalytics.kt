package com.mivaria.nova.product

import app.dashboard.SceneCardPresenter
import app.factory.context.SpringboardAction
import app.ui2.BasePresenter
import app.ui2.ErrorDialogView

/**
 * Allows analytics tracking of products that conform to the springboard interaction
 */
class SpringBoardAnalytics constructor(private val myAccountAnalytics: SceneCardPresenter) :
    BasePresenter<ErrorDialogView>() {

    /**
     * Forwards to the presenter with the flag always true; the product name is passed on
     * unchanged.
     */
    fun trackSpringBoard(
        springBoardType: SpringboardAction,
        productName: String
    ) {
        this.myAccountAnalytics.setSpringBoard(springBoardType, true, productName)
    }
}
