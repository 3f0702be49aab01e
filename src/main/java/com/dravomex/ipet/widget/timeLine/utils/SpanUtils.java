/*
 * Builds the text for a post's line of likes.
 */
package com.dravomex.ipet.widget.timeLine.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class SpanUtils {

    /**
     * The likers' names joined by "，" and drawn in the name color, or null when there are none.
     */
    public static SpannableStringBuilder makePraiseSpan(Context context, List<String> names) {
        // Null and empty lists both give null, so callers must handle a null result.
        if (names == null || names.isEmpty()) {
            return null;
        }
        // The heart prefix and the separators keep the default color and only the names are
        // colored; ["A", "B"] gives "♥ A，B" with A and B colored.
        SpannableStringBuilder builder = new SpannableStringBuilder("♥ ");
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                builder.append("，");
            }
            int start = builder.length();
            builder.append(names.get(i));
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#697A9F")), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
