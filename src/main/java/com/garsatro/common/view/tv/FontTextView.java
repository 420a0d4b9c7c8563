/*
 * Text view that picks one of two bundled fonts from an integer font type. The constructor reads
 * the type from XML attributes and setFontType can change it later. Type 1 selects one font and
 * every other value, including the default 0, selects the other.
 */
package com.garsatro.common.view.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.garsatro.common.R;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readFontType(context, attrs);
    }

    public static int getFontResId(int fontType) {
        if (fontType == 1) {
            return R.font.b;
        } else {
            return R.font.a;
        }
    }

    public final void readFontType(Context context, AttributeSet attrs) {
        int fontType = 0;
        // Without attributes, the type stays 0 and the default font is used.
        if (attrs != null) {
            TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.p0);
            fontType = attrArray.getInt(R.styleable.q0, 0);
            // The TypedArray is recycled as soon as the single int has been read.
            attrArray.recycle();
        }
        setFontType(fontType);
    }

    public void setFontType(int fontType) {
        Typeface typeface = ResourcesCompat.getFont(getContext(), getFontResId(fontType));
        // ResourcesCompat.getFont can return null; the current typeface is then left unchanged.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
