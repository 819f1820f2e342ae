package com.app.tgtg.feature.bucketlist.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 24: the filler list, the Surprise Bags of one bucket by its filler type (no screen of the tree opens it yet). */
@RunWith(RobolectricTestRunner::class)
class BucketListActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun open(): List<String> {
        val intent = Intent(app, BucketListActivity::class.java).putExtra("FILLER_TYPE", "NEARBY")
        val list = Robolectric.buildActivity(BucketListActivity::class.java, intent).setup().get()
        Nearby.settle(list)
        return Screens.texts(list)
    }

    @Test
    fun listsTheBucketsBagsNearestFirst() {
        Nearby.logIn("filler")
        assertEquals(listOf("Corner Bakery (Bakery bag)", "Green Grocer (Fruit and vegetable bag)"), open())
    }

    @Test
    fun aLoadThatFailsSaysSo() {
        StubBackend.start()
        assertEquals(listOf(app.getString(R.string.browse_bucket_error_message)), open())
    }
}
