/*
 * Runs the remote ads config fetch against a timer, so the home screen stops loading after the
 * fetch or the timeout, whichever ends first.
 */
package app.home.ads

import app.ads.AdsConfigs
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.home.HomeViewModel

class FetchRemoteConfigJob(private val viewModel: HomeViewModel) {
    suspend fun run() {
        coroutineScope {
            var fetchingTimeOut = false
            val fetchingTimeOutJob = launch {
                val timeout =
                    (AdsConfigs.config?.fetchTimeoutInSeconds ?: 3L) * 1000L
                delay(timeout)
                HomeViewModel.finishLoading(viewModel)
                fetchingTimeOut = true
            }

            AdsConfigs.fetchAndActivate()
            // Cancelling stops a late second finishLoading and keeps coroutineScope from waiting
            // out the timer.
            fetchingTimeOutJob.cancel()

            if (!fetchingTimeOut) {
                HomeViewModel.finishLoading(viewModel)
            }
        }
    }
}
