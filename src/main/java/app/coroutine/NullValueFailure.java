/*
 * Subclass of NullPointerException, so existing NullPointerException handlers also catch it.
 */
package app.coroutine;

public final class NullValueFailure extends NullPointerException {
	  public NullValueFailure() {
	  }
	  
	  public NullValueFailure(String value) {
		    super(value);
	  }
}
