/*
 * JUnit tests for Texture loading and textured rendering. The first builds one 12 x 8 picture
 * three ways (a raw PPM byte stream, an RGB image saved as PNG, an indexed image saved as GIF),
 * loads each through Texture and requires identical texel arrays. The second renders a PanelModel
 * with a 2 x 2 texture through Scene and SceneRender into a FrameBuffer, then samples viewport
 * pixels.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

public class TextureTest
{
   /**
    * Indexed [row][column], so two rows of three colors.
    */
   static final Color[][] PICTURE = {{Color.red, Color.green, Color.blue}, {Color.white, Color.yellow, Color.black}};

   // The picture's color at (x, y): six blocks of 4 x 4 pixels
   static Color color(int x, int y)
   {
      // For example, (9, 5) gives PICTURE[1][2], which is black.
      return PICTURE[y / 4][x / 4];
   }

   @Test
   public void imagesOfEveryFormatGiveTheSameTexelsAsThePPM() throws Exception
   {
      int w = 12, h = 8;

      // an RGB picture for PNG (read back as b, g, r), an indexed one for GIF (one byte a pixel)
      byte[] r = new byte[6], g = new byte[6], b = new byte[6];
      // i / 3 and i % 3 walk PICTURE row by row, so palette entry 4 is yellow; the byte casts
      // store 255 as -1.
      for (int i = 0; i < 6; i++)
      {
         r[i] = (byte)PICTURE[i / 3][i % 3].getRed();
         g[i] = (byte)PICTURE[i / 3][i % 3].getGreen();
         b[i] = (byte)PICTURE[i / 3][i % 3].getBlue();
      }
      BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      // setRGB on this image maps each color to its nearest palette entry, which is exact here
      // because all six colors are in the palette.
      BufferedImage indexed = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED, new IndexColorModel(8, 6, r, g, b));
      ByteArrayOutputStream ppm = new ByteArrayOutputStream();
      // P6 means binary RGB with maximum 255, with rows following top first.
      ppm.write(String.format("P6\n%d %d\n255\n", w, h).getBytes());
      for (int y = 0; y < h; y++)
         for (int x = 0; x < w; x++)
         {
            rgb.setRGB(x, y, color(x, y).getRGB());
            indexed.setRGB(x, y, color(x, y).getRGB());
            ppm.write(new byte[] {(byte)color(x, y).getRed(), (byte)color(x, y).getGreen(), (byte)color(x, y).getBlue()});
         }
      File ppmFile = File.createTempFile("picture", ".ppm");
      Files.write(ppmFile.toPath(), ppm.toByteArray());
      // The PPM texture is the reference that every other format must match byte for byte.
      Texture fromPPM = new Texture(ppmFile.getPath());
      ppmFile.delete();

      for (String format : new String[] {"png", "gif"})
      {
         File file = File.createTempFile("picture", "." + format);
         assertTrue(ImageIO.write(format.equals("png") ? rgb : indexed, format, file), format);
         Texture tex = new Texture(file.getPath());
         file.delete();

         // every format's rows are stored top row first
         assertEquals(w * h * 3, tex.data.length, format);
         assertArrayEquals(fromPPM.data, tex.data, format);
      }
   }

   @Test
   public void panelShowsTheTextureAcrossEachTexturedSquare()
   {
      // a 2 x 2 texture: red, green over blue, white
      byte[] data = {-1, 0, 0,  0, -1, 0,  0, 0, -1,  -1, -1, -1};
      Model panel = new PanelModel(0, 2, 0, 1, Color.yellow, new Texture(2, 2, data));

      // seen from above, world x to the right and z downward
      Scene scene = new Scene();
      scene.addModel(panel);
      scene.projOrtho(0, 2, -1, 0, 1, 10);
      scene.viewLookAt(0, 5, 0, 0, 0, 0, 0, 0, -1);
      // 40 x 20 pixels over a 2 x 1 world window gives 20 pixels per unit.
      FrameBuffer fb = new FrameBuffer(40, 20);
      new SceneRender(scene, fb).renderScene();

      // The left half is expected plain yellow; in the right half each texel should cover 10 x 10
      // pixels.
      assertEquals(Color.yellow, fb.getPixelVP(10, 10));
      assertEquals(Color.red, fb.getPixelVP(25, 5));
      assertEquals(Color.green, fb.getPixelVP(35, 5));
      assertEquals(Color.blue, fb.getPixelVP(25, 15));
      assertEquals(Color.white, fb.getPixelVP(35, 15));
   }
}
