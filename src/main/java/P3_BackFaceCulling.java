/*
 * Drops the triangles seen from behind, but only when doBackFaceCulling is set. It compares each
 * triangle's winding normal with the direction from the eye at the origin. frontNormal is also
 * used by both lighting stages and by the tests.
 */
import java.util.Iterator;

//Remove the triangles that face away from the eye at the origin of view coordinates
public class P3_BackFaceCulling implements PipelineStage
{
  public Model processModel(Model model)
  {
    if (!model.doBackFaceCulling) return model;

    for (Iterator<Triangle> it = model.triangleList.iterator(); it.hasNext(); )
    {
      Triangle t = it.next();

      //the front side of the triangle, and the direction from the eye to the triangle
      Vector n = frontNormal(t, model.frontFacingIsCCW);
      // Example: corners (0,0,-5), (1,0,-5), (0,1,-5) with CCW as front give n = (0,0,1); its dot
      // with (0,0,-5) is -5, so the triangle stays.
      Vector eyeToTriangle = new Vector(t.v[0].x, t.v[0].y, t.v[0].z);

      //the eye sees the back side when the front side points away from it
      if (n.dotProduct(eyeToTriangle) > 0) it.remove();
    }

    return model;
  }

  //the (not normalized) normal on the front side of the triangle
  public static Vector frontNormal(Triangle t, boolean frontFacingIsCCW)
  {
    // The right-hand rule sets the sign: (1,0,0) × (0,1,0) = (0,0,1).
    Vector n = (t.v[1].minus(t.v[0])).crossProduct(t.v[2].minus(t.v[0]));
    return frontFacingIsCCW ? n : n.times(-1);
  }
}
