package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoElement;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Circle centered on a single operand, with the distance of a pair of operands as its radius.
 */
public class TripleBase extends MatrixBase {

	private GeoPoint first;

	private GeoPoint second;

	public TripleBase(GeoObject a, AlgoElement p, EquationContext c) {
		super(a, p, c);
	}

	protected void setOperands(GeoPoint p, GeoPoint q) {
		first = p;
		second = q;
	}

	protected void setOperand(GeoPoint center) {
		// setOperands must run first; operands (0, 0) and (3, 4) give the squared radius 25.
		setCoefficients(circle(context().lookup(center),
				Terms.squaredDistance(context().lookup(first), context().lookup(second))));
	}
}
