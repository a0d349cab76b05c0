/*
 * Fetches the content for coid, then on the main dispatcher either opens the browse detail
 * activity with the Right value or shows a toast when the result is Left.
 */
package net.sydalor.android.contentspan

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.getValue
import com.torneren.android.app.utils.span.GetContentSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun GetContentSpan.fetchContent() {
    val contentResult = getMagnumContent.execute(coid)
    // Lets a cancelled coroutine stop here, before it touches the UI.
    yield()
    withContext(Dispatchers.Main) {
        when (contentResult) {
            is Either.Right -> navigator.startBrowseDetailActivity(activity, contentResult.getValue())
            is Either.Left -> activity.showHtvToast("Content unavailable.")
        }
    }
}
