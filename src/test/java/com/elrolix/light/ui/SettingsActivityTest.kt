/*
 * Clicks each SettingsActivity button in turn and checks what it starts: the country picker, the
 * privacy page in WebActivity, a share chooser and the store page; then checks that home finishes
 * the activity.
 */
package com.elrolix.light.ui

import android.content.Intent
import app.startup.AppContainer
import com.elrolix.light.ui.country.CountriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun eachButtonDoesItsAction() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val b = settings.binding
        // Pops the latest started Intent from the shadow, so each call sees only what its own
        // click started.
        fun next(click: android.view.View): Intent { click.performClick(); return shadowOf(settings).nextStartedActivity }
        assertEquals(CountriesActivity::class.java.name, next(b.country).component!!.className)
        // Set to true first so the check after tab1 shows that opening the privacy page cleared
        // it.
        AppContainer.app().appTracker.resumed = true
        next(b.tab1).let {
            assertEquals(WebActivity::class.java.name, it.component!!.className)
            assertEquals("https://privacy.example/view/home", it.getStringExtra("web_url"))
        }
        assertFalse(AppContainer.app().appTracker.resumed)
        assertEquals(Intent.ACTION_CHOOSER, next(b.tab2).action)
        // Neither the store app nor a browser resolves here: the store page opens in WebActivity.
        next(b.tab3).let {
            assertEquals(WebActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("web_url")!!.endsWith("id=com.safelight.unlimitedfast"))
        }
        b.home.performClick()
        assertTrue(settings.isFinishing)
    }
}
