// Stand-in for the shrunk name of Kotlin's Intrinsics (kotlin.jvm.internal.Intrinsics); hands on to it.
package p8;

import kotlin.jvm.internal.Intrinsics;

public class b_2 {
    /** checkNotNullExpressionValue */
    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void i(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** stringPlus */
    public static String n(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    /** throwUninitializedPropertyAccessException */
    public static void p(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
