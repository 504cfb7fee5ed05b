/*
 * Holds a body term, wrapped in the same way as ApplyNode's function, and calls it through Invoker
 * with one or two arguments staged in Invoker.args. It prints as [Macro: body], wrapping lines
 * against the output buffer's width. It serializes as tag 240 followed by the queued body.
 * register uses the same two-pass scheme as the other nodes: a node met twice is mapped to NIL so
 * that write numbers it.
 */
package org.c.a.c.node;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.obverel.core.Term;
import org.obverel.core.data.Pair;
import org.obverel.core.errors.EvalException;
import org.obverel.core.errors.SyntaxException;
import org.obverel.core.eval.invoke.Invoker;

public class MacroNode extends Descriptor {
  public Term body;
  @Override
  public Term apply1(Term a) throws IOException, EvalException {
{
Invoker.args[0] = a;
{
return Invoker.invoke(body, 1);
    }
  }
  }
  @Override
  public Term apply2(Term a, Term b) throws IOException, EvalException {
{
Invoker.args[0] = a;
Invoker.args[1] = b;
{
return Invoker.invoke(body, 2);
    }
  }
  }
  @Override
  public void emit() throws SyntaxException {
// Unless flag bit 128 is set, starts a new line when the seven characters of "[Macro:" would pass
// the width; at width 80, column 74 breaks.
if ((flags & 128) == 0 && buffer.column + 7 > buffer.width) {
{
buffer.newLine();
};
    };
buffer.append("[Macro:");
body.emitSpaced();
// Reserves one column for the closing bracket.
if ((flags & 128) == 0 && buffer.column + 1 > buffer.width) {
{
buffer.newLine();
};
    };
buffer.append("]");
  }
  @Override
  public void emitSpaced() throws SyntaxException {
// Uses >= because a separating space would come first, making eight characters; at width 80,
// column 73 also breaks. With bit 128 set, the space is always written.
if ((flags & 128) == 0 && buffer.column + 7 >= buffer.width) {
{
buffer.newLine();
        }
      }
		else {
{
buffer.append(" ");
        };
    };
buffer.append("[Macro:");
body.emitSpaced();
if ((flags & 128) == 0 && buffer.column + 1 > buffer.width) {
{
buffer.newLine();
};
    };
buffer.append("]");
  }
  @Override
  public void register() {
    if (SymbolTable.visited.contains(this)) {
      if (!SymbolTable.seen.containsKey(this)) {
SymbolTable.seen.put(this, Constants.NIL);
      };
    }
		else {
SymbolTable.visited.add(this);
SymbolTable.pending.push(body);
    };
  }
  @Override
  public void write() throws IOException {
    Object idx = SymbolTable.seen.get(this);
    if (idx != null && idx instanceof Integer) {
      writeIndex(idx);
    }
		else {
      if (idx != null) {
SymbolTable.seen.put(this, new Integer(SymbolTable.nextIndex++));
        Constants.out.write(229);
      };
{
Constants.out.write(240);
};
SymbolTable.pending.push(body);
    };
  }
  public MacroNode(Term body) throws SyntaxException {
    super();
{
// The body is wrapped with terms entry 6 the same way ApplyNode wraps its function.
this.body = new Pair(Constants.terms[6], body);
};
  }
  /**
   * Leaves body null.
   */
  public MacroNode() {
    super();
  }
}
