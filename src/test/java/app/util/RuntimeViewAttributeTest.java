package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RuntimeViewAttributeTest {
    @Test
    public void parsedAndBuiltAttributesAreSetOnTheViewByType() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, ViewAttribute> attribs = new HashMap<>();
        ViewAttribute.parseAttributes(context, (XmlPullParser) Robolectric.buildAttributeSet()
                .addAttribute(R.attr.attributeName, "alpha").addAttribute(R.attr.customFloatValue, "0.5").build(), attribs);
        assertEquals(2, attribs.get("Alpha").type);
        attribs.put("MinHeight", new ViewAttribute("MinHeight", 1, 12, false));
        attribs.put("TextColor", new ViewAttribute("TextColor", 3, 0xff0000ff, false));
        attribs.put("Background", new ViewAttribute("Background", 4, 0xff00ff00, false));
        attribs.put("Text", new ViewAttribute("Text", 5, "label", false));
        attribs.put("Enabled", new ViewAttribute("Enabled", 6, false, false));
        attribs.put("TranslationX", new ViewAttribute("TranslationX", 7, 3f, false));
        attribs.put("setId", new ViewAttribute("setId", 8, 7, true));
        TextView view = new TextView(context);
        ViewAttribute.applyToView(view, attribs);
        assertEquals(0.5f, view.getAlpha(), 0f);
        assertEquals(12, view.getMinHeight());
        assertEquals(0xff0000ff, view.getCurrentTextColor());
        assertEquals(0xff00ff00, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals("label", view.getText().toString());
        assertFalse(view.isEnabled());
        assertEquals(3f, view.getTranslationX(), 0f);
        assertEquals(7, view.getId());
    }
}
