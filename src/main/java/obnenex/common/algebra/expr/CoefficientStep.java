/*
 * Derives a line's three nodes from a conic's coefficients and another line's first two nodes,
 * both looked up in the shared context through the AlgoConicLine that made this object.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoConicLine;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

public class CoefficientStep extends ExpressionStep {

	public CoefficientStep(GeoObject a, EquationContext c) {
		super(a, c);
		AlgoConicLine ps = (AlgoConicLine) node().getParentAlgo();
		ExpressionStep s = (ExpressionStep) context().lookup(ps.getLine());
		Term[] coeffs = ((MatrixBase) context().lookup(ps.getConic())).getCoefficients();
		// Each node is one row of the symmetric matrix [[c0,c3,c4],[c3,c1,c5],[c4,c5,c2]] times
		// the column (first, second, 0), so c2 and the line's third node never enter; with
		// coefficients (1,1,-1,0,0,0) and line nodes (p,q,r) the result is (p,q,0).
		setFirstNode(Terms.sum(new Term[] {Terms.product(coeffs[0], s.firstNode()), Terms.product(coeffs[3], s.secondNode())}));
		setSecondNode(Terms.sum(new Term[] {Terms.product(coeffs[3], s.firstNode()), Terms.product(coeffs[1], s.secondNode())}));
		setThirdNode(Terms.sum(new Term[] {Terms.product(coeffs[4], s.firstNode()), Terms.product(coeffs[5], s.secondNode())}));
	}

}
