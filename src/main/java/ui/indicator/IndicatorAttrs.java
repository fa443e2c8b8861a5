package ui.indicator;

public abstract class IndicatorAttrs {

  /**
   * This order fixes the indices 0 to 8 that IndicatorView.init reads.
   */
  public static final int indicatorAttrs[] = {
    2130968855, 2130968856,
    2130968857, 2130968858,
    2130968859, 2130968860,
    2130968861, 2130968862,
    2130968863
  };
}
