package org.obverel.core;

import java.io.OutputStream;

import org.c.a.h.Symbol;
import org.obverel.core.errors.EvalException;
import org.obverel.core.output.format.Formatter;
import org.obverel.core.output.format.StringFormatter;

/**
 * Constant terms and shared state of the runtime: well-known terms, outputs
 * and modes.
 */
public class Constants {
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
    // Interning reads terms[5], so the unbound marker comes before nil.
    Symbol unbound = new Symbol();
    unbound.name = "%unbound";
    terms[5] = unbound;
    // print() casts this target to Formatter.
    outputs[42] = new Output(new Formatter(System.out));
    // Outputs 44 and 45 each have their own collector, so object and array output stay apart.
    outputs[44] = new Output(new StringFormatter());
    outputs[45] = new Output(new StringFormatter());
  }

  /**
   * The symbol nil, the empty list.
   */
  public static final Symbol NIL = Symbol.intern("nil");

  static {
    // Interning nil read NIL while it was still null, and nil's value is nil itself.
    NIL.first = NIL;
    NIL.second = NIL;
    terms[6] = Symbol.intern("lambda");
    terms[31] = Symbol.intern("case-insensitive");
    terms[32] = Symbol.intern("case-sensitive");
    // Both modes start off, since only a value other than NIL turns one on.
    terms[31].first = NIL;
    terms[32].first = NIL;
  }

  /**
   * Fail with a message naming the term.
   * 
   * @return never; declared so that callers can return it.
   * @throws EvalException
   *         always.
   */
  public static Term error(String message, Term term) throws EvalException {
    // The term is turned into text through toString before the throw, so its printing runs here.
    throw new EvalException(message + ": " + term);
  }

  /**
   * Print text to output 42.
   */
  public static void print(String text) {
    ((Formatter) outputs[42].target).append(text);
  }
}
