/*
 * Accessibility action that triggers one story control by click: kind 0 clicks the header overlay
 * icon, 1 the author layout root, and any other kind the share button container. It always returns
 * true.
 */
package net.sydalor.android.cache2

import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand

import com.torneren.android.app.feed.views.StoryViewHolder

class StoryAccessibilityCommand(
    @JvmField val holder: StoryViewHolder,
    @JvmField val kind: Int
) : AccessibilityViewCommand {

    override fun perform(target: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        when (kind) {
            0 -> holder.binding.storyHeaderOverlayIcon.callOnClick()
            1 -> holder.binding.authorLayout.root.callOnClick()
            else -> holder.binding.shareButtonContainer.callOnClick()
        }
        return true
    }
}
