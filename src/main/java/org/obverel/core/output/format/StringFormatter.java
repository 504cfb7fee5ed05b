package org.obverel.core.output.format;

/**
 * A formatter that collects its text in a string.
 */
public class StringFormatter extends Formatter {
  public StringFormatter() {
    super(new StringBuilder());
  }

  /**
   * @return the text collected so far.
   */
  @Override
  public String toString() {
    // The contents of the StringBuilder passed to the superclass.
    return out.toString();
  }
}
