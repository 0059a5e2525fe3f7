package com.beltebex.common.utils.text;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text checks and a span builder: each setX styles the piece of text appended last.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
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

        public Builder setTypeFace(Typeface typeface) {
            if (typeface != null && android.os.Build.VERSION.SDK_INT >= 28) {
                spans.add(new TypefaceSpan(typeface));
            }
            return this;
        }

        public Builder setLeadingMargin(int first, int rest) {
            spans.add(new LeadingMarginSpan.Standard(first, rest));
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
}
