/**
 * Public RGBA reflectance arrays and a shininess exponent; the default specular of zero gives no
 * highlight.
 */
public class Material
{
   // RGBA reflectances of the Material (OpenGL's defaults)
   public float[] ambient  = {0.2f, 0.2f, 0.2f, 1.0f};
   public float[] diffuse  = {0.8f, 0.8f, 0.8f, 1.0f};
   public float[] specular = {0.0f, 0.0f, 0.0f, 1.0f};

   // Specular exponent of the Material
   public float shininess = 0.0f;
}
