/*
 * Tests the privacy settings screen and the details screen it opens. Each of the three consent
 * categories sits in its own ComposeView. Switches are reached through each Compose root's
 * semantics: the first node with a toggleable state is taken as the switch, clicked through its
 * OnClick action and read through that state. The main test checks three things: the second
 * category's switch drives the tracking setting and moves the third's switch with it, the first
 * stays on, and both the details button and the first label open the details screen with a
 * category. The second test starts the details screen with no category.
 */
package com.app.tgtg.feature.tabprofile.legal.privacy.evrilio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import app.consent.tracking.EvriLioCategory
import app.coroutine.lambda.TrackingSettingsManager
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The privacy settings show the consent categories; a category's switch sets tracking, its details open. */
@RunWith(RobolectricTestRunner::class)
class EvriLioActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Lists every TextView's text in depth-first view order. It is used on the details list so
     * that its first text can be checked.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The switch of the category view [id] (one Compose root each). */
    private fun switch(activity: EvriLioActivity, id: Int) =
        (activity.findViewById<ComposeView>(id)!!.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(false)
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    /** Flips the switch of the category view [id]. */
    private fun toggle(activity: EvriLioActivity, id: Int) {
        // The switch is a Compose node, so it is clicked through its semantics action rather than
        // a view. The action is nullable, hence the !!.
        switch(activity, id).config[SemanticsActions.OnClick].action!!.invoke()
        // The short settle lets the state change reach the setting and recompose the switches
        // before they are read.
        Screens.settle(300)
    }

    /**
     * Looks the node up afresh on each call. Only ToggleableState.On counts, so Off and
     * Indeterminate both read as false.
     */
    private fun isOn(activity: EvriLioActivity, id: Int) =
        switch(activity, id).config[SemanticsProperties.ToggleableState] == ToggleableState.On

    @Test
    fun aCategorySwitchSetsTrackingAndItsDetailsOpen() {
        Screens.logIn(app, "privacy-${System.nanoTime()}@example.com")
        val settings = app.component.trackingSettingsManagerProvider.get() as TrackingSettingsManager
        val activity = Robolectric.buildActivity(EvriLioActivity::class.java).setup().get()
        Screens.settle()
        assertTrue(listOf("Necessary", "Performance", "Marketing").all { it in Screens.texts(activity) })
        // A new user starts with tracking off.
        assertFalse(settings.isTrackingEnabled())

        toggle(activity, R.id.second_compose)
        // The setting is read from the tracking manager itself, not from the screen.
        assertTrue(settings.isTrackingEnabled())
        // Performance and marketing are one setting: the marketing switch follows.
        assertTrue(isOn(activity, R.id.third_compose))
        toggle(activity, R.id.second_compose)
        assertFalse(settings.isTrackingEnabled())
        assertFalse(isOn(activity, R.id.third_compose))
        // The necessary category stays on.
        toggle(activity, R.id.first_compose)
        // After a tap, the first switch still reads On.
        assertTrue(isOn(activity, R.id.first_compose))

        Screens.click(activity, "Show details")
        val next = shadowOf(activity).nextStartedActivity
        // The category passed in the intent is read back so the details screen's texts can be
        // checked against its title and header resources.
        val category = next.getParcelableExtra(EvriLioDetailActivity.DETAILS, EvriLioCategory::class.java)!!
        val detail = Robolectric.buildActivity(EvriLioDetailActivity::class.java, next).setup().get()
        Screens.settle(500)
        assertTrue(app.getString(category.title) in Screens.texts(detail))
        // The header must be the first text in the list layout, not merely somewhere on the
        // screen.
        assertEquals(app.getString(category.header), texts(detail.findViewById<View>(R.id.list_layout)!!).first())
        // The first category's label opens the first category's details.
        activity.findViewById<View>(R.id.first_label)!!.performClick()
        // The label's click must pass a category equal to the view model's first one, where
        // assertEquals compares them with equals.
        assertEquals(activity.evriLioViewModel.consentCategory[0],
            shadowOf(activity).nextStartedActivity.getParcelableExtra(EvriLioDetailActivity.DETAILS, EvriLioCategory::class.java))
    }

    @Test
    fun withoutACategoryTheDetailsClose() {
        // The screen is built with no extras, so there is no category to show.
        val detail = Robolectric.buildActivity(EvriLioDetailActivity::class.java).setup().get()
        assertTrue(detail.isFinishing)
    }
}
