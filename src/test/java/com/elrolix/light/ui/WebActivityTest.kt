/*
 * Checks that WebActivity loads the URL passed as web_url and shows it as the title, that back
 * finishes it, and that with no URL it loads its default page.
 */
package com.elrolix.light.ui

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private fun open(url: String?) = Robolectric.buildActivity(WebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("web_url", url)).setup().get()

    @Test
    fun loadsTheGivenUrlOrTheDefaultAndBackCloses() {
        val web = open("https://privacy.example/view/home")
        assertEquals("https://privacy.example/view/home", shadowOf(web.binding.web).lastLoadedUrl)
        assertEquals("https://privacy.example/view/home", web.binding.title.text)
        web.binding.back.performClick()
        assertTrue(web.isFinishing)
        // A null extra reads back as null, so the activity falls back to its default policy page.
        assertEquals("https://docs.example/document/policy", shadowOf(open(null).binding.web).lastLoadedUrl)
    }
}
