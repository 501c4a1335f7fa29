package com.ixrotra.livelaw.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrotra.livelaw.ThisApplication;

/**
 * A TextView whose text follows the app's font-size setting: its size from the layout is scaled by
 * the global size against the normal size (18).
 */
public class CustomTextView extends AppCompatTextView {
    static final float NORMAL_SIZE = 18.0F;
    private static float globalSize;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * getGlobalSize() / NORMAL_SIZE);
    }

    /** The chosen size (18, 22, 24 or 26); until one is set, the saved setting. */
    public static float getGlobalSize() {
        if (globalSize == 0) {
            float saved = ThisApplication.getInstance().fontSize;
            return saved == 0 ? NORMAL_SIZE : saved;
        }
        return globalSize;
    }

    public static void setGlobalSize(float size) {
        globalSize = size;
    }
}
