package org.obverel.core;

import java.io.OutputStream;

import org.c.a.h.Symbol;
import org.obverel.core.errors.EvalException;
import org.obverel.core.output.format.Formatter;
import org.obverel.core.output.format.StringFormatter;

/**
 * Shared state of the runtime: well-known terms, outputs and modes.
 */
public class Constants2 {
  /**
   * The table of well-known terms: [5] marks unbound values and deleted
   * symbol table slots, [6] heads a function, [31] and [32] switch case
   * insensitive and case sensitive names on when their value is not NIL.
   */
  public static final Term[] terms = new Term[64];
  /**
   * The outputs by number: 42 prints to standard output, 44 and 45 collect
   * object and array output.
   */
  public static final Output[] outputs = new Output[64];
  /**
   * The stream that write() writes to.
   */
  public static OutputStream out;
  /**
   * Serialize the fields of symbols too.
   */
  public static boolean shared;
  /**
   * Write NIL as its own code.
   */
  public static boolean verbose;

  /**
   * An output and its target.
   */
  public static class Output {
    public Object target;

    public Output(Object target) {
      this.target = target;
    }
  }

  static {
    Symbol unbound = new Symbol();
    unbound.name = "%unbound";
    terms[5] = unbound;
    outputs[42] = new Output(new Formatter(System.out));
    outputs[44] = new Output(new StringFormatter());
    outputs[45] = new Output(new StringFormatter());
    // Loading Constants interns the other well-known symbols, which need NIL.
    Term nil = Constants.NIL;
  }

  /**
   * Fail with a message naming the term.
   * 
   * @return never; declared so that callers can return it.
   * @throws EvalException
   *         always.
   */
  public static Term error(String message, Term term) throws EvalException {
    throw new EvalException(message + ": " + term);
  }

  /**
   * Print text to output 42.
   */
  public static void print(String text) {
    ((Formatter) outputs[42].target).append(text);
  }
}
