package com.teldevio.clientcrm.autolink

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that turns the URLs, phone numbers and e-mail addresses of whatever text it is given
 * into tappable spans; each tap goes to the callback set with onAutoLinkClick.
 */
class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Nullable on purpose: TextView's constructor calls setText before these are initialised.
    private var modes: List<Mode>? = null
    private var clickCallback: ((AutoLinkItem) -> Unit)? = null

    fun addAutoLinkMode(vararg modes: Mode) {
        // URL, then e-mail, then phone: a later match that overlaps an earlier link is skipped, so
        // digits inside a URL or an address do not become a phone link.
        this.modes = ((this.modes ?: emptyList()) + modes).distinct().sortedBy {
            when (it) {
                MODE_URL -> 0
                MODE_EMAIL -> 1
                MODE_PHONE -> 2
            }
        }
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        clickCallback = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val currentModes = modes
        if (text.isNullOrEmpty() || currentModes.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        var added = false
        for (mode in currentModes) {
            val matcher = mode.pattern.matcher(spannable)
            while (matcher.find()) {
                val start = matcher.start(mode.group)
                val end = matcher.end(mode.group)
                val found = matcher.group(mode.group)
                if (start < 0 || start >= end) continue
                // Like Linkify, a phone number needs at least 5 digits ("2024" is not one).
                if (mode == MODE_PHONE && found.count { it.isDigit() } < 5) continue
                if (overlapping(spannable, start, end, LinkSpan::class.java).isNotEmpty()) continue
                // An HTML <a> on the same text would take the tap away from the callback.
                overlapping(spannable, start, end, URLSpan::class.java).forEach { spannable.removeSpan(it) }
                spannable.setSpan(
                    LinkSpan(AutoLinkItem(mode, found)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                added = true
            }
        }
        super.setText(spannable, BufferType.SPANNABLE)
        if (added && movementMethod !is LinkMovementMethod) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun <T> overlapping(text: Spannable, start: Int, end: Int, kind: Class<T>): List<T> =
        text.getSpans(start, end, kind).filter { text.getSpanStart(it) < end && text.getSpanEnd(it) > start }

    private inner class LinkSpan(val item: AutoLinkItem) : ClickableSpan() {
        override fun onClick(widget: View) {
            clickCallback?.invoke(item)
        }
    }
}
