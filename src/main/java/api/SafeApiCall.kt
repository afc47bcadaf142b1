package api

import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/** Runs one API call: its body on success, the HTTP status on an HTTP error, -1 on any other failure. */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): CustomResult<T> = try {
    CustomResult.Success(apiCall())
} catch (e: CancellationException) {
    // Cancellation is rethrown so that the caller's coroutine still stops. The Exception branch
    // below would otherwise turn it into an error result.
    throw e
} catch (e: HttpException) {
    CustomResult.Error(e.code(), e)
} catch (e: Exception) {
    CustomResult.Error(-1, e)
}
