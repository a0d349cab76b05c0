/*
 * Hosts a web view that plays an EXCO player inside an article list and ties it to the activity's
 * lifecycle. The holder registers itself as a lifecycle observer in init and forwards resume,
 * pause and destroy to the web view, unregistering on destroy. It also acts as the web view's
 * fullscreen listener: a fullscreen request puts the supplied view over the whole window and hides
 * the inline web view, and a hide request reverses this. The fullscreen view and its callback are
 * kept in fields between the two calls and cleared on hide.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.feature_article_details.databinding.ArticleDetailExcoBinding
import com.torneren.android.feature_article_details.domain.model.ArticleExcoPlayer
import com.torneren.android.feature_article_details.ui.customview.FullscreenListener

class ExcoViewHolder(
    private val binding: ArticleDetailExcoBinding,
    private val activity: HTVActivity
) : RecyclerView.ViewHolder(binding.root), LifecycleEventObserver, FullscreenListener {

    /**
     * Non-null only while a fullscreen view is on screen; onHideFullscreen uses it to tell whether
     * there is anything to undo.
     */
    private var fullscreenView: View? = null
    private var fullscreenCallback: WebChromeClient.CustomViewCallback? = null
    private val contentView: FrameLayout = activity.findViewById(android.R.id.content) 

    init {
        // Registering here means every created holder observes the activity until ON_DESTROY
        // removes it.
        activity.lifecycle.addObserver(this)
        binding.excoWebView.fullscreenListener = this
    }

    fun setupView(content: ArticleExcoPlayer) {
        println("${this.LOG_TAG} D: ExcoViewHolder: Setting up EXCO player with ID: YOUR_EXCO_PLAYER_ID")
        binding.excoWebView.loadExcoPlayer("YOUR_EXCO_PLAYER_ID")
    }

    companion object {
        fun create(parent: ViewGroup, activity: HTVActivity): ExcoViewHolder {
            val binding = ArticleDetailExcoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ExcoViewHolder(binding, activity)
        }
    }

    /**
     * Pausing and resuming the web view with the activity keeps playback in step with the screen's
     * visibility.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_RESUME -> {
                println("${this.LOG_TAG} D: ExcoViewHolder: ON_RESUME")
                binding.excoWebView.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                println("${this.LOG_TAG} D: ExcoViewHolder: ON_PAUSE")
                binding.excoWebView.onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                println("${this.LOG_TAG} D: ExcoViewHolder: ON_DESTROY")
                // The web view is destroyed before the observer is removed, so after ON_DESTROY
                // this holder no longer reacts to lifecycle events.
                binding.excoWebView.destroy()
                activity.lifecycle.removeObserver(this)
            }
            else -> {
                println("${this.LOG_TAG} D: ExcoViewHolder: ${event.name}")
            }
        }
    }
    

    override fun onShowFullscreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // A null view is ignored, and its callback is not stored.
        if (view == null) return
        fullscreenView = view
        fullscreenCallback = callback

        // The view goes on the decor view rather than in the list, so it covers the whole window
        // instead of one row.
        val decor = activity.window.decorView as FrameLayout
        
        // Add the custom view to the decor view.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        decor.addView(view, params)

        // Apply window insets to the custom view to ensure it's not under system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            // Pad the bottom so the content stays above the navigation bar.
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom inset is applied, with the other sides reset to zero, so the top may
            // still lie under the status bar.
            v.updatePadding(left = 0, top = 0, right = 0, bottom = systemBars.bottom)
            windowInsets
        }
        // Requests a new inset pass so the listener runs for the view that was just added.
        ViewCompat.requestApplyInsets(view)

        // The inline player is hidden while the fullscreen view shows the content.
        binding.excoWebView.visibility = View.GONE
        println("${this.LOG_TAG} D: ExcoViewHolder: Fullscreen view added with safe margins")
    }

    override fun onHideFullscreen() {
        // Does nothing when no fullscreen view is active, so repeated hide calls are harmless.
        fullscreenView?.let {
            val decor = activity.window.decorView as FrameLayout
            decor.removeView(it)
            binding.excoWebView.visibility = View.VISIBLE
            fullscreenView = null
            // The callback is told the view is gone only after it has been removed and the inline
            // web view shown again.
            fullscreenCallback?.onCustomViewHidden()
            fullscreenCallback = null
            println("${this.LOG_TAG} D: ExcoViewHolder: Fullscreen view removed")
        }
    }
}
