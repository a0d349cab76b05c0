@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.database

import androidx.room.RoomDatabase
import androidx.room.Transactor

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the given tables of [database] using a write connection.
 *
 * @param database The [RoomDatabase] whose tables are cleared.
 * @param hasForeignKeys A boolean indicating whether foreign keys exist in the database.
 * @param tableNames The names of the tables to be cleared.
 */
class ClearAllTablesLambda(
	private val database: RoomDatabase,
	private val hasForeignKeys: Boolean,
	private val tableNames: Array<String>,
) : suspend (CoroutineScope) -> Unit {
	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(scope: CoroutineScope) {
		// false asks for a writable connection, because the deletes need write access. The scope
		// parameter is not used.
		database.connectionManager.useConnection(
			false,
			androidx.room.m(database, hasForeignKeys, tableNames, null) as suspend (Transactor) -> Unit,
		)
	}
}
