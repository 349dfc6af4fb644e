/*
 * Fills a list from serverList, which initViews loads, and marks the row whose host and port match
 * the stored choice. The choice is read once, so the mark shows the selection as it was when the
 * screen was built; a tap then ends the screen.
 */
package com.elrolix.light.ui.country

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.VpnPrefs
import app.binding.CountryItemBinding
import app.binding.HomeBinding
import app.light.background.BaseBindingActivity
import com.elrolix.light.ui.HomeActivity
import com.elrolix.light.ui.SettingsActivity
import server.ServerConfig
import server.serverList

/**
 * Server picker. A tap stores the entry as the chosen country and returns RESULT_OK, which
 * CountriesResultContract reads back from the prefs.
 */
class CountriesActivity : BaseBindingActivity<HomeBinding>() {
    /**
     * Lazy because layoutInflater needs the activity to be set up; getBinding and initViews share
     * this one instance.
     */
    private val b by lazy { HomeBinding.inflate(layoutInflater) }

    override fun getBinding(): HomeBinding = b

    override fun initViews() {
        b.back.setOnClickListener { finish() }
        b.home.setOnClickListener { open(HomeActivity::class.java) }
        b.settings.setOnClickListener { open(SettingsActivity::class.java) }
        serverList.load()
        // May be null, as the safe calls below allow.
        val chosen = ServerConfig.fromJson(VpnPrefs.INSTANCE.chosenCountry)
        b.countries.layoutManager = LinearLayoutManager(this)
        b.countries.adapter = object : RecyclerView.Adapter<Row>() {
            // The size and the rows are read from serverList at each call, not copied.
            override fun getItemCount() = serverList.servers.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Row(CountryItemBinding.inflate(layoutInflater, parent, false))

            override fun onBindViewHolder(holder: Row, position: Int) {
                val s = serverList.servers[position]
                holder.row.flag.setImageResource(serverList.flagOf(s.code))
                holder.row.country.text = s.country
                // Both host and port must match, so a server on the same host with another port
                // stays unmarked. INVISIBLE keeps the mark's space, so the rows line up.
                holder.row.chosen.visibility = if (s.host == chosen?.host && s.port == chosen?.port) View.VISIBLE else View.INVISIBLE
                holder.row.root.setOnClickListener { pick(s) }
            }
        }
    }

    private fun pick(s: ServerConfig) {
        // Stored before finishing, because the result carries no data and the caller reads the
        // prefs.
        VpnPrefs.INSTANCE.chosenCountry = s.toJson()
        setResult(RESULT_OK)
        finish()
    }

    // Brings the screen back if it is already below this one, else opens it.
    private fun open(cls: Class<*>) =
        startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

    class Row(val row: CountryItemBinding) : RecyclerView.ViewHolder(row.root)
}
