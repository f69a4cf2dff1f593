/*
 * Builds CharSequences that carry one span over the first match of a substring, used for size
 * units, sizes in sp and colours. All three go through spanPart, which returns the input unchanged
 * when there is nothing to mark.
 */
package text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

/** Sets [span] on the first occurrence of [part] in [text]; the text is kept when it is absent. */
private fun spanPart(text: CharSequence, part: String, span: Any): CharSequence {
    val start = text.indexOf(part)
    // An empty part would match at 0 and span nothing, so it is treated like a missing one. For
    // example, "1.50 KB" with "KB" gives start 5 and a span from 5 to 7.
    if (part.isEmpty() || start < 0) return text
    return SpannableString(text).apply { setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

object TextHighlighter {
    /** Shows the size unit at half the size of the number before it. */
    @JvmStatic
    fun highlight(text: String, unit: String): CharSequence = spanPart(text, unit, RelativeSizeSpan(0.5f))
}

object SpanUtils {
    /** Shows [part] of [text] at [sizeSp] scaled pixels. */
    @JvmStatic
    fun highlight(text: String, part: String, sizeSp: Int): CharSequence =
        spanPart(text, part, AbsoluteSizeSpan(sizeSp, true))
}

/** Shows [part] of this text in [color]. */
fun String.highlight(part: String, color: Int): CharSequence = spanPart(this, part, ForegroundColorSpan(color))
