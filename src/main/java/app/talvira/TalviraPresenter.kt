/*
 * Drives a screen that shows responses from a proxy call and handles its navigation actions.
 * loadData posts the request body off the main thread and passes the response text, or an empty
 * string on failure, to the view. After the first successful settings-changing request it clears
 * the insights cache once, tracked by budgetUpdated. navigateToPage parses a JSON navigation
 * object, records analytics, and then either shows an external link under a titled header or opens
 * a plain URL.
 */
package app.talvira

import android.annotation.SuppressLint
import account.prefetch.InsightsRepository
import app.contacts.support.HtmlTextFormatter
import app.context.ThemeResolver
import app.errors6.ErrorDictionary
import app.insights.InsightsTracker
import app.log.Logger2 as Logger
import app.scheduler.MainThreadSchedulers
import app.scheduler.AppSchedulers as WorkSchedulers
import app.text.SpannableBuilder
import app.ui2.ViewPresenter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonElement
import com.mivaria.nova.dmm.talvira.ui.model.TalviraNavigationException
import org.json.JSONObject
import persona.insights.ItemContent
import persona.insights.TalviraNavigation
import java.util.Locale

class TalviraPresenter(
    private val dmmRepository: InsightsRepository,
    private val themeHelper: ThemeResolver,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val calteVioAnalytics: InsightsTracker
) : ViewPresenter<TalviraView2>() {

    // Set once the repository cache has been cleared after a settings update
    private var budgetUpdated = false

    /**
     * The lint check on the unused subscribe result is silenced; the Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    fun loadData(flowName: String?, requestBody: String) {
        // subscribeOn puts the post on the io scheduler wherever it appears in the chain, while
        // observeOn delivers both callbacks on the main thread.
        dmmRepository.postDmmProxy(requestBody)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribeOn(WorkSchedulers.io())
            .subscribe(
                { response: JsonElement ->
                    dispatchAction { view.showResponse(response.toString(), flowName) }
                    // Runs only after a successful response, so a failed post never clears the
                    // cache.
                    handleSettingsUpdate(requestBody)
                },
                { error ->
                    dispatchAction { view.showResponse("", flowName) }
                    // On failure the view still gets a response call with the same flowName, but
                    // with empty text.
                    Logger.error(error)
                }
            )
    }

    private fun handleSettingsUpdate(requestBody: String) {
        // Once set, the flag skips even the parse, so the cache is cleared at most once per
        // presenter.
        if (!budgetUpdated) {
            // Reads the action from the outgoing request body, not from the response.
            val content = Gson().fromJson(requestBody, ItemContent::class.java)
            // Only these two actions clear the cache.
            if (content.action == "setBudgetSettings" || content.action == "updateUserDataAssets") {
                budgetUpdated = true
                dmmRepository.clearInsightsCache()
            }
        }
    }

    fun navigateToPage(jsonObject: JSONObject?, storyId: String?, navigateTarget: String?) {
        val navigation = parseNavigationData(jsonObject)
        // Analytics are recorded before any branching, even when parsing fails and the navigation
        // target is passed as null.
        calteVioAnalytics.trackInsightStoryCta(storyId, navigateTarget, navigation?.data?.navigateTarget)

        Logger.info("navigateToPage() is with: $navigation")

        val payload = navigation?.data?.payload
        when {
            // An external-link payload takes priority over its plain url.
            payload?.externalLink == true -> {
                val frenchLocale = Locale.getDefault().language == Locale("fr").language
                val frenchUrl = payload.frenchExternalUrl
                // A French default locale with a non-empty French URL picks that URL; any other
                // language, or a null or empty French URL, falls back to externalUrl.
                val url = if (frenchLocale && !frenchUrl.isNullOrEmpty()) frenchUrl else payload.externalUrl
                // External URLs are not opened directly but shown under a titled header.
                url?.let(::showTitledContent)
            }
            // Otherwise the payload's url is opened; a null payload or null url does nothing.
            payload != null -> payload.url?.let { url -> dispatchAction { openUrl(url) } }
        }
    }

    /**
     * Returns null for a null object or malformed JSON, logging a TalviraNavigationException
     * in both cases.
     */
    private fun parseNavigationData(data: JSONObject?): TalviraNavigation? {
        if (data == null) {
            val error = TalviraNavigationException("Talvira navigateToPage: payload is null")
            Logger.error(error)
            return null
        }

        var navData: TalviraNavigation? = null
        try {
            // Gson reads the org.json object through its string form.
            navData = Gson().fromJson(data.toString(), TalviraNavigation::class.java)
        } catch (jsonException: JsonSyntaxException) {
            val error = TalviraNavigationException("Talvira navigateToPage: $jsonException")
            Logger.error(error)
        }
        // Stays null when parsing threw.
        return navData
    }

    private fun showTitledContent(content: String) {
        // A missing dictionary entry is formatted as empty text instead of failing.
        val title = markdownProcessor.formatMarkdown(errorDictionaryMapper.getDmmInsightExternalLinkTitle() ?: "")
        val description = markdownProcessor.formatMarkdown(errorDictionaryMapper.getDmmInsightExternalLinkDesc() ?: "")

        // Like every view call in this presenter, this goes through dispatchAction.
        dispatchAction { showContent(title, description, content) }
    }

    private fun showContent(title: SpannableBuilder, description: SpannableBuilder, content: String) {
        view.showHeader(title, description, content)
    }

    private fun openUrl(url: String) {
        view.openLink(url)
    }

    fun isFeatureEnabled(): Boolean {
        // Returns the theme resolver's dark-theme flag.
        return themeHelper.isDarkTheme()
    }

    fun trackEvent(storyId: String?, ctaLabel: String?) {
        // Records a story event separate from the CTA tracking done in navigateToPage.
        calteVioAnalytics.trackDmmInsightStory(storyId, ctaLabel)
    }
}
