//Light each triangle in view coordinates with one face normal and one color
public class P4_LightingFlat implements PipelineStage
{
  //scene
  Scene scene;

  public P4_LightingFlat(Scene scene)
  {
    this.scene = scene;
  }

  public Model processModel(Model model)
  {
    // Runs only for flat lighting with a light, so running this stage and P4_LightingSmooth in
    // turn lights a model once.
    if (!model.doLighting || model.doSmoothLighting || null == scene.light) return model;

    Vertex lightPos = P4_LightingSmooth.lightPosition(scene);

    for (Triangle t : model.triangleList)
    {
      //light vertex 0's color at the center of the triangle
      Vertex center = new Vertex((t.v[0].x + t.v[1].x + t.v[2].x) / 3,
                                 (t.v[0].y + t.v[1].y + t.v[2].y) / 3,
                                 (t.v[0].z + t.v[1].z + t.v[2].z) / 3);
      Vector n = P3_BackFaceCulling.frontNormal(t, model.frontFacingIsCCW);
      // Vertex 0's color is overwritten; without a material, that same color was the ambient and
      // diffuse input.
      P4_LightingSmooth.light(t.v[0], center, n, t.mtrl, lightPos, scene.light, model.useHalfVector);

      //and give that color to the whole triangle
      for (int i = 1; i < 3; i++)
      {
        // A vertex object shared with another triangle receives this color as well.
        t.v[i].r = t.v[0].r;
        t.v[i].g = t.v[0].g;
        t.v[i].b = t.v[0].b;
        t.v[i].a = t.v[0].a;
      }
    }

    return model;
  }
}
