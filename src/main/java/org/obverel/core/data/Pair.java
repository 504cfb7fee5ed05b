package org.obverel.core.data;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.obverel.core.Term;
import org.obverel.core.errors.FormatException;

/**
 * A pair of terms, the cell of a list: first is the head, second the rest.
 */
public class Pair extends Term {
  public Pair(Term first, Term second) {
    super(first, second);
  }

  /**
   * Write the pair as a list, with a dotted tail if it does not end in NIL.
   */
  @Override
  public void emit() throws FormatException {
    buffer.append("(");
    first.emit();
    Term rest = second;
    // Elements after the first go through emitSpaced, which may break the line.
    for (; rest instanceof Pair; rest = rest.second)
      rest.first.emitSpaced();
    // A tail other than NIL is printed after a dot, as in (a . b).
    if (rest != Constants.NIL) {
      buffer.append(" .");
      rest.emitSpaced();
    }
    buffer.append(")");
  }

  @Override
  public void emitSpaced() throws FormatException {
    // As for a tag, the list starts a new line instead of after a space when the line is full.
    if ((flags & 0x80) == 0 && buffer.column + 1 >= buffer.width)
      buffer.newLine();
    else
      buffer.append(" ");
    emit();
  }

  @Override
  public void register() {
    if (SymbolTable.visited.contains(this)) {
      if (!SymbolTable.seen.containsKey(this))
        SymbolTable.seen.put(this, Constants.NIL);
    } else {
      SymbolTable.visited.add(this);
      // second is pushed first so that first is popped first, visiting heads before rests.
      SymbolTable.pending.push(second);
      SymbolTable.pending.push(first);
    }
  }

  /**
   * Write code 238, then the first and the second operand.
   */
  @Override
  public void write() throws IOException {
    // null means met once, NIL shared but not written yet, an Integer shared and already written.
    Object idx = SymbolTable.seen.get(this);
    if (idx instanceof Integer) {
      writeIndex(idx);
    } else {
      if (idx != null) {
        // Indexes follow write order; later writes of the same pair emit only the index.
        SymbolTable.seen.put(this, new Integer(SymbolTable.nextIndex++));
        Constants.out.write(229);
      }
      Constants.out.write(238);
      // The same push order as register, so bodies are written in the order they were registered.
      SymbolTable.pending.push(second);
      SymbolTable.pending.push(first);
    }
  }
}
