package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoElement;
import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Conic c0*x^2 + c1*y^2 + c2 + 2*c3*x*y + 2*c4*x + 2*c5*y = 0 of six coefficients, the symmetric
 * matrix [[c0, c3, c4], [c3, c1, c5], [c4, c5, c2]].
 */
public class MatrixBase extends EquationAlgo {

	private Term[] coefficients;

	public MatrixBase(GeoObject a, EquationContext c) {
		this(a, a.getParentAlgo(), c);
	}

	public MatrixBase(GeoObject a, AlgoElement p, EquationContext c) {
		super(a, p, c);
	}

	protected void setCoefficients(Term[] coefficients) {
		this.coefficients = coefficients;
	}

	public Term[] getCoefficients() {
		return coefficients;
	}

	/**
	 * Coefficients of the circle of a center and a squared radius.
	 */
	protected Term[] circle(EquationPoint m, Term squaredRadius) {
		// (x - mx)^2 + (y - my)^2 - r^2 with the factor 2 on the linear terms gives c4 = -mx and
		// c5 = -my; center (1, 2) and r^2 = 4 give c2 = 1.
		return new Term[] {NumberTerm.valueOf(1), NumberTerm.valueOf(1),
				Terms.subtract(Terms.sum(Terms.square(m.getX()), Terms.square(m.getY())), squaredRadius),
				NumberTerm.valueOf(0), m.getX().negate(), m.getY().negate()};
	}

	/**
	 * Coefficients of the circle through three points, from the determinant whose rows are
	 * x^2 + y^2, x, y, 1 at the point tested and at each of the three.
	 */
	protected Term[] circleThrough(EquationPoint p, EquationPoint q, EquationPoint r) {
		Term one = NumberTerm.valueOf(1);
		// The origin, so each squared distance below is x^2 + y^2.
		EquationPoint o = new EquationPoint(NumberTerm.valueOf(0), NumberTerm.valueOf(0));
		Term np = Terms.squaredDistance(p, o);
		Term nq = Terms.squaredDistance(q, o);
		Term nr = Terms.squaredDistance(r, o);
		// a is zero when the three points are collinear, and then both quadratic coefficients
		// vanish.
		Term a = Terms.determinant(p.getX(), p.getY(), one, q.getX(), q.getY(), one, r.getX(), r.getY(), one);
		Term dx = Terms.determinant(np, p.getY(), one, nq, q.getY(), one, nr, r.getY(), one);
		Term dy = Terms.determinant(np, p.getX(), one, nq, q.getX(), one, nr, r.getX(), one);
		Term d = Terms.determinant(np, p.getX(), p.getY(), nq, q.getX(), q.getY(), nr, r.getX(), r.getY());
		Term half = NumberTerm.valueOf(0.5);
		// Expanding the determinant along its first row gives a*(x^2 + y^2) - dx*x + dy*y - d, so
		// the linear coefficients are halved to fit the factor 2.
		return new Term[] {a, a, d.negate(), NumberTerm.valueOf(0), Terms.product(half, dx).negate(),
				Terms.product(half, dy)};
	}

	/**
	 * M*(x, y, 1): the coefficients of the point's polar line.
	 */
	public Term[] lineCoefficients(EquationPoint p) {
		// setCoefficients must run first, or reading c throws NullPointerException.
		Term[] c = coefficients;
		// Each entry is one row of M times (x, y, 1).
		return new Term[] {Terms.sum(Terms.product(c[0], p.getX()), Terms.product(c[3], p.getY()), c[4]),
				Terms.sum(Terms.product(c[3], p.getX()), Terms.product(c[1], p.getY()), c[5]),
				Terms.sum(Terms.product(c[4], p.getX()), Terms.product(c[5], p.getY()), c[2])};
	}

	public LinearStep lineFor(EquationPoint p) {
		return new LinearStep(this, p, context());
	}

	/**
	 * (x, y, 1)*M*(x, y, 1) at the point.
	 */
	@Override
	protected EquationList buildResult(EquationPoint p) {
		Term[] l = lineCoefficients(p);
		EquationList result = new EquationList(1);
		// For the unit circle {1, 1, -1, 0, 0, 0} at (1, 0), l is (1, 0, -1) and the sum is 1 - 1
		// = 0.
		result.add(Terms.sum(Terms.product(l[0], p.getX()), Terms.product(l[1], p.getY()), l[2]));
		return result;
	}
}
