/*
 * Builds the line tangent to a conic at a point: the conic's MatrixBase gives a line for the
 * point, and that line's intersection, with the conic added, sets the direction from the point.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoTangentAtPoint;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.EquationIntersection;
import obnenex.common.algebra.geo.GeoObject;

public class ChainStep extends ExpressionStep {

	public ChainStep(GeoObject a, EquationContext c) {
		super(a, c);
		AlgoTangentAtPoint v = (AlgoTangentAtPoint) node().getParentAlgo();
		// setPoint must run first, because pointNode() on the next lines reads the point it
		// stores.
		setPoint(v.getPoint());
		MatrixBase mat = (MatrixBase) context().lookup(v.getConic());
		EquationIntersection ch = mat.lineFor(pointNode()).intersection();
		ch.addElement(mat);
		setDirection(new EquationDirection(ch,pointNode()));
	}
}
