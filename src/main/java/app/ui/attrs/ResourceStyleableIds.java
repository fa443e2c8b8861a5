/*
 * Constant table of five public static int arrays with 5, 8, 10, 12 and 2 entries; within each
 * array the values are in ascending order, and the first and fifth arrays begin with the same
 * value.
 */
package app.ui.attrs;

abstract public class ResourceStyleableIds {
    public static final int[] attrsGroup1 = {16843173, 16843551, 16844359, 2130968637, 2130969401};
    public static final int[] attrsGroup2 = {2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234};
    public static final int[] attrsGroup3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969225, 2130969235, 2130969236, 2130969237, 2130970181};
    public static final int[] attrsGroup4 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsGroup5 = {16843173, 16844052};
}
