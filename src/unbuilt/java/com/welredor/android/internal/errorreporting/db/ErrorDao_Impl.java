/*
 * Implements the ErrorDao operations against a Room database holding an errors table. Each
 * suspending method hands a small lambda object to Room's DBUtil, which runs it on the stored
 * RoomDatabase and resumes the caller's continuation with the result. The two Flow methods instead
 * register a query with FlowUtil, so it re-runs whenever the errors table changes.
 * cullAndAttemptToReportError is the one operation wrapped in a full transaction, and it delegates
 * back to the inherited implementation through a static accessor and a private bridge method.
 */
package com.welredor.android.internal.errorreporting.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.welredor.android.internal.errorreporting.db.model.ErrorEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.sydalor.android.datequeries.DateQueryLambda;
import net.sydalor.android.dispatch.ConverterGroup;
import net.sydalor.android.dispatch.MultiplexLambda;
import net.sydalor.android.queries.QueryLambda;
import net.sydalor.android.transactions.TransactionLambda;

public final class ErrorDao_Impl extends ErrorDao {
  /**
   * Every query and flow below runs against this database.
   */
  public final RoomDatabase __db;

  public final ConverterGroup __converters = new ConverterGroup(2);

  public ErrorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Lets the transaction lambda reach the inherited implementation.
  public static Object accessSuperCullAndAttemptToReportError(ErrorDao_Impl impl, ErrorEntity error,
      Date dateThreshold, int maximumErrors, Continuation $completion) {
    return impl.super$cullAndAttemptToReportError(error, dateThreshold, maximumErrors, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are declared as required by this DAO.
    return Collections.emptyList();
  }

  @Override
  public Object deleteAllErrors(final Continuation<? super Unit> $completion) {
    // The flags passed to performSuspending are read-only false and in-transaction true, the same
    // for every write below.
    return DBUtil.performSuspending(__db, false, true, new QueryLambda(26), $completion);
  }

  @Override
  public Object reportError(final ErrorEntity error, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, new MultiplexLambda(21, this, error), $completion);
  }

  @Override
  public Object dropErrors(final Date dateThreshold, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new DateQueryLambda(1, dateThreshold), $completion);
  }

  @Override
  public Object cullAndAttemptToReportError(final ErrorEntity error, final Date dateThreshold,
      final int maximumErrors, final Continuation<? super Long> $completion) {
    // The entire inherited cull-and-report sequence commits or rolls back as one unit, so its
    // separate steps never leave a partial result; the lambda gets this DAO so it can call the
    // static accessor.
    return DBUtil.performInTransactionSuspending(__db,
        new TransactionLambda(maximumErrors, 3, this, error, dateThreshold), $completion);
  }

  @Override
  public Object countErrors(final Date sinceDate, final Continuation<? super Integer> $completion) {
    // Unlike the writes, the count runs read-only and outside a transaction.
    return DBUtil.performSuspending(__db, true, false, new DateQueryLambda(0, sinceDate), $completion);
  }

  @Override
  public Object setPublished(final long[] ids, final Continuation<? super Unit> $completion) {
    StringBuilder builder = com.pubmatic.sdk.common.models.a_2.w("\n        UPDATE errors SET isPublished = 1\n        WHERE id IN (");
    // Writes one placeholder per id, comma-separated, so three ids give "?,?,?"; with zero ids
    // nothing is written between the parentheses.
    StringUtil.appendPlaceholders(builder, ids.length);
    String sql = builder.append(")").append("\n").append("        ").toString();
    // The SQL is rebuilt on each call because its placeholder count depends on ids.length, and the
    // ids travel with it so the lambda can bind them.
    return DBUtil.performSuspending(__db, false, true, new MultiplexLambda(22, sql, ids), $completion);
  }

  @Override
  public Flow<List<ErrorEntity>> unpublishedErrors() {
    // The flow is tied to the errors table, so Room re-runs the lambda's query whenever that table
    // is invalidated.
    return FlowUtil.createFlow(__db, true, new String[] {"errors"}, new QueryLambda(27));
  }

  @Override
  public Flow<List<ErrorEntity>> allErrors() {
    // Observes the same table as unpublishedErrors and differs only in the lambda handed to
    // FlowUtil.
    return FlowUtil.createFlow(__db, true, new String[] {"errors"}, new QueryLambda(28));
  }

  private Object super$cullAndAttemptToReportError(ErrorEntity error, Date dateThreshold, int maximumErrors,
      Continuation $completion) {
    // A super call can only be made from inside this class, so this private bridge exists for the
    // static accessor to reach the base implementation.
    return super.cullAndAttemptToReportError(error, dateThreshold, maximumErrors, $completion);
  }
}
