//Convert clip coordinate triangles in the model to NDC
public class P7_Clip2NDC implements PipelineStage
{
  public Model processModel(Model model)
  {
    //for each triangle in the model...
    for (Triangle t : model.triangleList)
    {
      //divide all components of the vertex by w
      t.v[0] = t.v[0].times(1/t.v[0].w);
      t.v[1] = t.v[1].times(1/t.v[1].w);
      t.v[2] = t.v[2].times(1/t.v[2].w);
    }

    return model;
  }

  private void debug(Triangle t)
  {
    System.err.printf("x=% 8.5f, y=% 8.5f, x=% 8.5f, y=% 8.5f, x=% 8.5f, y=% 8.5f\n", t.v[0].x, t.v[0].y, t.v[1].x, t.v[1].y, t.v[2].x, t.v[2].y);
  }

}
