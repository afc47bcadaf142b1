// Stand-in for a shrunk class of Kotlin helpers: j(Boolean) is "== true", e(...) is listOf(...).
package ca;

import java.util.List;

public class k_2 {
    public static boolean j(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    @SafeVarargs
    public static <T> List<T> e(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
