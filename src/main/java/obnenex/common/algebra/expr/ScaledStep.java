/*
 * Describes a vector joining two points, anchored at the first point, with the direction running
 * from the second point's node to the first's, the reverse of ProductStep's order.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoJoinVector;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

public class ScaledStep extends ScaledBase {

	private GeoPoint lhs;
	
	private EquationPoint rhs;
	
	public ScaledStep(GeoObject a, EquationContext c) {
		super(a,c);
		AlgoJoinVector ss = (AlgoJoinVector) node().getParentAlgo();
		lhs = ss.getSecondPoint();
		rhs = context().lookup(lhs);
		setPoint(ss.getFirstPoint());
		// pointNode() is read after setPoint, so it is the first point's node.
		EquationPoint node = pointNode();
		setDirection(new EquationDirection(rhs, node));
	}
	
}
