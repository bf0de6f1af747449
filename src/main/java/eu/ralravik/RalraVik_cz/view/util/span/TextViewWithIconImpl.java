/*
 * Collects icons, optional per-icon texts and per-icon span factories, then renders them together
 * with a plain label into a TextView as one spannable string. The setters only record state;
 * create builds the text, and clear resets every field to its default so the instance can be
 * reused. Icons are identified by their 0-based index in insertion order, which both maps use as
 * their key.
 */
package eu.ralravik.RalraVik_cz.view.util.span;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.TextViewSpannableTrim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextViewWithIconImpl implements TextViewWithIcon {
    /**
     * Used for any icon that has no factory of its own; it ignores the icon's position and the
     * count.
     */
    private static final IconSpanFactory DEFAULT_ICON_SPAN_FACTORY = new IconSpanFactory() {
        @Override
        public ImageSpan make(TextView currentView, Drawable icon, int icoPos, int countIcon) {
            CenteredImageSpan span = new CenteredImageSpan(icon, 1);
            int iconSize = currentView.getLineHeight();
            icon.setBounds(0, 0, iconSize, iconSize);
            return span;
        }
    };

    private boolean appendToStart;
    private final List<Drawable> icons = new ArrayList<>();
    private String label = "";
    private String separator = " ";
    private IconSpanFactory iconSpanFactory = DEFAULT_ICON_SPAN_FACTORY;
    private Map<Integer, IconSpanFactory> iconSpanFactoryMap = new HashMap<>();
    private Map<Integer, String> iconsLabel = new HashMap<>();

    @Override
    public void setAppendToStart(boolean b) {
        this.appendToStart = b;
    }

    @Override
    public void setIconSeparator(String text) {
        this.separator = text;
    }

    @Override
    public void addIcon(Drawable ico) {
        this.icons.add(ico);
    }

    @Override
    public void addIcon(Drawable ico, String txt) {
        this.icons.add(ico);
        // The text is keyed by the new icon's 0-based index, so the third icon added gets key 2.
        this.iconsLabel.put(this.icons.size() - 1, txt);
    }

    @Override
    public void addIcon(Drawable ico, String txt, IconSpanFactory iconSpanFactory) {
        // The key is computed before addIcon appends the icon, so it equals the index the icon is
        // about to take, e.g. 2 when two icons already exist.
        this.iconSpanFactoryMap.put(this.icons.size(), iconSpanFactory);
        this.addIcon(ico, txt);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void clear() {
        this.appendToStart = false;
        this.label = "";
        this.separator = " ";
        this.iconSpanFactory = DEFAULT_ICON_SPAN_FACTORY;

        this.icons.clear();
        this.iconsLabel.clear();
        this.iconSpanFactoryMap.clear();
    }

    @Override
    public void setIconSpanFactory(IconSpanFactory iconSpanFactory) {
        this.iconSpanFactory = iconSpanFactory;
    }

    @Override
    public void create(TextView currentView) {
        // Without icons the label is set as plain text, with no ellipsizing.
        if (this.icons.isEmpty()) {
            currentView.setText(this.label);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // In the default order the label comes first, ellipsized, followed by two spaces only when
        // it is non-empty.
        if (!this.appendToStart) {
            builder.append(TextViewSpannableTrim.ellipsizeText(this.label));
            if (!this.label.isEmpty()) {
                builder.append("  ");
            }
        }

        int countIcon = 0;
        int icoPos = 0;
        for (Drawable icon : this.icons) {
            final ImageSpan span;
            String label;
            // A factory registered for this index takes precedence over the shared one; each
            // factory receives the index and total count so that position-dependent factories can
            // compute their offsets.
            if (this.iconSpanFactoryMap.containsKey(icoPos)) {
                span = this.iconSpanFactoryMap.get(icoPos).make(currentView, icon, icoPos, this.icons.size());
            } else {
                span = this.iconSpanFactory.make(currentView, icon, icoPos, this.icons.size());
            }
            if (this.iconsLabel.containsKey(icoPos)) {
                label = this.iconsLabel.get(icoPos);
            } else {
                // A single space gives the span one character to cover when the icon has no text
                // of its own.
                label = " ";
            }
            Spannable spannable = new SpannableString(label);
            spannable.setSpan(span, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The separator goes only between pieces, so an icon placed first into an empty
            // builder has none in front of it.
            if (builder.length() != 0) {
                builder.append(this.separator);
            }
            builder.append(spannable);

            countIcon++;
            if (countIcon > 1) {
                // From the second icon on, the last two characters are marked hideable; with the
                // default one-space separator and an icon without text, that is exactly the
                // separator plus the icon's character.
                TextViewSpannableTrim.setHideableSpan(builder, builder.length() - 2, builder.length());
            }

            icoPos++;
        }

        // In append-to-start mode the label follows the icons after two spaces and is not
        // ellipsized.
        if (this.appendToStart && !this.label.isEmpty()) {
            builder.append("  ");
            builder.append(this.label);
        }
        currentView.setText(builder);
    }
}
