import java.util.Iterator;

//A simple clipping method that just deletes triangles that don't fall in the view volume
public class P6_ClippingSimple implements PipelineStage
{
  public Model processModel(Model model)
  {
    //iterate over each triangle
    for (Iterator<Triangle> it = model.triangleList.iterator(); it.hasNext(); )
    {
      Triangle t = it.next();

      //assume we will not delete this triangle
      boolean deleteFlag = false;

      //check each vertex
      for (int i=0; i<3; i++)
      {
        //if the absolute value of x, y, or z is bigger than w, flag the triangle for deletion
        double w = Math.abs(t.v[i].w);
        if (Math.abs(t.v[i].x) > w || Math.abs(t.v[i].y) > w || Math.abs(t.v[i].z) > w)
        {
          deleteFlag = true;
        }
      }
      
      //actually do the deletion if flagged to do so
      if (deleteFlag) it.remove();
    }

    return model; 
  }
}
