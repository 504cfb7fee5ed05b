/*
 * Passes the first and second inputs as the operand pair and the third as the single operand, the
 * reverse arrangement of QuadStep.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoTriple;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoObject;

public class TripleStep extends TripleBase {

	public TripleStep(GeoObject a, AlgoTriple t, EquationContext c) {
		super(a, t, c);
		setOperands(t.getFirst(), t.getSecond());
		setOperand(t.getThird());
	}

}
