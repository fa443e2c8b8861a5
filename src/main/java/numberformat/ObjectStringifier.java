/*
 * Renders objects as text for toString and offers default lookup hooks. A single shared INSTANCE
 * is picked when the class loads. Here listFor returns an empty list and lookup returns a fixed
 * result. describe walks an object's public fields by reflection and formats Date and Long values
 * as ISO-style timestamps through formatIsoDate.
 */
package numberformat;

import common.LookupContext;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import results.LookupResult;
import support.DateFields;
import support.ExtendedStringifier;

public class ObjectStringifier {

  public static final LookupResult DEFAULT_RESULT = new LookupResult(2, 0, 1);
  public static final ObjectStringifier INSTANCE;

  // Prefer the extended implementation when it can be instantiated.
  static {
    // Tries to instantiate ExtendedStringifier reflectively; any failure falls back to this base
    // class.
    ObjectStringifier stringifier;
    try {
      stringifier = ((ObjectStringifier)ExtendedStringifier.class.newInstance());
    }
    catch (Throwable e)
    {
      stringifier = new ObjectStringifier();
    }
    INSTANCE = stringifier;
  }

  public List listFor(CacheKey key)
  {
    return Collections.emptyList();
  }

  public LookupResult lookup(String s, LookupContext context) {
    return DEFAULT_RESULT;
  }

  public static String describe(Object object)
  {
    // Output shape: CacheKey("abc", true) could give CacheKey(name='abc',ignoreCase='true'), and
    // fields whose value or text is null are skipped.
    StringBuilder builder = new StringBuilder();
    // Any exception stops the walk but keeps the fields already appended, and the class-name
    // wrapper is still added.
    try {
      Field[] fields = object.getClass().getFields();
      for (Field field : fields)
      {
        Object value = field.get(object);
        if (value != null) {
          String text;
          if ((value instanceof Date)) {
            text = formatIsoDate(((Date)value).getTime());
          } else {
              if ((value instanceof Long))
                text = formatIsoDate(((Long)value).longValue());
              else
                text = String.valueOf(value);
          }
          if (text != null) {
            if (builder.length() > 0) {
              builder.append(",");
            }
            builder.append(field.getName()).append("='").append(text).append("'");
          }
        }
      }
    }
    catch (Throwable ignored) {

    }
    builder.insert(0, object.getClass().getSimpleName().concat("("));
    builder.append(")");
    return builder.toString();
  }

  public static String formatIsoDate(long millis) {
    // The two extreme long values yield null, which describe treats as a field to skip.
    if ((Long.MAX_VALUE != millis) && (Long.MIN_VALUE != millis))
    {
        int dateComponents[] = DateFields.compute(millis, null);
        int offset = dateComponents[5];
        // Component 5 is split into hours, minutes, seconds and milliseconds: 3,723,004 gives
        // 01:02:03.004.
        int hOffset = offset / 3600000;
        int mOffset = (offset %= 3600000) / 60000;
        int sOffset = (offset %= 60000) / 1000;
        int msOffset = offset % 1000;
        // A null locale means no localization is applied; component 1 is printed plus one, which
        // makes it a zero-based month.
        return String.format(null, "%04d-%02d-%02dT%02d:%02d:%02d.%03dZ",
                new Object[]{
                        Integer.valueOf(dateComponents[0]),
                        Integer.valueOf(dateComponents[1] + 1),
                        Integer.valueOf(dateComponents[2]),
                        Integer.valueOf(hOffset),
                        Integer.valueOf(mOffset),
                        Integer.valueOf(sOffset),
                        Integer.valueOf(msOffset) });
    }
    else
    {
      return null;
    }
  }
}
