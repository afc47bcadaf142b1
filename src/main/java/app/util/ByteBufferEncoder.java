/*
 * Writes ByteBuffer data to a file through Glide's Encoder contract. It also holds static helpers
 * that start a suspending block as a cancellable coroutine, sending any startup failure to the
 * coroutine's completion and then rethrowing it unchecked. The static initializer creates the
 * shared instances and helper objects once.
 */
package app.util;

import android.view.View;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import h5.ds0;
import h5.fh0;
import h5.ks0;
import h5.x11;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import m5.ma_2;

import q5.d1_2;

public class ByteBufferEncoder
implements Encoder,
ks0,
k0.y_2,
d1_2 {
    public static final ByteBufferEncoder DEFAULT_INSTANCE;
    public static final ByteBufferEncoder INSTANCE;
    public static String[] labels;
    public static final x11 singleThreadExecutor;
    public static final fh0 emptyEncoder;

    static {
        emptyEncoder = new fh0(0);
        INSTANCE = new ByteBufferEncoder();
        singleThreadExecutor = new x11(1);
        DEFAULT_INSTANCE = new ByteBufferEncoder();
    }

    /**
     * Creates the coroutine for block with receiver, wraps it in the context's interceptor and
     * resumes it with Unit to start it. reportError never returns normally, so the throw after it
     * is never reached.
     */
    public static void startCoroutineCancellable(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
            return;
        } catch (Throwable e) {
            reportError(completion, e);
            throw null;
        }
    }

    // Resumes the continuation with the failure, then rethrows the throwable unchecked.
    public static final void reportError(Continuation completion, Throwable throwable) {
        try {
            // If resumeWith itself throws, that exception reaches the catch and is rethrown in
            // place of the original throwable.
            completion.resumeWith(ResultKt.createFailure(throwable));
            throw throwable;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b(View view) {
    }

    @Override
    public boolean encode(Object object, File file, Options options) {
        ByteBuffer buffer = (ByteBuffer) object;
        try {
            // A failed write returns false instead of throwing, so Glide treats the encode as
            // unsuccessful. The cast throws ClassCastException for anything that is not a
            // ByteBuffer.
            ByteBufferUtil.toFile(buffer, file);
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    @Override
    public void e(View view) {
    }

    @Override
    public void f(Object object) {
        ((ds0)object).e();
    }

    @Override
    public Object zza_3() {
        // The result is cast to int and returned boxed as an Integer.
        return (int) ma_2.w.zza().b();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
