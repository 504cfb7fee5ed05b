/*
 * Tests the global symbol table and SymbolTable.serialize: interning, setting a type and owner,
 * removal, growth, generated names, and the bytes written for terms reached twice, for symbols in
 * shared mode, for nodes and for indexes and integers. RecentCache, Constants.shared and
 * Constants.verbose are static, so the cache is emptied before each test and both flags are
 * cleared after it. bytes serializes one root into a fresh stream and returns its bytes as values
 * from 0 to 255.
 */
package org.obverel.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.obverel.core.Example.list;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

import org.c.a.c.call.ArgsCall;
import org.c.a.c.node.ApplyNode;
import org.c.a.c.node.AutoloadNode;
import org.c.a.c.node.CallNode;
import org.c.a.c.node.MacroNode;
import org.c.a.c.node.NameDescriptor;
import org.c.a.d.RecentCache;
import org.c.a.h.PrefixedSymbol;
import org.c.a.h.Symbol;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.obverel.core.data.Pair;
import org.obverel.core.scope.Scope;

public class SymbolTableTest {
  @Before
  public void clearCache() {
    // Emptying the cache means no expected byte array depends on symbols written by an earlier
    // test.
    Arrays.fill(RecentCache.slots, null);
    RecentCache.next = 0;
  }

  @After
  public void reset() {
    Constants.shared = false;
    Constants.verbose = false;
  }

  static int[] bytes(Term root) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    SymbolTable.serialize(root, out);
    return toInts(out.toByteArray());
  }

  static int[] toInts(byte[] data) {
    int[] result = new int[data.length];
    // Masking turns a signed byte such as -18 into 238, so expectations can be written unsigned.
    for (int i = 0; i < data.length; i++)
      result[i] = data[i] & 0xff;
    return result;
  }

  @Test
  public void internFindsReplacesRemovesAndReuses() {
    Symbol sym = Symbol.intern("interned");
    assertSame(sym, Symbol.intern("interned"));
    NameDescriptor type = new NameDescriptor("t");
    Scope owner = new Scope(Constants.NIL);
    // internWith on a name already present returns the existing symbol and sets its type and
    // owner.
    assertSame(sym, Symbol.internWith("interned", type, owner));
    // Null arguments leave the type and owner set above unchanged, as the next two checks show.
    Symbol.internWith("interned", null, null);
    assertSame(type, sym.type);
    assertSame(owner, sym.owner);
    int slot = Arrays.asList(SymbolTable.table).indexOf(sym);
    Symbol.remove(sym);
    // Removal leaves Constants.terms[5] in the slot, and the next intern of the same name reuses
    // that slot for a new symbol.
    assertSame(Constants.terms[5], SymbolTable.table[slot]);
    Symbol fresh = Symbol.intern("interned");
    assertNotSame(sym, fresh);
    assertSame(fresh, SymbolTable.table[slot]);
  }

  @Test
  public void tableGrowsPrimeAndKeepsEverySymbol() {
    int capacity = SymbolTable.capacity;
    Symbol removed = Symbol.intern("grow-removed");
    // The removed symbol leaves a marker, and interning capacity new names forces at least one
    // growth.
    Symbol.remove(removed);
    Symbol[] made = new Symbol[capacity];
    for (int i = 0; i < made.length; i++)
      made[i] = Symbol.intern("grow" + i);
    assertTrue(SymbolTable.capacity > capacity);
    assertTrue(BigInteger.valueOf(SymbolTable.capacity).isProbablePrime(30));
    // After growth the table is at most three quarters full and holds no markers, and every name
    // still finds its own symbol.
    assertTrue(4 * SymbolTable.size <= 3 * SymbolTable.capacity);
    assertTrue(!Arrays.asList(SymbolTable.table).contains(Constants.terms[5]));
    for (int i = 0; i < made.length; i++)
      assertSame(made[i], Symbol.intern("grow" + i));
  }

  @Test
  public void generatedNamesAreFixedOnFirstResolution() {
    PrefixedSymbol g = new PrefixedSymbol("G");
    PrefixedSymbol h = new PrefixedSymbol("G");
    int next = PrefixedSymbol.counter;
    // A generated name takes the counter on its first toString, so g gets next and h next + 1;
    // asking g again does not use another number.
    assertEquals("G" + next, g.toString());
    assertEquals("G" + (next + 1), h.toString());
    assertEquals("G" + next, g.toString());
    assertEquals(next + 2, PrefixedSymbol.counter);
  }

  @Test
  public void sharedTermsGoOutOnceThenByIndex() throws IOException {
    Symbol sym = Symbol.intern("serA");
    Term shared = new Pair(sym, Constants.NIL);
    assertArrayEquals(new int[] { 238, 229, 238, 84, 's', 'e', 'r', 'A', 229, 83, 'n', 'i', 'l', 238, 0, 1 },
        bytes(list(shared, shared)));
    // sym was already written in this test, so writing it again takes only a two-byte form.
    assertArrayEquals(new int[] { 242, 0 }, bytes(sym));
    RecentCache.next = 300;
    bytes(Symbol.intern("serB"));
    assertArrayEquals(new int[] { 243, 44 }, bytes(Symbol.intern("serB")));
    assertArrayEquals(new int[] { 238, 229, 237, 9, 238, 0, 242, 1 }, bytes(list(new Tag(9), new Tag(9))));
    // Verbose mode changes the bytes written for the same kind of pair.
    Constants.verbose = true;
    assertArrayEquals(new int[] { 238, 229, 242, 1, 112 }, bytes(new Pair(Constants.NIL, Constants.NIL)));
  }

  @Test
  public void sharedModeWritesSymbolFields() throws IOException {
    // In shared mode a symbol is written with its fields, not just its name.
    Constants.shared = true;
    Symbol sym = Symbol.intern("serS");
    sym.type = new ArgsCall(0);
    // the type, the owner (null, so NIL, with NIL's own fields), second and first (the unbound marker)
    assertArrayEquals(new int[] { 68, 's', 'e', 'r', 'S', 208, 0, 0, 212, 0, 229, 83, 'n', 'i', 'l', 0, 0, 0, 0, 72,
        '%', 'u', 'n', 'b', 'o', 'u', 'n', 'd', 0, 0, 0, 0 }, bytes(sym));
  }

  @Test
  public void nodesWriteTheirCodesAndOperands() throws IOException {
    Symbol f = Symbol.intern("serF");
    PrefixedSymbol g = new PrefixedSymbol("P");
    g.toString();
    ArgsCall call = new ArgsCall(new byte[] { 0, 0, 3 }, new Term[] { f }, 1, 2, 3);
    Term root = list(g, new NameDescriptor("nd"), call, new ApplyNode(f), new MacroNode(f), new CallNode(2, f, 1),
        new AutoloadNode(f, Tag.TAG_ONE));
    // lambda heads both the apply and the macro function; the autoload node writes its host first
    int[] expected = { 238, 97, 'P', g.index, 0, 0, 0, 238, 200, 2, 'n', 'd', 238, 208, 3, 129, 132, 12, 0, 0, 3, 212,
        1, 229, 84, 's', 'e', 'r', 'F', 238, 239, 238, 229, 86, 'l', 'a', 'm', 'b', 'd', 'a', 0, 238, 240, 238, 1, 0,
        238, 241, 33, 0, 238, 236, 0, 237, 1, 83, 'n', 'i', 'l' };
    // Each node writes its own code and then its operands, as the expected bytes list in order.
    assertArrayEquals(expected, bytes(root));
  }

  @Test
  public void nodesReachedTwiceQueueTheirOperandsOnce() throws IOException {
    MacroNode macro = new MacroNode(Tag.TAG_ONE);
    CallNode call = new CallNode(0, Symbol.intern("serC"), 0);
    ArgsCall template = new ArgsCall(new byte[0], new Term[] { Symbol.intern("serT") }, 0, 0, 0);
    int[] written = bytes(list(macro, macro, call, call, template, template));
    // The list holds three distinct nodes, each twice; byte 229 is expected three times in all,
    // once per distinct node.
    assertEquals(3, Arrays.stream(written).filter(b -> b == 229).count());
  }

  @Test
  public void indexAndIntegerForms() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Constants.out = out;
    // writeIndex writes to Constants.out, and its output depends on SymbolTable.nextIndex, fixed
    // here so the expected bytes stay the same.
    SymbolTable.nextIndex = 1000;
    Term t = Tag.TAG_ONE;
    t.writeIndex(5);
    t.writeIndex(995);
    t.writeIndex(900);
    t.writeIndex(200);
    t.writeSmall(3, 64, 192);
    t.writeSmall(20, 64, 192);
    t.writeVarInt(0x1234, 0xb0);
    t.writeVarInt(0x123456, 0xb0);
    t.writeVarInt(-1, 0xb0);
    assertArrayEquals(new int[] { 5, 0x34, 0xb4, 100, 0xb0, 200, 67, 192, 20, 0xb1, 0x12, 0x34, 0xb2, 0x12, 0x34,
        0x56, 0xb3, 255, 255, 255, 255 }, toInts(out.toByteArray()));
  }
}
