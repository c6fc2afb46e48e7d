//Color the fragments of each triangle from its vertex colors
public class P10_FragmentShaderColor implements PipelineStage
{
  public Model processModel(Model model)
  {
    for (Triangle t : model.triangleList)
    {
      // These are read once per triangle; each fragment's alpha, beta and gamma weight vertices 0,
      // 1 and 2 in that order.
      Vertex v0 = t.v[0], v1 = t.v[1], v2 = t.v[2];
      for (Fragment f : t.fragments)
      {
        // Example: alpha 0.25, beta 0.75 and gamma 0 with vertex reds 1, 0, 0 give f.r = 0.25.
        if (model.doSmoothShading)
        {
          //mix the vertex colors by the fragment's barycentric coordinates
          f.r = f.alpha * v0.r + f.beta * v1.r + f.gamma * v2.r;
          f.g = f.alpha * v0.g + f.beta * v1.g + f.gamma * v2.g;
          f.b = f.alpha * v0.b + f.beta * v1.b + f.gamma * v2.b;
          f.a = f.alpha * v0.a + f.beta * v1.a + f.gamma * v2.a;
        }
        else
        {
          //flat shading: the color of vertex 0
          f.r = v0.r;
          f.g = v0.g;
          f.b = v0.b;
          f.a = v0.a;
        }
      }
    }

    return model;
  }
}
