/*
 * Sentinel distinct from null, so a lazy value of null still counts as computed.
 */
package app.coroutine;

public final class UninitializedMarker {
	public static final UninitializedMarker instance = new 
			UninitializedMarker();
}
