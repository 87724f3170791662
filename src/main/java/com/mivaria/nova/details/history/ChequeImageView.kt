/*
 * Display callbacks that ChequeImagePresenter drives, each taking an already prepared string.
 */
package com.mivaria.nova.details.history

import app.ui2.BaseView

interface ChequeImageView: BaseView {
  fun showFrontImage(frontImage: String)
  fun showSubtitle(subtitle: String)
  fun showTitle(title: String)
  fun showDate(date: String)
  fun showAmount(amount: String)
  fun showBackImage(backImage: String)
}
