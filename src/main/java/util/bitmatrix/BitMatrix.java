/*
 * Grid of byte cells addressed as (x, y) but stored row by row as bits[y][x], with a text dump for
 * inspection. setBit narrows any int to a byte, setFlag stores 1 or 0, and the grid size is fixed
 * at construction.
 */
package util.bitmatrix;

public final class BitMatrix {
   public final byte[][] bits;
   public final int width;
   public final int height;

   public BitMatrix(int w, int h) {
      this.bits = new byte[h][w];
      this.width = w;
      this.height = h;
   }

   public byte getBit(int x, int y) {
      return this.bits[y][x];
   }

   public void setBit(int x, int y, int value) {
      this.bits[y][x] = (byte)value;
   }

   public void setFlag(int x, int y, boolean bool) {
      this.bits[y][x] = (byte)(bool ? 1 : 0);
   }

   public String toString() {
      // Capacity is two chars per cell plus 2. For a 3×2 grid that is 14, which exactly fits the
      // 12 cell chars plus 2 newlines.
      StringBuilder sb = new StringBuilder(2 * this.width * this.height + 2);

      for (int y = 0; y < this.height; y++) {
         byte[] bitRow = this.bits[y];

         for (int x = 0; x < this.width; x++) {
            switch (bitRow[x]) {
               case 0:
                  sb.append(" 0");
                  break;
               case 1:
                  sb.append(" 1");
                  break;
               // Values other than 0 and 1, such as 2 or -1, print as two spaces, so the columns
               // stay aligned.
               default:
                  sb.append("  ");
            }
         }

         sb.append('\n');
      }

      return sb.toString();
   }
}
