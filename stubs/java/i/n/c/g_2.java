/*
 * Stand-in: the app's code calls Kotlin's null checks under this compiled name. Each method hands
 * on to kotlin.jvm.internal.Intrinsics.
 */
package i.n.c;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void j(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
