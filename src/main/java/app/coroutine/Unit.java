/*
 * Single shared instance standing for no meaningful value; toString gives a fixed text.
 */
package app.coroutine;

public final class Unit {
	public static final Unit instance = new Unit();

    public String toString() {
      return "kotlin.Unit";
 	}
}
