/*
 * Adapts a call on a symbol so that the call site passes a fixed count and the target receives a
 * prefix of the arguments. packedArgs holds the expected count in its high nibble and the
 * forwarded count in its low nibble. Each apply method rejects a count that differs from the high
 * nibble. It then passes the first low-nibble arguments to the callee symbol's type, which is read
 * at call time, so a replaced descriptor takes effect. The node prints as
 * #CALL<forwarded>as<expected><callee> and serializes as tag 241 plus packedArgs.
 */
package org.c.a.c.node;

import java.io.IOException;
import java.util.Arrays;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.obverel.core.Term;
import org.obverel.core.errors.EvalException;
import org.obverel.core.errors.SyntaxException;
import org.c.a.h.Symbol;

public class CallNode extends Descriptor {
  // high nibble: expected argument count, low nibble: arguments passed to the target
  int packedArgs;
  public Term callee;
  @Override
  public Term apply0() throws IOException, EvalException {
{
// Zero arguments arrived, so only an expected count of zero is accepted.
if ((packedArgs >> 4 & 15) != 0) {
        fail("Call with wrong number of arguments", callee);
      };
{
// callee must be a Symbol for this cast to succeed.
return ((Symbol) callee).type.apply0();
  }
}
  }
  @Override
  public Term apply1(Term a) throws IOException, EvalException {
{
if ((packedArgs >> 4 & 15) != 1) {
        fail("Call with wrong number of arguments", callee);
      };
{
// Arguments beyond the low nibble are dropped; packed 0x10 accepts one argument and calls apply0.
switch (packedArgs & 15) {
case 0:
{
return ((Symbol) callee).type.apply0();
        }
    default:
{
return ((Symbol) callee).type.apply1(a);
        }
      }
    }
}
  }
  @Override
  public Term apply2(Term a, Term b) throws IOException, EvalException {
{
if ((packedArgs >> 4 & 15) != 2) {
        fail("Call with wrong number of arguments", callee);
      };
{
// For example, packed 0x21 accepts two arguments and forwards only a through apply1.
switch (packedArgs & 15) {
case 0:
{
return ((Symbol) callee).type.apply0();
        }
  case 1:
{
return ((Symbol) callee).type.apply1(a);
      }
    default:
{
return ((Symbol) callee).type.apply2(a, b);
        }
      }
    }
}
  }
  @Override
  public Term applyN(Term[] args) throws IOException, EvalException {
{
if ((packedArgs >> 4 & 15) != args.length) {
        fail("Call with wrong number of arguments", callee);
      };
{
switch (packedArgs & 15) {
case 0:
{
return ((Symbol) callee).type.apply0();
        }
  case 1:
{
return ((Symbol) callee).type.apply1(args[0]);
      }
  case 2:
{
return ((Symbol) callee).type.apply2(args[0], args[1]);
      }
    default:
{
// The first low nibble arguments are forwarded.
return ((Symbol) callee).type.applyN(Arrays.copyOf(args, packedArgs & 15));
        }
      }
    }
}
  }
  @Override
  public void begin() throws SyntaxException {
{
beginWith(0);
};
  }
  @Override
  public void beginWith(int ch) throws SyntaxException {
{
Constants.print("#CALL" + (packedArgs & 15) + "as" + (packedArgs >> 4 & 15) + "<");
callee.beginWith(ch);
Constants.print(">");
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
SymbolTable.pending.push(callee);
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
Constants.out.write(241);
// Both counts fit in this single byte only while each stays within 0–15.
Constants.out.write(packedArgs);
};
SymbolTable.pending.push(callee);
    };
  }
  /**
   * Takes an already packed value and leaves callee null.
   */
  public CallNode(int packedArgs) {
    super();
{
this.packedArgs = packedArgs;
};
  }
  public CallNode(int nargs, Term callee, int numParams) {
    super();
{
this.callee = callee;
// nargs becomes the expected count and numParams the forwarded count; nargs 3 with numParams 1
// gives 0x31 (49). A numParams above 15 would spill into the high nibble.
this.packedArgs = (nargs << 4) + numParams;
};
  }
}
