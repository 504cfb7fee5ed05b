/*
 * Builds circle coefficients from a center and one point on the circle.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoCircleCenterPoint;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

public class GridStep extends MatrixBase {
	
	public GridStep(GeoObject a, EquationContext c) {
		super(a,c);
		buildGrid();
	}
	
	protected void buildGrid() {
		Term[] entries = new Term[6];
		AlgoCircleCenterPoint p = (AlgoCircleCenterPoint) node().getParentAlgo();
		EquationPoint rhs = context().lookup(p.getPointOnCircle());
		EquationPoint lhs = context().lookup(p.getCenter());
		entries[0] = NumberTerm.valueOf(1.0);
		entries[1] = NumberTerm.valueOf(1.0);
		// The constant is cx² + cy² minus the squared distance from the point on the circle to the
		// center; with center (1,2) and point (4,6) that is 1 + 4 − 25 = −20.
		entries[2] = Terms.subtract(new Term[] {Terms.sum(new Term[] {Terms.product(lhs.getX(),lhs.getX()),Terms.product(lhs.getY(),lhs.getY())}),
				Terms.squaredDistance(rhs, lhs)});
		entries[3] = NumberTerm.valueOf(0.0);
		// Slots 4 and 5 hold half the x and y coefficients, so −cx and −cy stand for −2cx·x and
		// −2cy·y in the expanded equation x² + y² − 2x − 4y − 20 = 0 of the example.
		entries[4] = lhs.getX().negate();
		entries[5] = lhs.getY().negate();
		setCoefficients(entries);
	}

}
