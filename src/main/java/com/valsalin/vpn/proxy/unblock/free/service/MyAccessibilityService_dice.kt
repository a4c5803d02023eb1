/*
 * Watches window events from six browser packages, reads the address bar text, and when the
 * "isEnabled" preference is set, checks the address against a repository URL search and an
 * in-memory keyword list. A match saves a history row and shows a full-screen overlay. onCreate
 * creates the repository, loads keywords and opens the preferences. onServiceConnected builds the
 * overlay views and window parameters that showOverlay needs. lastPackage and lastUrl carry state
 * between events so a repeated address from the same browser is not checked again.
 */
package com.valsalin.vpn.proxy.unblock.free.service

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.LinearLayout

import com.valsalin.vpn.proxy.unblock.free.R

import app.history.data.InsertHistoryExecuteCoroutine
import app.history.data.KeywordRepository
import app.history.data.SearchBlockExecutor
import app.vpn.model.BlockedHistory
import app.vpn.model.BlocklistEntry
import ui.overlay.BackKeyLayout
import ui.overlay.OverlayCloseListener

import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MyAccessibilityService_dice : AccessibilityService() {

    var viewModel: KeywordRepository? = null
    /**
     * Package of the last accepted address; it is also written into each history row as the source
     * app.
     */
    var lastPackage: String = ""
    /**
     * Last accepted address; the same browser reporting this text again is ignored.
     */
    var lastUrl: String = ""
    /**
     * Starts empty so keyword checks find nothing before loading. getAllKeywords replaces it with
     * the repository's keywords, which may be null.
     */
    var blockedSites: List<BlocklistEntry>? = ArrayList()


    companion object {
        // Shared across instances. It is set in onServiceConnected and cleared in onDestroy only
        // when the overlay is showing.
        @JvmField
        var windowManager: WindowManager? = null
    }

    /**
     * Pairs a browser package with the view id of its address bar.
     */
    class BrowserEntry(var packageName: String, var urlBarId: String)

    override fun onInterrupt() {

    }

    // overlay features

    private var blockedView: ViewGroup? = null
    /**
     * Root view added to the window manager; blockedView is placed inside it by showOverlay.
     */
    @JvmField
    var overlayContainer: ViewGroup? = null
    private var backButton: Button? = null
    private var prefs: SharedPreferences? = null


    override fun onCreate() {
        super.onCreate()

        Log.d("ServiceTesting", "oncreate")
        // Must come before getAllKeywords, which dereferences viewModel with !!.
        viewModel = KeywordRepository(this)
        getAllKeywords()

        // Read on every qualifying event; with the default false, no address is checked.
        prefs = getSharedPreferences("prefBlocker", Context.MODE_PRIVATE)
    }

    override fun onServiceConnected() {
        Log.d("ServiceTesting", "on connected")
        // overlay

        val layoutInflater: LayoutInflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent; showOverlay attaches it to overlayContainer.
        blockedView = layoutInflater.inflate(R.layout.layoutblocked_dice, null) as LinearLayout
        windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager!!.defaultDisplay.getSize(size)

        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        val layoutFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

        // Full-screen overlay window pinned at the top-left corner, allowed over the lock screen
        // and keeping the screen on.
        obParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, PixelFormat.RGBA_8888
        )

        obParams!!.gravity = Gravity.TOP or Gravity.LEFT
        obParams!!.x = 0
        obParams!!.y = 0


        overlayContainer = BackKeyLayout(this, this)

        backButton = blockedView?.findViewById(R.id.btnBack)
        backButton?.setOnClickListener(OverlayCloseListener(this))
    }

    private var obParams: WindowManager.LayoutParams? = null


    fun showOverlay() {
        try {
            // If the service has not connected yet, or the container is already attached, this
            // throws. The catch only logs it, so nothing further is added.
            windowManager!!.addView(overlayContainer, obParams)
            blockedView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            overlayContainer!!.addView(blockedView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SuppressLint("SwitchIntDef")
    override fun onAccessibilityEvent(event: AccessibilityEvent) {

        val eventType = event.eventType
        Log.d("eventsTesting", "event : $event")
        Log.d("eventsTesting", "event type: $eventType")
        Log.d("eventsTesting", "event action: ${event.action}")

        // Only window-state, window-content and windows-changed events are inspected; all others
        // are dropped.
        if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
            || eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
            || eventType == AccessibilityEvent.TYPE_WINDOWS_CHANGED
        ) {
            val parent: AccessibilityNodeInfo = event.source ?: return

            val packageName = event.packageName.toString()
            Log.d("testingBrowser", "browser : $packageName")
            val browsers: MutableList<BrowserEntry> = ArrayList()
            browsers.add(
                BrowserEntry(
                    "com.android.chrome",
                    "com.android.chrome:id/url_bar"
                )
            )
            browsers.add(
                BrowserEntry(
                    "org.mozilla.firefox",
                    "org.mozilla.firefox:id/mozac_browser_toolbar_url_view"
                )
            )
            browsers.add(BrowserEntry("com.opera.browser", "com.opera.browser:id/url_field"))
            browsers.add(BrowserEntry("com.opera.mini.native", "com.opera.mini.native:id/url_field"))
            browsers.add(BrowserEntry("com.duckduckgo.mobile.android", "com.duckduckgo.mobile.android:id/omnibarTextInput"))
            browsers.add(BrowserEntry("com.microsoft.emmx", "com.microsoft.emmx:id/url_bar"))

            var capturedUrl: String? = null

            // Packages without an entry end processing here. Each package is listed once, so
            // lastOrNull finds the same entry as firstOrNull.
            val entry = browsers.lastOrNull { it.packageName == packageName } ?: return

            // Only the first matching node's text is used; both nodes are recycled before any
            // further checks.
            val nodes = parent.findAccessibilityNodeInfosByViewId(entry.urlBarId)

            if (nodes != null && nodes.size > 0) {
                val node = nodes[0]
                if (node.text != null) {
                    capturedUrl = node.text.toString()
                }
                node.recycle()
            }
            parent.recycle()

            if (capturedUrl == null) return

            // A browser other than the last one is checked after validation alone. The same
            // browser is checked only when its text changed, so a repeated "example.com" returns
            // at the equality test.
            if (packageName != lastPackage) {
                // Invalid text leaves lastPackage unchanged, so the next event from this browser
                // is still treated as a new package.
                if (!Patterns.WEB_URL.matcher(capturedUrl).matches()) return

                Log.d("Browser", "1 : $packageName  :  $capturedUrl")
                lastPackage = packageName
                lastUrl = capturedUrl

                val filteredUrl = capturedUrl.substringBefore("/")
                Log.d("Browser", "filtered 1 : $filteredUrl")

                val isEnabled = prefs!!.getBoolean("isEnabled", false)

                // lastPackage and lastUrl are updated even while disabled. A URL seen while
                // disabled is therefore not rechecked after enabling until it changes.
                if (isEnabled) checkUrl(capturedUrl) else return

            } else {
                if (capturedUrl == lastUrl) return
                if (!Patterns.WEB_URL.matcher(capturedUrl).matches()) return
                lastUrl = capturedUrl

                Log.d("Browser", "2 : $packageName   $capturedUrl")

                val isEnabled = prefs!!.getBoolean("isEnabled", false)

                if (isEnabled) checkUrl(capturedUrl) else return

            }
        }

    }

    fun saveHistory(capturedUrl: String, blockedUrl: String, type: String) {
        // A random id and an epoch-millisecond string make each saved row distinct.
        val id = UUID.randomUUID().toString()
        val date = System.currentTimeMillis().toString()
        val history = BlockedHistory(
            id, lastPackage,
            type, capturedUrl, blockedUrl, date, false,false
        )

        val repository = viewModel!!
        // Throws outside the try if the repository has no DAO.
        val reference = WeakReference(repository.keywordDao!!)
        try {
            // the insert runs in the background on the scope's own job
            val insertScope = KeywordRepository.ModelUpdateScope(this, reference, history)
            // launch returns at once, so the insert runs on the scope's job after saveHistory
            // returns. The log below can print before the row is written.
            insertScope.job = insertScope.launch {
                InsertHistoryExecuteCoroutine(insertScope).execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("historyDataTesting","history saved")


    }

    fun checkUrl(url: String) {
       Log.d("testingSearching", "original : $url")
        val filteredUrl = "www.${url.substringBefore("/")}"

        val repository = viewModel!!
        val reference = WeakReference(repository.keywordDao!!)
        var finalData = false
        try {
            val searchTask = SearchBlockExecutor(KeywordRepository.SearchBlockListTask(this, reference, filteredUrl))
            var result: Boolean? = null
            // Blocks the calling thread until the repository search finishes. If the task leaves
            // result null, result!! throws, the catch logs it, and finalData stays false.
            runBlocking {
                searchTask.execute()
                result = searchTask.result
            }
            finalData = result!!
            Log.d("couroutineTesting","final result $finalData")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // keywords are matched against the full address
        var keywordFound = false
        val sites = blockedSites
        if (sites != null) {
            Log.d("testingSearching","system list size : ${sites.size}")
            if (sites.size > 0) {
                // Keyword matching is a case-sensitive substring test on the full address; the
                // first hit stops the loop.
                for (i in sites) {
                    if (url.contains(i.data)) {
                        keywordFound = true
                        break
                    }
                }
            }
        }

        val type: String
        // A URL match takes precedence and is typed "URL". A keyword match alone is typed
        // "Keyword". With neither, the method returns without saving history or showing the
        // overlay.
        if (finalData) {
            type = "URL"
        }else{
            if (!keywordFound) {
                Log.d("testingSearching","nothing found")
                return
            }
            type = "Keyword"
        }
        saveHistory(filteredUrl, url, type)
        showOverlay()

    }


    private fun getAllKeywords() {
        val repository = viewModel!!
        val reference = WeakReference(repository.keywordDao!!)
        try {
            // Runs synchronously in onCreate. On failure, keywords keeps its previous
            // value.
            repository.keywords = KeywordRepository.GetAllKeywordsTask(this, reference).loadAllKeywords()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Assigned whether or not the load succeeded, so it mirrors whatever the repository holds.
        blockedSites = repository.keywords
    }


    override fun onDestroy() {
        if (windowManager != null) {
            if (overlayContainer != null) {
                // The overlay is removed, and the references cleared, only while it is on screen.
                // Otherwise windowManager and the views are kept as they are.
                if (overlayContainer!!.isShown) {
                    try {
                        windowManager?.removeViewImmediate(overlayContainer)
                        windowManager = null
                        overlayContainer = null
                        blockedView = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.d("ServiceTesting", "View Destroyed")
                }
            }
        }
        Log.d("ServiceTesting", "onDestroyed")
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d("ServiceTesting", "on taskremoved")
    }


    /**
     * Defers entirely to the default start behaviour.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
