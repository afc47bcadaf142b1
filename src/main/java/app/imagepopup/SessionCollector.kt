package app.imagepopup

import kotlinx.coroutines.CoroutineScope

/**
 * Runs for the activity's lifetime: each import result of its service calls the activity's
 * onSessionReady() (image ready) or onSessionEnd() (image unreadable).
 */
class SessionCollector(private val activity: ImagePickerActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect on a shared flow never returns, so this suspends until the scope is cancelled.
        activity.service.session.collect { ready ->
            if (ready) activity.onSessionReady() else activity.onSessionEnd()
        }
    }
}
