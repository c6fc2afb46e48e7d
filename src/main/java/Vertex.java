/*
 * A point with a homogeneous position, an RGBA color in 0..1, texture coordinates and an optional
 * normal. Every constructor starts white and opaque. The copy constructor and times duplicate all
 * fields but share the normal object, and minus gives the direction between two positions.
 * toString prints groups of fields chosen by a bit mask.
 */
import java.awt.Color;

public class Vertex
{
   // Homogeneous coordinates of the Vertex
   public double x, y, z, w;

   // Color of the Vertex (each component 0..1)
   public double r, g, b, a;

   // Texture coordinates of the Vertex
   public double s, t;

   // Normal of the Vertex (may be null)
   public Vector n;

   // Constructors - white and opaque unless set
   public Vertex()
   {
      this(0.0, 0.0, 0.0, 1.0);
   }

   public Vertex(double x, double y, double z)
   {
      this(x, y, z, 1.0);
   }

   public Vertex(double x, double y, double z, double w)
   {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
      // s and t stay 0 and n stays null unless set later.
      r = g = b = a = 1.0;
   }

   // Vertex from an OpenGL style position: x, y, z, w
   public Vertex(float[] pos)
   {
      // Takes the first four entries, the layout of Light.pos.
      this(pos[0], pos[1], pos[2], pos[3]);
   }

   // Copy constructor Vertex
   public Vertex(Vertex v)
   {
      this(v.x, v.y, v.z, v.w);
      r = v.r;
      g = v.g;
      b = v.b;
      a = v.a;
      s = v.s;
      t = v.t;
      // Only the reference is copied, so both vertices refer to the same normal Vector.
      n = v.n;
   }

   // Set the position of the Vertex
   public void set(double x, double y, double z)
   {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void setColor(Color c)
   {
      r = c.getRed() / 255.0;
      g = c.getGreen() / 255.0;
      b = c.getBlue() / 255.0;
      a = c.getAlpha() / 255.0;
   }

   public void setColorRandom()
   {
      // Alpha is kept; each channel is drawn from [0, 1).
      r = Math.random();
      g = Math.random();
      b = Math.random();
   }

   // (Scalar) Return this Vertex with its coordinates scaled by the given value
   public Vertex times(double d)
   {
      // The copy keeps color, texture coordinates and normal, and only the position is scaled, w
      // included.
      Vertex v = new Vertex(this);
      v.x *= d;
      v.y *= d;
      v.z *= d;
      v.w *= d;
      return v;
   }

   // Return the Vector from the given Vertex to this Vertex
   public Vector minus(Vertex v)
   {
      // w is ignored, so the result is a direction with w = 0.
      return new Vector(x - v.x, y - v.y, z - v.z);
   }

   // Give form to this Vertex class
   public String toString()
   {
      // 15 sets all four bits; trim removes the trailing space and newline.
      return toString(15).trim();
   }

   // Each bit of vertexFields adds one group of fields:
   // 1 position, 2 color, 4 normal, 8 texture coordinates
   public String toString(int vertexFields)
   {
      String result = "";

      if ((vertexFields & 1) == 1)
         result += String.format("(x,y,z,w)=(% .5f % .5f % .5f % .5f) ", x, y, z, w);
      if ((vertexFields & 2) == 2)
         result += String.format("(r,g,b,a)=(%.5f %.5f %.5f %.5f) ", r, g, b, a);
      if ((vertexFields & 4) == 4)
         result += "n=" + n + " ";
      if ((vertexFields & 8) == 8)
         result += String.format("(s,t)=(% .5f % .5f) ", s, t);

      return result + "\n";
   }
}
