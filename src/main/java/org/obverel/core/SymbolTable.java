package org.obverel.core;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

import org.c.a.h.Symbol;

/**
 * The table of interned symbols and the state of serialization.
 */
public class SymbolTable {
  /**
   * The number of slots, always prime so that double hashing visits each.
   */
  public static int capacity = 257;
  /**
   * The slots, each null, a symbol or the deleted marker.
   */
  public static Symbol[] table = new Symbol[capacity];
  /**
   * The number of slots that are not null.
   */
  public static int size;
  /**
   * The terms met while registering.
   */
  public static final HashSet<Object> visited = new HashSet<Object>();
  /**
   * The terms met more than once: NIL until written, then their index.
   */
  public static final HashMap<Object, Object> seen = new HashMap<Object, Object>();
  /**
   * The terms still to register or write.
   */
  public static final Stack<Term> pending = new Stack<Term>();
  /**
   * The index the next term met more than once gets.
   */
  public static int nextIndex;

  /**
   * Grow the table to a prime of at least twice its capacity, dropping the
   * deleted markers.
   */
  public static void rehash() {
    Symbol[] old = table;
    // Doubling and taking the next probable prime: 257 becomes 521.
    capacity = BigInteger.valueOf(2 * capacity).nextProbablePrime().intValue();
    table = new Symbol[capacity];
    size = 0;
    for (Symbol sym : old) {
      // Deleted markers are dropped, so afterwards size counts only live symbols.
      if (sym == null || sym == Constants.terms[5])
        continue;
      int hash = sym.name.hashCode();
      // The hash is masked before and after the multiply, which may overflow, so the slot is never
      // negative.
      int code = ((((hash & 0x7fffffff) * 169) & 0x7fffffff) % capacity);
      // The step lies in 1 to capacity - 1, so it is never 0, and with a prime capacity the probe
      // reaches every slot.
      int index = (1 + (hash & 0x7fffffff) % (capacity - 1));
      // Ends because the new table has more slots than the old one had entries.
      while (table[code] != null) {
        code += index;
        // code and index are both below capacity, so one subtraction wraps the sum.
        if (code >= capacity)
          code -= capacity;
      }
      table[code] = sym;
      size++;
    }
  }

  /**
   * Serialize a term graph: register every term reachable from the root,
   * then write the root and whatever the writes queue. A term met more than
   * once goes out as 229 and its body the first time, then as its index.
   */
  public static void serialize(Term root, OutputStream out) throws IOException {
    // All serialization state is static and reset here, so only one serialization may run at a
    // time.
    visited.clear();
    seen.clear();
    pending.clear();
    nextIndex = 0;
    Constants.out = out;
    // First pass: register marks in seen each term met more than once.
    pending.push(root);
    while (!pending.isEmpty()) {
      // Null fields are skipped while registering.
      Term term = pending.pop();
      if (term != null)
        term.register();
    }
    // A field that holds no term goes out as NIL, so that every field takes its place.
    pending.push(root);
    while (!pending.isEmpty()) {
      Term term = pending.pop();
      (term != null ? term : Constants.NIL).write();
    }
  }
}
