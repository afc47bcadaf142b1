/*
 * Creates Handlers on a given looper, asynchronous when asked, and builds a main-looper coroutine
 * dispatcher from one. On API 28 and above, async handlers come from Handler.createAsync. On older
 * versions, they come from a reflected constructor, with a plain handler as fallback.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

internal fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)

    if (Build.VERSION.SDK_INT >= 28) {
        // API 28+: create the async handler through Handler.createAsync
        val method =
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
    return try {
        // Reflects Handler(Looper, Callback, boolean) with a null callback and async set to true.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Async constructor not found, fall back to a plain handler
        Handler(looper)
    }
}

@Volatile
private var choreographer: Choreographer? = null



/**
 * Any exception while creating the handler or the dispatcher leaves this null.
 */
private val mainDispatcher = runCatching {
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
}.getOrElse { null }
