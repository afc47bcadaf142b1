// Stand-in for a shrunk androidx view listener interface (k0.y_2): b(view) and e(view) report a view.
package k0;

import android.view.View;

public interface y_2 {
    void b(View view);

    void e(View view);
}
