/*
 * Groups small stateless static helpers. Most build strings: the ones taking a StringBuilder
 * append to that caller-owned builder and return its whole contents, so the builder keeps the
 * appended text afterwards. The ones taking a String start a fresh builder and return either the
 * finished string or the builder itself for more appends. The rest add camera surface
 * configurations, wrap ASN.1 elements into a sequence, do simple int or float arithmetic, index a
 * list from its end, or store a coroutine-scope canceller as a remembered Compose value.
 */
package app.util;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.DERSequence;

/**
 * Abstract, with no fields, so no call shares state with another.
 */
public abstract class ExpressionUtils {
    /**
     * Adds the new config to surfaceCombination but appends the separate newCombination argument
     * to the list, then returns a fresh empty combination for the caller to fill next; the two
     * combination arguments are not compared.
     */
    public static SurfaceCombination addConfigAndCollect(
            SurfaceConfig.ConfigType configType,
            SurfaceConfig.ConfigSize configSize,
            SurfaceCombination surfaceCombination,
            ArrayList allSurfaceCombinations,
            SurfaceCombination newCombination) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        allSurfaceCombinations.add(newCombination);
        return new SurfaceCombination();
    }
    /**
     * Wraps elements into one DERSequence and adds it to vector, then returns a new empty vector
     * so the caller can gather the next sequence's elements.
     */
    public static ASN1EncodableVector addSequenceTo(
            ASN1EncodableVector elements,
            ASN1EncodableVector vector) {
        vector.add(new DERSequence(elements));
        return new ASN1EncodableVector();
    }
    public static void addSurfaceConfigPair(
            SurfaceConfig.ConfigType configType1,
            SurfaceConfig.ConfigSize configSize1,
            SurfaceCombination surfaceCombination,
            SurfaceConfig.ConfigType configType2,
            SurfaceConfig.ConfigSize configSize2) {
        // The two configs are added in argument order, first then second.
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType1, configSize1));
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType2, configSize2));
    }
    public static String appendBooleanTo(
            StringBuilder stringBuilder,
            boolean value,
            String string) {
        // A boolean is written as true or false, so a builder holding x= with value true and
        // string ; yields x=true;.
        stringBuilder.append(value);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }
    public static java.lang.String appendErrorMessage(
            java.lang.Throwable t,
            java.lang.StringBuilder sb) {
        // A throwable with no message appends the text null, since StringBuilder writes a null
        // string that way.
        sb.append(t.getMessage());
        return sb.toString();
    }
    public static String appendFloatTo(
            StringBuilder stringBuilder,
            float value,
            String string) {
        // Floats use Java's float-to-string form, so 2f appends 2.0 and 1.5f appends 1.5.
        stringBuilder.append(value);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }
    public static java.lang.String appendFourStrings(
            java.lang.String s1,
            java.lang.String s2,
            java.lang.String s3,
            java.lang.String s4,
            java.lang.String s5) {
        // Joins all five arguments in order. A null first argument throws NullPointerException
        // from the StringBuilder constructor, while a null later one appears as the text null.
        return new java.lang.StringBuilder(s1)
                .append(s2)
                .append(s3)
                .append(s4)
                .append(s5).toString();
    }
    public static java.lang.String appendInt(
            java.lang.String s,
            int i) {
        // For example, id and 7 give id7.
        return new java.lang.StringBuilder(s).append(i).toString();
    }
    public static String appendIntAndString(
            String string,
            int value,
            String string2) {
        return new StringBuilder(string)
                .append(value)
                .append(string2)
                .toString();
    }
    public static String appendIntCharTo(
            StringBuilder stringBuilder,
            int value,
            char character) {
        // The char is appended as a character, not its code, so 5 and ] give 5].
        stringBuilder.append(value);
        stringBuilder.append(character);
        return stringBuilder.toString();
    }
    public static String appendIntTo(
            StringBuilder stringBuilder,
            int value,
            String string) {
        stringBuilder.append(value);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }
    public static String appendListTo(
            StringBuilder stringBuilder,
            List list,
            String string) {
        // The list is written by its toString, so a list of 1 and 2 appends [1, 2] and a null list
        // appends null.
        stringBuilder.append(list);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }
    public static String appendLong(
            String string,
            long value) {
        return new StringBuilder(string)
                .append(value)
                .toString();
    }
    public static String appendLongTo(
            StringBuilder stringBuilder,
            long value,
            String string) {
        stringBuilder.append(value);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }
    public static String appendObjectTo(
            StringBuilder stringBuilder,
            Object object,
            String string) {
        stringBuilder.append(object);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }
    public static java.lang.String appendString(
            java.lang.String s1,
            java.lang.String s2) {
        return new java.lang.StringBuilder(s1).append(s2).toString();
    }
    public static java.lang.String appendStringsTo(
            java.lang.StringBuilder sb,
            java.lang.String str1,
            java.lang.String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }
    public static java.lang.String appendThreeStrings(
            java.lang.String s1,
            java.lang.String s2,
            java.lang.String s3,
            java.lang.String s4) {
        // Joins four arguments in order, with the same null rule as appendFourStrings.
        return new java.lang.StringBuilder(s1)
                .append(s2)
                .append(s3)
                .append(s4).toString();
    }
    public static java.lang.String appendTwoStrings(
            java.lang.String s1,
            java.lang.String s2,
            java.lang.String s3) {
        // Joins three arguments in order.
        return new java.lang.StringBuilder(s1).append(s2).append(s3).toString();
    }
    public static Object getFromEnd(
            List list,
            int index) {
        // Index 1 means the last element: with size 3 and index 1 it reads position 2. Index 0, or
        // any index above the size, gives an out-of-range position and throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - index);
    }
    public static int sumFourInts(
            int a,
            int b,
            int c,
            int d) {
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value without an
        // error.
        return a + b + c + d;
    }

    public static String concatThreeStrings(
            String a,
            String b,
            String c) {
        // String concatenation turns a null argument into the text null instead of throwing.
        return a + b + c;
    }

    public static String concatTwoStrings(
            String a,
            String b) {
        return a + b;
    }

    public static float scaleAndOffsetFloat(
            float value,
            float subtract,
            float multiply,
            float add) {
        // Subtracts first, then scales, then adds: value 10, subtract 2, multiply 0.5 and add 1
        // give 5.0.
        return (value - subtract) * multiply + add;
    }

    public static int divideAndOffsetInt(
            int value,
            int subtract,
            int divide,
            int add) {
        // Integer division truncates toward zero: value 10, subtract 3, divide 2 and add 1 give 4.
        // A divide of 0 throws ArithmeticException.
        return (value - subtract) / divide + add;
    }

    public static StringBuilder newBuilderWithIntAndString(
            String initial,
            int value,
            String value2) {
        // Returns the builder rather than a string so the caller can keep appending.
        return new StringBuilder(initial)
                .append(value)
                .append(value2);
    }

    public static StringBuilder newBuilderWithLongAndString(
            String initial,
            long value,
            String value2) {
        return new StringBuilder(initial)
                .append(value)
                .append(value2);
    }

    public static StringBuilder newBuilderWithStrings(
            String value,
            String value2) {
        // Starts from an empty builder, so a null first value becomes the text null instead of
        // throwing as the String-seeded builders do.
        return new StringBuilder().append(value).append(value2);
    }
    public static StringBuilder newBuilderWithThreeStrings(
            String value,
            String value2,
            String value3) {
        return new StringBuilder(value)
                .append(value2)
                .append(value3);
    }

    public static CompositionScopedCoroutineScopeCanceller rememberCanceller(
            CoroutineScope coroutineScope,
            Composer composer) {
        // A new canceller wraps the given scope on each call.
        CompositionScopedCoroutineScopeCanceller rv = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        // Stores the canceller in the composer's current remembered slot; the same instance is
        // returned so the caller can use it without reading the slot back.
        composer.updateRememberedValue(rv);
        return rv;
    }
}
