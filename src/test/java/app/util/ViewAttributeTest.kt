/*
 * Parses ConstraintLayout custom attributes from a Robolectric attribute set into a map of
 * ViewAttribute, and applies such a map to a TextView. The map is keyed by the capitalised
 * attribute name, or by the method name as given. The expected type codes are 1 integer, 2 float,
 * 3 colour, 4 colour drawable, 5 string, 6 boolean, 7 dimension and 8 reference or plain int. The
 * xhdpi qualifier fixes the density at 2.
 */
package app.util

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.constraintlayout.widget.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ViewAttributeTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds the attribute set, lets parseAttributes fill a new map, and returns that map.
     */
    private fun parse(vararg attrs: Pair<Int, String>): HashMap<String, ViewAttribute> {
        val builder = Robolectric.buildAttributeSet()
        attrs.forEach { (id, value) -> builder.addAttribute(id, value) }
        return HashMap<String, ViewAttribute>().also { ViewAttribute.parseAttributes(context, builder.build() as XmlPullParser, it) }
    }

    @Test fun everyCustomAttributeKindParsesToItsValueAndType() {
        val kinds = listOf(R.attr.customIntegerValue to "12", R.attr.customFloatValue to "0.5", R.attr.customColorValue to "#ff0000ff",
            R.attr.customColorDrawableValue to "#ff00ff00", R.attr.customStringValue to "label", R.attr.customBoolean to "false",
            R.attr.customDimension to "4dp", R.attr.customPixelDimension to "3px", R.attr.customReference to "@string/app_name")
        // Each kind is parsed beside attributeName alpha, so its entry lands under the key Alpha.
        // The when reads the value field that matches the type code.
        val parsed = kinds.map { kind -> parse(R.attr.attributeName to "alpha", kind)["Alpha"]!!.let { a ->
            a.type to when (a.type) { 1, 8 -> a.intValue; 2, 7 -> a.floatValue; 3, 4 -> a.colorValue; 5 -> a.stringValue; else -> a.booleanValue } } }
        // At density 2, 4dp parses to 8f and 3px also parses to 6f, twice its value. The reference
        // resolves to the app_name resource id.
        assertEquals(listOf(1 to 12, 2 to 0.5f, 3 to 0xff0000ff.toInt(), 4 to 0xff00ff00.toInt(), 5 to "label", 6 to false,
            7 to 8f, 7 to 6f, 8 to ixvelio.app.remove.R.string.app_name), parsed)
        // A methodName entry is keyed by the name exactly as written, setId, and is flagged as an
        // explicit name.
        val method = parse(R.attr.methodName to "setId", R.attr.customIntegerValue to "5")["setId"]!!
        assertTrue(method.isExplicitName)
    }

    @Test fun parsedAndBuiltAttributesAreSetOnTheViewByType() {
        val attribs = parse(R.attr.attributeName to "alpha", R.attr.customFloatValue to "0.5")
        listOf("MinHeight" to 12, "TranslationY" to 2f, "TextColor" to 0xff0000ff.toInt(), "Background" to 0xff00ff00.toInt(), "Text" to "label",
            "Enabled" to false, "TranslationX" to 3f).forEachIndexed { i, (name, value) -> attribs[name] = ViewAttribute(name, i + 1, value, false) }
        attribs["setId"] = ViewAttribute("setId", 8, 7, true)
        val view = TextView(context)
        ViewAttribute.applyToView(view, attribs)
        // TranslationX, set as a type-7 dimension of 3f, ends up as 3f on the view, so applying a
        // value does not scale it.
        assertEquals(listOf(0.5f, 12, 2f, 0xff0000ff.toInt(), 0xff00ff00.toInt(), "label", false, 3f, 7), listOf(view.alpha, view.minHeight, view.translationY,
            view.currentTextColor, (view.background as ColorDrawable).color, view.text.toString(), view.isEnabled, view.translationX, view.id))
    }
}
