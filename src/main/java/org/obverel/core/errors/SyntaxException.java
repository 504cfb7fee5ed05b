package org.obverel.core.errors;

/**
 * A formatting failure caused by a term that has no printed form.
 */
public class SyntaxException extends FormatException {
  /**
   * A FormatException, so handlers of FormatException catch it too.
   */
  public SyntaxException(String message) {
    super(message);
  }
}
