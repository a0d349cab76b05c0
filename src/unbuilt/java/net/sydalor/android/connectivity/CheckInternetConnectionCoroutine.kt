/*
 * Wraps a CheckInternetConnection and answers one question: whether its connection checker can
 * reach regular hosts.
 */
package net.sydalor.android.connectivity

import com.torneren.android.api_utils.connectivity.CheckInternetConnection

class CheckInternetConnectionCoroutine(private val connection: CheckInternetConnection) {
    fun check(): Boolean {
        with(connection) {
            return connectionChecker.canReachRegularHosts()
        }
    }
}
