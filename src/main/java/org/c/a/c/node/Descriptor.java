package org.c.a.c.node;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.obverel.core.Term;
import org.obverel.core.errors.EvalException;
import org.obverel.core.errors.FormatException;

/**
 * The function cell of a symbol. The apply methods take 0, 1, 2 or any
 * number of arguments; a descriptor that does not override one fails.
 */
public abstract class Descriptor extends Term {
  /**
   * The name of the function, for a NameDescriptor.
   */
  public String text;
  public Term apply0() throws IOException, EvalException {
    // Constants.error always throws; the return only satisfies the compiler.
    return Constants.error("Undefined function", this);
  }
  public Term apply1(Term a) throws IOException, EvalException {
    return Constants.error("Undefined function", this);
  }
  public Term apply2(Term a, Term b) throws IOException, EvalException {
    return Constants.error("Undefined function", this);
  }
  public Term applyN(Term[] args) throws IOException, EvalException {
    return Constants.error("Undefined function", this);
  }
  /**
   * Call with the given arguments through the apply method for their count.
   */
  public Term apply(Term[] args) throws IOException, EvalException {
    // Dispatching by count lets a subclass override only the counts it accepts; three or more
    // arguments go to applyN.
    switch (args.length) {
    case 0:
      return apply0();
    case 1:
      return apply1(args[0]);
    case 2:
      return apply2(args[0], args[1]);
    default:
      return applyN(args);
    }
  }
  public void fail(String message) throws EvalException {
    throw new EvalException(message);
  }
  public void fail(String message, Term term) throws EvalException {
    // Constants.error always throws, so this never returns normally, and its message ends with the
    // printed term.
    Constants.error(message, term);
  }
  /**
   * Print the function name, or the kind of descriptor where it has none.
   */
  @Override
  public void emit() throws FormatException {
    // A descriptor without a name prints its class's simple name.
    buffer.append(text != null ? text : getClass().getSimpleName());
  }
  @Override
  public void emitSpaced() throws FormatException {
    // Always a space, never a line break as a Pair may take.
    buffer.append(" ");
    emit();
  }
  @Override
  public void register() {
    // A descriptor met a second time is marked with NIL so that it gets an index when written; it
    // has no children to push.
    if (SymbolTable.visited.contains(this)) {
      if (!SymbolTable.seen.containsKey(this)) {
        SymbolTable.seen.put(this, Constants.NIL);
      }
    } else {
      SymbolTable.visited.add(this);
    }
  }
}
