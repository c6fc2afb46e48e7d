/**
 * A four-coordinate vector whose arithmetic returns new Vectors and leaves its operands unchanged.
 * The dot product, cross product and normalization use x, y and z only; w is scaled and summed by
 * times and plus, kept by normalize, and set to 0 by crossProduct.
 */
public class Vector
{
   // Coordinates of the Vector in 4-space (w = 0 for a direction)
   public double x, y, z, w;

   // Constructors
   public Vector()
   {
      this(0.0, 0.0, 0.0, 0.0);
   }

   // Direction Vector Constructor
   public Vector(double x, double y, double z)
   {
      this(x, y, z, 0.0);
   }

   public Vector(double x, double y, double z, double w)
   {
      set(x, y, z, w);
   }

   // Set all four coordinates of this Vector
   public void set(double x, double y, double z, double w)
   {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   // (Scalar) Return the product of this Vector and the given value
   public Vector times(double s)
   {
      return new Vector(s * x, s * y, s * z, s * w);
   }

   // Return the sum of this Vector and the given Vector
   public Vector plus(Vector v)
   {
      return new Vector(x + v.x, y + v.y, z + v.z, w + v.w);
   }

   // Return the dot product of the x, y, z parts of this Vector and the given Vector
   public double dotProduct(Vector v)
   {
      return x * v.x + y * v.y + z * v.z;
   }

   // Return the cross product of this Vector and the given Vector
   public Vector crossProduct(Vector v)
   {
      // Example: (1,0,0) × (0,1,0) = (0,0,1), which is the winding rule that back-face culling
      // relies on.
      return new Vector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
   }

   // Return a Vector in the same direction with unit length in x, y, z
   public Vector normalize()
   {
      double norm = Math.sqrt(dotProduct(this));
      // A zero-length vector yields NaN coordinates from 0 / 0.
      return new Vector(x / norm, y / norm, z / norm, w);
   }

   // Give form to this Vector class
   public String toString()
   {
      return String.format("[% .5f % .5f % .5f % .5f]", x, y, z, w);
   }
}
