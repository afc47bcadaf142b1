// Stand-in for another name of androidx.viewbinding.ViewBindings: the same lookup as e5.ViewBindings.
package viewbinding;

public class ViewBindingsKt extends e5.ViewBindings {
}
