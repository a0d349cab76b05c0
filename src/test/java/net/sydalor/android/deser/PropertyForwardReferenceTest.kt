/*
 * Builds a real Jackson deserialization context and the name property of Node. It then wraps an
 * UnresolvedForwardReference in PropertyForwardReference and resolves id "n1" twice. With no bean
 * set, resolution throws a MismatchedInputException that names Node's class. After the bean is
 * set, the resolved value lands in the bean's property.
 */
package net.sydalor.android.deser

import com.fasterxml.jackson.annotation.ObjectIdGenerator
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.BeanDeserializerBase
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext
import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PropertyForwardReferenceTest {
    /**
     * Node's one settable property gives findProperty("name") a property to return.
     */
    class Node {
        var name: String? = null
    }

    @Test
    fun resolvesIntoTheBeanAndNamesTheDeclaringClassWhileThereIsNone() {
        val mapper = ObjectMapper()
        val parser = mapper.createParser("{}")
        // createInstance binds a deserialization context to this parser and configuration.
        val context = (mapper.deserializationContext as DefaultDeserializationContext)
            .createInstance(mapper.deserializationConfig, parser, null)
        val type = mapper.constructType(Node::class.java)
        val property = (context.findRootValueDeserializer(type) as BeanDeserializerBase).findProperty("name")
        // The key "n1" matches the id passed to handleResolvedForwardReference.
        val id = ReadableObjectId(ObjectIdGenerator.IdKey(Any::class.java, Node::class.java, "n1"))
        val reference = PropertyForwardReference(
            context, UnresolvedForwardReference(parser, "unresolved", parser.currentLocation(), id), type, property,
        )

        val error = assertThrows(MismatchedInputException::class.java) {
            reference.handleResolvedForwardReference("n1", "Ann")
        }
        // The message names the declaring class in the form "(of type ...)".
        assertTrue(error.message, error.message!!.contains("(of type ${Node::class.java.name})"))

        val node = Node()
        // Once the bean is set, resolving writes the value through the property's setter.
        reference.bean = node
        reference.handleResolvedForwardReference("n1", "Ann")
        assertEquals("Ann", node.name)
    }
}
