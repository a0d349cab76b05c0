/*
 * Maps a four-argument call onto interpreter.arrayQueries.arrayMin, reading the arguments as
 * weights property, values property, a function of a Double and an array predicate.
 */
package com.welredor.queryengine.interpreter

internal class ArrayMinFunction<P : Any>(private val interpreter: Interpreter<P>) : Function3<InterpreterContext<P>, String, List<QJson<P>>, QJson<P>?> {

    override fun invoke(context: InterpreterContext<P>, name: String, arguments0: List<QJson<P>>): QJson<P>? {

        val arguments = interpreter.addDefaults(arguments0, 4, DefaultArguments.ARRAY_QUERIES)
        require(arguments.size == 4)

        val pi1 = arguments[0]
        val pi2 = arguments[1]
        val argf1 = arguments[2]
        val argf2 = arguments[3]

        // Both function casts are unchecked because of type erasure, so a mismatched parameter
        // type surfaces only as a ClassCastException when the function is invoked.
        return interpreter.arrayQueries.arrayMin(
            weightsPropertyIdentifier = interpreter.toPropertyIdentifier(context, pi1),
            valuesPropertyIdentifier = interpreter.toPropertyIdentifier(context, pi2),
            f = interpreter.evaluate(context, argf1) as (Double) -> Any,
            arrayPredicate = interpreter.evaluate(context, argf2) as (Any?) -> Boolean
        )
    }
}
