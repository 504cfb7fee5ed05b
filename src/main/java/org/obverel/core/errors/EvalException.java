package org.obverel.core.errors;

/**
 * Raised when evaluating a term fails.
 */
public class EvalException extends Exception {
  /**
   * A checked exception, so every method that evaluates must declare it.
   */
  public EvalException(String message) {
    super(message);
  }
}
