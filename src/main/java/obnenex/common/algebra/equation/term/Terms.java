/*
 * Term arithmetic built on monomial maps: every operation merges coefficients of equal keys into a
 * sorted map and ends in Term.of, which drops zero coefficients and returns a NumberTerm when no
 * variable is left. subtract negates and sums, square and squaredDistance reuse product, and
 * determinant recurses on minors down to one entry.
 */
package obnenex.common.algebra.equation.term;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import obnenex.common.algebra.equation.EquationPoint;

/**
 * Arithmetic on terms; like monomials combine, so terms of numbers give numbers.
 */
public final class Terms {

	private Terms() {
	}

	public static Term variable(String name) {
		return Term.of(new TreeMap<>(Map.of(name, 1.0)));
	}

	public static Term sum(Term... terms) {
		Map<String, Double> result = new TreeMap<>();
		for (Term t : terms)
			t.monomials().forEach((k, v) -> result.merge(k, v, Double::sum));
		return Term.of(result);
	}

	/**
	 * The first term less the others.
	 */
	public static Term subtract(Term... terms) {
		// Clone so negating entries leaves the caller's array unchanged; the first entry keeps its
		// sign.
		Term[] parts = terms.clone();
		for (int i = 1; i < parts.length; ++i)
			parts[i] = parts[i].negate();
		return sum(parts);
	}

	public static Term product(Term a, Term b) {
		Map<String, Double> result = new TreeMap<>();
		// Each pair of monomials gives one key: the factors are joined, the empty constant key is
		// dropped and the rest sorted, so 3 times x*y is keyed x*y and y times x is x*y. For (x +
		// 1)(x - 1) the x terms cancel to zero and are removed, leaving x*x - 1.
		a.monomials().forEach((k, v) -> b.monomials().forEach((l, w) -> result.merge(
				Arrays.stream((k + "*" + l).split("\\*")).filter(f -> !f.isEmpty()).sorted()
						.collect(Collectors.joining("*")), v * w, Double::sum)));
		return Term.of(result);
	}

	public static Term square(Term a) {
		return product(a, a);
	}

	public static Term squaredDistance(EquationPoint p, EquationPoint q) {
		return sum(square(subtract(p.getX(), q.getX())), square(subtract(p.getY(), q.getY())));
	}

	/**
	 * Determinant of a square matrix given row by row (25 terms for 5 by 5), expanded along its
	 * first row.
	 */
	public static Term determinant(Term... m) {
		// The matrix side is the square root of the entry count, so 9 entries give 3 and 25 give
		// 5.
		int n = (int) Math.round(Math.sqrt(m.length));
		if (n == 1)
			return m[0];
		Term[] parts = new Term[n];
		for (int j = 0; j < n; ++j) {
			Term[] minor = new Term[(n - 1) * (n - 1)];
			// The minor takes rows 1 to n-1 and every column but j, filled row by row.
			for (int r = 1, k = 0; r < n; ++r)
				for (int c = 0; c < n; ++c)
					if (c != j)
						minor[k++] = m[r * n + c];
			Term p = product(m[j], determinant(minor));
			// Signs alternate along the first row: columns 0, 2, 4 are added and 1, 3 subtracted.
			parts[j] = j % 2 == 0 ? p : p.negate();
		}
		return sum(parts);
	}
}
