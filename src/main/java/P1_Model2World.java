//Convert model coordinate triangles in the model to world coordinates
public class P1_Model2World implements PipelineStage
{
  public Model processModel(Model model)
  {
    transform(model, model.modelMatrix);
    return model;
  }

  //multiply each vertex by the matrix and each normal by its inverse transpose;
  //normals are shared among vertices, so each transformed normal is a new Vector
  public static void transform(Model model, Matrix m)
  {
    // Normals need the inverse transpose to stay perpendicular to the surface: scaling x by 2
    // turns normal (1, 1, 0) into (0.5, 1, 0).
    Matrix normalMatrix = m.invTranspose();

    //for each triangle in the model...
    for (Triangle t : model.triangleList)
    {
      for (int i = 0; i < 3; i++)
      {
        // Every corner is replaced by the matrix product; a vertex without a normal is only moved.
        t.v[i] = m.times(t.v[i]);
        if (null != t.v[i].n)
        {
          t.v[i].n = normalMatrix.times(t.v[i].n);
        }
      }
    }
  }
}
