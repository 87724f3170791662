package app.reedsolomon;

import com.google.zxing.ChecksumException;

public final class ReedSolomonDecoder {

    private final GaloisField field;

    public ReedSolomonDecoder() {
        field = GaloisField.DEFAULT;
    }

    /**
     * Finds the roots of the error locator by trying every nonzero field element. The inverse of
     * each root is an error location. Throws when the number of roots found differs from the
     * locator's degree, because then the errors cannot be located.
     */
    private int[] findErrorLocations(GenericGFPoly errorLocator) throws ChecksumException {
        int numErrors = errorLocator.getDegree();
        int[] result = new int[numErrors];
        int count = 0;
        // Stops early once as many roots as the degree have been found.
        for (int i = 1; i < field.getSize() && count < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[count] = field.inverse(i);
                ++count;
            }
        }
        if (count != numErrors) {
            throw ChecksumException.getChecksumInstance();
        }
        return result;
    }

    private int[] findErrorMagnitudes(GenericGFPoly errorEvaluator, GenericGFPoly errorLocator, int[] errorLocations) {
        // Formal derivative of the error locator polynomial
        int errorLocatorDegree = errorLocator.getDegree();
        // Coefficients are stored highest degree first, so the term of degree i-1 goes to index
        // degree-i. For degree 3, i=3 fills index 0, which is the x^2 term.
        int[] derivativeCoefficients = new int[errorLocatorDegree];
        for (int i = 1; i <= errorLocatorDegree; i++) {
            derivativeCoefficients[errorLocatorDegree - i] = field.multiply(i, errorLocator.getCoefficient(i));
        }
        GenericGFPoly formalDerivative = new GenericGFPoly(field, derivativeCoefficients);

        // This is directly applying Forney's Formula
        int s = errorLocations.length;
        int[] result = new int[s];
        for (int i = 0; i < s; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            // The numerator is 0 minus the evaluator at the inverse of the location.
            int numerator = field.addOrSubtract(0, errorEvaluator.evaluateAt(xiInverse));

            int denominatorInverse = field.inverse(formalDerivative.evaluateAt(xiInverse));
            result[i] = field.multiply(numerator, denominatorInverse);
        }
        return result;
    }

    /**
     * Returns {sigma, omega}, both scaled so that sigma's constant term is 1. Throws
     * ChecksumException if the remainder reaches zero too early or if sigma(0) is zero.
     */
    private GenericGFPoly[] runEuclideanAlgorithm(GenericGFPoly a, GenericGFPoly b, int R) throws ChecksumException {
        // Assume a's degree is >= b's
        if (a.getDegree() < b.getDegree()) {
            GenericGFPoly temp = a;
            a = b;
            b = temp;
        }

        GenericGFPoly rLast = a;
        GenericGFPoly r = b;
        GenericGFPoly tLast = field.getZero();
        GenericGFPoly t = field.getOne();

        // Run Euclidean algorithm until the remainder's degree is less than R/2
        while (true) {
            // Swaps so that rLast holds the newest remainder and r holds the one before it, ready
            // for the division below.
            GenericGFPoly temp = r;
            r = rLast;
            rLast = temp;
            GenericGFPoly tLastLast = tLast;
            tLast = t;

            // With R = 4, the loop ends once the remainder has degree 1 or less.
            if (rLast.getDegree() < R / 2) {
                break;
            }

            if (rLast.isZero()) {
                // Oops, Euclidean algorithm already terminated?
                throw ChecksumException.getChecksumInstance();
            }

            // Divide r by rLast, collecting the quotient in q
            GenericGFPoly q = field.getZero();
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
            int denominatorLeadingTermInverse = field.inverse(denominatorLeadingTerm);
            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = field.multiply(r.getCoefficient(r.getDegree()), denominatorLeadingTermInverse);
                q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            t = q.multiply(tLast).subtract(tLastLast).normalize();
        }

        // Sigma needs a nonzero constant term before it can be normalised to 1.
        int sigmaTildeAtZero = tLast.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw ChecksumException.getChecksumInstance();
        }

        int inverse = field.inverse(sigmaTildeAtZero);
        GenericGFPoly sigma = tLast.scale(inverse);
        GenericGFPoly omega = rLast.scale(inverse);
        return new GenericGFPoly[]{sigma, omega};
    }

    /**
     * <p>Decodes the given set of received codewords, which include both data and error-correction
     * codewords, correcting the errors found in place.</p>
     *
     * @param received data and error-correction codewords
     * @param twoS number of error-correction codewords available
     * @param erasures known erasure positions, or null
     * @return number of corrected errors
     * @throws ChecksumException if decoding fails for any reason
     */
    public int decode(int[] received, int twoS, int[] erasures) throws ChecksumException {
        GenericGFPoly poly = new GenericGFPoly(field, received);

        // Index 0 holds the value at exp(twoS) and the last index holds the value at exp(1). So
        // the syndrome polynomial's constant term is the evaluation at exp(1).
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int i = twoS; i > 0; i--) {
            int evaluation = poly.evaluateAt(field.exp(i));
            syndromeCoefficients[twoS - i] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        // When all syndromes are zero, received is left unchanged and 0 is returned.
        if (noError) {
            return 0;
        }
        GenericGFPoly syndrome = new GenericGFPoly(field, syndromeCoefficients);
        GenericGFPoly errorLocator = field.getOne();
        
        if (erasures != null) {
            for (int erasure : erasures) {
                int erasureLocation = field.exp(received.length - 1 - erasure);
                // Multiply a factor for this erasure into the erasure locator polynomial
                errorLocator = errorLocator.multiply(new GenericGFPoly(field, new int[]{field.addOrSubtract(0, erasureLocation), 1}));
            }
        }
        int numErasures = errorLocator.getDegree();
        GenericGFPoly product = syndrome.multiply(errorLocator);
        int[] modifiedCoefficients = new int[twoS];
        for (int i = 0; i < twoS && i <= product.getDegree(); i++) {
            modifiedCoefficients[twoS - 1 - i] = product.getCoefficient(i);
        }
        GenericGFPoly modifiedSyndrome = new GenericGFPoly(field, modifiedCoefficients);

        // Passing x^twoS as the first argument makes twoS the dividend degree; the stopping
        // bound also counts the erasures.
        GenericGFPoly[] sigmaOmega =
                runEuclideanAlgorithm(field.buildMonomial(twoS, 1), modifiedSyndrome, twoS + numErasures);
        GenericGFPoly sigma = sigmaOmega[0].multiply(errorLocator);
        GenericGFPoly omega = sigmaOmega[1];

        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);

        for (int i = 0; i < errorLocations.length; i++) {
            // The log counts from the last element of received. A log of at least received.length
            // gives a negative position, which is rejected.
            int position = received.length - 1 - field.log(errorLocations[i]);
            if (position < 0) {
                throw ChecksumException.getChecksumInstance();
            }
            received[position] = field.addOrSubtract(received[position], errorMagnitudes[i]);
        }
        // Returns the number of corrected positions, which equals sigma's degree.
        return errorLocations.length;
    }
}
