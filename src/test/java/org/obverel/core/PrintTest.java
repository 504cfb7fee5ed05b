/*
 * Checks the printed forms of tags, pairs and nodes, and how bits of the static Term.flags change
 * symbol output: case folding, escaping with !, and wrapping at the Formatter width. Term.flags,
 * Term.buffer, Constants.terms[31] and [32] and three Constants.outputs targets are global, so
 * printed sets the flags and reset or a finally block restores them.
 */
package org.obverel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.obverel.core.Example.list;

import org.c.a.c.node.ApplyNode;
import org.c.a.c.node.AutoloadNode;
import org.c.a.c.node.CallNode;
import org.c.a.c.node.MacroNode;
import org.c.a.h.PrefixedSymbol;
import org.c.a.h.Symbol;
import org.junit.After;
import org.junit.Test;
import org.obverel.core.data.Pair;
import org.obverel.core.output.format.Formatter;
import org.obverel.core.output.format.StringFormatter;

public class PrintTest {
  /**
   * Term.flags is static, so it must be set before toString; reset puts it back to 0 after each
   * test.
   */
  static String printed(Term term, int opts) {
    Term.flags = opts;
    return term.toString();
  }

  @After
  public void reset() {
    Term.flags = 0;
    Constants.terms[31].first = Constants.NIL;
    Constants.terms[32].first = Constants.NIL;
  }

  @Test
  public void printsTagsListsAndNodes() {
    Symbol x = Symbol.intern("x");
    assertEquals("#SPID7", new Tag(7).toString());
    assertEquals("(x #SPID1 . #SPID2)", new Pair(x, new Pair(Tag.TAG_ONE, Tag.TAG_TWO)).toString());
    assertEquals("[Macro: (lambda (x) x)]", new MacroNode(list(list(x), x)).toString());
    assertEquals("(lambda (x) x)", new ApplyNode(list(list(x), x)).toString());
  }

  @Test
  public void symbolFlagsChangeCaseAndEscape() {
    // Flag 0x20 prints the name in lower case and 0x40 in upper case.
    assertEquals("mixed-case1", printed(Symbol.intern("Mixed-Case1"), 0x20));
    assertEquals("MIXED-CASE2", printed(Symbol.intern("Mixed-Case2"), 0x40));
    // Flag 0x01 escapes with !: here the leading digit and the '-' are escaped.
    assertEquals("!1a!-b_c", printed(Symbol.intern("1a-b_c"), 0x01));
    // While terms[32].first is not nil, upper-case letters are escaped; while terms[31].first is
    // set, lower-case ones are.
    Constants.terms[32].first = Tag.TAG_ONE;
    assertEquals("!Up!Per", printed(Symbol.intern("UpPer"), 0x01));
    Constants.terms[32].first = Constants.NIL;
    Constants.terms[31].first = Tag.TAG_ONE;
    assertEquals("L!o!w!e!r", printed(Symbol.intern("Lower"), 0x01));
  }

  @Test
  public void wrapsAtTheWidthUnlessFlag80() {
    Formatter narrow = new StringFormatter();
    narrow.width = 10;
    Term.buffer = narrow;
    Symbol word = Symbol.intern("word");
    for (int i = 0; i < 3; i++)
      word.emitSpaced();
    new Tag(1).emitSpaced();
    new MacroNode(list(Constants.NIL)).emitSpaced();
    // With width 10, " word" ends at column 5 and the second " word" at 10; the third would pass
    // 10, so a new line starts and it is written without its space.
    assertEquals(" word word\nword\n#SPID1\n[Macro: (\nlambda nil)\n]", narrow.toString());
    // Bit 0x80 turns wrapping off, so all three words stay on one 15-column line.
    Term.flags = 0x80;
    narrow = new StringFormatter();
    narrow.width = 10;
    Term.buffer = narrow;
    for (int i = 0; i < 3; i++)
      word.emitSpaced();
    assertEquals(" word word word", narrow.toString());
  }

  @Test
  public void beginMethodsReachTheirOutputs() {
    // Sized 46 so the three saved targets can be put back by the same indexes in the finally
    // block.
    Object[] targets = new Object[46];
    for (int i : new int[] { 42, 44, 45 }) {
      targets[i] = Constants.outputs[i].target;
      Constants.outputs[i].target = new StringFormatter();
    }
    try {
      Symbol f = Symbol.intern("a-b");
      f.begin();
      new CallNode(2, f, 1).begin();
      new AutoloadNode(new PrefixedSymbol("auto"), Constants.NIL).beginWith(0);
      f.beginWith(0x40);
      f.beginObject();
      f.beginArray();
      // begin on a symbol, a call node and an autoload node, and beginWith, all write to
      // outputs[42]; beginWith(0x40) prints in upper case, and the generated name takes the last
      // counter value.
      assertEquals("a-b#CALL1as2<a-b>#Autoload<auto" + (PrefixedSymbol.counter - 1) + ">A-B",
          Constants.outputs[42].target.toString());
      assertEquals("a!-b", Constants.outputs[44].target.toString());
      assertEquals("a!-b", Constants.outputs[45].target.toString());
      Formatter before = Term.buffer;
      assertEquals("A!-B", printed(f, 0x41));
      // Printing with toString does not replace the shared Term.buffer.
      assertSame(before, Term.buffer);
    } finally {
      for (int i : new int[] { 42, 44, 45 })
        Constants.outputs[i].target = targets[i];
    }
  }
}
