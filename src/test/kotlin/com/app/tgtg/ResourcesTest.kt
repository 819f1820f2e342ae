package com.app.tgtg

import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resource package that the build makes: the app's own values and the libraries', under one R. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun appAndLibraryResourcesResolve() {
        assertEquals("Food Rescue", context.getString(R.string.app_name))
        // A colour state list whose items name android:lStar, an attribute newer than the framework aapt links
        // against: the build puts it back into androidx.core's styleable.
        context.setTheme(com.google.android.material.R.style.Theme_Material3_DayNight)
        val colors: ColorStateList? =
            AppCompatResources.getColorStateList(context, com.google.android.material.R.color.m3_button_foreground_color_selector)
        assertNotNull(colors)
    }
}
