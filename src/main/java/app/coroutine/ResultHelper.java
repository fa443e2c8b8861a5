/*
 * exceptionOf returns the exception held by a Failure result and null for any other value,
 * including null itself.
 */
package app.coroutine;

import java.io.Serializable;

public abstract class ResultHelper implements Serializable {
	public final static Throwable exceptionOf(Object result) {
		return (result instanceof Failure)
		      	? ((Failure) result).exception 
		          : null;
	};
}
