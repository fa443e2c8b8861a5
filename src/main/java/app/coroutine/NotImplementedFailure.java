/*
 * An Error, so catch (Exception) blocks miss it; the int constructor ignores its argument and uses
 * a fixed message.
 */
package app.coroutine;

public final class NotImplementedFailure extends Error {
	  public NotImplementedFailure(String message) {
	    super(message);
	  }
	  
	  public NotImplementedFailure(int it) {
	    super("An operation is not implemented.");
	  }
}
