//Convert world coordinate triangles in the model to view coordinates
public class P2_World2View implements PipelineStage
{
  //scene
  Scene scene;

  public P2_World2View(Scene scene)
  {
    this.scene = scene;
  }

  public Model processModel(Model model)
  {
    // Reuses the model-to-world routine, so normals get the view matrix's inverse transpose as
    // well.
    P1_Model2World.transform(model, scene.viewMatrix);
    return model;
  }
}
