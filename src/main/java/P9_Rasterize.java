import java.util.LinkedList;

//The rasterization stage
public class P9_Rasterize implements PipelineStage
{
  public Model processModel(Model model)
  {
    //iterate over each triangle
    int triangleCounter = 0;
    for (Triangle t : model.triangleList)
    {
      triangleCounter++;

      //start a Linked List for all the fragments that result from rasterizing this triangle
      t.fragments = new LinkedList<Fragment>();

      double x0 = t.v[0].x;
      double y0 = t.v[0].y;
      double x1 = t.v[1].x;
      double y1 = t.v[1].y;
      double x2 = t.v[2].x;
      double y2 = t.v[2].y;

      //signed area (times two) for this triangle
      double area = ((x1 - x0) * (y2 - y0)) - ((y1 - y0) * (x2 - x0));

      //if area == 0, skip this triangle because the formulas for the barycentric
      //coordinates are unstable (I am calling area == 0 if 0.0001 > |area|)
      if (0.0001 > Math.abs(area)) continue;

      //find upper and lower bounds for x and y so we can aggressively constrain
      //the test pixels to those that are very likely to really
      //be within the triangle
      int xMin = (int)x0;
      int yMin = (int)y0;
      int xMax = (int)Math.ceil(x0);
      int yMax = (int)Math.ceil(y0);

      //testing for the minimums and maximums of the triangle
      if (x1 < xMin) {xMin = (int)x1;}
      if (x2 < xMin) {xMin = (int)x2;}
      if (y1 < yMin) {yMin = (int)y1;}
      if (y2 < yMin) {yMin = (int)y2;}
      if (x1 > xMax) {xMax = (int)Math.ceil(x1);}
      if (x2 > xMax) {xMax = (int)Math.ceil(x2);}
      if (y1 > yMax) {yMax = (int)Math.ceil(y1);}
      if (y2 > yMax) {yMax = (int)Math.ceil(y2);}

      //iterate over pixels in the bounding box of this triangle
      for (int y = yMax - 1; y >= yMin; y--)
      {
        for (int x = xMin; x < xMax; x++)
        {
          ///calculate this pixel's barycentric coordinates
          double alpha = ((y1-y2)*x+(x2-x1)*y+x1*y2-x2*y1)/((y1-y2)*x0+(x2-x1)*y0+x1*y2-x2*y1);
          double beta  = ((y2-y0)*x+(x0-x2)*y+x2*y0-x0*y2)/((y2-y0)*x1+(x0-x2)*y1+x2*y0-x0*y2);
          double gamma = ((y0-y1)*x+(x1-x0)*y+x0*y1-x1*y0)/((y0-y1)*x2+(x1-x0)*y2+x0*y1-x1*y0);

          //if the barycentric coordinates are all non-negative,
          //then this pixel is inside the triangle, so add it to the fragment list
          if(alpha >= 0 && beta >= 0 && gamma >= 0)
          {
            Fragment frag = new Fragment();
            frag.xIndex = x;
            frag.yIndex =y;

            //interpolate the z coordinate
            frag.zCoord = alpha*t.v[0].z + beta*t.v[1].z + gamma*t.v[2].z;

            //keep the barycentric coordinates with the fragment
            frag.alpha = alpha;
            frag.beta = beta;
            frag.gamma = gamma;

            //start with a zeroed color
            frag.r = 0.0;
            frag.g = 0.0;
            frag.b = 0.0;
            frag.a = 0.0;

            t.fragments.add(frag);
          }
        }
      }
    }

    return model; 
  }
}
