/*
 * Maps a call with a property argument, a function of an Int and a predicate over P? onto
 * interpreter.arrayQueries.arrayLength, and returns the query's result as is.
 */
package com.welredor.queryengine.interpreter

internal class ArrayLengthFunction<P : Any>(private val interpreter: Interpreter<P>) : Function3<InterpreterContext<P>, String, List<QJson<P>>, QJson<P>?> {

    override fun invoke(context: InterpreterContext<P>, name: String, arguments0: List<QJson<P>>): QJson<P>? {

        val arguments = interpreter.addDefaults(arguments0, 3, DefaultArguments.ARRAY_QUERIES)
        require(arguments.size == 3)

        val pi1 = arguments[0]
        val argf1 = arguments[1]
        val argf2 = arguments[2]

        // These casts check only for a Function1 at runtime because the parameter types are
        // erased, so a mismatched parameter type surfaces as a ClassCastException only once the
        // function is invoked.
        val f1 = interpreter.evaluate(context, argf1) as (Int) -> Any
        val f2 = interpreter.evaluate(context, argf2) as (P?) -> Boolean
        return interpreter.arrayQueries.arrayLength(
            propertyIdentifier = interpreter.toPropertyIdentifier(context, pi1),
            f1 = f1,
            f2 = f2
        )
    }
}
