package com.beltebex.common.utils.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.beltebex.common.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Text checks and a span builder: each setX styles the piece of text appended last, e.g.
 * getBuilder("¥").setProportion(0.6f).append("9.9").setBold().create(). It also puts images, click
 * targets and paragraph alignment into the text.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /** Strikes the whole text of the view through, e.g. an original price. */
    public static void setMiddleLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static class Builder {
        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private final List<Object> spans = new ArrayList<>();
        private CharSequence text;

        private Builder(CharSequence text) {
            this.text = text == null ? "" : text;
        }

        public Builder append(CharSequence text) {
            flush();
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder setProportion(float proportion) {
            spans.add(new RelativeSizeSpan(proportion));
            return this;
        }

        public Builder setFontSize(int size) {
            return setFontSize(size, true);
        }

        public Builder setFontSize(int size, boolean isDp) {
            spans.add(new AbsoluteSizeSpan(size, isDp));
            return this;
        }

        public Builder setForegroundColor(int color) {
            spans.add(new ForegroundColorSpan(color));
            return this;
        }

        public Builder setBold() {
            spans.add(new StyleSpan(Typeface.BOLD));
            return this;
        }

        public Builder setStrikethrough() {
            spans.add(new StrikethroughSpan());
            return this;
        }

        public Builder setFontFamily(String family) {
            spans.add(new TypefaceSpan(family));
            return this;
        }

        /** A typeface, e.g. one loaded from assets; null leaves the view's. */
        public Builder setTypeFace(Typeface typeface) {
            if (typeface != null) {
                spans.add(new TypefaceObjectSpan(typeface));
            }
            return this;
        }

        public Builder setLeadingMargin(int first, int rest) {
            spans.add(new LeadingMarginSpan.Standard(first, rest));
            return this;
        }

        /** Shows the drawable resource in place of the piece's text, e.g. "[LOGO]". */
        public Builder setResourceId(int resId) {
            spans.add(new ImageSpan(JUtils.getContext(), resId));
            return this;
        }

        /** Shows the drawable in place of the piece's text; a drawable without bounds gets its own size. */
        public Builder setDrawable(Drawable drawable) {
            if (drawable != null) {
                if (drawable.getBounds().isEmpty()) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                spans.add(new ImageSpan(drawable));
            }
            return this;
        }

        /** Makes the piece tappable; the TextView needs LinkMovementMethod. */
        public Builder setClickSpan(ClickableSpan span) {
            spans.add(span);
            return this;
        }

        /** Aligns the paragraphs the piece is in. */
        public Builder setAlign(Layout.Alignment alignment) {
            spans.add(new AlignmentSpan.Standard(alignment));
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return result;
        }

        public void into(TextView view) {
            view.setText(create());
        }

        private void flush() {
            int start = result.length();
            result.append(text);
            for (Object span : spans) {
                result.setSpan(span, start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spans.clear();
            text = "";
        }
    }

    /** Draws text in a given Typeface on every API level. */
    private static class TypefaceObjectSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceObjectSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
