package org.obverel.core.output.format;

import java.io.IOException;

import org.obverel.core.errors.FormatException;

/**
 * Line oriented output of terms, keeping track of the current column so that
 * terms can start a new line before passing the width.
 */
public class Formatter {
  /**
   * The column the next text starts at.
   */
  public int column;
  /**
   * The width of a line.
   */
  public int width = 80;
  /**
   * Where the text goes.
   */
  protected final Appendable out;

  /**
   * The target is kept as given, and all output of this formatter goes to it.
   */
  public Formatter(Appendable out) {
    this.out = out;
  }

  /**
   * Append text to the current line.
   */
  public void append(String text) {
    // IOException becomes the unchecked FormatException, so callers need not declare it; only the
    // message is kept.
    try {
      out.append(text);
    } catch (IOException ex) {
      throw new FormatException(ex.getMessage());
    }
    // Counts every character, so a "\n" inside text still advances the column; only newLine resets
    // it.
    column += text.length();
  }

  /**
   * End the current line.
   */
  public void newLine() {
    append("\n");
    // Reset after append, which has just added 1 for the newline.
    column = 0;
  }
}
