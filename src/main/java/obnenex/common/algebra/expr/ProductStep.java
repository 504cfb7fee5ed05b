/*
 * Represents a line through two points as a start point plus the direction from it toward the
 * second point, built from either a join algorithm or two equation points.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoJoinPoints;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

public class ProductStep extends ExpressionStep {

	/**
	 * Set only by the first constructor; the second constructor leaves both fields null.
	 */
	private GeoPoint lhs;
	
	private EquationPoint rhs;
	
	public ProductStep(GeoObject a, EquationContext c) {
		super(a,c);
		AlgoJoinPoints ma = (AlgoJoinPoints) a.getParentAlgo();
		lhs = ma.getSecondPoint();
		rhs = context().lookup(lhs);
		setPoint(ma.getFirstPoint());
		EquationPoint node = pointNode();
		setDirection(new EquationDirection(node,rhs));
	}
	
	public ProductStep(EquationPoint lhs, EquationPoint rhs, EquationContext c) {
		setContext(c);
		// Here lhs is the anchor and the direction runs from lhs toward rhs.
		setTarget(lhs);
		setDirection(new EquationDirection(lhs,rhs));
	}
}
