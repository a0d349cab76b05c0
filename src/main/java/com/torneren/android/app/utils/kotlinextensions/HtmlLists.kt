package com.torneren.android.app.utils.kotlinextensions

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import org.xml.sax.XMLReader

private const val UL = "htv_ul"
private const val OL = "htv_ol"
private const val LI = "htv_li"
private const val INDENT_PX = 40

/**
 * Renames the list tags (<ul>, <ol>, <li>, attributes kept) to tags the framework parser leaves to
 * [HtmlListTagHandler]: on its own it drops numbering from <ol> and flattens nested lists.
 */
fun replaceBrokenHtmlListTags(html: String): String =
    html.replace(Regex("<(/?)(ul|ol|li)(?=[\\s>/])", RegexOption.IGNORE_CASE)) {
        "<${it.groupValues[1]}htv_${it.groupValues[2].lowercase()}"
    }

/** Renders the tags of [replaceBrokenHtmlListTags]: each item on its own indented line, bulleted in a <ul>, numbered "1. " in an <ol>. */
class HtmlListTagHandler : Html.TagHandler {
    /** The open lists, innermost last: the number of the last item of an <ol>, or null for a <ul>. */
    private val lists = ArrayList<IntArray?>()
    private val itemStarts = ArrayList<Int>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            UL, OL -> if (opening) {
                lists.add(if (tag.equals(OL, true)) IntArray(1) else null)
            } else if (lists.isNotEmpty()) {
                lists.removeAt(lists.size - 1)
            }
            LI -> if (opening) {
                startLine(output)
                itemStarts.add(output.length)
                lists.lastOrNull()?.let { counter -> output.append("${++counter[0]}. ") }
            } else if (itemStarts.isNotEmpty()) {
                val start = itemStarts.removeAt(itemStarts.size - 1)
                startLine(output)
                // Spans of an outer item cover its nested lists, so their margins add up.
                output.setSpan(LeadingMarginSpan.Standard(INDENT_PX), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (lists.lastOrNull() == null) output.setSpan(BulletSpan(INDENT_PX / 2), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun startLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
    }
}
