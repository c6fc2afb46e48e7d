public class Fragment
{
   // Screen window "pixel" index of Fragment
   public int xIndex, yIndex;
   
   // Depth value of Fragment
   public double zCoord;
   
   // Barycentric interpolation parmeters
   public double alpha, beta, gamma;
   
   // Color of Fragment
   public double r,g,b,a;
   
}
