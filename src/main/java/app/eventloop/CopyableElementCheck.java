/*
 * Fold step used by hasCopyableElements. Starting from Boolean.FALSE, the result turns true at the
 * first CopyableThreadContextElement and then stays true for every later element.
 */
package app.eventloop;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CopyableThreadContextElement;

public final class CopyableElementCheck extends Lambda implements Function2 {
    public static final CopyableElementCheck INSTANCE = new CopyableElementCheck();

    @Override
    public Object invoke(Object o1, Object o2) {
        return Boolean.valueOf(((Boolean) o1).booleanValue() || o2 instanceof CopyableThreadContextElement);
    }

    public CopyableElementCheck() {
        super(2);
    }
}
