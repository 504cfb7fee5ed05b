package obnenex.common.algebra.expr;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.EquationIntersection;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Line a*x + b*y + c = 0 with a, b and c as its first, second and third node: set directly, or
 * else from its point and direction.
 */
public class ExpressionStep extends EquationAlgo {

	private Term first;

	private Term second;

	private Term third;

	private EquationDirection direction;

	public ExpressionStep() {
	}

	public ExpressionStep(GeoObject a, EquationContext c) {
		super(a, a.getParentAlgo(), c);
	}

	protected void setPoint(GeoPoint p) {
		setTarget(context().lookup(p));
	}

	protected void setDirection(EquationDirection d) {
		direction = d;
	}

	/**
	 * The direction of the line: the one set, or (b, -a).
	 */
	public EquationDirection buildNode() {
		// (b, -a) is parallel to a*x + b*y = 0: for 2*x + 3*y + c = 0 it is (3, -2).
		return direction != null ? direction : new EquationDirection(secondNode(), firstNode().negate());
	}

	protected void setFirstNode(Term a) {
		first = a;
	}

	protected void setSecondNode(Term b) {
		second = b;
	}

	protected void setThirdNode(Term c) {
		third = c;
	}

	public Term firstNode() {
		// Without a set node the direction is read, so a line needs its nodes or a direction; with
		// neither this throws NullPointerException.
		return first != null ? first : direction.getY().negate();
	}

	public Term secondNode() {
		return second != null ? second : direction.getX();
	}

	public Term thirdNode() {
		// For direction (dx, dy) through (px, py), c = dy*px - dx*py, so a*px + b*py + c = -dy*px
		// + dx*py + dy*px - dx*py = 0.
		return third != null ? third : Terms.subtract(Terms.product(direction.getY(), pointNode().getX()),
				Terms.product(direction.getX(), pointNode().getY()));
	}

	/**
	 * A point of fresh variables on this line; each element added to it must hold it too.
	 */
	public EquationIntersection intersection() {
		// Each call takes a new intersection from the context.
		EquationIntersection p = new EquationIntersection(context().nextIntersection());
		p.addElement(this);
		return p;
	}

	/**
	 * a*x + b*y + c at the point, then the conditions of the line's point and direction.
	 */
	@Override
	protected EquationList buildResult(EquationPoint p) {
		EquationList result = new EquationList(1);
		// This term is zero exactly when the point lies on the line, and it always comes first in
		// the list.
		result.add(Terms.sum(Terms.product(firstNode(), p.getX()), Terms.product(secondNode(), p.getY()), thirdNode()));
		// The line's point adds its own conditions after the line equation.
		if (pointNode() != null)
			result.addAll(pointNode().getConditions());
		if (direction != null)
			result.addAll(direction.getConditions());
		return result;
	}
}
