/*
 * Wraps a long treated as unsigned 64 bits, ordered and compared by those bits.
 */
package app.coroutine;

import com.google.android.gms.internal.measurement.I1_2;

public final class UnsignedLong implements Comparable {
	public final long value;

  public int compareTo(Object other) {
    // Flipping the sign bit maps unsigned order onto signed order: value -1 (all bits set, the
    // unsigned maximum) becomes Long.MAX_VALUE, while 0 becomes Long.MIN_VALUE, so 0 sorts first.
    long a = this.value ^ Long.MIN_VALUE;
    long b = ((UnsignedLong) other).value ^ Long.MIN_VALUE;
    return a < b ? -1 : (a == b ? 0 : 1);
  }

  public boolean equals(Object other) {
	  if(other instanceof UnsignedLong) {
		  return this.value == ((UnsignedLong)other).value;
	  }
	  return false;
  }

  public int hashCode() {
    return Long.hashCode(this.value);
  }
  
  public String toString() {
    return I1_2.q(10, this.value);
  }
  
  public UnsignedLong(long value) {
	  this.value = value;
  }
}
