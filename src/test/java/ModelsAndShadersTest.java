/*
 * Checks three pieces in isolation: the OBJ reader against a small hand-written file, the
 * octahedron's outward winding and normals, and the share of triangles DropShader removes at
 * random.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

public class ModelsAndShadersTest
{
   @Test
   public void objFacesAreReadFromTheirFirstIndicesAndFanned() throws Exception
   {
      File file = File.createTempFile("model", ".obj");
      // The reader must skip every line other than v and f here: a comment, an object name, vn, vt
      // and a blank line. The first face has four corners written in three index forms.
      Files.writeString(file.toPath(), "# a square\no square\nv 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\n"
            + "vn 0 0 1\nvt 0 0\n\nf 1/1/1 2/1/1 3//1 4\nf 4 1 2\n");
      ObjSimpleModel white = new ObjSimpleModel(file);
      ObjSimpleModel colored = new ObjSimpleModel(file, true);
      file.delete();

      // Each row lists x, y per corner with corners (0,0), (1,0), (1,1), (0,1): the four-corner
      // face fans to (1,2,3) and (1,3,4), then comes face 4 1 2.
      double[][] expected = {{0, 0, 1, 0, 1, 1}, {0, 0, 1, 1, 0, 1}, {0, 1, 0, 0, 1, 0}};
      assertEquals(3, white.triangleList.size());
      for (int i = 0; i < 3; i++)
         for (int j = 0; j < 3; j++)
         {
            Vertex v = white.triangleList.get(i).v[j];
            assertEquals(expected[i][2 * j], v.x, "triangle " + i);
            assertEquals(expected[i][2 * j + 1], v.y, "triangle " + i);
            assertEquals(1.0, v.w);
            // A product of 1 from channels in 0..1 means every channel is 1, that is, white and
            // opaque.
            assertEquals(1.0, v.r * v.g * v.b * v.a);
         }

      // each vertex has one random color, in every triangle it is part of
      Vertex first = colored.triangleList.get(0).v[0];
      // Both triangles begin with vertex 1, the same object, so their colors must match.
      assertEquals(first.g, colored.triangleList.get(1).v[0].g);
      assertNotEquals(1.0, first.r * first.g * first.b);
   }

   @Test
   public void octahedronFacesAndNormalsPointOutward()
   {
      for (Triangle t : new OctahedronModel().triangleList)
      {
         // This sum, three times the centroid, is the direction each face's winding normal and
         // each vertex normal must agree with.
         Vector center = new Vector(t.v[0].x + t.v[1].x + t.v[2].x, t.v[0].y + t.v[1].y + t.v[2].y,
                                    t.v[0].z + t.v[1].z + t.v[2].z);
         assertTrue(P3_BackFaceCulling.frontNormal(t, true).dotProduct(center) > 0, t.toString());
         for (Vertex v : t.v) assertTrue(v.n.dotProduct(center) > 0, t.toString());
      }
   }

   @Test
   public void dropShaderLeavesOutTheGivenShareOfTrianglesAtRandom()
   {
      Model sphere = new SphereModel(60, 30, 1.0);
      int all = sphere.triangleList.size();
      DropShader drop = new DropShader(0.33);
      // Each run drops from a fresh duplicate, since DropShader removes from the very list it is
      // given.
      Model first = drop.processModel(new P0_DuplicateModel().processModel(sphere));
      Model second = drop.processModel(new P0_DuplicateModel().processModel(sphere));
      // About 67% of the triangles must stay, within 0.04.
      assertEquals(0.67, first.triangleList.size() / (double)all, 0.04);
      // The two results must differ, which shows the choice is random on each run.
      assertFalse(first.triangleList.toString().equals(second.triangleList.toString()));
   }
}
