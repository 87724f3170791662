package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Compose screens as the harness and the job tests read them: the texts their semantics show, and a tap by text. */
object ComposeNodes {

    /** Runs the app, frames included (Compose draws on them), until [done] holds or about five seconds pass. */
    fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun roots(view: View): List<RootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> =
        roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @JvmStatic
    fun texts(view: View): List<String> = nodes(view).flatMap { it.texts() }

    /** Whether the switches shown are on, in order. */
    @JvmStatic
    fun switches(view: View): List<Boolean> =
        nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }.map { it.name == "On" }

    /** Clicks the first switch shown. */
    @JvmStatic
    fun toggle(view: View): Boolean =
        nodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false

    /**
     * Types into the text fields after a label: the longest leading words of [argument] that a node
     * shows are the label, the rest the text; one field takes it whole, several (a PIN's boxes) one
     * character each. False when no label with a field after it is shown.
     */
    @JvmStatic
    fun type(view: View, argument: String): Boolean {
        val all = nodes(view)
        var cut = argument.lastIndexOf(' ')
        while (cut > 0) {
            val label = argument.substring(0, cut)
            val at = all.indexOfFirst { label in it.texts() }
            val fields = all.drop(at + 1).mapNotNull { it.config.getOrNull(SemanticsActions.SetText)?.action }
            if (at >= 0 && fields.isNotEmpty()) {
                val text = argument.substring(cut + 1)
                if (fields.size == 1) fields[0](AnnotatedString(text))
                else text.forEachIndexed { i, c -> fields.getOrNull(i)?.invoke(AnnotatedString(c.toString())) }
                return true
            }
            cut = argument.lastIndexOf(' ', cut - 1)
        }
        return false
    }

    /**
     * Clicks what the text belongs to: the nearest clickable node holding it, or a clickable one
     * (a switch) beside it in its row. False when no node shows the text.
     */
    @JvmStatic
    fun tap(view: View, text: String): Boolean {
        var node: SemanticsNode? = nodes(view).firstOrNull { text in it.texts() } ?: return false
        while (node != null) {
            val clickable = listOf(node) + node.children
            clickable.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.let { return it() }
            node = node.parent
        }
        return false
    }
}
