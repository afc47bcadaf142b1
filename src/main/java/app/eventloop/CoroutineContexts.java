/*
 * Static helpers for child coroutine contexts and undispatched resumption. newCoroutineContext
 * merges two contexts. It first calls hasCopyableElements on each side and uses plain plus when
 * neither holds a CopyableThreadContextElement; otherwise it copies or merges those elements for
 * the child. updateUndispatchedCompletion walks the caller frames of a continuation to find an
 * UndispatchedCoroutine and hands it the context and the old value to save.
 */
package app.eventloop;

import kotlinx.coroutines.CopyableThreadContextElement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.UndispatchedCoroutine;

public final class CoroutineContexts {
    public static final UndispatchedCoroutine<?> updateUndispatchedCompletion(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        UndispatchedCoroutine<?> completion = null;
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        // Without UndispatchedMarker in the context there is nothing to record, so the frame walk
        // is skipped.
        if (context.get(UndispatchedMarker.INSTANCE) == null) {
            return null;
        }
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        // The start frame is only tested for DispatchedCoroutine. The walk stops with null at a
        // DispatchedCoroutine or at the top of the chain, and stops with a result at the first
        // UndispatchedCoroutine among the caller frames.
        while (true) {
            if (frame instanceof DispatchedCoroutine) {
                break;
            }
            frame = frame.getCallerFrame();
            if (frame == null) {
                break;
            } else if (frame instanceof UndispatchedCoroutine) {
                completion = (UndispatchedCoroutine<?>) frame;
                break;
            }
        }
        if (completion != null) {
            completion.saveThreadContext(context, oldValue);
        }
        return completion;
    }

    public static final CoroutineContext newCoroutineContext(CoroutineContext originalContext, CoroutineContext appendContext, boolean isNewCoroutine) {
        boolean originalHasCopyable = hasCopyableElements(originalContext);
        boolean appendHasCopyable = hasCopyableElements(appendContext);
        // Fast path: in a plain plus, elements of appendContext replace same-key elements of
        // originalContext.
        if (!originalHasCopyable && !appendHasCopyable) {
            return originalContext.plus(appendContext);
        }
        // merged starts as appendContext and loses each key that is merged into an original
        // element, so afterward it holds only appended elements with no counterpart in
        // originalContext.
        ObjectRef<CoroutineContext> merged = new ObjectRef<>();
        merged.element = appendContext;
        final class CombineElements extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o1, Object o2) {
                CoroutineContext element;
                CoroutineContext result = (CoroutineContext) o1;
                CoroutineContext.Element current = (CoroutineContext.Element) o2;
                if (current instanceof CopyableThreadContextElement) {
                    CoroutineContext.Element newElement = merged.element.get(current.getKey());
                    if (newElement == null) {
                        // When appendContext has no element with this key, a new coroutine gets
                        // copyForChild and an existing one reuses the element as is.
                        element = isNewCoroutine ? ((CopyableThreadContextElement) current).copyForChild() : current;
                    } else {
                        // Removing the key keeps the appended element from being added a second
                        // time at the end.
                        merged.element = merged.element.minusKey(current.getKey());
                        element = ((CopyableThreadContextElement) current).mergeForChild(newElement);
                    }
                } else {
                    element = current;
                }
                return result.plus(element);
            }

            public CombineElements() {
                super(2);
            }
        }
        // Example: original {A copyable under key K, D} plus append {B under K} folds to
        // {A.mergeForChild(B), D}, and merged ends up empty.
        CoroutineContext folded = (CoroutineContext) originalContext.fold(EmptyCoroutineContext.INSTANCE, new CombineElements());
        if (appendHasCopyable) {
            // Leftover copyable elements from appendContext are copied for the child by
            // ElementCopier; this step is skipped when appendContext had none.
            merged.element = (CoroutineContext) merged.element.fold(EmptyCoroutineContext.INSTANCE, ElementCopier.INSTANCE);
        }
        // Leftover appended elements are added last, so they override same-key elements of folded.
        return folded.plus(merged.element);
    }

    public static final boolean hasCopyableElements(CoroutineContext context) {
        // Folds every element through CopyableElementCheck; an empty context yields false.
        return ((Boolean) context.fold(Boolean.FALSE, CopyableElementCheck.INSTANCE)).booleanValue();
    }
}
