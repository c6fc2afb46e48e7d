public class Matrix
{

   // Four 4-space vectors define the columns of the matrix
   public Vector v1, v2, v3, v4;

   // Constructors
   public Matrix()
   {
      v1 = new Vector();
      v2 = new Vector();
      v3 = new Vector();
      v4 = new Vector();
   }

   // Translation Matrix Constructor
   public Matrix(Vector v)
   {
      v1 = new Vector(1.0, 0.0, 0.0, 0.0);
      v2 = new Vector(0.0, 1.0, 0.0, 0.0);
      v3 = new Vector(0.0, 0.0, 1.0, 0.0);
      v4 = new Vector(v.x, v.y, v.z, 1.0);
   }

   // Uniform Scale Matrix Constructor
   public Matrix(double d)
   {
      v1 = new Vector(d, 0.0, 0.0, 0.0);
      v2 = new Vector(0.0, d, 0.0, 0.0);
      v3 = new Vector(0.0, 0.0, d, 0.0);
      v4 = new Vector(0.0, 0.0, 0.0, 1.0);
   }

   // Non-uniform Scale Matrix Constructor
   public Matrix(double x, double y, double z)
   {
      v1 = new Vector(x, 0.0, 0.0, 0.0);
      v2 = new Vector(0.0, y, 0.0, 0.0);
      v3 = new Vector(0.0, 0.0, z, 0.0);
      v4 = new Vector(0.0, 0.0, 0.0, 1.0);
   }
   
   // Rotation Matrix Constructor
   public Matrix(double theta, double x, double y, double z)
   {
	   double norm = Math.sqrt(x*x + y*y + z*z);
	   
	   // Normalize the inputted vector
	   double ux = x / norm;
	   double uy = y / norm;
	   double uz = z / norm;
	   
	   // Precalculate the cosine and sine of the angle 
	   // (input angle converted to radians)
	   double c = Math.cos(Math.PI / 180 * theta);
	   double s = Math.sin(Math.PI / 180 * theta);
	   
	   // Calculate the columns of the rotation matrix
	   v1 = new Vector(ux*ux*(1-c) + c, uy*ux*(1-c) + uz*s, uz*ux*(1-c) - uy*s, 0.0);
	   v2 = new Vector(ux*uy*(1-c) - uz*s, uy*uy*(1-c) + c, uz*uy*(1-c) + ux*s, 0.0);
	   v3 = new Vector(ux*uz*(1-c) + uy*s, uy*uz*(1-c) - ux*s, uz*uz*(1-c) + c, 0.0);
	   v4 = new Vector(0.0, 0.0, 0.0, 1.0);
   }

   // Constructor that takes in four column vectors for initialization
   public Matrix(Vector _v1, Vector _v2, Vector _v3, Vector _v4)
   {
      v1 = _v1;
      v2 = _v2;
      v3 = _v3;
      v4 = _v4;
   }

   // Set the corresponding column in the matrix
   public void setColumn(int col, double x, double y, double z, double w)
   {
      if (col == 1)
         v1.set(x, y, z, w);
      else if (col == 2)
         v2.set(x, y, z, w);
      else if (col == 3)
         v3.set(x, y, z, w);
      else if (col == 4)
         v4.set(x, y, z, w);
   }

   // (Scalar) Return the product of this Matrix and the given value
   public Matrix times(double s)
   {
      return new Matrix(v1.times(s), v2.times(s), v3.times(s), v4.times(s));
   }

   // (Matrix) Return the product of this Matrix and the given Matrix
   public Matrix times(Matrix m)
   {
      return new Matrix(this.times(m.v1), this.times(m.v2), this.times(m.v3),
            this.times(m.v4));
   }

   // (Vector) Return the product of this Matrix and the given Vector
   public Vector times(Vector v)
   {
      return v1.times(v.x).plus(
            v2.times(v.y).plus(v3.times(v.z).plus(v4.times(v.w))));
   }

   // (Vertex) Return the product of this Matrix and the given Vertex
   public Vertex times(Vertex v)
   {
      Vector sum = v1.times(v.x).plus(
            v2.times(v.y).plus(v3.times(v.z).plus(v4.times(v.w))));

      // Return vertex with changed coordinates.
      // Make sure it has the other properties of v as well
      Vertex temp = new Vertex(sum.x, sum.y, sum.z, sum.w);
      temp.r = v.r;
      temp.g = v.g;
      temp.b = v.b;
      temp.a = v.a;
      temp.s = v.s;
      temp.t = v.t;
      temp.n = v.n;

      return temp;
   }
   
   // Inverse transpose of the upper-left 3x3 part
   public Matrix invTranspose()
   {
	   double m11 = this.v1.x, m12 = this.v2.x, m13 = this.v3.x;
	   double m21 = this.v1.y, m22 = this.v2.y, m23 = this.v3.y;
	   double m31 = this.v1.z, m32 = this.v2.z, m33 = this.v3.z;
	   
	   Vector col1 = new Vector((m22*m33 - m23*m32), (m13*m32 - m12*m33), (m12*m23 - m13*m22));
	   Vector col2 = new Vector((m23*m31 - m21*m33), (m11*m33 - m13*m31), (m13*m21 - m11*m23));
	   Vector col3 = new Vector((m21*m32 - m22*m31), (m12*m31 - m11*m32), (m11*m22 - m12*m21));
	   Vector col4 = new Vector(0.0, 0.0, 0.0, 1.0);
	   
	   double det = (m11 * m22 * m33 + m12 * m23 * m31 + m13 * m21 * m32 - m13 * m22 * m31 - m12 * m21 * m33 - m11 * m23 * m32);
	   
	   col1 = col1.times(1/det);
	   col2 = col2.times(1/det);
	   col3 = col3.times(1/det);
	   
	   return new Matrix(col1, col2, col3, col4);
   }

   // Give form to this Matrix class
   public String toString()
   {
      String result = "";
      // Create format string based on 5 digits after the decimal point
      int p = 5;
      int w = p + 4; // Use 4 more characters for width than precision;
      String format = "% " + w + "." + p + "f  % " + w + "." + p + "f  % " + w
            + "." + p + "f  % " + w + "." + p + "f";

      result += String.format("[[" + format + "]\n", v1.x, v2.x, v3.x, v4.x);
      result += String.format(" [" + format + "]\n", v1.y, v2.y, v3.y, v4.y);
      result += String.format(" [" + format + "]\n", v1.z, v2.z, v3.z, v4.z);
      result += String.format(" [" + format + "]]\n", v1.w, v2.w, v3.w, v4.w);

      return result;
   }
}
