/*
 * Holds either a success value or an error code with its exception; Error uses Nothing so it fits
 * any CustomResult<T>.
 */
package ixvelio.app.remove.network.model

sealed class CustomResult<out T> {
    data class Success<T>(val data: T) : CustomResult<T>()
    data class Error(val errorCode: Int, val exception: Exception) : CustomResult<Nothing>()
}
