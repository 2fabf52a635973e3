/*
 * Loads three Noto Sans KR weights from assets and applies them to text: to a single view, to
 * every TextView below a view group, or to whatever view an activity finds by id. The typefaces
 * live in static fields shared by all callers, so init must run before any setter or getter;
 * before it they are null and setters apply null.
 */
package com.garriza.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
    private static Typeface mNotoSansLight = null;
    private static Typeface mNotoSansMedium = null;
    private static Typeface mNotoSansRegular = null;
    /**
     * Each file name must match a font file in the app's assets.
     */
    public static void init(Context c) {
        mNotoSansLight  = Typeface.createFromAsset(c.getAssets(), "NotoSansKR-Light.otf");
        mNotoSansMedium = Typeface.createFromAsset(c.getAssets(), "NotoSansKR-Medium.otf");
        mNotoSansRegular = Typeface.createFromAsset(c.getAssets(), "NotoSansKR-Regular.otf");
    }


    /**
     * Null and non-TextView views are ignored; Button and EditText extend TextView, so they are
     * styled too.
     */
    public static void setFontNL(View v) {
        if(v == null) return;
        if(v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTypeface(mNotoSansLight);
        }
    }
    public static void setFontNM(View v) {
        if(v == null) return;
        if(v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTypeface(mNotoSansMedium);
        }
    }
    public static void setFontNR(View v) {
        if(v == null) return;
        if(v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTypeface(mNotoSansRegular);
        }
    }
    public static void setFontNL(ViewGroup group) {
        setFont(group, mNotoSansLight);
    }
    public static void setFontNM(ViewGroup group) {
        setFont(group, mNotoSansMedium);
    }
    public static void setFontNR(ViewGroup group) {
        setFont(group, mNotoSansRegular);
    }
    // Sets the font on every TextView inside the group, nested groups included.
    private static void setFont(ViewGroup group, Typeface font) {
        // Only descendants are styled, never the group itself; an empty group is left unchanged.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setFont((ViewGroup) child, font);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
            }
        }
    }
    /**
     * Styles a whole subtree when the id names a group, else the single view; an id that is not
     * found gives null, which the single-view overload ignores.
     */
    public static void setFontNL(Activity a, int id) {
        if(a == null) return;
        if(a.findViewById(id) instanceof ViewGroup) {
            setFontNL((ViewGroup) a.findViewById(id));
        } else {
            setFontNL(a.findViewById(id));
        }
    }
    public static void setFontNM(Activity a, int id) {
        if(a == null) return;
        if(a.findViewById(id) instanceof ViewGroup) {
            setFontNM((ViewGroup) a.findViewById(id));
        } else {
            setFontNM(a.findViewById(id));
        }
    }

    public static void setFontNR(Activity a, int id) {
        if(a == null) return;
        if(a.findViewById(id) instanceof ViewGroup) {
            setFontNR((ViewGroup) a.findViewById(id));
        } else {
            setFontNR(a.findViewById(id));
        }
    }

    public static Typeface getFontNL() {
        return mNotoSansLight;
    }
    public static Typeface getFontNM() {
        return mNotoSansMedium;
    }
    public static Typeface getFontNR() {
        return mNotoSansRegular;
    }

}
