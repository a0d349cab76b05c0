/*
 * Runs one of many unrelated single-argument operations chosen by a fixed integer, casting the
 * untyped input to whatever type that operation needs and returning its result, or Unit when it
 * has none. The selector is set at construction, so an instance runs the same branch on every
 * call, and no state carries between calls. The operations include filtering text-processing
 * activities, stepping and reading SQLite statements, setting Compose accessibility semantics,
 * wrapping utility-map responses in Either, and reading or clearing the errors table. If the input
 * does not match the type a branch expects, the cast throws before any work is done.
 */
package net.sydalor.android.dispatch5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.window.embedding.EmbeddingBackend
import com.google.android.play.core.review.testing.FakeReviewManager
import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.dewy.NewsAlertResponse
import com.elnefen.magnumapi.network.mappers.HeaderMapper
import com.elnefen.magnumapi.network.model.content.NewsAlert
import com.elnefen.utilitymap.data.model.UtilityMapEligibilityResponse
import com.elnefen.utilitymap.data.model.UtilityMapQueryHandlerResponse
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.PlatformConverter
import com.welredor.android.context.Platform
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.internal.errorreporting.db.model.HostAppConverter
import java.io.File
import java.util.Date
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder

/**
 * Implements the Kotlin function type (Any?) -> Any?, so an instance can be passed wherever such a
 * lambda is expected. The public selector picks the branch, and its value decides both the input
 * type required and the type returned.
 */
class SwitchFunction(
    @JvmField val selector: Int
) : (Any?) -> Any? {
    /**
     * Results differ by branch: a List of ResolveInfo, a Boolean, a Set of Int, an Either, a List
     * of ErrorEntity, the input itself or Unit. Callers must cast the result to the type their
     * selector produces. Any selector outside 0 to 28 falls to the final branch.
     */
    override fun invoke(input: Any?): Any? {
        when (selector) {
            0 -> {
                val context = input as Context
                val pm = context.packageManager
                // The query intent sets only an action and a MIME type, with no data. It therefore
                // matches activities that accept plain text through ACTION_PROCESS_TEXT. Flags 0
                // applies no extra match filtering.
                val resolveInfoWithFilter = pm.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0
                )
                // Own activities are always kept; others must be exported and their permission granted
                return resolveInfoWithFilter.filter { resolveInfo ->
                    context.packageName == resolveInfo.activityInfo.packageName ||
                            (resolveInfo.activityInfo.exported &&
                                    (resolveInfo.activityInfo.permission == null ||
                                            context.checkSelfPermission(resolveInfo.activityInfo.permission!!) == PackageManager.PERMISSION_GRANTED))
                }
            }
            1 -> {
                // This branch only checks the input's type: a matching input yields Unit and any
                // other value throws. Selectors 2, 3, 15, 16, 23 and 24 do the same for their own
                // types.
                input as ClassSerialDescriptorBuilder
                return Unit
            }
            2 -> {
                input as ClassSerialDescriptorBuilder
                return Unit
            }
            3 -> {
                input as SQLiteStatement
                return Unit
            }
            4 -> {
                val _stmt = input as SQLiteStatement
                // Advances the statement by one row and returns true while a row is available,
                // false once it is done. The statement is neither reset nor closed here, so the
                // caller keeps ownership of it.
                return _stmt.step()
            }
            5 -> {
                val _stmt = input as SQLiteStatement
                // Collects the table ids from the first column of every row
                val _result = buildSet {
                    while (_stmt.step()) {
                        // The Long is narrowed with toInt, so a value above Int.MAX_VALUE wraps
                        // instead of failing. Because the result is a set, rows 5, 5, 7 yield {5,
                        // 7}.
                        add(_stmt.getLong(0).toInt())
                    }
                }
                // An empty result set gives an empty set. The statement stays open after it has
                // been stepped to the end.
                return _result
            }
            6 -> {
                val file = input as File
                return com.braze.triggers.managers.a_2.a(file)
            }
            7 -> {
                val response = input as NewsAlertResponse
                return HeaderMapper.fromNewsAlertResponse(response)
            }
            8 -> {
                val alert = input as NewsAlert
                return HeaderMapper.fromNewsAlert(alert)
            }
            9 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Sets the node's semantic role, so accessibility services announce it as a
                // button. Branches 20 and 21 do the same.
                receiver.role = Role.Button
                return Unit
            }
            10 -> {
                val throwable = input as Throwable
                // For an IllegalStateException this yields "Error:
                // java.lang.IllegalStateException". The qualified name is null for local or
                // anonymous classes, and concatenation then produces "Error: null".
                return "Error: " + throwable::class.qualifiedName
            }
            11 -> {
                val backend = input as EmbeddingBackend
                // The cast only verifies the type, and the same object is returned. Branch 12
                // behaves the same way.
                return backend
            }
            12 -> {
                val backend = input as EmbeddingBackend
                return backend
            }
            13 -> {
                val response = input as UtilityMapEligibilityResponse
                // Null data and null eligible are reported as separate Left values with distinct
                // messages, so a caller can tell which level was missing. Only when both are
                // present is eligible returned as Right.
                return if (response.data == null) {
                    Either.Left(IllegalStateException("Tried to get Vicini data, but response has null \"data\""))
                } else {
                    if (response.data!!.eligible == null) {
                        Either.Left(IllegalStateException("Tried to get Vicini data, but response has null \"eligible\""))
                    } else {
                        val eligible = response.data!!.eligible!!
                        Either.Right(eligible)
                    }
                }
            }
            14 -> {
                val response = input as UtilityMapQueryHandlerResponse
                // Copying the property into a local val lets the null check smart-cast it. The
                // Right branch can then pass it without further checks.
                val data = response.data
                return if (data == null) {
                    Either.Left(IllegalStateException("Tried to get Vicini data, but response has null \"data\""))
                } else {
                    Either.Right(data)
                }
            }
            15 -> {
                input as Boolean
                return Unit
            }
            16 -> {
                input as String
                return Unit
            }
            17 -> {
                val receiver = input as SemanticsPropertyReceiver
                // This string becomes what screen readers announce for the node.
                receiver.contentDescription = "Feature URL input field"
                return Unit
            }
            18 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Marks the node as a heading, so accessibility services can offer
                // heading-by-heading navigation to it. Branch 22 does the same.
                receiver.heading()
                return Unit
            }
            19 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Declares the node a switch, so its state is announced as on or off rather than
                // as a plain control.
                receiver.role = Role.Switch
                return Unit
            }
            20 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            21 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            22 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.heading()
                return Unit
            }
            23 -> {
                input as Boolean
                return Unit
            }
            24 -> {
                input as View
                return Unit
            }
            25 -> {
                val activity = input as Activity
                // Builds a new instance bound to the given activity on every call. Nothing is
                // cached between calls.
                return FakeReviewManager(activity)
            }
            26 -> {
                val _connection = input as SQLiteConnection
                // With no WHERE clause, this removes every row of the errors table.
                val _stmt = _connection.prepare("\n        DELETE FROM errors\n    ")
                // The finally block closes the statement even if step throws, so the prepared
                // statement is never left open. The branch returns Unit.
                return try {
                    _stmt.step()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            27 -> {
                val _connection = input as SQLiteConnection
                // Only rows whose isPublished equals 0 are selected. Branch 28 runs the same
                // mapping over all rows.
                val _stmt = _connection.prepare("\n        SELECT * FROM errors\n        WHERE isPublished = 0\n        ")
                return try {
                    // Every column index is looked up by name once, before the loop. A missing
                    // column throws here, before any row is read. Because the query uses SELECT *,
                    // the code relies on names rather than column order.
                    val _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform")
                    val _columnIndexOfSdkVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sdkVersion")
                    val _columnIndexOfQlRuntimeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qlRuntimeVersion")
                    val _columnIndexOfWelredorJavascriptVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welredorJavascriptVersion")
                    val _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp")
                    val _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage")
                    val _columnIndexOfStackTrace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stackTrace")
                    val _columnIndexOfAdditionDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionDetails")
                    val _columnIndexOfHostApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostApp")
                    val _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device")
                    val _columnIndexOfIsPublished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPublished")
                    val _result = ArrayList<ErrorEntity>()
                    // Each step moves to the next row. An empty result leaves the list empty, and
                    // the list is still returned.
                    while (_stmt.step()) {
                        val _item: ErrorEntity
                        val _tmpId: Long
                        // The id is read without a null check, unlike most of the other columns.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpPlatform: Platform
                        val _tmpPlatformText: String?
                        if (_stmt.isNull(_columnIndexOfPlatform)) {
                            _tmpPlatformText = null
                        } else {
                            _tmpPlatformText = _stmt.getText(_columnIndexOfPlatform)
                        }
                        // The text is handed to PlatformConverter even when it is null. How null
                        // is mapped to a Platform is up to the converter.
                        _tmpPlatform = PlatformConverter.toPlatform(_tmpPlatformText)
                        val _tmpSdkVersion: String?
                        if (_stmt.isNull(_columnIndexOfSdkVersion)) {
                            _tmpSdkVersion = null
                        } else {
                            _tmpSdkVersion = _stmt.getText(_columnIndexOfSdkVersion)
                        }
                        val _tmpQlRuntimeVersion: String?
                        if (_stmt.isNull(_columnIndexOfQlRuntimeVersion)) {
                            _tmpQlRuntimeVersion = null
                        } else {
                            _tmpQlRuntimeVersion = _stmt.getText(_columnIndexOfQlRuntimeVersion)
                        }
                        val _tmpWelredorJavascriptVersion: String?
                        if (_stmt.isNull(_columnIndexOfWelredorJavascriptVersion)) {
                            _tmpWelredorJavascriptVersion = null
                        } else {
                            _tmpWelredorJavascriptVersion = _stmt.getText(_columnIndexOfWelredorJavascriptVersion)
                        }
                        val _tmpTimeStamp: Date?
                        val _tmpTimeStampMillis: Long?
                        if (_stmt.isNull(_columnIndexOfTimeStamp)) {
                            _tmpTimeStampMillis = null
                        } else {
                            _tmpTimeStampMillis = _stmt.getLong(_columnIndexOfTimeStamp)
                        }
                        // The timestamp is read as a nullable Long, and DateConverter turns it
                        // into the Date field. A SQL NULL reaches the converter as null.
                        _tmpTimeStamp = DateConverter.fromTimestamp(_tmpTimeStampMillis)
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpStackTrace: String?
                        if (_stmt.isNull(_columnIndexOfStackTrace)) {
                            _tmpStackTrace = null
                        } else {
                            _tmpStackTrace = _stmt.getText(_columnIndexOfStackTrace)
                        }
                        val _tmpAdditionDetails: String?
                        if (_stmt.isNull(_columnIndexOfAdditionDetails)) {
                            _tmpAdditionDetails = null
                        } else {
                            _tmpAdditionDetails = _stmt.getText(_columnIndexOfAdditionDetails)
                        }
                        val _tmpHostApp: HostApp
                        val _tmpHostAppText: String?
                        if (_stmt.isNull(_columnIndexOfHostApp)) {
                            _tmpHostAppText = null
                        } else {
                            _tmpHostAppText = _stmt.getText(_columnIndexOfHostApp)
                        }
                        // Converts the stored text into HostApp in the same way as platform,
                        // passing null through to the converter.
                        _tmpHostApp = HostAppConverter.toHostApp(_tmpHostAppText)
                        val _tmpDevice: String?
                        if (_stmt.isNull(_columnIndexOfDevice)) {
                            _tmpDevice = null
                        } else {
                            _tmpDevice = _stmt.getText(_columnIndexOfDevice)
                        }
                        val _tmpIsPublishedValue: Int
                        // The stored integer becomes a Boolean: 0 gives false, and any other
                        // value, such as 1 or 2, gives true. Given the WHERE clause, every row
                        // here reads as false.
                        _tmpIsPublishedValue = _stmt.getLong(_columnIndexOfIsPublished).toInt()
                        val _tmpIsPublished: Boolean
                        _tmpIsPublished = _tmpIsPublishedValue != 0
                        // The arguments are positional, so they must stay in the same order as
                        // ErrorEntity's constructor parameters. Reordering either side would put
                        // values into the wrong fields without any error.
                        _item = ErrorEntity(_tmpId,_tmpPlatform,_tmpSdkVersion,_tmpQlRuntimeVersion,_tmpWelredorJavascriptVersion,_tmpTimeStamp,_tmpUserId,_tmpErrorMessage,_tmpStackTrace,_tmpAdditionDetails,_tmpHostApp,_tmpDevice,_tmpIsPublished)
                        _result.add(_item)
                    }
                    // This is the value of the try expression. The finally block still runs before
                    // it is returned.
                    _result
                } finally {
                    // Runs on success and on exceptions alike, including a missing-column failure.
                    // Each query branch releases its statement this way.
                    _stmt.close()
                }
            }
            28 -> {
                val _connection = input as SQLiteConnection
                // Reads every row regardless of isPublished, using the same column-by-column
                // mapping as branch 27.
                val _stmt = _connection.prepare("\n        SELECT * FROM errors\n        ")
                return try {
                    val _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform")
                    val _columnIndexOfSdkVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sdkVersion")
                    val _columnIndexOfQlRuntimeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qlRuntimeVersion")
                    val _columnIndexOfWelredorJavascriptVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welredorJavascriptVersion")
                    val _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp")
                    val _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage")
                    val _columnIndexOfStackTrace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stackTrace")
                    val _columnIndexOfAdditionDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionDetails")
                    val _columnIndexOfHostApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostApp")
                    val _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device")
                    val _columnIndexOfIsPublished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPublished")
                    val _result = ArrayList<ErrorEntity>()
                    // Each row builds one ErrorEntity. With no rows, an empty list is returned.
                    while (_stmt.step()) {
                        val _item: ErrorEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpPlatform: Platform
                        val _tmpPlatformText: String?
                        if (_stmt.isNull(_columnIndexOfPlatform)) {
                            _tmpPlatformText = null
                        } else {
                            _tmpPlatformText = _stmt.getText(_columnIndexOfPlatform)
                        }
                        _tmpPlatform = PlatformConverter.toPlatform(_tmpPlatformText)
                        val _tmpSdkVersion: String?
                        if (_stmt.isNull(_columnIndexOfSdkVersion)) {
                            _tmpSdkVersion = null
                        } else {
                            _tmpSdkVersion = _stmt.getText(_columnIndexOfSdkVersion)
                        }
                        val _tmpQlRuntimeVersion: String?
                        if (_stmt.isNull(_columnIndexOfQlRuntimeVersion)) {
                            _tmpQlRuntimeVersion = null
                        } else {
                            _tmpQlRuntimeVersion = _stmt.getText(_columnIndexOfQlRuntimeVersion)
                        }
                        val _tmpWelredorJavascriptVersion: String?
                        if (_stmt.isNull(_columnIndexOfWelredorJavascriptVersion)) {
                            _tmpWelredorJavascriptVersion = null
                        } else {
                            _tmpWelredorJavascriptVersion = _stmt.getText(_columnIndexOfWelredorJavascriptVersion)
                        }
                        val _tmpTimeStamp: Date?
                        val _tmpTimeStampMillis: Long?
                        if (_stmt.isNull(_columnIndexOfTimeStamp)) {
                            _tmpTimeStampMillis = null
                        } else {
                            _tmpTimeStampMillis = _stmt.getLong(_columnIndexOfTimeStamp)
                        }
                        _tmpTimeStamp = DateConverter.fromTimestamp(_tmpTimeStampMillis)
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpStackTrace: String?
                        if (_stmt.isNull(_columnIndexOfStackTrace)) {
                            _tmpStackTrace = null
                        } else {
                            _tmpStackTrace = _stmt.getText(_columnIndexOfStackTrace)
                        }
                        val _tmpAdditionDetails: String?
                        if (_stmt.isNull(_columnIndexOfAdditionDetails)) {
                            _tmpAdditionDetails = null
                        } else {
                            _tmpAdditionDetails = _stmt.getText(_columnIndexOfAdditionDetails)
                        }
                        val _tmpHostApp: HostApp
                        val _tmpHostAppText: String?
                        if (_stmt.isNull(_columnIndexOfHostApp)) {
                            _tmpHostAppText = null
                        } else {
                            _tmpHostAppText = _stmt.getText(_columnIndexOfHostApp)
                        }
                        _tmpHostApp = HostAppConverter.toHostApp(_tmpHostAppText)
                        val _tmpDevice: String?
                        if (_stmt.isNull(_columnIndexOfDevice)) {
                            _tmpDevice = null
                        } else {
                            _tmpDevice = _stmt.getText(_columnIndexOfDevice)
                        }
                        val _tmpIsPublishedValue: Int
                        _tmpIsPublishedValue = _stmt.getLong(_columnIndexOfIsPublished).toInt()
                        val _tmpIsPublished: Boolean
                        // Any nonzero stored value maps to true, so this branch can return both
                        // published and unpublished entries.
                        _tmpIsPublished = _tmpIsPublishedValue != 0
                        _item = ErrorEntity(_tmpId,_tmpPlatform,_tmpSdkVersion,_tmpQlRuntimeVersion,_tmpWelredorJavascriptVersion,_tmpTimeStamp,_tmpUserId,_tmpErrorMessage,_tmpStackTrace,_tmpAdditionDetails,_tmpHostApp,_tmpDevice,_tmpIsPublished)
                        _result.add(_item)
                    }
                    // This is the value of the try expression, returned after the finally block
                    // closes the statement.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Every selector not handled above lands here, including negative ones. The input
                // must therefore be a JsonBuilder.
                val builder = input as JsonBuilder
                return com.velsarix.android.util.b_2.a(builder)
            }
        }
    }
}
