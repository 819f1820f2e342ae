package app.testing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import com.app.tgtg.App
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import repositories.SessionManager

/** What a screen shows and how a person acts on it, read off its Compose roots (as a test rule would). */
object Screens {
    /**
     * Lets the main looper and the background work run for about [millis]; sends the state changes made outside
     * composition on to it each time, as a Compose test rule's idling does.
     */
    fun settle(millis: Long = 1500) {
        repeat((millis / 100).toInt()) {
            Thread.sleep(100)
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runDroppedFrame()
        }
    }

    /**
     * Runs the frame that Compose's UI dispatcher still waits for after the looper ran 100 ms: one that it had asked
     * for when an earlier test's looper was reset never comes, and no screen of the JVM would recompose again.
     */
    private fun runDroppedFrame() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        if (frameScheduled.getBoolean(dispatcher) || trampolineScheduled.getBoolean(dispatcher)) {
            (dispatchCallback.get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
        }
    }

    private fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    private val frameScheduled by lazy { field("scheduledFrameDispatch") }
    private val trampolineScheduled by lazy { field("scheduledTrampolineDispatch") }
    private val dispatchCallback by lazy { field("dispatchCallback") }

    private fun roots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    /** The windows over the activity's (dialogs, popups: its own, not those an earlier test left), then the activity's own. */
    private fun windows(activity: Activity): List<View> =
        WindowManagerGlobal.getInstance().viewRootNames.mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }
            .filter { it !== activity.window.decorView && it.isAttachedToWindow && activityOf(it.context) === activity } +
            activity.window.decorView

    /** The semantics nodes of the activity and the windows over it, laid out first as a test rule does (Robolectric draws no frame that would). */
    fun nodes(activity: Activity): List<SemanticsNode> =
        windows(activity).flatMap(::roots).onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Every text and content description that the activity's Compose content shows. */
    fun texts(activity: Activity): List<String> = nodes(activity).flatMap(::texts)

    /**
     * Lets the work run until the activity shows [text], for at most ten seconds; answers whether it shows. Each look
     * follows a layout pass, which a device makes as it draws (Robolectric draws none): lazy lists compose their rows in it.
     */
    fun shows(activity: Activity, text: String): Boolean {
        repeat(100) {
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            if (text in texts(activity)) return true
            settle(100)
        }
        return false
    }

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = node.children.flatMap { listOf(it) + descendants(it) }

    /**
     * Clicks the clickable node that shows [text] itself or through a child, else the innermost one that holds it; a
     * dialog's before the screen's under it; waits for it as [shows] does.
     */
    fun click(activity: Activity, text: String) {
        shows(activity, text)
        val clickable = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val node = clickable.firstOrNull { node -> (texts(node) + node.children.flatMap(::texts)).any { it == text } }
            ?: clickable.last { node -> descendants(node).flatMap(::texts).any { it == text } }
        check(SemanticsProperties.Disabled !in node.config) { "\"$text\" is disabled: no one can press it" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(500)
    }

    /** Clicks the node tagged [tag] (a control whose text changes, as a countdown's). */
    fun clickTagged(activity: Activity, tag: String) {
        val node = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        check(SemanticsProperties.Disabled !in node.config) { "\"$tag\" is disabled: no one can press it" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(500)
    }

    /** Closes the [screens] that a test opened, so that none of their frames (a countdown, a spinner) waits beyond it. */
    fun close(screens: List<ActivityController<*>>) {
        screens.forEach { it.pause().stop().destroy() }
        settle(200)
    }

    /** Scrolls the screen's scrollable content (a lazy list lays out the rows that come into view) down by [pixels]. */
    fun scroll(activity: Activity, pixels: Float = 2000f) {
        nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
        settle(500)
    }

    /** Types [text] into the editable field that shows [label] (its label, placeholder or text), as a paste would. */
    fun type(activity: Activity, label: String, text: String) {
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                (texts(node) + descendants(node).flatMap(::texts) +
                    node.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()).any { it == label }
        }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(500)
    }

    /**
     * Puts the device online and logs [email] in as the app does: the stand-in's tokens kept by the TokenManager, then the
     * start data loaded; answers the access token.
     */
    fun logIn(app: App, email: String): String {
        StubBackend.start()
        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val tokens = StubBackend.logIn(email)
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        return tokens.getString("access_token")
    }
}

/** Every text that the activity's views show (the View-based screens' counterpart of [Screens.texts]). */
fun Screens.viewTexts(activity: Activity): List<String> {
    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    return texts(activity.window.decorView)
}
