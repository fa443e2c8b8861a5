/*
 * Mutable position record with two roles chosen by kind. Kind 0 holds a format field, its value
 * and a begin-end range; set fills it and toString prints it. Kind 1, built by the id
 * constructors, makes string ids from a prefix, a start and a step. For ids, advanceId must run
 * before ensureIdGenerated succeeds.
 */
package numberformat;

import helpers.EnumOrdinals;
import java.io.Serializable;
import java.text.Format;
import java.util.Objects;

public final class ContextFieldPosition {
  private final static int UNSET_INDEX = Integer.MIN_VALUE;

  // 0 for a constrained field position, 1 for an id generator
  public int kind = 0;
  public int startId = 1;
  public Serializable field = null;
  public Object value = null;
  public int beginIndex = 0;
  public int endIndex = 0;

  public ContextFieldPosition() {
  }

  public ContextFieldPosition(int startId, int beginIndex) {
      this(UNSET_INDEX, startId, beginIndex);
  }

  public ContextFieldPosition(int id, int startId, int beginIndex) {
      this.kind = 1;
      // The prefix is the id plus a slash, or empty when no id was given.
      this.field = id != UNSET_INDEX ? id + "/" : "";
      this.startId = startId;
      this.beginIndex = beginIndex;
      this.endIndex = UNSET_INDEX;
      this.value = "";
  }


  public void ensureIdGenerated() {
      if (endIndex == UNSET_INDEX) {
          throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
      }
  }

  public void set(Format.Field field, Integer value, int beginIndex, int endIndex) {
      this.field = field;
      this.value = value;
      this.beginIndex = beginIndex;
      this.endIndex = endIndex;
  }

  @Override
  public String toString() {
      switch (kind) {
      case 0:
          return "CFPos[" + beginIndex + "-" + endIndex + " " + (Format.Field)field + "]";
      }
      return super.toString();
  }

  public void advanceId() {
      // The first call yields startId, and later calls add beginIndex as the step: id 7, start 1
      // and step 2 give 7/1, 7/3, 7/5.
      endIndex = endIndex == UNSET_INDEX ? startId : endIndex + beginIndex;
      value = field + Integer.toString(endIndex);
  }

  public boolean matches(Format.Field field, Integer value) {
      if (field == null) {
          throw new IllegalArgumentException("field must not be null");
      }

      // The mode comes from startId through EnumOrdinals; mode 3 needs both the same field
      // instance and an equal value.
      switch (EnumOrdinals.ordinal(startId)) {
      case 0:
          return true;
      case 1:
          return Object.class.isAssignableFrom(field.getClass());
      case 2:
          return this.field == field;
      case 3:
          return this.field == field && Objects.equals(this.value, value);
      }
      throw new AssertionError();
  }
}
