/*
 * Holds one typed custom view attribute and sets such attributes on a view by reflection.
 * parseAttributes reads one XML element against ConstraintLayout's CustomAttribute styleable and
 * adds an entry to the caller's map. applyToView walks that map and calls a public method on the
 * view, picked by name and by a parameter type that comes from the type code. The codes are 1
 * integer, 2 float, 3 color, 4 color drawable, 5 string, 6 boolean, 7 dimension and 8 reference.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.widget.R;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;


public class ViewAttribute {
    /**
     * When true, the name is invoked as a method exactly as given; otherwise applyToView prefixes
     * it with set.
     */
    public boolean isExplicitName = false;
    public String name;
    public int type;
    public int intValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean booleanValue;

    public ViewAttribute(String name, int type, Object value, boolean isExplicit) {
        this.name = name;
        this.type = type;
        this.isExplicitName = isExplicit;
        this.assignValue(value);
    }

    /**
     * Takes name and type from source, so the new value must be boxed as the Java type that the
     * source's type code expects.
     */
    public ViewAttribute(ViewAttribute source, Object value) {
        this.name = source.name;
        this.type = source.type;
        this.assignValue(value);
    }

    public void assignValue(Object value) {
        // Cases are offset by one from the type code, so type 7, a dimension, lands on case 6 and
        // fills floatValue. A code outside 1 to 8 fills nothing, and a value of the wrong boxed
        // type throws ClassCastException.
        switch (this.type - 1) {
            case 1:
            case 6:
                this.floatValue = (float) value;
                break;
            case 2:
            case 3:
                this.colorValue = (int) value;
                break;
            case 4:
                this.stringValue = (String) value;
                break;
            case 5:
                this.booleanValue = (boolean) value;
                break;
            case 0:
            case 7:
                this.intValue = (int) value;
                break;
        }
    }

    public static void applyToView(View view, HashMap<String, ViewAttribute> attribs) {
        Class<? extends View> viewClass = view.getClass();
        // The map key, not the attribute's name field, decides the method. For example, key Alpha
        // with type 2 and no explicit name becomes setAlpha(float), invoked with floatValue.
        for (String name : attribs.keySet()) {
            ViewAttribute attrib = attribs.get(name);
            // unless the name is used as given, it is turned into a setter name
            if (!attrib.isExplicitName) name = "set" + name;
            try {
                // A color (case 2) goes to an int setter, as integers and references do. A color
                // drawable (case 3) is first wrapped in a ColorDrawable so that a Drawable-taking
                // setter can receive it.
                switch (attrib.type - 1) {
                    case 0:
                    case 7:
                        viewClass.getMethod(name,
                                int.class)
                            .invoke(view, attrib.intValue);
                        break;
                    case 1:
                    case 6:
                        viewClass.getMethod(name,
                                float.class)
                            .invoke(view, attrib.floatValue);
                        break;
                    case 2:
                        viewClass.getMethod(name,
                                int.class)
                            .invoke(view, attrib.colorValue);
                        break;
                    case 3:
                        ColorDrawable drawable = new ColorDrawable();
                        drawable.setColor(attrib.colorValue);
                        viewClass.getMethod(name, Drawable.class).invoke(view, drawable);
                        break;
                    case 4:
                        viewClass.getMethod(name,
                                CharSequence.class)
                            .invoke(view, attrib.stringValue);
                        break;
                    case 5:
                        viewClass.getMethod(name,
                                boolean.class)
                            .invoke(view, attrib.booleanValue);
                        break;
                }
           }
            catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, ViewAttribute> attribs) {
        TypedArray a = context.obtainStyledAttributes(
                Xml.asAttributeSet(parser),
                R.styleable.CustomAttribute);
        int n = a.getIndexCount();
        String name = null;
        Object value = null;
        int type = 0;
        boolean isExplicit = false;
        // Only attributes present on the element are visited; when several value attributes
        // appear, the last one visited sets both value and type.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CustomAttribute_attributeName) {
                name = a.getString(attr);
                // Capitalizing lets applyToView build the setter name: textColor becomes
                // TextColor, which is later called as setTextColor.
                if (name != null && name.length() > 0)
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            } else if (attr == R.styleable.CustomAttribute_methodName) {
                name = a.getString(attr);
                isExplicit = true;
            } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                value = a.getBoolean(attr, false);
                type = 6;
            } else if (attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                value = a.getColor(attr, 0);
                type = 4;
            } else if (attr == R.styleable.CustomAttribute_customColorValue) {
                value = a.getColor(attr, 0);
                type = 3;
            } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                // this dimension is read as dp and converted to pixels
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(attr, 0),
                                                  context.getResources().getDisplayMetrics());
                type = 7;
            } else if (attr == R.styleable.CustomAttribute_customDimension) {
                value = a.getDimension(attr, 0);
                type = 7;
            } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                value = a.getFloat(attr, Float.NaN);
                type = 2;
            } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                value = a.getInteger(attr, -1);
                type = 1;
            } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                value = a.getString(attr);
                type = 5;
            } else if (attr == R.styleable.CustomAttribute_customReference) {
                // A resource reference yields its id; otherwise the attribute is read as a plain
                // integer, and -1 remains if neither applies.
                int id = a.getResourceId(attr, -1);
                if (id == -1) id = a.getInt(attr, -1);
                value = id;
                type = 8;
            }
        }
        // Without both a name and a value nothing is stored, so an absent string value drops the
        // entry; put replaces any earlier entry with the same name.
        if (name != null && value != null) {
            attribs.put(name, new ViewAttribute(name, type, value, isExplicit));
        }
        a.recycle();
    }
}
