/*
 * Passes the quad algorithm's second and third inputs as the operand pair and its first as the
 * single operand to TripleBase.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoQuad;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoObject;

public class QuadStep extends TripleBase {
	
	
	public QuadStep(GeoObject a, AlgoQuad p, EquationContext c) {
		super(a, p, c);
		setOperands(p.getSecond(),p.getThird());
		setOperand(p.getFirst());
	}

}
