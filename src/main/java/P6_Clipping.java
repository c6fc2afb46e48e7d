/*
 * Clips each triangle of a model against the six planes of the clip-space view volume, where -w <=
 * x, y, z <= w. processModel uses model.triangleList as a work queue. Triangles wholly inside move
 * to a new list. Triangles with all vertices outside one plane are discarded. Any other triangle
 * is cut against the first plane a vertex crosses, and the pieces go back on the queue to be
 * tested again. interpolateNewTriangle and interpolateNewTriangles build those pieces through
 * interpolateNewVertex, which places new vertices on the plane and blends every vertex attribute.
 */
import java.util.LinkedList;

//Clip triangles in clip coordinates
public class P6_Clipping implements PipelineStage
{
  /**
   * Drains model.triangleList, so the passed list is empty afterward, then installs the clipped
   * list on the same model and returns it.
   */
  public Model processModel(Model model)
  {
    LinkedList<Triangle> newTriangleList = new LinkedList<Triangle>();

    //iterate over each triangle
    while (!model.triangleList.isEmpty())
    {
      // Clipped pieces are appended with addLast to this same list, so the loop ends only once
      // every piece is either accepted or discarded.
      Triangle t = model.triangleList.removeFirst();

      //check if the triangle lies entirely inside the view volume
      double w0 = Math.abs(t.v[0].w);
      double w1 = Math.abs(t.v[1].w);
      double w2 = Math.abs(t.v[2].w);
      // Trivial-accept test on absolute values. For example, a vertex (0.5, -0.2, 0.9, w=1)
      // passes, but x=1.5 with w=1 fails and sends the triangle on to clipping.
      if (Math.abs(t.v[0].x) > w0 || Math.abs(t.v[0].y) > w0 || Math.abs(t.v[0].z) > w0 ||
          Math.abs(t.v[1].x) > w1 || Math.abs(t.v[1].y) > w1 || Math.abs(t.v[1].z) > w1 ||
          Math.abs(t.v[2].x) > w2 || Math.abs(t.v[2].y) > w2 || Math.abs(t.v[2].z) > w2)
      {
        //check if all verticies lie to the outside of any of the six planes
        w0 = t.v[0].w;
        // The plane tests use signed w. A negative value of w+x, w-x and so on means the vertex
        // lies outside that plane.
        w1 = t.v[1].w;
        w2 = t.v[2].w;
              // If all three vertices are outside any single plane, this test fails and the
              // triangle is added nowhere, so it is dropped.
              if (!(w0 + t.v[0].x < 0 && w1 + t.v[1].x < 0 && w2 + t.v[2].x < 0) &&
                  !(w0 - t.v[0].x < 0 && w1 - t.v[1].x < 0 && w2 - t.v[2].x < 0) &&
                  !(w0 + t.v[0].y < 0 && w1 + t.v[1].y < 0 && w2 + t.v[2].y < 0) &&
                  !(w0 - t.v[0].y < 0 && w1 - t.v[1].y < 0 && w2 - t.v[2].y < 0) &&
                  !(w0 + t.v[0].z < 0 && w1 + t.v[1].z < 0 && w2 + t.v[2].z < 0) &&
                  !(w0 - t.v[0].z < 0 && w1 - t.v[1].z < 0 && w2 - t.v[2].z < 0))
              {
                //find the first plane that some vertex lies outside of and clip against it;
                //the resulting triangles go back into the work list to be checked again
                if (w0 + t.v[0].x < 0 || w1 + t.v[1].x < 0 || w2 + t.v[2].x < 0)
                {
                  // The first three cases have two vertices outside and pass the inside vertex
                  // first. The rest have one vertex outside and pass it first. Each argument order
                  // (0,1,2), (1,2,0) or (2,0,1) is a cyclic rotation, so the winding of the pieces
                  // matches the original.
                  if (w0 + t.v[0].x < 0 && w1 + t.v[1].x < 0) interpolateNewTriangle(t.v[2], t.v[0], t.v[1], t, model.triangleList, 1);
                  else if (w0 + t.v[0].x < 0 && w2 + t.v[2].x < 0) interpolateNewTriangle(t.v[1], t.v[2], t.v[0], t, model.triangleList, 1);
                  else if (w1 + t.v[1].x < 0 && w2 + t.v[2].x < 0) interpolateNewTriangle(t.v[0], t.v[1], t.v[2], t, model.triangleList, 1);
                  else if (w0 + t.v[0].x < 0) interpolateNewTriangles(t.v[0], t.v[1], t.v[2], t, model.triangleList, 1);
                  else if (w1 + t.v[1].x < 0) interpolateNewTriangles(t.v[1], t.v[2], t.v[0], t, model.triangleList, 1);
                  else if (w2 + t.v[2].x < 0) interpolateNewTriangles(t.v[2], t.v[0], t.v[1], t, model.triangleList, 1);
                  else System.err.println("Clipping to x = -1 dropped a triangle!");
                } 
                else if (w0 - t.v[0].x < 0 || w1 - t.v[1].x < 0 || w2 - t.v[2].x < 0)
                {
                  // Same case analysis as above, against plane 2 (w - x = 0).
                  if (w0 - t.v[0].x < 0 && w1 - t.v[1].x < 0) interpolateNewTriangle(t.v[2], t.v[0], t.v[1], t, model.triangleList, 2);
                  else if (w0 - t.v[0].x < 0 && w2 - t.v[2].x < 0) interpolateNewTriangle(t.v[1], t.v[2], t.v[0], t, model.triangleList, 2);
                  else if (w1 - t.v[1].x < 0 && w2 - t.v[2].x < 0) interpolateNewTriangle(t.v[0], t.v[1], t.v[2], t, model.triangleList, 2);
                  else if (w0 - t.v[0].x < 0) interpolateNewTriangles(t.v[0], t.v[1], t.v[2], t, model.triangleList, 2);
                  else if (w1 - t.v[1].x < 0) interpolateNewTriangles(t.v[1], t.v[2], t.v[0], t, model.triangleList, 2);
                  else if (w2 - t.v[2].x < 0) interpolateNewTriangles(t.v[2], t.v[0], t.v[1], t, model.triangleList, 2);
                  else System.err.println("Clipping to x = +1 dropped a triangle!");
                }
                else if (w0 + t.v[0].y < 0 || w1 + t.v[1].y < 0 || w2 + t.v[2].y < 0)
                {
                  // Plane 3 (w + y = 0).
                  if (w0 + t.v[0].y < 0 && w1 + t.v[1].y < 0) interpolateNewTriangle(t.v[2], t.v[0], t.v[1], t, model.triangleList, 3);
                  else if (w0 + t.v[0].y < 0 && w2 + t.v[2].y < 0) interpolateNewTriangle(t.v[1], t.v[2], t.v[0], t, model.triangleList, 3);
                  else if (w1 + t.v[1].y < 0 && w2 + t.v[2].y < 0) interpolateNewTriangle(t.v[0], t.v[1], t.v[2], t, model.triangleList, 3);
                  else if (w0 + t.v[0].y < 0) interpolateNewTriangles(t.v[0], t.v[1], t.v[2], t, model.triangleList, 3);
                  else if (w1 + t.v[1].y < 0) interpolateNewTriangles(t.v[1], t.v[2], t.v[0], t, model.triangleList, 3);
                  else if (w2 + t.v[2].y < 0) interpolateNewTriangles(t.v[2], t.v[0], t.v[1], t, model.triangleList, 3);
                  else System.err.println("Clipping to y = -1 dropped a triangle!");
                }
                else if (w0 - t.v[0].y < 0 || w1 - t.v[1].y < 0 || w2 - t.v[2].y < 0)
                {
                  // Plane 4 (w - y = 0).
                  if (w0 - t.v[0].y < 0 && w1 - t.v[1].y < 0) interpolateNewTriangle(t.v[2], t.v[0], t.v[1], t, model.triangleList, 4);
                  else if (w0 - t.v[0].y < 0 && w2 - t.v[2].y < 0) interpolateNewTriangle(t.v[1], t.v[2], t.v[0], t, model.triangleList, 4);
                  else if (w1 - t.v[1].y < 0 && w2 - t.v[2].y < 0) interpolateNewTriangle(t.v[0], t.v[1], t.v[2], t, model.triangleList, 4);
                  else if (w0 - t.v[0].y < 0) interpolateNewTriangles(t.v[0], t.v[1], t.v[2], t, model.triangleList, 4);
                  else if (w1 - t.v[1].y < 0) interpolateNewTriangles(t.v[1], t.v[2], t.v[0], t, model.triangleList, 4);
                  else if (w2 - t.v[2].y < 0) interpolateNewTriangles(t.v[2], t.v[0], t.v[1], t, model.triangleList, 4);
                  else System.err.println("Clipping to y = +1 dropped a triangle!");
                }
                else if (w0 + t.v[0].z < 0 || w1 + t.v[1].z < 0 || w2 + t.v[2].z < 0)
                {
                  // Plane 5 (w + z = 0).
                  if (w0 + t.v[0].z < 0 && w1 + t.v[1].z < 0) interpolateNewTriangle(t.v[2], t.v[0], t.v[1], t, model.triangleList, 5);
                  else if (w0 + t.v[0].z < 0 && w2 + t.v[2].z < 0) interpolateNewTriangle(t.v[1], t.v[2], t.v[0], t, model.triangleList, 5);
                  else if (w1 + t.v[1].z < 0 && w2 + t.v[2].z < 0) interpolateNewTriangle(t.v[0], t.v[1], t.v[2], t, model.triangleList, 5);
                  else if (w0 + t.v[0].z < 0) interpolateNewTriangles(t.v[0], t.v[1], t.v[2], t, model.triangleList, 5);
                  else if (w1 + t.v[1].z < 0) interpolateNewTriangles(t.v[1], t.v[2], t.v[0], t, model.triangleList, 5);
                  else if (w2 + t.v[2].z < 0) interpolateNewTriangles(t.v[2], t.v[0], t.v[1], t, model.triangleList, 5);
                  else System.err.println("Clipping to z = -1 dropped a triangle!");
                }
                else if (w0 - t.v[0].z < 0 || w1 - t.v[1].z < 0 || w2 - t.v[2].z < 0)
                {
                  // Plane 6 (w - z = 0).
                  if (w0 - t.v[0].z < 0 && w1 - t.v[1].z < 0) interpolateNewTriangle(t.v[2], t.v[0], t.v[1], t, model.triangleList, 6);
                  else if (w0 - t.v[0].z < 0 && w2 - t.v[2].z < 0) interpolateNewTriangle(t.v[1], t.v[2], t.v[0], t, model.triangleList, 6);
                  else if (w1 - t.v[1].z < 0 && w2 - t.v[2].z < 0) interpolateNewTriangle(t.v[0], t.v[1], t.v[2], t, model.triangleList, 6);
                  else if (w0 - t.v[0].z < 0) interpolateNewTriangles(t.v[0], t.v[1], t.v[2], t, model.triangleList, 6);
                  else if (w1 - t.v[1].z < 0) interpolateNewTriangles(t.v[1], t.v[2], t.v[0], t, model.triangleList, 6);
                  else if (w2 - t.v[2].z < 0) interpolateNewTriangles(t.v[2], t.v[0], t.v[1], t, model.triangleList, 6);
                  else System.err.println("Clipping to z = +1 dropped a triangle!");
                }
                else
                {
                  //no vertex lies outside any plane, which contradicts the check above
                  System.err.println("Clipping error!");
                  // Terminates the whole process with status -1, not just this stage.
                  System.exit(-1);
                }
              }
      }
      else
      {
        //the triangle lies entirely inside the view volume
        //nothing more needs to be done, so copy the triangle into the new list
        newTriangleList.add(t);
      }
    }
    model.triangleList = newTriangleList;
    return model; 
  }

  /**
   * Finds the fraction t along the segment from v_outside to v_inside at which the plane's signed
   * distance d is zero. The formula is t = -d_out / (d_in - d_out). Since d_out < 0 <= d_in, the
   * denominator is positive. For plane 1 with outside (x=-2, w=1) and inside (x=0, w=1): d_out =
   * -1 and d_in = 1, so t = 0.5, which gives x = -1, w = 1, on the plane.
   */
  private Vertex interpolateNewVertex(Vertex v_outside, Vertex v_inside, int eqn_number)
  {
    double vix = v_inside.x;
    double viy = v_inside.y;
    double viz = v_inside.z;
    double viw = v_inside.w;

    double vox = v_outside.x;
    double voy = v_outside.y;
    double voz = v_outside.z;
    double vow = v_outside.w;

    // An eqn_number outside 1..6 leaves t at 0, so the result is the outside vertex moved only by
    // the nudge below.
    double t = 0;

    if (1 == eqn_number)
    {
      //(x+w=0)
      t = -(vow + vox)/(viw + vix - (vow + vox));
    }
    else if (2 == eqn_number)
    {
      //(x-w=0)
      t = -(vow - vox)/(viw - vix - (vow - vox));
    }
    else if (3 == eqn_number)
    {
      //(y+w=0)
      t = -(vow + voy)/(viw + viy - (vow + voy));
    }
    else if (4 == eqn_number)
    {
      //(y-w=0)
      t = -(vow - voy)/(viw - viy - (vow - voy));
    }
    else if (5 == eqn_number)
    {
      //(z+w=0)
      t = -(vow + voz)/(viw + viz - (vow + voz));
    }
    else if (6 == eqn_number)
    {
      //(z-w=0)
      t = -(vow - voz)/(viw - viz - (vow - voz));
    }
   
    //nudge the new vertex slightly towards the inside
    t += 0.000001; 
    // The nudge makes the new vertex's signed distance slightly positive. The re-queued piece then
    // does not fail the same plane test again because of this vertex.
    Vertex v_new = new Vertex();
    // Position, colour, texture coordinates and normal are all blended linearly with the same t in
    // clip space, before any divide by w.
    v_new.x = (1 - t)*vox + t*vix;
    v_new.y = (1 - t)*voy + t*viy;
    v_new.z = (1 - t)*voz + t*viz;
    v_new.w = (1 - t)*vow + t*viw;
    v_new.r = (1 - t)*v_outside.r + t*v_inside.r;
    v_new.g = (1 - t)*v_outside.g + t*v_inside.g;
    v_new.b = (1 - t)*v_outside.b + t*v_inside.b;
    v_new.a = (1 - t)*v_outside.a + t*v_inside.a;
    v_new.s = (1 - t)*v_outside.s + t*v_inside.s;
    v_new.t = (1 - t)*v_outside.t + t*v_inside.t;
    // The normal is blended only when both endpoints have one. Otherwise v_new.n keeps whatever a
    // new Vertex starts with.
    if (null != v_outside.n && null != v_inside.n)
    {
      v_new.n = (v_outside.n).times(1-t).plus((v_inside.n).times(t));
    }

    return v_new;
  }

  /**
   * Two vertices are outside, so cutting the two edges that leave v0_inside gives a single smaller
   * triangle.
   */
  private void interpolateNewTriangle(Vertex v0_inside, Vertex v1_outside, Vertex v2_outside, Triangle t, LinkedList<Triangle> triangleList, int eqn_number)
  {
    Vertex v1_new = interpolateNewVertex(v1_outside, v0_inside, eqn_number);
    Vertex v2_new = interpolateNewVertex(v2_outside, v0_inside, eqn_number);

    // Vertex order inside, new1, new2 follows the rotated order the caller passed in.
    Triangle t_new = new Triangle(v0_inside, v1_new, v2_new);
    // Texture and material come from the triangle being clipped, so every piece renders the same
    // way as its source.
    t_new.tex = t.tex;
    t_new.mtrl = t.mtrl;
    // Appended to the work queue so the piece is tested against the remaining planes.
    triangleList.addLast(t_new);
  }  

  /**
   * One vertex is outside, so the inside part is a quadrilateral v0_new1, v1_inside, v2_inside,
   * v0_new2. It is split along the diagonal v0_new1–v2_inside into two triangles.
   */
  private void interpolateNewTriangles(Vertex v0_outside, Vertex v1_inside, Vertex v2_inside, Triangle t, LinkedList<Triangle> triangleList, int eqn_number)
  {
    Vertex v0_new1 = interpolateNewVertex(v0_outside, v1_inside, eqn_number);
    // The first triangle replaces the outside vertex with its cut point on the edge toward
    // v1_inside.
    Triangle t1_new = new Triangle(v0_new1, v1_inside, v2_inside);
    t1_new.tex = t.tex;
    t1_new.mtrl = t.mtrl;

    Vertex v0_new2 = interpolateNewVertex(v0_outside, v2_inside, eqn_number);
    // v0_new1 is the same Vertex object as in t1_new, so the two triangles share it. Changing one
    // changes both.
    Triangle t2_new = new Triangle(v0_new1, v2_inside, v0_new2);
    t2_new.tex = t.tex;
    t2_new.mtrl = t.mtrl;

    // Both halves go back on the work queue, because they may still cross other planes.
    triangleList.addLast(t1_new);
    triangleList.addLast(t2_new);
  }
}
