/*
 * Error that the Foo persistence throws when a lookup by key or by field2 finds no row.
 */
package it.norvivio.liferay;

import com.liferay.portal.NoSuchModelException;

public class NoSuchFooException extends NoSuchModelException {
	public NoSuchFooException() {
	}

	public NoSuchFooException(String msg) {
		super(msg);
	}
}
