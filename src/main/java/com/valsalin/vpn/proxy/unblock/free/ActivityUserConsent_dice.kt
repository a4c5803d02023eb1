/*
 * Decides at launch between a one-time consent screen and going straight on to the splash. While
 * "firstTimeInside" in the DiceVPNApp preferences is still true, its default, the layout is shown
 * with an agree button and a privacy link, each wired to ConsentClickListener by index. Agreeing
 * seeds the blocklist through HistoryViewModel, initializes Mobile Ads, requests an interstitial
 * if online, clears the flag and opens ActivitySplash_dice. Later launches skip the layout, do the
 * same ad initialization and request, and forward to the splash at once.
 */
package com.valsalin.vpn.proxy.unblock.free

import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.main.AdInitLogger
import app.vpn.ads.InterstitialAdLoader
import app.history.data.HistoryViewModel
import app.vpn.model.BlocklistEntry
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd

class ActivityUserConsent_dice : AppCompatActivity() {

    var agreeButton: Button? = null
    var privacyText: TextView? = null

     /**
      * Assigned first in onCreate; the agree handler writes the first-time flag through it.
      */
     var prefs: SharedPreferences? = null
    /**
     * Initialized only on the first-time branch, which is also the only branch that attaches the
     * listeners that read it.
     */
    lateinit var viewModel: HistoryViewModel

    companion object {
        /**
         * Index ConsentClickListener treats as agree; any other index opens the privacy page.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = getSharedPreferences("DiceVPNApp", MODE_PRIVATE)
        val blockOptionPrefs: SharedPreferences =
            getSharedPreferences("prefBlocker", MODE_PRIVATE)
       Log.d("testingStart",prefs?.getBoolean("firstTimeInside",true).toString())
        // The default of true sends a fresh install, or one with cleared data, down the consent
        // branch.
        val isFirstTime = prefs!!.getBoolean("firstTimeInside", true)

        if (!isFirstTime) {
            // On repeat launches the agree handler never runs, so ads are initialized here
            // instead.
            MobileAds.initialize(this@ActivityUserConsent_dice, InitStatusLogger)
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            val isConnected = networkInfo != null && networkInfo.isConnected
            // The interstitial request is made only when a network is connected; offline, no load
            // is started.
            if (isConnected) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(this@ActivityUserConsent_dice, resources.getString(R.string.splash_interstital_id), adRequest, InterstitialAdLoader())
            }

            // Finishing removes this activity from the back stack, so leaving the splash does not
            // return here.
            startActivity(Intent(this@ActivityUserConsent_dice, ActivitySplash_dice::class.java))
            finish()

        } else {
            setContentView(R.layout.activity_user_consent_dice)
            agreeButton = findViewById(R.id.btnAgree)
            privacyText = findViewById(R.id.txt_privacy)

            // ViewModelProvider scopes the view model to this activity.
            viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
            val blockWebSite: List<String> = ArrayList()

            // Both listeners get the activity itself as context and cast it back to reach
            // viewModel and prefs.
            agreeButton?.setOnClickListener(ConsentClickListener(DEFAULT_INDEX, this))
            privacyText?.setOnClickListener(ConsentClickListener(1, this))

    }

    }
       /** Handles the agree button (index 0) and the privacy policy link (index 1). */
       class ConsentClickListener(val index: Int, val context: Any) : View.OnClickListener {
            /**
             * Any non-zero index opens the privacy page in an external viewer when online, or
             * shows a toast otherwise, then returns without touching the blocklist, ads or flag.
             */
            override fun onClick(v: View) {
                if (index != DEFAULT_INDEX) {
                    val activity = context as ActivityUserConsent_dice

                    val connectivityManager =
                        activity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    val isConnected = networkInfo != null && networkInfo.isConnected

                    if (isConnected) {
                        val privacyUrl = "http://policy.example/privacypolicy_vpnapp.html"
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(privacyUrl)
                        activity.startActivity(intent)
                    } else {
                        Toast.makeText(
                            activity.applicationContext,
                            "No Internet available !",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }

                // Agree path: reached only when index equals DEFAULT_INDEX.
                val activity = context as ActivityUserConsent_dice

                val listBlock: MutableList<String> = java.util.ArrayList()
                listBlock.add("www.xnxx.com/")
                listBlock.add("www.tubesalon.com/")
                listBlock.add("www.pornhub.com/")
                listBlock.add("www.porn.com/")
                listBlock.add("www.sexloving.net/")
                listBlock.add("www.xhamster.com")
                listBlock.add("www.xvideos.com")
                listBlock.add("www.xvideo.com")
                listBlock.add("www.vixen.com/videos")
                listBlock.add("www.porndoe.com/")
                listBlock.add("www.naughtyamerica.com/")
                // Each site entry is stored with type "url", which sets it apart from the
                // "keyword" entries inserted next through the same call.
                for (blockedUrl in listBlock) {
                    activity.viewModel.insertBlocklist(BlocklistEntry(blockedUrl, "url"))
                }

                val listBlockKey: MutableList<String> = java.util.ArrayList()
                listBlockKey.add("xnxx")
                listBlockKey.add("latina")
                listBlockKey.add("blonde")
                listBlockKey.add("xhamster")
                listBlockKey.add("anal")
                listBlockKey.add("ass")
                listBlockKey.add("tits")
                listBlockKey.add("defloration")
                listBlockKey.add("xxx")
                listBlockKey.add("xvideos")
                listBlockKey.add("pornhub")
                listBlockKey.add("fuck")
                listBlockKey.add("fucked")
                listBlockKey.add("teen18")
                listBlockKey.add("porn")
                listBlockKey.add("masturbation")
                listBlockKey.add("threesome")
                listBlockKey.add("fucking")
                // Each word is stored with type "keyword".
                for (keyword in listBlockKey) {
                    activity.viewModel.insertBlocklist(BlocklistEntry(keyword, "keyword"))
                }

                // First launch logs initialization through AdInitLogger, while repeat launches use
                // InitStatusLogger.
                MobileAds.initialize(activity, AdInitLogger.INSTANCE)

                val connectivityManager =
                    activity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                val isConnected = networkInfo != null && networkInfo.isConnected

                if (isConnected) {
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(activity, activity.resources.getString(R.string.splash_interstital_id), adRequest, InterstitialAdLoader())
                }

                // Save first time flag
                activity.prefs?.edit()?.putBoolean("firstTimeInside", false)?.apply()

                // The flag is cleared with apply() just before this; SharedPreferences updates its
                // in-memory value at once, so the next launch takes the repeat path even if the
                // disk write is still pending.
                activity.startActivity(Intent(activity, ActivitySplash_dice::class.java))
                activity.finish()
            }
        }

            /**
             * Once Mobile Ads initialization completes, writes one debug line per mediation
             * adapter with its description and latency.
             */
            object InitStatusLogger : OnInitializationCompleteListener {
                override fun onInitializationComplete(status: InitializationStatus) {
                    val statusMap = status.adapterStatusMap
                    for (adapter in statusMap.keys) {
                        val adapterStatus = statusMap[adapter]
                        // For example, an adapter with latency 120 produces a line ending
                        // "Latency: 120"; %d takes the integer latency.
                        val log = String.format("Adapter name: %s, Description: %s, Latency: %d",
                            adapter,
                            adapterStatus!!.description,
                            adapterStatus.latency)
                        Log.d("MyApp", log)
                    }
                }
            }
    /**
     * Back simply finishes this screen, whichever branch onCreate took.
     */
    override fun onBackPressed() {
        finish()
    }
}
