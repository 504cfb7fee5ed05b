/*
 * Turns a parabola's directrix step and focus point into the six conic coefficients, stored
 * through setCoefficients.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoParabola;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

public class MatrixEntryStep extends MatrixBase {
	
	public MatrixEntryStep(GeoObject a, EquationContext c) {
		super(a,c);
		buildMatrixEntries();
	}
	
	// conic coefficients built from the directrix line and the focus point
	protected void buildMatrixEntries() {
		Term[] entries = new Term[6];
		AlgoParabola p = (AlgoParabola) node().getParentAlgo();
		ExpressionStep s = (ExpressionStep) context().lookup(p.getDirectrix());
		EquationPoint cond = context().lookup(p.getFocus());
		// Reading the directrix nodes as a, b, c of ax + by + c = 0, x² takes b² and y² takes a²,
		// because a²x² and b²y² cancel against the squared line.
		Term a = Terms.square(s.secondNode());
		Term b = Terms.square(s.firstNode());
		Term sum = Terms.sum(new Term[] {b, a});
		entries[0] = a;
		entries[1] = b;
		// With focus (fx, fy) the entries expand (a² + b²)((x − fx)² + (y − fy)²) = (ax + by +
		// c)²; this slot is its constant (a² + b²)(fx² + fy²) − c².
		entries[2] = Terms.subtract(new Term[] {Terms.product(sum, Terms.sum(new Term[] {Terms.square(cond.getX()), Terms.square(cond.getY())})),Terms.square(s.thirdNode())});
		// Slots 3 to 5 hold half coefficients, so −ab, −((a² + b²)fx + ac) and −((a² + b²)fy + bc)
		// stand for the doubled xy, x and y terms.
		entries[3] = Terms.product(s.firstNode(),s.secondNode()).negate();
		entries[4] = Terms.sum(new Term[] {Terms.product(sum, cond.getX()), Terms.product(s.firstNode(), s.thirdNode())}).negate();
		entries[5] = Terms.sum(new Term[] {Terms.product(sum, cond.getY()), Terms.product(s.secondNode(), s.thirdNode())}).negate();
		setCoefficients(entries);
	}
}
