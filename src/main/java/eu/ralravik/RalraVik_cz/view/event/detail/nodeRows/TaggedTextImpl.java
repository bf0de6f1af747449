/*
 * Converts a sequence of tagged text parts into one Android styled string. Each appendText call
 * adds its text to a single shared builder, and the tag decides which spans cover just that
 * stretch. Link tags also set a flag, so a caller can find out whether the text needs link
 * handling. Callers read the result with getSpanBuilder and must call clean before building the
 * next text, because the builder and flag are reused.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.nodeRows;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import eu.ralravik.sharedlib.utils.taggedText.TaggedText;

/**
 * Builds a spanned string from tagged text parts; the result is available from getSpanBuilder() and is reset by clean().
 */
public class TaggedTextImpl implements TaggedText {

    /**
     * One builder is reused across texts; it keeps growing until clean() is called.
     */
    private final SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

    /**
     * Becomes true once any url or urlb part is appended and stays true until clean().
     */
    private boolean hasClickableLink;

    public SpannableStringBuilder getSpanBuilder() {
        return spanBuilder;
    }

    @Override
    public void appendText(String text, String tag, String value) {
        // A null tag means untagged text, appended with no span.
        if (tag == null) {
            spanBuilder.append(text);
            return;
        }
        switch (tag) {
            case "b":
                appendSpan(text, new StyleSpan(Typeface.BOLD));
                break;
            case "i":
                appendSpan(text, new StyleSpan(Typeface.ITALIC));
                break;
            case "s":
                appendSpan(text, new StrikethroughSpan());
                break;
            // A line break appends only a newline; the text argument is dropped.
            case "br":
                spanBuilder.append("\n");
                break;
            case "url":
                // Without a value the text itself is the link target, so appendText("site", "url",
                // null) links "site" to "site".
                appendSpan(text, new URLSpan(value == null ? text : value));
                hasClickableLink = true;
                break;
            case "urlb":
                // Both spans cover the same range, giving a bold, clickable link.
                appendSpan(text, new URLSpan(value == null ? text : value), new StyleSpan(Typeface.BOLD));
                hasClickableLink = true;
                break;
            case "bi":
                appendSpan(text, new StyleSpan(Typeface.BOLD_ITALIC));
                break;
            case "bs":
                appendSpan(text, new StyleSpan(Typeface.BOLD), new StrikethroughSpan());
                break;
            case "is":
                appendSpan(text, new StyleSpan(Typeface.ITALIC), new StrikethroughSpan());
                break;
            default:
                // Unknown tags keep their text but add no styling.
                spanBuilder.append(text);
                break;
        }
    }

    public void clean() {
        // Text and spans are both removed and the link flag reset, leaving the object as if new.
        spanBuilder.clear();
        spanBuilder.clearSpans();
        hasClickableLink = false;
    }

    public boolean hasClickableLink() {
        return hasClickableLink;
    }

    private void appendSpan(String text, Object... spans) {
        // The span start is the builder's length before appending; with "ab" already present,
        // appending "cd" marks range 2 to 4.
        int index = spanBuilder.length();
        spanBuilder.append(text);
        for (Object span : spans) {
            // Exclusive on both ends, so text appended later next to this range does not take on
            // its style.
            spanBuilder.setSpan(span, index, index + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
