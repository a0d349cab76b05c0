/*
 * Defers a regular Jackson bean property whose value is an unresolved object id. The owning bean
 * is attached later through the public bean field, and the resolved value is then written with
 * SettableBeanProperty.set.
 */
package net.sydalor.android.deser;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference;
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId;

import java.io.IOException;

public final class PropertyForwardReference extends ReadableObjectId.Referring {
	public final DeserializationContext context;
	public final SettableBeanProperty property;
	/**
	 * Null until a caller assigns it; it must be set before the reference resolves.
	 */
	public Object bean;

	public PropertyForwardReference(DeserializationContext ctxt, UnresolvedForwardReference reference, JavaType type, SettableBeanProperty prop) {
		super(reference, type);
		this.context = ctxt;
		this.property = prop;
	}

	@Override
	public void handleResolvedForwardReference(Object id, Object value) throws IOException {
		// reportInputMismatch throws, so a null bean never reaches property.set; unlike
		// AnyPropertyForwardReference, the id itself is not compared.
		if (bean == null) {
			context.reportInputMismatch(property, "Cannot resolve ObjectId forward reference using property '%s' (of type %s): Bean not yet resolved", new Object[] {property.getName(), property.getMember().getDeclaringClass().getName()});
		}
		property.set(bean, value);
	}
}
