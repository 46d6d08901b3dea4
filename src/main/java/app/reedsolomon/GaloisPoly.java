/*
 * Polynomials over the shared GaloisField, stored with the highest-degree coefficient first, with
 * arithmetic reduced modulo 929. The constructor drops leading zeros, so zero is the single
 * coefficient 0 and isZero and getDegree read the true lead term. add, multiply, scale and
 * subtract build new polynomials through that constructor, and evaluateAt computes a value at a
 * point. Any operation between two polynomials requires both to use the same field.
 */
package app.reedsolomon;

public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField field,int[] coefficients) {
        // An empty array is rejected, so coefficients always has at least one entry and getDegree
        // is never negative.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int i = coefficients.length;
        // Example: {0, 0, 4, 1} becomes {4, 1}, and {0, 0} becomes {0}.
        if (i > 1 && coefficients[0] == 0) {
            // strip leading zero coefficients
            int other = 1;
            while (other < i && coefficients[other] == 0) {
                other++;
            }
            if (other == i) {
                this.coefficients = new int[]{0};
                return;
            } else {
                int j = i - other;
                int[] coefficients_ = new int[j];
                this.coefficients = coefficients_;
                System.arraycopy(coefficients, other, coefficients_, 0, j);
            }
        } else {
            // The caller's array is kept without copying, so later writes to it change this
            // polynomial.
            this.coefficients = coefficients;
        }
    }
    /**
     * If either operand is zero, the other polynomial is returned as is.
     */
    public final GaloisPoly add(GaloisPoly other) {
        GaloisField field2 = other.field;
        GaloisField field1 = field;
        if (field1.equals(field2)) {
            if (isZero()) {
                return other;
            } else if (other.isZero()) {
                return this;
            } else {
                int[] coefficients1 = coefficients;
                int[] coefficients2 = other.coefficients;
                // After the swap, coefficients1 is the longer array and the shorter one lines up
                // at the low-degree end. Example: {1, 2, 3} + {5, 928} gives lengthDiff 1 and {1,
                // 7, 2}.
                if (coefficients1.length <= coefficients2.length) {
                    int[] temp = coefficients1;
                    coefficients1 = coefficients2;
                    coefficients2 = temp;
                }
                int[] coefficients3 = new int[coefficients1.length];
                int lengthDiff = coefficients1.length - coefficients2.length;
                System.arraycopy(coefficients1, 0, coefficients3, 0, lengthDiff);
                for (int i = lengthDiff; i < coefficients1.length; i++) {
                    coefficients3[i] = (coefficients2[i - lengthDiff] + coefficients1[i]) % 929;
                }
                return new GaloisPoly(field1, coefficients3);
            }
        } else {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
    }

    /**
     * x = 0 returns the constant term and x = 1 the sum of the coefficients. Any other x uses
     * Horner's rule, for example {2, 3} at 5 gives 2 * 5 + 3 = 13.
     */
    public final int evaluateAt(int i) {
        int index = 0;
        if (i == 0) {
            return getCoefficient(0);
        } else {
            GaloisField field2 = field;
            int[] coefficients2 = coefficients;
            if (i == 1) {
                int length = coefficients2.length;
                int sum = 0;
                while (index < length) {
                    sum = (sum + coefficients2[index]) % 929;
                    index++;
                }
                return sum;
            } else {
                int result = coefficients2[0];
                for (int j = 1; j < coefficients2.length; j++) {
                    result = (field2.multiply(i, result) + coefficients2[j]) % 929;
                }
                return result;
            }
        }
    }

    /**
     * degree counts from the end of the array, so it must be in 0..getDegree(). For {4, 1}, degree
     * 0 is 1 and degree 1 is 4.
     */
    public final int getCoefficient(int degree) {
        return coefficients[(coefficients.length - 1) - degree];
    }

    public final int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Checking only the lead coefficient works because the constructor leaves a leading 0 only in
     * the single-coefficient zero polynomial.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Factor 0 returns the field's zero and factor 1 returns this polynomial. Otherwise each
     * coefficient is multiplied in the field, so {1, 2} scaled by 3 gives {3, 6}.
     */
    public final GaloisPoly scale(int factor) {
        GaloisField field_ = field;
        if (factor == 0) {
            return field_.zero;
        } else if (factor == 1) {
            return this;
        } else {
            int[] coefficients1 = coefficients;
            int length = coefficients1.length;
            int[] scaled = new int[length];
            for (int index = 0; index < length; index++) {
                scaled[index] = field_.multiply(coefficients1[index], factor);
            }
            return new GaloisPoly(field_, scaled);
        }
    }

    public final GaloisPoly multiply(GaloisPoly other) {
        GaloisField field2 = other.field;
        GaloisField field1 = field;
        if (field1.equals(field2)) {
            if (isZero() || other.isZero()) {
                return field1.zero;
            }
            int[] coefficients2 = coefficients;
            int length1 = coefficients2.length;
            int[] coefficients1 = other.coefficients;
            int length2 = coefficients1.length;
            // A product of lengths m and n has m + n - 1 coefficients, and each pair i, j adds
            // into index i + j. Example: {1, 1} * {1, 2} gives {1, 3, 2}, which is x^2 + 3x + 2.
            int[] coefficients3 = new int[((length1 + length2) - 1)];
            for (int i = 0; i < length1; i++) {
                int coefficient = coefficients2[i];
                for (int j = 0; j < length2; j++) {
                    int index = i + j;
                    coefficients3[index] = (field1.multiply(coefficient, coefficients1[j]) + coefficients3[index]) % 929;
                }
            }
            return new GaloisPoly(field1, coefficients3);
        } else {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
    }

    public final GaloisPoly subtract(GaloisPoly other) {
        if (field.equals(other.field)) {
            if (other.isZero()) {
                return this;
            }
            int[] otherCoefficients = other.coefficients;
            int[] negated = new int[otherCoefficients.length];
            for (int i = 0; i < otherCoefficients.length; i++) {
                // Negation maps c to 929 - c, and the outer % keeps 0 at 0; for example, 5 becomes
                // 924.
                negated[i] = (929 - otherCoefficients[i]) % 929;
            }
            return add(new GaloisPoly(other.field, negated));
        } else {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the non-zero terms from the highest degree down, joined by " + ", and omits a
        // coefficient of 1 except on the constant. For example, {1, 0, 5} prints x^2 + 5.
        StringBuilder stringBuilder = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coeff = getCoefficient(degree);
            if (coeff != 0) {
                if (coeff < 0) {
                    stringBuilder.append(" - ");
                    coeff = -coeff;
                } else if (stringBuilder.length() > 0) {
                    stringBuilder.append(" + ");
                }
                if (degree == 0 || coeff != 1) {
                    stringBuilder.append(coeff);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        stringBuilder.append('x');
                    } else {
                        stringBuilder.append("x^");
                        stringBuilder.append(degree);
                    }
                }
            }
        }
        return stringBuilder.toString();
    }
}
