/*
 * Static one-line helpers for arithmetic, intents, string building, resource text and bundle
 * lookup; none keeps state between calls.
 */
package app.misc;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import org.xmlpull.v1.XmlPullParser;

public class Utils {
    /**
     * Adds newMin to (value - oldMin) scaled by factor: (5, 1, 2, 10) gives 10 + 4 * 2 = 18.
     */
    public static float mapRange(float value, float oldMin, float factor, float newMin) {
        return newMin + (value - oldMin) * factor;
    }

    public static Intent withComponent(String packageName, String className, Intent intent) {
        // Intent.setComponent returns the same intent, so the caller's intent is changed in place
        // and also returned.
        return intent.setComponent(new ComponentName(packageName, className));
    }

    public static String appendBoth(StringBuilder builder, String prefix, String value) {
        builder.append(prefix);
        builder.append(value);
        // Returns the builder's whole content, including anything it held before, and leaves the
        // builder with both strings appended.
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        // getPositionDescription gives a short text on the parser's current state and position.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder newBuilderOf(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Text is looked up through host.getResources() on every call; nothing is cached.
     */
    public static void setButtonText(Fragment host, int resId, Button button) {
        button.setText(host.getResources().getString(resId));
    }

    public static void setTextViewText(Fragment host, int resId, TextView textView) {
        textView.setText(host.getResources().getString(resId));
    }

    public static Object getBundleValue(Bundle bundle, String name, String has, String value, String key) {
        // Throws when bundle is null, naming it by the name argument; the next check does the same
        // for has, named by value. Only key selects the entry.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, name);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(has, value);
        // Bundle.get returns null when key is absent.
        return bundle.get(key);
    }

    public static String concatStringInt(String a, int value) {
        // String concatenation prints a null String as null and the int in decimal, e.g. ("n", 3)
        // gives n3.
        return a + value;
    }

    public static String concatStringIntPair(String a, int i1, String b, int i2) {
        return a + i1 + b + i2;
    }

    public static String concatWithObject(String a, Fragment value, String b) {
        // value is rendered through its toString, or as null.
        return a + value + b;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
