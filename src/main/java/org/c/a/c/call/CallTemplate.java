package org.c.a.c.call;

import java.io.IOException;
import java.util.Arrays;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.obverel.core.Term;
import org.c.a.c.node.Descriptor;
import org.c.a.h.Symbol;
import org.obverel.core.errors.EvalException;

public class CallTemplate extends Descriptor {
  public byte[] code = null;
  public int argFlags = 0;
  public Term[] args = new Term[0];
  /**
   * The argument stack: the apply methods push a call's argument slots, the code its values.
   */
  public static Term[] stack = new Term[4096];
  public static int stackTop = -1;
  /**
   * Run the code from offset pc over the argument slots on top of the stack; the apply methods
   * start at 2, past the code's two-byte header, which evaluation does not read. Each instruction
   * is an opcode byte and its operands: 0 n: push argument slot n; 1 n: push the constant args[n];
   * 2 n k: pop k values and push the result of calling the function of the symbol args[n] with
   * them; any other opcode returns the top of the stack.
   */
  protected Term evaluate(int pc) throws IOException, EvalException {
    int base = stackTop - (argFlags & 255) - (argFlags >> 8 & 255) - (argFlags >> 17 & 1) + 1;
    while (true) {
      switch (code[pc++]) {
      case 0:
        stack[++stackTop] = stack[base + code[pc++]];
        break;
      case 1:
        stack[++stackTop] = args[code[pc++]];
        break;
      case 2:
        Descriptor function = ((Symbol) args[code[pc++]]).type;
        int count = code[pc++];
        stackTop -= count;
        Term[] values = Arrays.copyOfRange(stack, stackTop + 1, stackTop + 1 + count);
        stack[++stackTop] = function.apply(values);
        break;
      default:
        return stack[stackTop];
      }
    }
  }
  @Override
  public void write() throws IOException {
    // An Integer entry means this template was already written, so only its index is emitted.
    Object idx = SymbolTable.seen.get(this);
    if (idx != null && idx instanceof Integer) {
      writeIndex(idx);
    }
		else {
      // A non-Integer entry marks a shared node: it gets the next index and a marker byte so later
      // references can use writeIndex.
      if (idx != null) {
SymbolTable.seen.put(this, new Integer(SymbolTable.nextIndex++));
        Constants.out.write(229);
      };
{
int codeNum = code == null ? 0 : code.length;
        writeVarInt(codeNum, 208);
{
// argument flags as up to three 7-bit groups
int x;
        // Values of 128 or more set the high bit on each group except the last; e.g. 300 writes
        // 172 then 2.
        x = argFlags;
        if (x <= 127) {
Constants.out.write(x);
        }
        else {
{
Constants.out.write(x | 128);
                };
{
x >>= 7;
          };
if (x <= 127) {
Constants.out.write(x);
        }
        else {
{
Constants.out.write(x | 128);
                };
{
x >>= 7;
          };
Constants.out.write(x);
        };
};
for (int i = 0; i < codeNum; ++i) {
{
Constants.out.write(code[i]);
                };
};
}
        int numArgs = args.length;
        writeVarInt(numArgs, 212);
for (int i = 0; i < numArgs; ++i) {
// Arguments are queued rather than written inline, so shared subterms go through the same
// seen-table path.
SymbolTable.pending.push(args[i]);
        };
};
    }
  }
  @Override
  public void register() {
    // A second visit marks the node as shared so write assigns it an index.
    if (SymbolTable.visited.contains(this)) {
      if (!SymbolTable.seen.containsKey(this)) {
SymbolTable.seen.put(this, Constants.NIL);
      };
    }
		else {
SymbolTable.visited.add(this);
for (int i = 0; i < args.length; ++i) {
SymbolTable.pending.push(args[i]);
};
    };
  }
  CallTemplate() {
    super();
  }
}
