package org.obverel.core.errors;

/**
 * Raised when formatting a term fails. It is unchecked, so that the emit
 * overrides may narrow it to {@link SyntaxException}.
 */
public class FormatException extends RuntimeException {
  /**
   * Unchecked, so emit methods may throw it without declaring it.
   */
  public FormatException(String message) {
    super(message);
  }
}
