/*
 * Object picked by evaluating an expression: the Expression is the single input and a plain
 * GeoObject the output. createEquation passes the output, this algorithm and the context to a
 * ConditionalStep, which can reach the expression through getExpression.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.ConditionalStep;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Object picked by evaluating an expression.
 */
public class AlgoDependentCondition extends AlgoElement {

	/**
	 * Expression evaluated to a value.
	 */
	public interface Expression {

		/**
		 * Single abstract method, so a lambda such as one returning a conic can serve as the
		 * expression.
		 */
		Object evaluate();
	}

	public AlgoDependentCondition(Expression expression) {
		super(new Object[] {expression}, new GeoObject());
	}

	public Expression getExpression() {
		return input(0);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new ConditionalStep(out, this, c);
	}
}
