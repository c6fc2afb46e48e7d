/*
 * Holds the color and depth of every pixel in two flat arrays indexed row by row as y * width + x,
 * plus a viewport rectangle inside them. The VP accessors add the viewport's corner before
 * indexing. clearVP and clearFB reset depth to positive infinity as well as color, so the first
 * depth compared against a cleared pixel always passes. dumpFB2File writes the whole buffer, not
 * only the viewport.
 */
import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameBuffer
{
   // Dimensions of the FrameBuffer in pixels
   public int width, height;

   // Color of each pixel, row by row with the top row first
   public Color[] pixel_buffer;

   // Depth of each pixel (NDC z: smaller is nearer)
   public double[] depth_buffer;

   // Viewport: its upper-left corner and its dimensions in FrameBuffer pixels
   public int vp_ul_x, vp_ul_y, vp_width, vp_height;

   // Constructor - a black FrameBuffer whose Viewport is the whole buffer
   public FrameBuffer(int width, int height)
   {
      this.width = width;
      this.height = height;
      pixel_buffer = new Color[width * height];
      depth_buffer = new double[width * height];
      setViewport(0, 0, width, height);
      clearFB(Color.black);
   }

   public void setViewport(int x, int y, int width, int height)
   {
      vp_ul_x = x;
      vp_ul_y = y;
      vp_width = width;
      vp_height = height;
   }

   public int getWidthVP()
   {
      return vp_width;
   }

   public int getHeightVP()
   {
      return vp_height;
   }

   // Reset color and depth of the whole FrameBuffer
   public void clearFB(Color c)
   {
      clear(0, 0, width, height, c);
   }

   // Reset color and depth of the Viewport
   public void clearVP(Color c)
   {
      clear(vp_ul_x, vp_ul_y, vp_width, vp_height, c);
   }

   private void clear(int x0, int y0, int w, int h, Color c)
   {
      // The rectangle must lie inside the buffer, because the loops index the arrays directly.
      for (int y = y0; y < y0 + h; y++)
         for (int x = x0; x < x0 + w; x++)
         {
            pixel_buffer[y * width + x] = c;
            depth_buffer[y * width + x] = Double.POSITIVE_INFINITY;
         }
   }

   // Index in the buffers of pixel (x, y) of the Viewport, counted from its upper-left corner
   private int indexVP(int x, int y)
   {
      // Example: width 4, viewport corner (2, 0) and viewport pixel (1, 1) give (0 + 1) * 4 + 2 +
      // 1 = 7, the fourth pixel of the second row.
      return (vp_ul_y + y) * width + vp_ul_x + x;
   }

   public Color getPixelVP(int x, int y)
   {
      return pixel_buffer[indexVP(x, y)];
   }

   public void setPixelVP(int x, int y, Color c)
   {
      pixel_buffer[indexVP(x, y)] = c;
   }

   public double getDepthVP(int x, int y)
   {
      return depth_buffer[indexVP(x, y)];
   }

   public void setDepthVP(int x, int y, double d)
   {
      depth_buffer[indexVP(x, y)] = d;
   }

   // Write the whole FrameBuffer to a binary PPM (P6) file, top row first
   public void dumpFB2File(String filename)
   {
      try
      {
         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(filename));
         // The header holds the magic number, width and height, and the maximum channel value; raw
         // pixel bytes follow with no separators.
         out.write(String.format("P6\n%d %d\n255\n", width, height).getBytes());
         for (Color c : pixel_buffer)
         {
            // OutputStream.write(int) keeps only the low eight bits, so each 0..255 component
            // becomes one byte.
            out.write(c.getRed());
            out.write(c.getGreen());
            out.write(c.getBlue());
         }
         out.close();
      }
      catch (IOException e)
      {
         // A write failure ends the program with status -1 instead of returning to the caller.
         e.printStackTrace(System.err);
         System.err.printf("ERROR! Could not write %s\n", filename);
         System.exit(-1);
      }
   }
}
