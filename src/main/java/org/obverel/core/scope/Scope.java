package org.obverel.core.scope;

import org.c.a.c.node.Descriptor;
import org.c.a.h.Symbol;
import org.obverel.core.Constants;
import org.obverel.core.Term;
import org.obverel.core.data.Pair;

/**
 * A scope: it owns symbols and carries function definitions, a list of
 * pairs (symbol . function) in its first operand.
 */
public class Scope extends Pair {
  public Scope(Term definitions) {
    // The second operand is always NIL here.
    super(definitions, Constants.NIL);
  }

  /**
   * Enter a scope: each symbol it defines gets its function and the scope as
   * owner.
   */
  public static void enter(Term scope) {
    // Stops at the first tail that is not a Pair; an entry whose parts are not a Symbol and a
    // Descriptor throws ClassCastException.
    for (Term def = scope.first; def instanceof Pair; def = def.second) {
      Symbol sym = (Symbol) def.first.first;
      sym.type = (Descriptor) def.first.second;
      sym.owner = (Scope) scope;
    }
  }
}
