/*
 * Wraps a non-null Entity in an abstract base for typed subclasses, and keeps the attribute array
 * the entity reports at construction so toString can list each attribute with its current value.
 */
package com.ibm.iss.trans.dao.entity;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.Entity;

public abstract class ObjectEntity {

    protected Entity entity;
    protected Attribute[] attrs;

    public ObjectEntity(Entity e) throws Exception {
        if (e == null) {
            throw new Exception("JDBCDAO.create(): bad args");
        }

        this.entity = e;
        this.attrs = e.getAttributes();

    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        // If attrs is empty or any value lookup throws, the text built so far is kept and closed
        // with ']'.
        String ret = "[" + getClass();
        try {
            for (int i = 0; i < attrs.length - 1; i++) {
                ret +=
                        attrs[i] + ": " + entity.getAttributeValue(attrs[i]) + ", ";
            }
            ret += attrs[attrs.length - 1] + ": " + entity.getAttributeValue(attrs[attrs.length - 1]);
        } catch (Exception shouldntHappen) {
        }

        ret += "]";

        return ret;
    }
}
