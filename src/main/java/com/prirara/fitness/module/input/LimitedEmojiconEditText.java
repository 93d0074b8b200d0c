package com.prirara.fitness.module.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.prirara.fitness.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * An EmojiconEditText whose length limit counts characters, not UTF-16 units, so an emoji counts
 * as one, like a Chinese character.
 */
public class LimitedEmojiconEditText extends EmojiconEditText {

    public LimitedEmojiconEditText(Context context) {
        super(context);
    }

    public LimitedEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedEmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Applies to typed, pasted and setText text alike: what does not fit is cut off.
     */
    public void setMaxLength(final int maxLength) {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int kept = Character.codePointCount(dest, 0, dstart) + Character.codePointCount(dest, dend, dest.length());
                String inserted = source.subSequence(start, end).toString();
                if (kept + inserted.codePointCount(0, inserted.length()) <= maxLength) {
                    return null;
                }
                return Utils.castStringByLimitedLengthWithEmoji(inserted, maxLength - kept);
            }
        }});
    }
}
