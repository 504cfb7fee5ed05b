/*
 * Finds the conic through five points: it reads their coordinates, forms x², y², xy, x and y for
 * each, and sets each of the six coefficients from a 5x5 determinant.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoConicFivePoints;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

public class PolynomialStep extends MatrixBase {

	public PolynomialStep(GeoObject a, EquationContext c) {
		super(a, c);
		buildPolynomial();
	}

	// each coefficient is a 5x5 determinant over the five points, halved for the mixed and linear terms
	protected void buildPolynomial() {
		Term[] entries = new Term[6];
		AlgoConicFivePoints a = (AlgoConicFivePoints) node().getParentAlgo();
		EquationPoint[] points = new EquationPoint[5];
		Term[] x = new Term[5];
		Term[] y = new Term[5];
		Term[] xx = new Term[5];
		Term[] yy = new Term[5];
		Term[] xy = new Term[5];
		// Only the first five entries of getPoints() are read; index i gives row i of every
		// determinant.
		for (int i = 0; i < 5; ++i) {
			points[i] = context().lookup(a.getPoints()[i]);
			x[i] = points[i].getX();
			y[i] = points[i].getY();
			xx[i] = Terms.product(x[i],x[i]);
			yy[i] = Terms.product(y[i],y[i]);
			xy[i] = Terms.product(x[i],y[i]);
		}
		// Matching the 6x6 determinant with rows (x², xy, y², x, y, 1) for a free point and the
		// five given ones, each entry leaves out its own monomial's column: x² here, y² next, then
		// 1, xy, x and y.
		entries[0] = Terms.determinant(xy[0],yy[0],x[0],y[0],NumberTerm.valueOf(1.0),
				xy[1],yy[1],x[1],y[1],NumberTerm.valueOf(1.0),
				xy[2],yy[2],x[2],y[2],NumberTerm.valueOf(1.0),
				xy[3],yy[3],x[3],y[3],NumberTerm.valueOf(1.0),
				xy[4],yy[4],x[4],y[4],NumberTerm.valueOf(1.0));
		entries[1] = Terms.determinant(xx[0],xy[0],x[0],y[0],NumberTerm.valueOf(1.0),
				xx[1],xy[1],x[1],y[1],NumberTerm.valueOf(1.0),
				xx[2],xy[2],x[2],y[2],NumberTerm.valueOf(1.0),
				xx[3],xy[3],x[3],y[3],NumberTerm.valueOf(1.0),
				xx[4],xy[4],x[4],y[4],NumberTerm.valueOf(1.0));
		// The negated entries are those whose left-out column sits in an even position (1 is
		// sixth, xy second, x fourth), matching the alternating cofactor signs of that expansion.
		entries[2] = Terms.determinant(xx[0],xy[0],yy[0],x[0],y[0],
				xx[1],xy[1],yy[1],x[1],y[1],
				xx[2],xy[2],yy[2],x[2],y[2],
				xx[3],xy[3],yy[3],x[3],y[3],
				xx[4],xy[4],yy[4],x[4],y[4]).negate();
		entries[3] = Terms.determinant(xx[0],yy[0],x[0],y[0],NumberTerm.valueOf(1.0),
				xx[1],yy[1],x[1],y[1],NumberTerm.valueOf(1.0),
				xx[2],yy[2],x[2],y[2],NumberTerm.valueOf(1.0),
				xx[3],yy[3],x[3],y[3],NumberTerm.valueOf(1.0),
				xx[4],yy[4],x[4],y[4],NumberTerm.valueOf(1.0)).negate();
		entries[4] = Terms.determinant(xx[0],xy[0],yy[0],y[0],NumberTerm.valueOf(1.0),
				xx[1],xy[1],yy[1],y[1],NumberTerm.valueOf(1.0),
				xx[2],xy[2],yy[2],y[2],NumberTerm.valueOf(1.0),
				xx[3],xy[3],yy[3],y[3],NumberTerm.valueOf(1.0),
				xx[4],xy[4],yy[4],y[4],NumberTerm.valueOf(1.0)).negate();
		// Leaving out y, the fifth column, keeps a positive sign.
		entries[5] = Terms.determinant(xx[0],xy[0],yy[0],x[0],NumberTerm.valueOf(1.0),
				xx[1],xy[1],yy[1],x[1],NumberTerm.valueOf(1.0),
				xx[2],xy[2],yy[2],x[2],NumberTerm.valueOf(1.0),
				xx[3],xy[3],yy[3],x[3],NumberTerm.valueOf(1.0),
				xx[4],xy[4],yy[4],x[4],NumberTerm.valueOf(1.0));
		// The determinants give whole coefficients of xy, x and y; the conic keeps half of them.
		for (int i = 3; i < 6; ++i)
			entries[i] = Terms.product(NumberTerm.valueOf(0.5), entries[i]);
		// The stored order is x², y², constant, then the halved xy, x and y terms.
		setCoefficients(entries);
	}
		
}
