// Stand-in for Spanny (the library is not served): a SpannableStringBuilder whose first text carries the given spans.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spanny extends SpannableStringBuilder {
    public Spanny(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
