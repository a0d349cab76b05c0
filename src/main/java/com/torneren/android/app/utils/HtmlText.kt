package com.torneren.android.app.utils

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.torneren.android.app.application.HTVActivity

/** Shows HTML [text] in [textView] with its <a href> links tappable. */
fun HTVActivity.setStringWithHrefs(text: String, textView: TextView) {
    textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    textView.movementMethod = LinkMovementMethod.getInstance()
}
