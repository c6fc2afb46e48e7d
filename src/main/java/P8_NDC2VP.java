//Convert NDC and associate depth information, represented as triangles in the model to window coordinates
public class P8_NDC2VP implements PipelineStage
{
  //reference to the framebuffer
  FrameBuffer fb;

  public P8_NDC2VP(FrameBuffer fb)
  {
    this.fb = fb;
  }

  public Model processModel(Model model)
  {
    int vpWidth = fb.getWidthVP();
    int vpHeight = fb.getHeightVP();

    //for each triangle...
    for (Triangle t : model.triangleList)
    {
      //scaling and shifting of NDC x values to the corresponding window coords
      t.v[0].x = vpWidth/2.0 * (t.v[0].x + 1.0);
      t.v[1].x = vpWidth/2.0 * (t.v[1].x + 1.0);
      t.v[2].x = vpWidth/2.0 * (t.v[2].x + 1.0);

      //scaling and shifting of NDC y values to the corresponding window coords
      t.v[0].y = vpHeight/2.0 * (t.v[0].y + 1.0);
      t.v[1].y = vpHeight/2.0 * (t.v[1].y + 1.0);
      t.v[2].y = vpHeight/2.0 * (t.v[2].y + 1.0);
    }

    return model;
  }

  private static void debug(Triangle t)
  {
    System.err.printf("x=% 6.1f, y=% 6.1f, x=% 6.1f, y=% 6.1f, x=% 6.1f, y=% 6.1f\n", t.v[0].x, t.v[0].y, t.v[1].x, t.v[1].y, t.v[2].x, t.v[2].y);
  }

}
