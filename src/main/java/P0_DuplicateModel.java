//Copy the model, so that later stages change only the copy
public class P0_DuplicateModel implements PipelineStage
{
  public Model processModel(Model model)
  {
    Model copy = new Model(model);

    //copy each triangle with its own vertices
    for (Triangle t : model.triangleList)
    {
      copy.addTriangle(new Triangle(t));
    }

    // Stages such as P1_Model2World and P3_BackFaceCulling change or remove triangles in whatever
    // model they receive; here, that is this copy.
    return copy;
  }
}
