/*
 * Tests the server picker. Its rows come from the JSON list in VpnPrefs.countryContent, and the
 * row equal to chosenCountry is marked. A row click finishes with RESULT_OK, which
 * CountriesResultContract turns into the picked ServerConfig. The second test checks the settings
 * link and that back gives null.
 */
package com.elrolix.light.ui.country

import android.app.Activity
import android.view.View
import app.analytics2.CountriesResultContract
import app.analytics2.VpnPrefs
import com.elrolix.light.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerConfig

@RunWith(RobolectricTestRunner::class)
class CountriesActivityTest {
    /**
     * Keys map in order onto ServerConfig's fields, as the expected Germany value shows: cou, cty,
     * cc, host, ht as port, hm, hp.
     */
    private val us = """{"cou":"United States","cty":"New York","cc":"us","host":"10.0.0.1","ht":8388,"hm":"m","hp":"p"}"""
    private val de = """{"cou":"Germany","cty":"Berlin","cc":"de","host":"10.0.0.2","ht":8389,"hm":"m2","hp":"p2"}"""

    @Test
    fun listsTheConfigMarksTheChoiceAndAPickReturnsTheServer() {
        VpnPrefs.INSTANCE.countryContent = "[$us,$de]"
        VpnPrefs.INSTANCE.chosenCountry = us
        val picker = Robolectric.buildActivity(CountriesActivity::class.java).setup().get()
        val list = picker.binding.countries
        assertEquals(2, list.adapter!!.itemCount)
        // setup lays the list out, so holders exist for both positions.
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it) as CountriesActivity.Row }
        assertEquals("Germany", rows[1].row.country.text)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), rows.map { it.row.chosen.visibility })
        rows[1].itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)
        // The contract gets no Intent yet returns Germany, so the pick reaches it without result
        // extras.
        assertEquals(ServerConfig("Germany", "Berlin", "de", "10.0.0.2", 8389, "m2", "p2"),
            CountriesResultContract().parseResult(shadowOf(picker).resultCode, null))
    }

    @Test
    fun backGivesNoServerAndSettingsOpensSettings() {
        val picker = Robolectric.buildActivity(CountriesActivity::class.java).setup().get()
        picker.binding.settings.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        picker.binding.back.performClick()
        assertTrue(picker.isFinishing)
        assertEquals(null, CountriesResultContract().parseResult(shadowOf(picker).resultCode, null))
    }
}
