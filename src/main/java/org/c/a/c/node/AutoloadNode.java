/*
 * Stands in for a symbol's descriptor until the symbol is first called. Every apply method
 * resolves the host symbol, replaces its type with a NameDescriptor of its name, and enters the
 * scope held in value.first. It then delegates to the new descriptor with the same arguments.
 * After that swap, lookups of host.type find the NameDescriptor instead of this node. The node
 * prints as #Autoload<name> and serializes as tag 236, with value and host queued.
 */
package org.c.a.c.node;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.obverel.core.Term;
import org.obverel.core.errors.EvalException;
import org.obverel.core.errors.SyntaxException;
import org.obverel.core.scope.Scope;
import org.c.a.h.Symbol;

public class AutoloadNode extends Descriptor {
  public Symbol host;
  public Term value;
  @Override
  public Term apply0() throws IOException, EvalException {
{
// The order matters: resolve, swap the descriptor, enter the scope, and only then call, so the
// delegated call runs inside the entered scope.
host.resolve2();
host.type = new NameDescriptor(host.name);
Scope.enter(value.first);
return host.type.apply0();
}
  }
  @Override
  public Term apply1(Term a) throws IOException, EvalException {
{
host.resolve2();
host.type = new NameDescriptor(host.name);
Scope.enter(value.first);
return host.type.apply1(a);
}
  }
  @Override
  public Term apply2(Term a, Term b) throws IOException, EvalException {
{
host.resolve2();
host.type = new NameDescriptor(host.name);
Scope.enter(value.first);
return host.type.apply2(a, b);
}
  }
  @Override
  public Term applyN(Term[] args) throws IOException, EvalException {
{
host.resolve2();
host.type = new NameDescriptor(host.name);
Scope.enter(value.first);
return host.type.applyN(args);
}
  }
  @Override
  public void begin() throws SyntaxException {
{
host.resolve2();
// Printing only resolves the host; it does not swap the descriptor or enter any scope.
Constants.print("#Autoload<" + host.name + ">");
};
  }
  @Override
  public void beginWith(int chr) throws SyntaxException {
{
host.resolve2();
Constants.print("#Autoload<" + host.name + ">");
};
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
SymbolTable.pending.push(host);
SymbolTable.pending.push(value);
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
Constants.out.write(236);
};
// Queued value first, then host, which is the reverse of the order register uses.
SymbolTable.pending.push(value);
SymbolTable.pending.push(host);
    };
  }
  /**
   * value must have a first field naming the scope that each call enters.
   */
  public AutoloadNode(Symbol host, Term value) {
    super();
{
this.host = host;
this.value = value;
};
  }
}
