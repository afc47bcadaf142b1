package ixvelio.app.remove.screen.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.ads.FetchRemoteConfigJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Loads the remote config for the home screen; loading turns false once, by the fetch or its timeout. */
class HomeViewModel : ViewModel() {
    /**
     * Starts true; only finishLoading sets it false.
     */
    val loading = MutableStateFlow(true)

    init {
        // Cancelled together with the view model when it is cleared.
        viewModelScope.launch { FetchRemoteConfigJob(this@HomeViewModel).run() }
    }

    companion object {
        fun finishLoading(viewModel: HomeViewModel) {
            viewModel.loading.value = false
        }
    }
}
