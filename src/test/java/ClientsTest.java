/*
 * Runs each shader client's main and checks the PPM frames it writes into the working directory.
 * run clears old frames, runs the client, then checks the frame count and that consecutive frames
 * differ. Some tests then read a frame's pixels through count to check colors or how much of the
 * picture is covered.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

// Each client run as the README says: in target/, loading ../resources/
public class ClientsTest
{
   static File file(String client, int i)
   {
      // For example, ("DropShaderClient", 7) names PPM_DropShaderClient_Frame07.ppm.
      return new File(String.format("PPM_%s_Frame%02d.ppm", client, i));
   }

   static byte[] frame(String client, int i) throws Exception
   {
      return Files.readAllBytes(file(client, i).toPath());
   }

   // Run the client and check that it writes all its frames, each different from the one before
   static void run(String client, Runnable main, int frames) throws Exception
   {
      // Deleting frames 0 through frames, one past the last, keeps files from an earlier run from
      // passing the existence checks below.
      for (int i = 0; i <= frames; i++) file(client, i).delete();
      main.run();
      assertTrue(file(client, frames - 1).exists());
      // Together with the check above, this requires exactly frames files, numbered 0 to frames -
      // 1.
      assertFalse(file(client, frames).exists());
      for (int i = 1; i < frames; i++)
         assertFalse(Arrays.equals(frame(client, i - 1), frame(client, i)), client + " frame " + i);
   }

   // Count the pixels of one color in a column range of a PPM frame
   static int count(byte[] ppm, int width, int xLow, int xHigh, int r, int g, int b)
   {
      int n = 0;
      // The header is taken to be the bytes left over after whole 3 * width rows, which holds only
      // while the header is shorter than one row.
      int start = ppm.length - 3 * width * (ppm.length / (3 * width));
      for (int i = start; i < ppm.length; i += 3)
      {
         int x = (i - start) / 3 % width;
         if (x >= xLow && x < xHigh && (ppm[i] & 0xFF) == r && (ppm[i + 1] & 0xFF) == g && (ppm[i + 2] & 0xFF) == b) n++;
      }
      return n;
   }

   @Test
   public void colorShaderClientBandsEachViewportInRedAndBlue() throws Exception
   {
      run("ColorShaderClient", () -> ColorShaderClient.main(new String[0]), 37);
      byte[] ppm = frame("ColorShaderClient", 0);
      for (int vp = 0; vp < 3; vp++)
      {
         // The 1200-column frame is split into three 400-column viewports, each needing over 1000
         // pure red and 1000 pure blue pixels.
         assertTrue(count(ppm, 1200, 400 * vp, 400 * vp + 400, 255, 0, 0) > 1000, "viewport " + vp);
         assertTrue(count(ppm, 1200, 400 * vp, 400 * vp + 400, 0, 0, 255) > 1000, "viewport " + vp);
      }
   }

   @Test
   public void dropShaderClientDropsOtherTrianglesInEachFrame() throws Exception
   {
      run("DropShaderClient", () -> DropShaderClient.main(new String[0]), 37);
   }

   @Test
   public void flyApartShaderClientMovesTheTrianglesApart() throws Exception
   {
      run("FlyApartShaderClient", () -> FlyApartShaderClient.main(new String[0]), 51);
      // the pieces spread over more of the picture
      int background0 = count(frame("FlyApartShaderClient", 0), 512, 0, 512, 64, 64, 64);
      int background50 = count(frame("FlyApartShaderClient", 50), 512, 0, 512, 64, 64, 64);
      // Fewer background pixels (64, 64, 64) in the last frame means the pieces cover more of it.
      assertTrue(background50 < background0, background0 + " " + background50);
   }

   @Test
   public void tiltShaderClientFollowsTheCirclingLight() throws Exception
   {
      run("TiltShaderClient", () -> TiltShaderClient.main(new String[0]), 61);
   }
}
