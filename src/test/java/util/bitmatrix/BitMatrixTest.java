/*
 * Stores a flag and the value 7 in a 3 by 2 matrix, reads both back and checks the printed rows.
 */
package util.bitmatrix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BitMatrixTest {

    @Test
    public void bitsArePrintedRowByRow() {
        BitMatrix matrix = new BitMatrix(3, 2);
        matrix.setFlag(0, 0, true);
        matrix.setBit(2, 1, 7);
        assertEquals(1, matrix.getBit(0, 0));
        assertEquals(7, matrix.getBit(2, 1));
        assertEquals(" 1 0 0\n 0 0  \n", matrix.toString());
    }
}
