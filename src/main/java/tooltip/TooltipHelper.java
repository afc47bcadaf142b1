package tooltip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** Hint bubbles shown below a view: type 1 explains the brush, type 2 the Auto-AI objects. */
public final class TooltipHelper {
    public static void show(View anchor, int type) {
        TextView text = (TextView) View.inflate(anchor.getContext(), R.layout.tooltip_view, null);
        // Any type other than 1 shows the Auto-AI hint.
        text.setText(type == 1 ? R.string.tooltip_brush : R.string.tooltip_auto_ai);
        // Measured first, so the window knows its width and is moved left to stay whole on the screen.
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        // Width capped at the screen width, height unbounded.
        text.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        PopupWindow popup = new PopupWindow(text, text.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside closes it, as well as a tap on the text.
        popup.setOutsideTouchable(true);
        text.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }
}
