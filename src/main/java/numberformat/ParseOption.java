package numberformat;

/**
 * Options that modify the parsing logic.
 */
public enum ParseOption {
  /**
   * Declaration order fixes ordinal() and compareTo, so append new options at the end.
   */
  PARSE_ALLOW_WHITESPACE,
  PARSE_ALLOW_NUMERIC,
  PARSE_MULTIPLE_PATTERNS_FOR_MATCH,
  PARSE_PARTIAL_LITERAL_MATCH,
  PARSE_PARTIAL_MATCH
}
