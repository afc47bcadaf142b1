// Stand-in for a shrunk helper class: a(t) makes a Kotlin Result failure (kotlin.ResultKt.createFailure),
// b(view, id) is androidx.viewbinding's ViewBindings.findChildViewById.
package e5;

import android.view.View;

public class a_2 {
    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static View b(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
