/*
 * A TextView that shortens marked parts of its text to fit the view width and leaves the unmarked
 * text whole. Callers mark a range with ellipsizeText, which adds an end-ellipsis span over the
 * whole string, and add optional droppable ranges with setHideableSpan. After each layout,
 * onLayout first deletes hideable ranges from an editable text while the text is wider than the
 * view. It then ellipsizes the marked range into the width the rest of the text leaves, writes the
 * result back with setText and asks for another layout. getText returns the text last reported to
 * the text watcher, not the displayed one.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSpannableTrim extends AppCompatTextView {

    /**
     * Updated by the watcher on every text change; null until the first change is reported.
     */
    private CharSequence originalText;
    /**
     * Scratch buffer shared by countNonellipsizeSpace and ellipsizeText; each one clears it first,
     * so its contents are valid only within one call.
     */
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    private final TextWatcher textCacheInvalidator = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            originalText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextViewSpannableTrim(Context context) {
        super(context);
        addTextChangedListener(textCacheInvalidator);
    }

    public TextViewSpannableTrim(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textCacheInvalidator);
    }

    public TextViewSpannableTrim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(textCacheInvalidator);
    }

    @Override
    public CharSequence getText() {
        // Falls back to the text the TextView holds until a change has reached the watcher.
        return originalText == null ? super.getText() : originalText;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // we fetch current spanned text
        Layout textLayout = getLayout();

        // referenceSpanned is the text stored in the TextView, which is an Editable only for an
        // editable buffer; spanned is what the layout shows.
        final CharSequence referenceSpanned = super.getText();
        final CharSequence spanned = textLayout.getText();

        if(spanned instanceof Spanned) {

            removiHideableSpans(textLayout, referenceSpanned);

            int spanStart;
            int spanEnd;
            TextUtils.TruncateAt mode;
            // A start mark takes precedence over an end mark; getSpanStart returns -1 when a mark
            // is not attached.
            spanStart = ((Spanned) spanned).getSpanStart(SpannableTrims.ELLIPSIS_AT_START);
            if(spanStart >= 0) {
                mode = TextUtils.TruncateAt.START;
                spanEnd = ((Spanned) spanned).getSpanEnd(SpannableTrims.ELLIPSIS_AT_START);
            }
            else {
                spanStart = ((Spanned) spanned).getSpanStart(SpannableTrims.ELLIPSIS_AT_END);
                if(spanStart >= 0) {
                    mode = TextUtils.TruncateAt.END;
                    spanEnd = ((Spanned) spanned).getSpanEnd(SpannableTrims.ELLIPSIS_AT_END);
                }
                else {
                    // no ellipsis mark found
                    return;
                }
            }

            // Example: in a 300 px wide view, if the text outside the marked range plus the two
            // spaces measures 100 px, the marked range is ellipsized to 200 px.
            float freeSpace = countNonellipsizeSpace(textLayout, referenceSpanned, spanStart, spanEnd);
            CharSequence handledCharSequence = spanned.subSequence(spanStart, spanEnd);
            CharSequence ellipsized = TextUtils.ellipsize(
                    handledCharSequence,
                    textLayout.getPaint(),
                    getWidth() - freeSpace,
                    mode);

            // The text is rewritten only when ellipsizing removed characters; setText leads to
            // another layout pass, which runs this method again.
            if(ellipsized.length() < handledCharSequence.length()) {
                ellipsizeText(referenceSpanned, spanned, spanStart, spanEnd, ellipsized);
            }
        }
    }

    /**
     * Measures the text outside start..end as one unbroken line; the two spaces are added only
     * when such text exists.
     */
    private float countNonellipsizeSpace(Layout textLayout, CharSequence reference, int start, int end) {
        builder.clear();
        builder.clearSpans();
        builder.append(reference, 0, start).append(reference, end, reference.length());
        if(builder.length() > 0) {
            builder.append("  "); // extra space, so even single handled character can be placed
        }
        return Layout.getDesiredWidth(builder, textLayout.getPaint());
    }

    /**
     * Ellipsis marks are the enum constants themselves, and a Spannable holds each span object at
     * only one range, so a text carries at most one mark of each ellipsis kind. HIDEABLE hands out
     * a new object on each call so that many hideable ranges can coexist.
     */
    private enum SpannableTrims {
        ELLIPSIS_AT_START,
        ELLIPSIS_AT_END,
        HIDEABLE,
        ;

        public Object getMark() {
            if(this == HIDEABLE) {
                return new Hideable();
            }
            else {
                return this;
            }
        }
    }

    private static class Hideable {

    }

    /**
     * Works only on an Editable text. It walks the spans backwards from the last array entry,
     * deleting one marked range at a time until the whole text fits the view width. The deletions
     * change the text and so reach the text watcher.
     */
    private void removiHideableSpans(Layout textLayout, CharSequence reference) {
        if(reference instanceof Editable) {
            final Editable editableReference = (Editable)reference;
            Hideable[] hideables = editableReference.getSpans(0, editableReference.length(), Hideable.class);

            for(int i = hideables.length - 1; i >= 0; i--) {
                if(checkPossibleOverflow(textLayout, reference)) {
                    int start = editableReference.getSpanStart(hideables[i]);
                    int end = editableReference.getSpanEnd(hideables[i]);
                    editableReference.removeSpan(hideables[i]);
                    editableReference.delete(start, end);
                }
                else {
                    break;
                }
            }
        }
    }

    private void ellipsizeText(CharSequence reference, CharSequence spanned, int start, int end, CharSequence ellipsized) {
        builder.clear();
        builder.clearSpans();
        // The prefix comes from the displayed text and the suffix from the stored text, both cut
        // at the same indices, so the two texts must agree outside the marked range.
        builder.append(spanned, 0, start).append(ellipsized).append(reference, end, reference.length());

        setText(builder);
        requestLayout();
        invalidate();
    }

    private boolean checkPossibleOverflow(Layout textLayout, CharSequence reference) {
        // Measures the whole text as a single line, ignoring wrapping.
        return Layout.getDesiredWidth(reference, textLayout.getPaint()) > getWidth();
    }

    public static CharSequence ellipsizeText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // SPAN_INCLUSIVE_EXCLUSIVE grows the mark when text is inserted at its start but not at
        // its end.
        spannableString.setSpan(SpannableTrims.ELLIPSIS_AT_END.getMark(), 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void setHideableSpan(Spannable spannable, int start, int end) {
        spannable.setSpan(SpannableTrims.HIDEABLE.getMark(), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
