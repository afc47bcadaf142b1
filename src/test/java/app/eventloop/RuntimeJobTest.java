package app.eventloop;

import static org.junit.Assert.*;

import android.database.MatrixCursor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimeJobTest {
    private final List<Object> calls = new ArrayList<>();
    private final Function1<Throwable, Unit> handler = cause -> {
        calls.add(cause);
        return Unit.INSTANCE;
    };

    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + Arrays.asList(args));
            return answer;
        });
    }

    @Test
    public void defaultImplsPassDefaultsOnlyForMaskedArguments() {
        Job job = record(Job.class, null);
        CancellationException e = new CancellationException("stop");
        Job.DefaultImpls.cancel(job, e, 0, null);
        Job.DefaultImpls.cancel(job, e, 1, null);
        Job.DefaultImpls.invokeOnCompletion(job, true, false, handler, 0, null);
        Job.DefaultImpls.invokeOnCompletion(job, true, false, handler, 3, null);
        assertEquals(List.of("cancel[" + e + "]", "cancel[null]", "invokeOnCompletion[true, false, " + handler + "]",
                "invokeOnCompletion[false, true, " + handler + "]"), calls);
    }

    @Test
    public void handlerNodesForwardTheCause() {
        Throwable cause = new RuntimeException("cause");
        InvokeOnCancel onCancel = new InvokeOnCancel(handler);
        onCancel.cancel(cause);
        onCancel.invoke(null);
        OnCompletionHandler onCompletion = new OnCompletionHandler(handler);
        onCompletion.handle(cause);
        onCompletion.invoke(cause);
        InvokeOnCancelOnce once = new InvokeOnCancelOnce(handler);
        once.handle(cause);
        once.invoke(null);
        once.handle(cause);
        assertEquals(Arrays.asList(cause, null, cause, cause, cause), calls);
        assertTrue(onCancel.toString().matches("InvokeOnCancel\\[\\w+.*@[0-9a-f]+]"));
    }

    @Test
    public void loaderGivesTheAndroidPreHandlerAndTheCursorsFirstLong() {
        Iterator<?> handlers = ExceptionHandlerLoader.loadHandlers();
        assertEquals("AndroidExceptionPreHandler", handlers.next().getClass().getSimpleName());
        assertFalse(handlers.hasNext());

        MatrixCursor cursor = new MatrixCursor(new String[]{"id"});
        assertNull(ExceptionHandlerLoader.INSTANCE.apply(cursor));
        cursor = new MatrixCursor(new String[]{"id"});
        cursor.addRow(new Object[]{42L});
        assertEquals(42L, ExceptionHandlerLoader.INSTANCE.apply(cursor));
    }
}
