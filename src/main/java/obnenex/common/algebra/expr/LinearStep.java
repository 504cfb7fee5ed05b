/*
 * Sets a line's three nodes from the first three terms a conic's MatrixBase returns from
 * lineCoefficients for a point; one constructor reads conic and point from an AlgoPolarLine, the
 * other takes them directly.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoPolarLine;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

public class LinearStep extends ExpressionStep {

	public LinearStep(GeoObject a, EquationContext c) {
		super(a, c);
		AlgoPolarLine m = (AlgoPolarLine) node().getParentAlgo();
		GeoConic MM = m.getConic();
		GeoPoint vv = m.getPoint();
		setPoint(vv);
		MatrixBase matrix = (MatrixBase) context().lookup(MM);
		EquationPoint vector = context().lookup(vv);
		applyLinear(matrix,vector);
	}
	
	/**
	 * Skips the object-based setup and stores the context and the vector as target before
	 * computing.
	 */
	public LinearStep(MatrixBase matrix, EquationPoint vector, EquationContext c) {
		setContext(c);
		setTarget(vector);
		applyLinear(matrix, vector);
	}
	
	protected void applyLinear(MatrixBase matrix, EquationPoint vector) {
		// Only indices 0 to 2 are read, so the returned array needs at least three entries.
		Term[] entries = matrix.lineCoefficients(vector);
		setFirstNode(entries[0]);
		setSecondNode(entries[1]);
		setThirdNode(entries[2]);
	}

}
