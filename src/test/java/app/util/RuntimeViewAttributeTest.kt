package app.util

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.constraintlayout.widget.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class RuntimeViewAttributeTest {
    @Test fun parsedAndBuiltAttributesAreSetOnTheViewByType() {
        val context = RuntimeEnvironment.getApplication()
        val attribs = HashMap<String, ViewAttribute>()
        val parser = Robolectric.buildAttributeSet().addAttribute(R.attr.attributeName, "alpha").addAttribute(R.attr.customFloatValue, "0.5").build()
        ViewAttribute.parseAttributes(context, parser as XmlPullParser, attribs)
        assertEquals(2, attribs["Alpha"]!!.type)
        listOf("MinHeight" to 12, "TranslationY" to 2f, "TextColor" to 0xff0000ff.toInt(), "Background" to 0xff00ff00.toInt(), "Text" to "label",
            "Enabled" to false, "TranslationX" to 3f).forEachIndexed { i, (name, value) -> attribs[name] = ViewAttribute(name, i + 1, value, false) }
        attribs["setId"] = ViewAttribute("setId", 8, 7, true)
        val view = TextView(context)
        ViewAttribute.applyToView(view, attribs)
        assertEquals(listOf(0.5f, 12, 2f, 0xff0000ff.toInt(), 0xff00ff00.toInt(), "label", false, 3f, 7), listOf(view.alpha, view.minHeight, view.translationY,
            view.currentTextColor, (view.background as ColorDrawable).color, view.text.toString(), view.isEnabled, view.translationX, view.id))
    }
}
