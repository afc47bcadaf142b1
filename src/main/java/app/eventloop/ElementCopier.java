/*
 * Fold step that rebuilds a context. It replaces each CopyableThreadContextElement with its
 * copyForChild result and adds every other element unchanged. newCoroutineContext runs it from
 * EmptyCoroutineContext over the appended elements left after merging.
 */
package app.eventloop;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CopyableThreadContextElement;

public final class ElementCopier extends Lambda implements Function2 {
    public static final ElementCopier INSTANCE = new ElementCopier();

    @Override
    public Object invoke(Object o1, Object o2) {
        CoroutineContext context = (CoroutineContext) o1;
        CoroutineContext.Element element = (CoroutineContext.Element) o2;
        return context.plus(element instanceof CopyableThreadContextElement ? ((CopyableThreadContextElement) element).copyForChild() : element);
    }

    public ElementCopier() {
        super(2);
    }
}
