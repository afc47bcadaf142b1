package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;


/**
 * One named value with a type tag that can be pushed onto a view through a public setter found by
 * reflection.
 */
public class ViewAttribute {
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

    public ViewAttribute(ViewAttribute view, Object value) {
        this.name = view.name;
        this.type = view.type;
        this.assignValue(value);
    }

    /**
     * The type selects which field stores the value. The value must match the case's cast, so a
     * Float reaching an int case throws ClassCastException. A type outside these cases leaves
     * every field at its default.
     */
    public void assignValue(Object value) {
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
        Class<? extends View> class_ = view.getClass();
        for (String attrib_ : attribs.keySet()) {
            ViewAttribute attrib = attribs.get(attrib_);
            // unless the name is used as given, it is turned into a setter name
            if (!attrib.isExplicitName) attrib_ = "set" + attrib_;
            try {
                // getMethod matches the exact parameter type and finds public methods only. Type
                // case 2 passes the color as an int. Case 3 wraps it in a ColorDrawable for a
                // Drawable setter.
                switch (attrib.type - 1) {
                    case 0:
                    case 7:
                        class_.getMethod(attrib_,
                                int.class)
                            .invoke(view, attrib.intValue);
                        break;
                    case 1:
                    case 6:
                        class_.getMethod(attrib_,
                                float.class)
                            .invoke(view, attrib.floatValue);
                        break;
                    case 2:
                        class_.getMethod(attrib_,
                                int.class)
                            .invoke(view, attrib.colorValue);
                        break;
                    case 3:
                        ColorDrawable drawable = new ColorDrawable();
                        drawable.setColor(attrib.colorValue);
                        class_.getMethod(attrib_, Drawable.class).invoke(view, drawable);
                        break;
                    case 4:
                        class_.getMethod(attrib_,
                                CharSequence.class)
                            .invoke(view, attrib.stringValue);
                        break;
                    case 5:
                        class_.getMethod(attrib_,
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

    /**
     * Adds at most one entry per call. Each value attribute overwrites the previous value and
     * type, so only the last one read is kept. The entry is stored only when both a name and a
     * value were found.
     */
    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, ViewAttribute> attribs) {
        TypedArray a = context.obtainStyledAttributes(
                Xml.asAttributeSet(parser),
                androidx.constraintlayout.widget.R.styleable.CustomAttribute);
        int n = a.getIndexCount();
        String attrib = null;
        Object value = null;
        int type = 0;
        boolean isExplicit = false;
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                attrib = a.getString(attr);
                if (attrib != null && attrib.length() > 0)
                    attrib = Character.toUpperCase(attrib.charAt(0)) + attrib.substring(1);
            } else if (attr == 10) {
                attrib = a.getString(attr);
                isExplicit = true;
            } else if (attr == 1) {
                value = a.getBoolean(attr, false);
                type = 6;
            } else if (attr == 2) {
                value = a.getColor(attr, 0);
                type = 4;
            } else if (attr == 3) {
                value = a.getColor(attr, 0);
                type = 3;
            } else if (attr == 7) {
                // this dimension is read as dp and converted to pixels
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(attr, 0),
                                                  context.getResources().getDisplayMetrics());
                type = 7;
            } else if (attr == 4) {
                value = a.getDimension(attr, 0);
                type = 7;
            } else if (attr == 5) {
                value = a.getFloat(attr, Float.NaN);
                type = 2;
            } else if (attr == 6) {
                value = a.getInteger(attr, -1);
                type = 1;
            } else if (attr == 9) {
                value = a.getString(attr);
                type = 5;
            } else if (attr == 8) {
                int id = a.getResourceId(attr, -1);
                // Falls back to a plain integer when the attribute is not a resource reference.
                if (id == -1) id = a.getInt(attr, -1);
                value = id;
                type = 8;
            }
        }
        if (attrib != null && value != null) {
            attribs.put(attrib, new ViewAttribute(attrib, type, value, isExplicit));
        }
        // The TypedArray must not be read after it is recycled.
        a.recycle();
    }
}
