/*
 * Defers setting a Jackson "any" property whose value is an object id not yet read. Jackson calls
 * handleResolvedForwardReference once that id's object exists, and the value is then stored on
 * bean under propertyName.
 */
package net.sydalor.android.deser;

import com.fasterxml.jackson.databind.deser.SettableAnyProperty;
import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference;
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId;

import java.io.IOException;

public final class AnyPropertyForwardReference extends ReadableObjectId.Referring {
	public final Object bean;
	public final SettableAnyProperty property;
	public final String propertyName;

	public AnyPropertyForwardReference(SettableAnyProperty property, UnresolvedForwardReference reference, Class<?> cls, Object bean, String propertyName) {
		super(reference, cls);
		this.property = property;
		this.bean = bean;
		this.propertyName = propertyName;
	}

	@Override
	public void handleResolvedForwardReference(Object id, Object value) throws IOException {
		// hasId compares against the id held by the UnresolvedForwardReference given to the
		// constructor; any other id throws.
		if (hasId(id)) {
			property.set(bean, propertyName, value);
			return;
		}
		throw new IllegalArgumentException("Trying to resolve a forward reference with id [" + id.toString() + "] that wasn't previously registered.");
	}
}
