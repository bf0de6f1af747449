/*
 * Turns text marked with a pair of bracket tags into a SpannableString with the tags removed and
 * the enclosed part made clickable. A click runs the given callback, and the link is drawn in a
 * color read from a resource id. The Context is used only to look that color up at draw time.
 */
package eu.ralravik.RalraVik_cz.utils.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;

public final class TextLinker {
    private final Context context;

    public TextLinker(@AppContext Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final SpannableString getTextWithLink(final String markupText, String linkMark, final Function0<Unit> click, final int linkColorResId) {
        Intrinsics.checkParameterIsNotNull(markupText, "markupText");
        Intrinsics.checkParameterIsNotNull(linkMark, "linkMark");
        Intrinsics.checkParameterIsNotNull(click, "click");
        // Example with linkMark "a": "Read [a]terms[/a] now" has its opening tag at 5 and becomes
        // "Read terms now".
        String openTag = '[' + linkMark + ']';
        int startIndex = markupText.indexOf(openTag);
        // The search starts after the opening tag, so a closing tag placed before it is not
        // matched.
        int endIndex = markupText.indexOf("[/" + linkMark + ']', startIndex + 1);
        // Every occurrence of both tags is stripped from the text, though only the first pair gets
        // a span.
        SpannableString spannableString = new SpannableString(markupText.replace(openTag, "").replace("[/" + linkMark + ']', ""));
        // If either tag is missing, the stripped text is returned with no link.
        if (startIndex < 0 || endIndex < 0) {
            return spannableString;
        }
        // The end index is shifted back by the opening tag's length, which was removed earlier in
        // the text. In the example, the closing tag is at 13, 13 - 3 = 10, and the span covers
        // 5..10.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkParameterIsNotNull(view, "widget");
                click.invoke();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                Intrinsics.checkParameterIsNotNull(textPaint, "ds");
                // super applies the default link styling first; the color is then replaced with
                // the resource color on every redraw.
                super.updateDrawState(textPaint);
                textPaint.setColor(ResourcesCompat.getColor(TextLinker.this.context.getResources(), linkColorResId, null));
            }
        }, startIndex, endIndex - openTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
