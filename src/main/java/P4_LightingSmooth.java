//Light each vertex of the triangles in view coordinates with its own normal
public class P4_LightingSmooth implements PipelineStage
{
  //colors used where a triangle has no material of its own
  static final Material DEFAULT_MATERIAL = new Material();

  //scene
  Scene scene;

  public P4_LightingSmooth(Scene scene)
  {
    this.scene = scene;
  }

  public Model processModel(Model model)
  {
    // Skipped unless smooth lighting is on and a light exists, which leaves vertex colors
    // unchanged.
    if (!model.doLighting || !model.doSmoothLighting || null == scene.light) return model;

    Vertex lightPos = lightPosition(scene);

    for (Triangle t : model.triangleList)
    {
      //vertices without a normal (OBJ models) use the face normal
      Vector faceNormal = P3_BackFaceCulling.frontNormal(t, model.frontFacingIsCCW);
      for (int i = 0; i < 3; i++)
      {
        // The normal need not have unit length, because light() normalizes it.
        Vector n = (null != t.v[i].n) ? t.v[i].n : faceNormal;
        light(t.v[i], t.v[i], n, t.mtrl, lightPos, scene.light, model.useHalfVector);
      }
    }

    return model;
  }

  //the light's position in view coordinates
  public static Vertex lightPosition(Scene scene)
  {
    // Only the view matrix is applied, so the light's position is given in world coordinates.
    return scene.viewMatrix.times(new Vertex(scene.light.pos));
  }

  //set the color of vertex v to the ambient + diffuse + specular light reflected
  //at point p with normal n; without a material, v's own color is the ambient and diffuse color
  public static void light(Vertex v, Vertex p, Vector n, Material mtrl, Vertex lightPos, Light light, boolean useHalfVector)
  {
    float[] vertexColor = {(float)v.r, (float)v.g, (float)v.b, (float)v.a};
    float[] ambient = (null != mtrl) ? mtrl.ambient : vertexColor;
    float[] diffuse = (null != mtrl) ? mtrl.diffuse : vertexColor;
    // The shared DEFAULT_MATERIAL has zero specular, so there is no highlight when a triangle
    // lacks a material.
    Material m = (null != mtrl) ? mtrl : DEFAULT_MATERIAL;

    //unit vectors: normal, toward the light, toward the eye at the origin
    Vector N = n.normalize();
    // w = 0 marks a direction, whose coordinates already point toward the light; otherwise L runs
    // from the lit point to the light.
    Vector L = (0 == lightPos.w) ? new Vector(lightPos.x, lightPos.y, lightPos.z).normalize()
                                 : lightPos.minus(p).normalize();
    // The eye sits at the origin of view space, so -p points toward it.
    Vector V = new Vector(-p.x, -p.y, -p.z).normalize();

    double diffuseFactor = Math.max(N.dotProduct(L), 0.0);
    double specularFactor = 0.0;
    // The reflection of L about N is 2(N·L)N - L, with diffuseFactor reused as N·L; no specular is
    // added where the surface faces away from the light.
    if (diffuseFactor > 0)
    {
      //Blinn's half vector, or the light reflected about the normal
      double cos = useHalfVector ? N.dotProduct(L.plus(V).normalize())
                                 : N.times(2 * diffuseFactor).plus(L.times(-1)).dotProduct(V);
      // Math.pow(x, 0) is 1, so shininess 0 gives the full specular strength wherever the surface
      // faces the light.
      specularFactor = Math.pow(Math.max(cos, 0.0), m.shininess);
    }

    double[] c = new double[3];
    for (int k = 0; k < 3; k++)
    {
      // Example: light ambient 0.2 and vertex color 0.5 lit head on give 0.2 * 0.5 + 1 * 0.5 * 1 =
      // 0.6; sums above 1 are cut to 1.
      c[k] = Math.min(1.0, light.ambient[k] * ambient[k]
                         + light.diffuse[k] * diffuse[k] * diffuseFactor
                         + light.specular[k] * m.specular[k] * specularFactor);
    }
    v.r = c[0];
    v.g = c[1];
    v.b = c[2];
    // Alpha is the diffuse alpha, untouched by the light.
    v.a = diffuse[3];
  }
}
