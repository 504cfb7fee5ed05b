/*
 * Models an arc through three points: the circle through start, middle and end gives the
 * coefficients, and when restricted the result adds conditions from two ProductSteps that run out
 * of the point where two PairSteps meet, toward the start and the end point.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoCircleArcThreePoints;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationIntersection;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

public class IndexedChainStep extends ChainBase {

	public IndexedChainStep(GeoObject a, EquationContext c) {
		super(a, c);
		buildIndexedChain();
	}

	protected void buildIndexedChain() {
		AlgoCircleArcThreePoints ma = (AlgoCircleArcThreePoints) node().getParentAlgo();
		EquationPoint lhs = context().lookup(ma.getStartPoint());
		EquationPoint rhs = context().lookup(ma.getMiddlePoint());
		EquationPoint id = context().lookup(ma.getEndPoint());
		setCoefficients(circleThrough(lhs, rhs, id));
	}

	@Override
	protected EquationList buildResult(EquationPoint eq) {
		// The base conditions come first; the restriction only appends to them and then passes the
		// whole list through normalize.
		EquationList result = super.buildResult(eq);
		if (isRestricted()) {
			AlgoCircleArcThreePoints ma = (AlgoCircleArcThreePoints) node().getParentAlgo();
			EquationPoint lhs = context().lookup(ma.getStartPoint());
			EquationPoint rhs = context().lookup(ma.getMiddlePoint());
			EquationPoint id = context().lookup(ma.getEndPoint());
			// Each PairStep is built straight from two equation points, pairing the start with the
			// middle and then with the end; their intersection, with the second added, becomes the
			// shared start of both ProductSteps.
			ExpressionStep left = new PairStep(lhs, rhs, context());
			PairStep fixed = new PairStep(lhs, id, context());
			EquationIntersection c = left.intersection();
			c.addElement(fixed);
			result.addAll(new ProductStep(c,lhs, context()).getConditions(eq));
			result.addAll(new ProductStep(c,id, context()).getConditions(eq));
			result = normalize(result);
		}
		return result;
	}
}
