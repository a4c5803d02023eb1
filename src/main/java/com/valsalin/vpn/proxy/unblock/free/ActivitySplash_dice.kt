/*
 * Plays a Lottie splash animation and, 4.8 seconds after each resume, either shows the
 * interstitial held in InterstitialAdHolder or opens MainActivity and finishes. onResume builds a
 * Runnable and posts it on a main-looper Handler. onPause, onBackPressed and onDestroy remove that
 * same Runnable so it cannot fire while the screen is not in front. The ad path is taken only when
 * a network is connected and the holder already has an ad; otherwise MainActivity opens directly.
 */
package com.valsalin.vpn.proxy.unblock.free

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.vpn.ads.AdCloseCallback
import app.vpn.ads.InterstitialAdHolder
import com.airbnb.lottie.LottieAnimationView

/**
 * Splash screen: plays the splash animation, then shows the preloaded interstitial
 * or opens [MainActivity].
 */
class ActivitySplash_dice : AppCompatActivity() {

    var animationView: LottieAnimationView? = null
    var handler: Handler? = null
    /**
     * Recreated on every onResume; removeCallbacks relies on this being the instance that was
     * posted, and the !! calls expect onResume to have run.
     */
    var skipRunnable: Runnable? = null
    /**
     * Set true by onPause and onBackPressed and false by onResume; the Runnable reads it when it
     * fires.
     */
    var isPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_dice)

        // Bound to the main looper so the delayed Runnable runs on the UI thread, where
        // startActivity and the ad's show are called.
        handler = Handler(Looper.getMainLooper())

        val pref: SharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE)
        animationView = findViewById(R.id.anim)
        animationView?.setAnimation(R.raw.anim_splash)
        animationView?.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Restarts the animation that onPause cancelled; the isAnimating check leaves alone one
        // still playing from onCreate.
        animationView?.let { if (!it.isAnimating) it.playAnimation() }

        // Only a connected network with a non-null held ad leads to show(); every other case opens
        // MainActivity and finishes this activity.
        skipRunnable = Runnable {
            if (!isPaused) {
                val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                val isConnected = networkInfo != null && networkInfo.isConnected

                if (isConnected) {
                    val interstitialAd = InterstitialAdHolder.interstitialAd
                    if (interstitialAd != null) {
                        interstitialAd.show(this)
                        InterstitialAdHolder.interstitialAd?.fullScreenContentCallback = AdCloseCallback(this)
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        // The 4800 ms wait starts again in full after each resume rather than continuing from
        // where a pause cut it off.
        handler!!.postDelayed(skipRunnable!!, 4800)
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending navigation; the next onResume posts a fresh one.
        handler?.removeCallbacks(skipRunnable!!)
        animationView?.cancelAnimation()
        isPaused = true
    }

    override fun onBackPressed() {
        handler?.removeCallbacks(skipRunnable!!)
        isPaused = true
        // Skips super, so the default back behaviour is not run; handling is left to
        // AppExitHelper.handleBack().
        AppExitHelper.handleBack()
    }

    override fun onDestroy() {
        handler?.removeCallbacks(skipRunnable!!)
        animationView?.cancelAnimation()
        super.onDestroy()
    }
}
