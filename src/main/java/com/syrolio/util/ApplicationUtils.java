/*
 * Static helpers with no shared state. getActivityFromContext walks a chain of context wrappers to
 * find an activity. getHashMapResource reads key-to-text pairs from an XML resource into a map.
 * getCompareVersionsResult compares dotted version strings number by number, using toInt to turn
 * each part into an int.
 */
package com.syrolio.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.XmlResourceParser;

import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Context, resource and version helpers.
 */
public final class ApplicationUtils {

    /**
     * Private so the class, which only has static members, is never instantiated.
     */
    private ApplicationUtils() {
    }

    /**
     * The activity behind context, unwrapping context wrappers; null when there is none.
     */
    @Nullable
    public static Activity getActivityFromContext(@Nullable Context context) {
        // A null context or a base context that is not a ContextWrapper ends the walk and gives
        // null. Activity is itself a ContextWrapper, so it is caught inside the loop.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Reads an XML resource of the form {@code <map><entry key="k">value</entry></map>}; null when
     * it cannot be read.
     */
    @Nullable
    public static Map<String, String> getHashMapResource(Context context, @XmlRes int xmlRes) {
        // A failure part way through returns null, not the entries read so far.
        Map<String, String> map = new HashMap<>();
        // Try-with-resources closes the parser on success and on failure.
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            String key = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // An entry without a key attribute leaves key null, so its text is skipped.
                if (event == XmlPullParser.START_TAG && "entry".equals(parser.getName())) {
                    key = parser.getAttributeValue(null, "key");
                } else if (event == XmlPullParser.TEXT && key != null) {
                    // If a key repeats, the later entry overwrites the earlier one. Text is
                    // trimmed, so surrounding whitespace in the XML is dropped.
                    map.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    // Any end tag clears the key, so whitespace text between entries is not
                    // stored.
                    key = null;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            return null;
        }
        return map;
    }

    /**
     * Compares dotted versions part by part as numbers ("11.1.0" is GREATER than "1"); missing
     * parts count as 0 and non-numeric parts as 0.
     */
    public static DcaConstants.CompareResult getCompareVersionsResult(String version, String other) {
        // The dot is escaped because split takes a regex. Trailing empty parts are removed, so
        // "1." splits to just "1".
        String[] first = version.split("\\.");
        String[] second = other.split("\\.");
        // Example: "1.0" against "1" gives 1 = 1, then 0 against a missing part read as 0, so
        // EQUAL.
        for (int i = 0; i < Math.max(first.length, second.length); i++) {
            int a = i < first.length ? toInt(first[i]) : 0;
            int b = i < second.length ? toInt(second[i]) : 0;
            if (a != b) {
                return a > b ? DcaConstants.CompareResult.GREATER : DcaConstants.CompareResult.LESS;
            }
        }
        return DcaConstants.CompareResult.EQUAL;
    }

    /**
     * Trims the part first; an empty part, a non-number or a value too big for int all give 0.
     */
    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
