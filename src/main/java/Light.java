/**
 * Public float arrays describe one light: its OpenGL-style position, by default the direction (0,
 * 0, 1) with w = 0, and its ambient, diffuse and specular RGBA intensities, which lighting reads
 * by index.
 */
public class Light
{
   // Position of the Light as OpenGL takes it: x, y, z, w
   // (w = 1 a point light, w = 0 a light from that direction)
   public float[] pos = {0.0f, 0.0f, 1.0f, 0.0f};

   // RGBA intensities of the Light
   public float[] ambient  = {0.2f, 0.2f, 0.2f, 1.0f};
   public float[] diffuse  = {1.0f, 1.0f, 1.0f, 1.0f};
   public float[] specular = {1.0f, 1.0f, 1.0f, 1.0f};

   // Give form to this Light class
   public String toString()
   {
      return String.format("pos=(%.2f %.2f %.2f %.2f)", pos[0], pos[1], pos[2], pos[3]);
   }
}
