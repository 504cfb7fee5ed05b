/*
 * Tests the call nodes and the byte-coded ArgsCall through their apply0, apply1, apply2 and applyN
 * entry points, comparing results by their printed form. Expected errors go through fails, which
 * checks the message and also requires ArgsCall.stackTop to be unchanged afterwards. LIST gets its
 * function once, in the static block, and every body written as (list ...) in these tests calls
 * it.
 */
package org.c.a.c.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.obverel.core.Example.list;

import java.util.concurrent.Callable;

import org.c.a.c.call.ArgsCall;
import org.c.a.h.Symbol;
import org.junit.Test;
import org.obverel.core.Constants;
import org.obverel.core.Tag;
import org.obverel.core.Term;
import org.obverel.core.data.Pair;
import org.obverel.core.scope.Scope;

public class CallTest {
  /**
   * Interned, so each (list ...) form in the tests resolves to this one symbol; its ArgsCall takes
   * no fixed parameters and collects its arguments into a list.
   */
  static final Symbol LIST = Symbol.intern("list");
  static {
    // compiled: return the rest parameter, slot 0
    LIST.type = new ArgsCall(new byte[] { 0, 0, 0, 0, 9 }, new Term[0], 0, 0, 2);
  }
  /**
   * These names show up in error messages and printed lambdas, for example "Number needed: ca".
   */
  final Symbol a = Symbol.intern("ca"), b = Symbol.intern("cb"), c = Symbol.intern("cc"), d = Symbol.intern("cd");
  /**
   * Tags print as #SPID followed by their number, which is how the expected strings name t1 to t5.
   */
  final Tag t1 = new Tag(1), t2 = new Tag(2), t3 = new Tag(3), t4 = new Tag(4), t5 = new Tag(5);

  static void fails(String message, Callable<?> call) throws Exception {
    // Saved before the call, so a call that throws but leaves ArgsCall.stackTop moved still fails
    // the test at the end.
    int top = ArgsCall.stackTop;
    try {
      call.call();
      // fail throws an AssertionError, which is not an EvalException, so it passes the catch and
      // ends the test.
      fail("no error: " + message);
    } catch (org.obverel.core.errors.EvalException ex) {
      assertEquals(message, ex.getMessage());
    }
    assertEquals(top, ArgsCall.stackTop);
  }

  @Test
  public void numberOperationsNeedANumber() throws Exception {
    // A tag is not a number, so each arithmetic or comparison entry point refuses it and names the
    // printed operand.
    fails("Number needed: #SPID1", () -> t1.toDouble());
    fails("Number needed: #SPID1", () -> t1.add(t2));
    fails("Number needed: #SPID1", () -> t1.isLess(t2));
    fails("Number needed: ca", () -> a.negate());
  }

  @Test
  public void applyNodeCallsItsFunctionAndRestoresBindings() throws Exception {
    assertSame(t1, new ApplyNode(list(Constants.NIL, t1)).apply0());
    // The node's list holds the parameters first and then the body; a is bound to t1 while (list a
    // a) runs, giving (#SPID1 #SPID1).
    assertEquals("(#SPID1 #SPID1)", new ApplyNode(list(list(a), list(LIST, a, a))).apply1(t1).toString());
    assertEquals("(#SPID2 #SPID1)", new ApplyNode(list(list(a, b), list(LIST, b, a))).apply2(t1, t2).toString());
    // The body has two forms, t5 and then (list c a); only the last one's value is returned.
    ApplyNode three = new ApplyNode(list(list(a, b, c), t5, list(LIST, c, a)));
    assertEquals("(#SPID3 #SPID1)", three.applyN(new Term[] { t1, t2, t3 }).toString());
    // After the calls a.first holds Constants.terms[5] again, so bindings made during a call do
    // not outlive it.
    assertSame(Constants.terms[5], a.first);
  }

  @Test
  public void macroNodeTakesOneOrTwoArguments() throws Exception {
    MacroNode pair = new MacroNode(list(list(a, b), list(LIST, b, a)));
    assertEquals("(#SPID2 #SPID1)", pair.apply2(t1, t2).toString());
    assertEquals("(#SPID1 #SPID1)", new MacroNode(list(list(a), list(LIST, a, a))).apply1(t1).toString());
    // A macro node answers only apply1 and apply2; with no arguments, or through applyN, it
    // reports an undefined function and names itself.
    fails("Undefined function: [Macro: (lambda (ca cb) (list cb ca))]", () -> pair.apply0());
    fails("Undefined function: [Macro: (lambda (ca cb) (list cb ca))]", () -> pair.applyN(new Term[3]));
  }

  @Test
  public void autoloadEntersItsScopeOnce() throws Exception {
    Symbol f = Symbol.intern("auto-f");
    ApplyNode loaded = new ApplyNode(list(list(a), list(LIST, a)));
    Scope scope = new Scope(list(new Pair(f, loaded)));
    // The autoload node holds a list of scopes; calling it enters them, which sets f.type to
    // loaded and f.owner to scope.
    f.type = new AutoloadNode(f, list(scope));
    assertEquals("(#SPID1)", f.type.apply1(t1).toString());
    // After the first call the autoload node is gone from f.type, so later calls go straight to
    // loaded.
    assertSame(loaded, f.type);
    assertSame(scope, f.owner);
    Symbol missing = Symbol.intern("auto-missing");
    missing.type = new AutoloadNode(missing, list(new Scope(Constants.NIL)));
    // The scope defines nothing, so after it is entered the symbol still has no function and the
    // call fails.
    fails("Undefined function: auto-missing", () -> missing.type.apply2(t1, t2));
  }

  @Test
  public void callNodeChecksTheCountAndForwardsTheLowNibble() throws Exception {
    // The first argument is the argument count the node demands; giving it fewer arguments fails
    // with this message.
    fails("Call with wrong number of arguments: list", () -> new CallNode(1, LIST, 1).apply0());
    fails("Call with wrong number of arguments: list", () -> new CallNode(2, LIST, 1).apply1(t1));
    // The last argument is how many of the received arguments are passed on: with 0, LIST gets
    // none and returns nil.
    assertEquals("nil", new CallNode(1, LIST, 0).apply1(t1).toString());
    assertEquals("(#SPID1)", new CallNode(2, LIST, 1).apply2(t1, t2).toString());
    assertEquals("(#SPID1 #SPID2)", new CallNode(3, LIST, 2).applyN(new Term[] { t1, t2, t3 }).toString());
    Symbol four = Symbol.intern("four");
    four.type = new ApplyNode(list(list(a, b, c, d), list(LIST, d, a)));
    // All five arguments arrive, but only t1 to t4 reach four, which returns (list d a) = (#SPID4
    // #SPID1).
    assertEquals("(#SPID4 #SPID1)", new CallNode(5, four, 4).applyN(new Term[] { t1, t2, t3, t4, t5 }).toString());
  }

  @Test
  public void argsCallFillsSlotsAndRestoresTheStack() throws Exception {
    // (list slot0 slot1)
    byte[] both = { 0, 0, 0, 0, 0, 1, 2, 0, 2, 9 };
    Term[] consts = { LIST };
    // Here one slot is required and one is optional; an optional slot left unfilled reads nil.
    ArgsCall optional = new ArgsCall(both, consts, 1, 1, 0);
    assertEquals("(#SPID1 nil)", optional.apply1(t1).toString());
    assertEquals("(#SPID1 #SPID2)", new ArgsCall(both, consts, 1, 1, 1).apply1(t1).toString());
    assertEquals("(#SPID1 #SPID3)", optional.apply2(t1, t3).toString());
    // Fewer arguments than required, or more than the slots and rest list can take, fail with the
    // messages below, and the stack is restored each time.
    fails("not enough arguments", () -> optional.apply0());
    fails("not enough arguments", () -> new ArgsCall(both, consts, 2, 0, 0).apply1(t1));
    assertEquals("(#SPID2 nil)", new ArgsCall(both, consts, 0, 1, 3).apply0().toString());
    ArgsCall rest = new ArgsCall(both, consts, 1, 0, 2);
    assertEquals("(#SPID1 nil)", rest.apply1(t1).toString());
    assertEquals("(#SPID1 (#SPID2))", rest.apply2(t1, t2).toString());
    assertEquals("(#SPID1 #SPID2)", new ArgsCall(both, consts, 2, 0, 2).apply2(t1, t2).toString());
    assertEquals("(#SPID1 #SPID2)", new ArgsCall(both, consts, 1, 2, 0).apply2(t1, t2).toString());
    fails("too many args", () -> new ArgsCall(both, consts, 0, 0, 0).apply1(t1));
    fails("too many args", () -> new ArgsCall(both, consts, 0, 0, 0).apply2(t1, t2));
    fails("too many args", () -> new ArgsCall(both, consts, 1, 0, 0).apply2(t1, t2));
    // The rest form handles one or two arguments; applyN reports that three or more are not
    // handled.
    fails("byteopt call with 3 or more args not yet implemented, sorry", () -> rest.applyN(new Term[3]));
    // (list constant slot0)
    assertEquals("(#SPID5 #SPID1)", new ArgsCall(new byte[] { 0, 0, 1, 1, 0, 0, 2, 0, 2, 9 },
        new Term[] { LIST, t5 }, 1, 0, 0).apply1(t1).toString());
  }
}
