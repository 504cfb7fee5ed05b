/*
 * Builds terms by hand and exercises the runtime in sections. These cover printing under several
 * flags and a narrow width, interning, removal and table growth, generated symbols, serialization
 * of a graph with a shared list, a negation, and calls through apply, macro, autoload, call and
 * args descriptors. Each section prints a header and its results to standard output. The sections
 * share the interned symbols and the list function, so b must be rebound before serialization uses
 * it.
 */
package org.obverel.core;

import java.io.ByteArrayOutputStream;

import org.c.a.c.call.ArgsCall;
import org.c.a.c.node.ApplyNode;
import org.c.a.c.node.AutoloadNode;
import org.c.a.c.node.CallNode;
import org.c.a.c.node.MacroNode;
import org.c.a.h.PrefixedSymbol;
import org.c.a.h.Symbol;
import org.obverel.core.data.Pair;
import org.obverel.core.errors.EvalException;
import org.obverel.core.output.format.Formatter;
import org.obverel.core.output.format.StringFormatter;
import org.obverel.core.scope.Scope;

/**
 * Runs each job of the term runtime on terms it makes and prints the results.
 */
public class Example {
  /**
   * @return the list of the given items.
   */
  public static Term list(Term... items) {
    // Conses from the last item backward onto NIL so that the first item ends up at the head. For
    // example, list(a, b) gives (a . (b . nil)), and no items give NIL.
    Term result = Constants.NIL;
    for (int i = items.length - 1; i >= 0; i--)
      result = new Pair(items[i], result);
    return result;
  }

  static String printed(Term term, int opts) {
    // Term.flags is global, so it is set for this single toString and reset to 0 afterward.
    Term.flags = opts;
    String result = term.toString();
    Term.flags = 0;
    return result;
  }

  public static void main(String[] argv) throws Exception {
    Symbol a = Symbol.intern("a"), b = Symbol.intern("b"), c = Symbol.intern("c");
    // list: compiled code that returns its rest parameter, slot 0
    Symbol listFn = Symbol.intern("list");
    listFn.type = new ArgsCall(new byte[] { 0, 0, 0, 0, 3 }, new Term[0], 0, 0, 2);

    System.out.println("-- print");
    Symbol mixed = Symbol.intern("Foo-bar");
    System.out.println(new Tag(300) + " " + printed(mixed, 0x20) + " " + printed(mixed, 0x40) + " "
        + printed(mixed, 0x01));
    ((Symbol) Constants.terms[31]).first = Tag.TAG_ONE;
    // Per Constants, terms[31] switches case insensitive names on when its value is not NIL. The
    // previous line sets it for this print only, and the next line restores NIL.
    System.out.println("case-insensitive escapes: " + printed(Symbol.intern("Bar-1"), 0x01));
    ((Symbol) Constants.terms[31]).first = Constants.NIL;
    Formatter narrow = new StringFormatter();
    narrow.width = 12;
    // Term.buffer is the shared output of emit, so the emitSpaced calls below write into the 12
    // column formatter.
    Term.buffer = narrow;
    for (Term t : new Term[] { a, mixed, b, c, mixed })
      t.emitSpaced();
    System.out.println("width 12:" + narrow.toString().replace("\n", "|"));
    ApplyNode second = new ApplyNode(list(list(a, b), b));
    System.out.println(new MacroNode(list(list(a), a)) + " " + second);
    new CallNode(1, listFn, 1).begin();
    new AutoloadNode(new PrefixedSymbol("auto"), list()).begin();
    Constants.print("\n");

    System.out.println("-- intern");
    // After remove, interning the same name yields a new symbol. b is rebound to it so that later
    // sections use the symbol that is still interned.
    Symbol.remove(b);
    Symbol again = Symbol.intern("b");
    System.out.println("intern twice same: " + (Symbol.intern("a") == a) + ", after remove new: " + (again != b));
    b = again;
    int before = SymbolTable.capacity;
    // 300 new names cannot fit in the 257 slots the table starts with, so its capacity must grow.
    for (int i = 0; i < 300; i++)
      Symbol.intern("s" + i);
    System.out.println("capacity " + before + " -> " + SymbolTable.capacity + ", s7 found: "
        + (Symbol.intern("s7") == Symbol.intern("s7")));

    System.out.println("-- generated");
    PrefixedSymbol g = new PrefixedSymbol("G");
    System.out.println(g + " " + g + " " + new PrefixedSymbol("G"));

    System.out.println("-- serialize");
    // The same list appears twice under the root, so registering meets it twice and it is recorded
    // as seen.
    Term shared = list(a, b);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    SymbolTable.serialize(list(shared, shared, new Tag(9)), bytes);
    StringBuilder hex = new StringBuilder();
    for (byte x : bytes.toByteArray())
      hex.append(x & 0xff).append(' ');
    System.out.println(hex);

    System.out.println("-- numbers");
    try {
      a.negate();
    } catch (EvalException ex) {
      System.out.println(ex.getMessage());
    }

    System.out.println("-- apply, macro, autoload, call, args");
    ApplyNode three = new ApplyNode(list(list(a, b, c), list(listFn, c, a)));
    System.out.println(second.apply2(Tag.TAG_ONE, Tag.TAG_TWO) + " "
        + three.applyN(new Term[] { new Tag(3), new Tag(4), new Tag(5) }));
    System.out.println(new MacroNode(list(list(a), list(listFn, a, a))).apply1(new Tag(6)));
    Symbol loaded = Symbol.intern("loaded");
    loaded.type = new AutoloadNode(loaded, list(new Scope(list(new Pair(loaded, three)))));
    System.out.println(loaded.type.applyN(new Term[] { new Tag(7), new Tag(8), new Tag(9) }) + " then "
        + loaded.type);
    System.out.println(new CallNode(3, listFn, 2).applyN(new Term[] { a, b, c }));
    ArgsCall optional = new ArgsCall(new byte[] { 0, 0, 0, 1, 0, 0, 2, 0, 2, 3 }, new Term[] { listFn }, 1, 1, 1);
    System.out.println(optional.apply1(a) + " " + optional.apply2(a, b) + " stack top " + ArgsCall.stackTop);
  }
}
