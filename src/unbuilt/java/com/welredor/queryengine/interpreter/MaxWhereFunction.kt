/*
 * Maps a four-argument call onto interpreter.eventQueries.maxWhere, using the EVENT_QUERIES
 * defaults and reading the arguments as event identifier, predicate over PropertyObject<P>?,
 * property identifier and a second predicate over Any?.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyObject

internal class MaxWhereFunction<P : Any>(private val interpreter: Interpreter<P>) : Function3<InterpreterContext<P>, String, List<QJson<P>>, QJson<P>?> {

    override fun invoke(context: InterpreterContext<P>, name: String, arguments0: List<QJson<P>>): QJson<P>? {

        val arguments = interpreter.addDefaults(arguments0, 4, DefaultArguments.EVENT_QUERIES)
        require(arguments.size == 4)

        val ei = arguments[0]
        val argf = arguments[1]
        val pi = arguments[2]
        val argPred = arguments[3]

        // The named arguments are evaluated in their written order: the event identifier, the
        // event predicate, the property identifier and then the property predicate.
        return interpreter.eventQueries.maxWhere(
            ei = interpreter.toEventIdentifier(context, ei),
            eventPredicate = interpreter.evaluate(context, argf) as (PropertyObject<P>?) -> Boolean,
            pi = interpreter.toPropertyIdentifier(context, pi),
            eventPropertyPredicate = interpreter.evaluate(context, argPred) as (Any?) -> Boolean
        )
    }
}
