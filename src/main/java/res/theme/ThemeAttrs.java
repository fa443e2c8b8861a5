package res.theme;

public abstract class ThemeAttrs {

  /**
   * This order fixes the index of each attribute in a TypedArray obtained with this array.
   */
  public static final int[] attrIds =
      new int[] {
        16843071,
        16843072,
        2130968776,
        2130968777,
        2130968778,
        2130968780,
        2130968781,
        2130968782,
        2130968979,
        2130968980,
        2130968982,
        2130968983,
        2130968985
      };
}
