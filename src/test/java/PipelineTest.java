/*
 * Renders small scenes end to end and drives single stages with hand-built triangles and
 * fragments. Each check compares pixel colors, vertex colors or triangle counts with values worked
 * out by hand. Helpers build a square facing the eye, wrap one triangle in a model, read a pixel's
 * green channel, and run both lighting stages.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;

public class PipelineTest
{
   // A 2 x 2 square at depth z facing the eye, in one color
   static Model square(double z, Color c)
   {
      Model m = new Model();
      // The corners go counter-clockwise seen from +z, so for negative z the square faces an eye
      // at the origin.
      Vertex v0 = new Vertex(-1, -1, z), v1 = new Vertex(1, -1, z);
      Vertex v2 = new Vertex(1, 1, z), v3 = new Vertex(-1, 1, z);
      // The two triangles share the vertex objects v0 and v2.
      m.addTriangle(new Triangle(v0, v1, v2));
      m.addTriangle(new Triangle(v2, v3, v0));
      for (Triangle t : m.triangleList) t.setColor(c);
      return m;
   }

   // A model holding one triangle
   static Model model(Triangle t)
   {
      Model m = new Model();
      m.addTriangle(t);
      return m;
   }

   static int brightness(FrameBuffer fb, int x, int y)
   {
      // Brightness is read from the green channel alone.
      return fb.getPixelVP(x, y).getGreen();
   }

   @Test
   public void defaultPipelineRendersALitCubeAndLeavesTheModelAsItWas()
   {
      Model cube = new CubeModel(1.0, 1.0, 1.0);
      cube.modelTranslate(-0.5, -0.5, -0.5);
      cube.doLighting = true;
      Scene scene = new Scene();
      scene.addModel(cube);
      scene.light = new Light();
      // w = 1 makes this a point light at (3, 4, 5), so the direction to it differs from face to
      // face.
      scene.light.pos = new float[] {3.0f, 4.0f, 5.0f, 1.0f};
      scene.projPerspective(45.0, 1.0, 1.0, 20.0);
      // Eye at (2, 2, 3) looking at the origin with +y up.
      scene.viewLookAt(2.0, 2.0, 3.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0);
      FrameBuffer fb = new FrameBuffer(400, 400);
      // A non-black background makes untouched pixels easy to tell apart.
      fb.clearFB(Color.darkGray);
      SceneRender render = new SceneRender(scene, fb);
      render.renderScene();

      // top, front and right faces of different brightness, the background around them
      int top = brightness(fb, 200, 150), front = brightness(fb, 170, 220), right = brightness(fb, 245, 220);
      // The corner pixel lies outside the cube and must keep the background.
      assertEquals(Color.darkGray, fb.getPixelVP(0, 0));
      assertTrue(Math.abs(top - front) > 10 && Math.abs(top - right) > 10 && Math.abs(front - right) > 10,
            top + " " + front + " " + right);
      // The right face must be lit above the background's level.
      assertTrue(right > Color.darkGray.getGreen());

      // the model keeps its own coordinates and colors, so a second render is the same
      Vertex v = cube.triangleList.get(0).v[0];
      // The vertex must still hold its model coordinates, which sum to 0, and its white color,
      // rather than transformed or lit values.
      assertEquals(0.0, v.x + v.y + v.z);
      assertEquals(1.0, v.r);
      // Rendering the same model again must give the same pixels.
      render.renderScene();
      assertEquals(top, brightness(fb, 200, 150));
   }

   @Test
   public void nearerSurfaceWinsTheDepthTestWithEveryProjection()
   {
      // Projection 0 uses projFrustum and 1 uses projPerspective; a 90° field of view with aspect
      // 1 and near 1 spans -1..1 at the near plane, the same frustum.
      for (int projection = 0; projection < 2; projection++)
      {
         Scene scene = new Scene();
         // Red goes in first and is nearer, so the blue fragments, if drawn later, must lose the
         // depth test rather than overwrite.
         scene.addModel(square(-2, Color.red));
         scene.addModel(square(-5, Color.blue));
         if (projection == 0) scene.projFrustum(-1, 1, -1, 1, 1, 10);
         else scene.projPerspective(90.0, 1.0, 1.0, 10.0);
         FrameBuffer fb = new FrameBuffer(20, 20);
         new SceneRender(scene, fb).renderScene();
         // At z = -2 the red square covers the middle half of the view and at z = -5 the blue one
         // the middle fifth; both contain pixel (10, 10).
         assertEquals(Color.red, fb.getPixelVP(10, 10), "projection " + projection);
         // The corner is outside both squares and keeps the black that a new FrameBuffer is
         // cleared to.
         assertEquals(Color.black, fb.getPixelVP(0, 0));
      }
   }

   @Test
   public void viewLookAtMovesTheEyeToTheOriginWithoutDistortion()
   {
      Scene scene = new Scene();
      // The eye at (2, 2, 3) is sqrt(4 + 4 + 9) = sqrt(17) from the origin.
      scene.viewLookAt(2, 2, 3, 0, 0, 0, 0, 1, 0);
      // The look-at point must land straight ahead on the -z axis.
      Vertex center = scene.viewMatrix.times(new Vertex(0, 0, 0));
      Vector up = scene.viewMatrix.times(new Vertex(0, 1, 0)).minus(center);
      assertEquals(0.0, center.x, 1e-9);
      assertEquals(0.0, center.y, 1e-9);
      assertEquals(-Math.sqrt(17), center.z, 1e-9);
      // A unit step must stay unit length, so the view matrix adds no scaling.
      assertEquals(1.0, up.dotProduct(up), 1e-9);
   }

   @Test
   public void transparentModelIsBlendedByItsAlpha()
   {
      Scene scene = new Scene();
      // The blend reads whatever is already in the buffer, so the result depends on the blue
      // square being drawn before the glass.
      scene.addModel(square(-5, Color.blue));
      // Alpha 128 gives a = 128 / 255 ≈ 0.502.
      Model glass = square(-2, new Color(255, 0, 0, 128));
      glass.doTransparancy = true;
      scene.addModel(glass);
      scene.projPerspective(90.0, 1.0, 1.0, 10.0);
      FrameBuffer fb = new FrameBuffer(20, 20);
      new SceneRender(scene, fb).renderScene();
      Color c = fb.getPixelVP(10, 10);
      // Red is 0.502 * 255 ≈ 128 and blue is (1 - 0.502) * 255 ≈ 127; the tolerance of 1 covers
      // rounding.
      assertEquals(128, c.getRed(), 1);
      assertEquals(127, c.getBlue(), 1);
   }

   @Test
   public void fragmentsLandInTheViewportBottomUpAndTheFileIsWrittenTopRowFirst() throws Exception
   {
      // The buffer is 4 wide and 2 tall; the viewport becomes its right half.
      FrameBuffer fb = new FrameBuffer(4, 2);
      fb.clearFB(Color.white);
      fb.setViewport(2, 0, 2, 2);
      // Only columns 2 and 3 turn blue, and columns 0 and 1 stay white.
      fb.clearVP(Color.blue);

      // one red fragment at the viewport's lower-left pixel
      Triangle t = new Triangle();
      t.fragments = new LinkedList<Fragment>();
      // Only red is set; the expected bytes place this fragment at the viewport's bottom-left
      // pixel.
      Fragment f = new Fragment();
      f.r = 1.0;
      t.fragments.add(f);
      new P11_Fragments2FB(fb).processModel(model(t));

      File file = File.createTempFile("frame", ".ppm");
      fb.dumpFB2File(file.getPath());
      byte[] ppm = Files.readAllBytes(file.toPath());
      file.delete();
      String header = "P6\n4 2\n255\n";
      assertEquals(header, new String(ppm, 0, header.length()));
      // As signed bytes, -1 is 255. The top row is white, white, blue, blue; the bottom row is
      // white, white, red, blue, with red at x = 2 because fragment row 0 maps to buffer row 1.
      int[] expected = {-1, -1, -1,  -1, -1, -1,  0, 0, -1,  0, 0, -1,
                        -1, -1, -1,  -1, -1, -1,  -1, 0, 0,  0, 0, -1};
      for (int i = 0; i < expected.length; i++)
         assertEquals(expected[i], ppm[header.length() + i], "byte " + i);
   }

   @Test
   public void backFacesAreCulledByTheModelsWinding()
   {
      // counter-clockwise seen from the eye at the origin
      Triangle ccw = new Triangle(new Vertex(0, 0, -5), new Vertex(1, 0, -5), new Vertex(0, 1, -5));
      // Swapping the last two corners reverses the winding: the edge cross product becomes
      // (0,0,-1), pointing away from the eye.
      Triangle cw = new Triangle(new Vertex(0, 0, -5), new Vertex(0, 1, -5), new Vertex(1, 0, -5));
      P3_BackFaceCulling culling = new P3_BackFaceCulling();
      for (boolean frontFacingIsCCW : new boolean[] {true, false})
      {
         Model m = model(ccw);
         m.addTriangle(cw);
         m.doBackFaceCulling = true;
         m.frontFacingIsCCW = frontFacingIsCCW;
         culling.processModel(m);
         assertEquals(1, m.triangleList.size());
         // The triangle whose winding counts as front survives, as the same object.
         assertSame(frontFacingIsCCW ? ccw : cw, m.triangleList.get(0));
      }
      // Culling is not switched on for this model, so even the back-facing triangle must stay.
      Model off = model(cw);
      culling.processModel(off);
      assertEquals(1, off.triangleList.size());
   }

   @Test
   public void clippingKeepsTheWindingOfTheTrianglesItSplits()
   {
      // counter-clockwise in clip coordinates, one corner beyond x = +1
      Model m = model(new Triangle(new Vertex(2, 0, 0), new Vertex(0, 0.5, 0), new Vertex(0, -0.5, 0)));
      // In clip coordinates the edge cross product has z = 2 > 0; the corner at x = 2 lies beyond
      // the boundary at 1, so the clipped part is a quadrilateral split into two triangles.
      new P6_Clipping().processModel(m);
      assertEquals(2, m.triangleList.size());
      // Each piece must still have normal z > 0, that is, the same winding.
      for (Triangle t : m.triangleList)
         assertTrue(P3_BackFaceCulling.frontNormal(t, true).z > 0, t.toString());
   }

   @Test
   public void normalsAreTransformedByTheInverseTransposeWithoutChangingSharedOnes()
   {
      Vertex v = new Vertex(1, 1, 0);
      v.n = new Vector(1, 1, 0).normalize();
      // The same vertex fills all three corners.
      Model m = model(new Triangle(v, v, v));
      m.modelScale(2, 1, 1);
      new P1_Model2World().processModel(m);
      Vector n = m.triangleList.get(0).v[0].n.normalize();
      // x = 2 means the vertex was scaled exactly once.
      assertEquals(2.0, m.triangleList.get(0).v[0].x);
      // The inverse transpose scales the normal's x by 0.5: (0.5, 1, 0) normalizes to (1, 2) /
      // sqrt(5).
      assertEquals(1 / Math.sqrt(5), n.x, 1e-9);
      assertEquals(2 / Math.sqrt(5), n.y, 1e-9);
      // The original normal must keep x = y, which shows the transform did not write into it.
      assertEquals(v.n.x, v.n.y);
   }

   // A triangle in view coordinates at z = -5 facing the eye, its vertices' normals along +z
   static Model litTriangle(boolean smooth, boolean halfVector, Material mtrl)
   {
      Vertex v0 = new Vertex(0, 0, -5), v1 = new Vertex(1, 0, -5), v2 = new Vertex(0, 1, -5);
      // v0's normal faces the light head on; v1's normal (0,1,1) is 45° off and not of unit
      // length; v2 has no normal.
      v0.n = new Vector(0, 0, 1);
      v1.n = new Vector(0, 1, 1);
      // Only v0 is gray 0.5, while v1 and v2 keep the default white.
      v0.r = v0.g = v0.b = 0.5;
      Triangle t = new Triangle(v0, v1, v2);
      t.mtrl = mtrl;
      Model m = model(t);
      m.doLighting = true;
      m.doSmoothLighting = smooth;
      m.useHalfVector = halfVector;
      return m;
   }

   static Vertex[] light(Model m, float[] pos)
   {
      Scene scene = new Scene();
      scene.light = new Light();
      scene.light.pos = pos;
      // Both stages run, and each returns early unless its mode matches, so exactly one of them
      // lights the model.
      new P4_LightingFlat(scene).processModel(m);
      new P4_LightingSmooth(scene).processModel(m);
      return m.triangleList.get(0).v;
   }

   @Test
   public void lightingIsAmbientPlusDiffusePlusSpecular()
   {
      // A directional light along +z.
      float[] front = {0, 0, 1, 0};

      // smooth: vertex 0 lit head on, 0.2 ambient + 1.0 diffuse of its own color;
      // vertex 2 has no normal and takes the face normal
      Vertex[] v = light(litTriangle(true, false, null), front);
      // 0.2 * 0.5 ambient plus 0.5 * 1 diffuse gives 0.6.
      assertEquals(0.6, v[0].r, 1e-6);
      // 0.2 * 1 plus cos 45° gives 0.2 + sqrt(0.5).
      assertEquals(0.2 + Math.sqrt(0.5), v[1].r, 1e-6);
      // The face normal (0, 0, 1) gives 0.2 + 1, which is cut to 1.
      assertEquals(1.0, v[2].r, 1e-6);

      // flat: the face normal and vertex 0's color for the whole triangle
      v = light(litTriangle(false, false, null), front);
      // Lit at the center with the face normal and v0's color 0.5, all three vertices get 0.6.
      for (int i = 0; i < 3; i++) assertEquals(0.6, v[i].g, 1e-6);

      // a material's colors instead of the vertex's; specular from the reflected or the half vector
      Material shiny = new Material();
      shiny.ambient = new float[] {0, 0, 0, 1};
      shiny.diffuse = new float[] {0, 0, 0, 0.5f};
      shiny.specular = new float[] {1, 1, 1, 1};
      shiny.shininess = 1;
      // Light from (1, 0, 1), 45° off the normal; seen from v0 the eye lies along (0, 0, 1).
      float[] slanted = {1, 0, 1, 0};
      // Ambient and diffuse are zero and shininess is 1; the reflected light makes 45° with the
      // eye, so the result is sqrt(0.5).
      assertEquals(Math.sqrt(0.5), light(litTriangle(true, false, shiny), slanted)[0].b, 1e-6);
      // The half vector lies 22.5° from the normal, giving cos(pi / 8).
      assertEquals(Math.cos(Math.PI / 8), light(litTriangle(true, true, shiny), slanted)[0].b, 1e-6);
      // Alpha comes from the material's diffuse alpha.
      assertEquals(0.5, light(litTriangle(true, true, shiny), slanted)[0].a, 1e-6);

      // lit from behind: ambient alone
      assertEquals(0.1, light(litTriangle(true, false, null), new float[] {0, 0, -1, 0})[0].r, 1e-6);

      // no lighting asked for
      Model off = litTriangle(true, false, null);
      // In the lit-from-behind check above, N · L = -1 clamps to 0 and leaves 0.2 * 0.5 = 0.1;
      // here lighting is off, so neither stage runs.
      off.doLighting = false;
      // The 0.5 set by litTriangle stays.
      assertEquals(0.5, light(off, front)[0].r);
   }

   @Test
   public void fragmentColorsAreMixedForSmoothShadingOnly()
   {
      Triangle t = new Triangle();
      // Vertex reds are 1, 0 and 0.
      t.v[0].r = 1.0;
      t.v[1].r = 0.0;
      t.v[2].r = 0.0;
      t.fragments = new LinkedList<Fragment>();
      Fragment f = new Fragment();
      // gamma is not set; smooth shading, which this test expects by default, gives 0.25 * 1 +
      // 0.75 * 0 = 0.25.
      f.alpha = 0.25;
      f.beta = 0.75;
      t.fragments.add(f);
      Model m = model(t);
      new P10_FragmentShaderColor().processModel(m);
      assertEquals(0.25, f.r, 1e-9);
      m.doSmoothShading = false;
      new P10_FragmentShaderColor().processModel(m);
      // Flat shading takes vertex 0's red.
      assertEquals(1.0, f.r);
   }

   @Test
   public void texelsAreNearestOrBlendedAndRepeat()
   {
      // a 2 x 1 texture: black, white
      Texture tex = new Texture(2, 1, new byte[] {0, 0, 0, -1, -1, -1});
      // The texture has two texels: black at x = 0 and white at x = 1, where bytes of -1 read as
      // 255.
      Triangle t = new Triangle();
      t.tex = tex;
      // The three s values are 1.0, 2.25 and 0.5, and each fragment takes one of them.
      t.v[0].s = 1.0;
      t.v[1].s = 2.25;
      t.v[2].s = 0.5;
      t.fragments = new LinkedList<Fragment>();
      // Nearest: u = 0 gives black, u = 0.5 still falls in texel 0 and gives black, u = 1 gives
      // white. Blended: u = 0 lies halfway between wrapped texel -1 (white) and texel 0, giving
      // 0.5; u = 0.5 is texel 0's center, giving 0; u = 1 lies halfway between them, giving 0.5.
      double[] expectedNearest = {0.0, 0.0, 1.0}, expectedBlended = {0.5, 0.0, 0.5};
      for (int i = 0; i < 3; i++)
      {
         Fragment f = new Fragment();
         f.alpha = i == 0 ? 1 : 0;
         f.beta = i == 1 ? 1 : 0;
         f.gamma = i == 2 ? 1 : 0;
         t.fragments.add(f);
      }
      Model m = model(t);
      new P10_FragmentShaderTexture().processModel(m);
      for (int i = 0; i < 3; i++) assertEquals(expectedNearest[i], t.fragments.get(i).g, 1e-9, "nearest " + i);
      m.bilerp_flag = true;
      new P10_FragmentShaderTexture().processModel(m);
      for (int i = 0; i < 3; i++) assertEquals(expectedBlended[i], t.fragments.get(i).g, 1e-9, "blended " + i);
   }
}
