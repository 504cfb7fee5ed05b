/*
 * Wraps a function term so that calling the node forwards its arguments to Invoker. Each apply
 * method copies its arguments into the shared Invoker.args array from index 0, then calls
 * Invoker.invoke with the stored function and the argument count. The invocation therefore has to
 * read those entries before anything else overwrites that array. Printing delegates to the wrapped
 * function. Serialization emits tag 239 and queues the function for later output.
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

public class ApplyNode extends Descriptor {
  public Term function;
  @Override
  public Term apply0() throws IOException, EvalException {
return Invoker.invoke(function, 0);
  }
  @Override
  public Term apply1(Term a) throws IOException, EvalException {
{
Invoker.args[0] = a;
{
return Invoker.invoke(function, 1);
    }
  }
  }
  @Override
  public Term apply2(Term a, Term b) throws IOException, EvalException {
{
Invoker.args[0] = a;
Invoker.args[1] = b;
{
return Invoker.invoke(function, 2);
    }
  }
  }
  @Override
  public Term applyN(Term[] args) throws IOException, EvalException {
{
int length = args.length;
// Invoker.args must hold at least length entries, or the copy runs past its end.
for (int i = 0; i < length; ++i) {
{
Invoker.args[i] = args[i];
                };
};
{
return Invoker.invoke(function, length);
    }
  }
  }
  @Override
  public void emit() throws SyntaxException {
    function.emit();
  }
  @Override
  public void emitSpaced() throws SyntaxException {
    function.emitSpaced();
  }
  @Override
  public void register() {
    // On first sight the node is marked visited and its function queued; seeing it again marks it
    // shared by mapping it to NIL in seen.
    if (SymbolTable.visited.contains(this)) {
      if (!SymbolTable.seen.containsKey(this)) {
SymbolTable.seen.put(this, Constants.NIL);
      };
    }
		else {
SymbolTable.visited.add(this);
SymbolTable.pending.push(function);
    };
  }
  @Override
  public void write() throws IOException {
    Object idx = SymbolTable.seen.get(this);
    if (idx != null && idx instanceof Integer) {
      writeIndex(idx);
    }
		else {
      // A shared node receives the next index on its first write, announced by byte 229, so later
      // writes emit only that index.
      if (idx != null) {
SymbolTable.seen.put(this, new Integer(SymbolTable.nextIndex++));
        Constants.out.write(229);
      };
{
Constants.out.write(239);
};
SymbolTable.pending.push(function);
    };
  }
  public ApplyNode(Term function) throws SyntaxException {
    super();
{
// The function is wrapped in a pair headed by terms entry 6 before being stored.
this.function = new Pair(Constants.terms[6], function);
};
  }
  /**
   * Leaves function null.
   */
  public ApplyNode() {
    super();
  }
}
