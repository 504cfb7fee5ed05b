package org.obverel.core;

import org.c.a.h.Symbol;

/**
 * Constant terms of the runtime.
 */
public class Constants {
  /**
   * The symbol nil, the empty list.
   */
  public static final Symbol NIL = Symbol.intern("nil");

  static {
    // Interning nil read NIL while it was still null, and nil's value is nil itself. The
    // well-known symbols that need NIL are interned here, as interning nil already fills
    // Constants2.terms[5].
    NIL.first = NIL;
    NIL.second = NIL;
    Constants2.terms[6] = Symbol.intern("lambda");
    Constants2.terms[31] = Symbol.intern("case-insensitive");
    Constants2.terms[32] = Symbol.intern("case-sensitive");
    Constants2.terms[31].first = NIL;
    Constants2.terms[32].first = NIL;
  }
}
