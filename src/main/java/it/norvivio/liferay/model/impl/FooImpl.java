/*
 * Holds one Foo row as two plain fields and bases its identity on the key alone. equals, compareTo
 * and hashCode all use fooId, so two objects with the same key but a different field2 are equal.
 * clone copies both fields and the new flag, and the persistence cache relies on it to store and
 * return copies.
 */
package it.norvivio.liferay.model.impl;

import com.liferay.portal.model.impl.BaseModelImpl;

import it.norvivio.liferay.model.Foo;

import java.io.Serializable;

/**
 * The Foo model implementation: one row of the <code>Foo</code> table.
 */
public class FooImpl extends BaseModelImpl<Foo> implements Foo {
	@Override
	public long getFooId() {
		return _fooId;
	}

	@Override
	public void setFooId(long fooId) {
		_fooId = fooId;
	}

	@Override
	public boolean getField2() {
		return _field2;
	}

	@Override
	public void setField2(boolean field2) {
		_field2 = field2;
	}

	@Override
	public Serializable getPrimaryKeyObj() {
		return _fooId;
	}

	@Override
	public void setPrimaryKeyObj(Serializable primaryKeyObj) {
		// Unboxes the key, so a key object that is not a Long fails with ClassCastException, and
		// null fails with NullPointerException.
		setFooId((Long)primaryKeyObj);
	}

	@Override
	public Class<?> getModelClass() {
		return Foo.class;
	}

	@Override
	public String getModelClassName() {
		return Foo.class.getName();
	}

	@Override
	public Object clone() {
		FooImpl fooImpl = new FooImpl();

		fooImpl.setFooId(getFooId());
		fooImpl.setField2(getField2());
		fooImpl.setNew(isNew());

		return fooImpl;
	}

	@Override
	public int compareTo(Foo foo) {
		return Long.compare(getFooId(), foo.getFooId());
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof Foo) && (getFooId() == ((Foo)obj).getFooId());
	}

	@Override
	public int hashCode() {
		// Narrows the key to int, so keys that differ only above the low 32 bits share a hash;
		// equals still compares the full key.
		return (int)getFooId();
	}

	@Override
	public String toXmlString() {
		return "<model><model-name>" + getModelClassName() +
			"</model-name><fooId>" + getFooId() + "</fooId><field2>" +
			getField2() + "</field2></model>";
	}

	private long _fooId;
	private boolean _field2;
}
