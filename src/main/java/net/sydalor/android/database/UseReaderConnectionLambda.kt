@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.database

import androidx.room.RoomDatabase
import androidx.room.Transactor

import kotlinx.coroutines.CoroutineScope

/**
 * Convenience wrapper that executes a block within a read connection.
 *
 * @param database The [RoomDatabase] providing the connection.
 * @param block The block to execute with the provided [Transactor] reader connection.
 * @return The result of the block execution.
 */
class UseReaderConnectionLambda(
	private val database: RoomDatabase,
	private val block: suspend (Transactor) -> Any?,
) : suspend (CoroutineScope) -> Any? {
	/**
	 * true asks for a read-only connection, so the block must not write. The coroutine scope is
	 * not used.
	 */
	override suspend fun invoke(scope: CoroutineScope): Any? =
		database.useConnection(true, block)
}
