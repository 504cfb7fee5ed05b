package org.obverel.core.eval.invoke;

import java.io.IOException;

import org.c.a.h.Symbol;
import org.obverel.core.Constants;
import org.obverel.core.Term;
import org.obverel.core.data.Pair;
import org.obverel.core.errors.EvalException;

/**
 * Calls interpreted functions.
 */
public class Invoker {
  /**
   * The arguments of the next call, filled by the caller.
   */
  public static Term[] args = new Term[256];

  /**
   * Call a function, a pair of the function head and the list (parameters
   * body...), with its arguments in args[0..n). The parameters are bound to
   * the arguments while the body forms are evaluated.
   * 
   * @return the value of the last body form, NIL without one.
   */
  public static Term invoke(Term function, int n) throws IOException, EvalException {
    Term lambda = function.second;
    // Parameters beyond n keep their values and arguments beyond the parameters are ignored.
    Term[] params = new Term[n];
    Term[] saved = new Term[n];
    int bound = 0;
    for (Term p = lambda.first; bound < n && p instanceof Pair; p = p.second, bound++) {
      params[bound] = p.first;
      // The old value is saved so the finally block can restore it, even when the body throws.
      saved[bound] = p.first.first;
    }
    // Binding starts only after every value is saved, so a parameter named twice still gets its
    // original value back.
    for (int i = 0; i < bound; i++)
      params[i].first = args[i];
    try {
      Term result = Constants.NIL;
      for (Term body = lambda.second; body instanceof Pair; body = body.second)
        result = eval(body.first);
      return result;
    } finally {
      for (int i = 0; i < bound; i++)
        params[i].first = saved[i];
    }
  }

  /**
   * Evaluate a form: a list calls the function of its head symbol with its
   * evaluated arguments, a symbol gives its value, any other term itself.
   */
  static Term eval(Term form) throws IOException, EvalException {
    if (!(form instanceof Pair))
      return form.resolve();
    // Counting first sizes the array exactly; a dotted tail is ignored.
    int count = 0;
    for (Term a = form.second; a instanceof Pair; a = a.second)
      count++;
    Term[] values = new Term[count];
    int i = 0;
    for (Term a = form.second; a instanceof Pair; a = a.second)
      values[i++] = eval(a.first);
    // The head must be a symbol with a function cell; all arguments are evaluated, left to right,
    // before the call.
    return ((Symbol) form.first).type.apply(values);
  }
}
