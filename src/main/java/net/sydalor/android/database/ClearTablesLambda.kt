package net.sydalor.android.database

import androidx.room.TransactionScope
import androidx.room.execSQL

/**
 * Invokes `DELETE FROM` queries for the given tables within a transaction.
 *
 * @param hasForeignKeys A boolean indicating whether foreign keys exist in the database.
 * @param tableNames The names of the tables to be cleared.
 */
class ClearTablesLambda(
	private val hasForeignKeys: Boolean,
	private val tableNames: Array<String>,
) : suspend (TransactionScope<Any?>) -> Unit {
	override suspend fun invoke(scope: TransactionScope<Any?>) {
		if (hasForeignKeys) {
			// Defer foreign key checks until the end of the transaction to allow
			// constraint violations in between multiple deletions.
			scope.execSQL("PRAGMA defer_foreign_keys = TRUE")
		}

		// Delete rows from all the given tables in their given order.
		for (tableName in tableNames) {
			// Backticks quote the table name, so names that are SQL keywords still parse.
			scope.execSQL("DELETE FROM `$tableName`")
		}
	}
}
