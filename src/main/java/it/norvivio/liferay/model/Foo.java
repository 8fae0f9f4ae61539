package it.norvivio.liferay.model;

import com.liferay.portal.model.BaseModel;

/**
 * The Foo model: a primary key <code>fooId</code> and a boolean
 * <code>field2</code>.
 */
public interface Foo extends BaseModel<Foo> {
	public long getFooId();

	public void setFooId(long fooId);

	/**
	 * A primitive boolean, so field2 is never null and reads false until set.
	 */
	public boolean getField2();

	public void setField2(boolean field2);
}
