/*
 * Immutable key of a name and a case flag, compared by value; toString delegates to
 * ObjectStringifier's reflective field dump.
 */
package numberformat;

import support.PropertyMatcher;

public final class CacheKey {

    public final String name;
    public final boolean ignoreCase;
    public CacheKey(String name, boolean ignoreCase){
        
        this.name = name;
        this.ignoreCase = ignoreCase;
    }
    
  @Override
  public final boolean equals(Object obj) {
    if ((obj instanceof CacheKey)) {
      CacheKey other = (CacheKey)obj;
      // When PropertyMatcher judges the two objects equal, the keys match without comparing
      // fields.
      if (PropertyMatcher.areEqual((Object)this, obj)) {
        return true;
      }
      if ((other != null)) {


        String thisName = name;
        String otherName = other.name;
        // Otherwise the names must match, through PropertyMatcher or String.equals, and then the
        // case flags decide.
        if ((PropertyMatcher.areEqual(thisName, otherName)) || ((thisName != null) && (thisName.equals(otherName)))) {

        // both always null
        String left = null;
        String right = null;
        
          if ((PropertyMatcher.areEqual(left, right)))
          
            return (ignoreCase == other.ignoreCase);
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the name's hash (0 for null) through fixed constants, multiplying by 31 at each step,
    // and adds 1 when ignoreCase is set.
    return (((((name != null ? name.hashCode() : 0) * 31
      + (int) Long.MIN_VALUE) * 31
      + (int) 2147483648L) * 31
      + (int) Long.MAX_VALUE) * 31
      + (int) 2147483647L) * 31
      + (ignoreCase ? 1 : 0);
  }

  @Override
  public final String toString() {
    return ObjectStringifier.describe(this);
  }
}
