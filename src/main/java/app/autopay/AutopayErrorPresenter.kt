/*
 * Turns a full-page autopay error into a single view reaction: a dialog with a web action, a plain
 * error message, or navigating back. handleError chooses the path by the model's code. Both known
 * codes look up that same code in the error dictionary, and both fall back to navigating back when
 * the dictionary has no entry.
 */
package app.autopay

import androidx.compose.runtime.internal.StabilityInferred
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter
import modalerror.ActionType

@StabilityInferred(parameters = 0)
internal class AutopayErrorPresenter(
  private val errorDictionaryMapper: ErrorDictionary,
  private val autopayAnalytics: AutopayTracker
) : ViewPresenter<AutopayErrorView>() {

  fun handleError(fullPageErrorUiModel: AutopayFullPageErrorUiModel?) {

    // A null model yields a null code, so it lands in the else branch with any unknown code and
    // simply navigates back.
    when (fullPageErrorUiModel?.code) {
      "AP0002" -> handleWebError(fullPageErrorUiModel)
      "AP0001" -> showMappedError(fullPageErrorUiModel)
      else -> post { view.navigateBack() }
    }
  }

  private fun showMappedError(fullPageErrorUiModel: AutopayFullPageErrorUiModel) {
    val errorEntry = errorDictionaryMapper.getErrorEntry(fullPageErrorUiModel.code)

    if (errorEntry != null) {
      post { view.showErrorMessage(title = errorEntry.title, message = errorEntry.message) }
    } else {
      post { view.navigateBack() }
    }
  }


  private fun handleWebError(fullPageErrorUiModel: AutopayFullPageErrorUiModel) {
    val errorEntry = errorDictionaryMapper.getErrorEntry(fullPageErrorUiModel.code)

    if (errorEntry != null) {
      post {
        // Only the first action whose type is WEB is passed on; the view receives null when
        // actions is null or holds no WEB action.
        view.showWebAction(title = errorEntry.title, message = errorEntry.message,
          errorEntry.actions?.firstOrNull { it.actionType == ActionType.WEB })
      }
    } else {
      post { view.navigateBack() }
    }
  }
}
