/*
 * Writes each triangle's fragments into the framebuffer's viewport and flips rows, because
 * fragment y counts up from the viewport's bottom. A fragment is kept only when its z is smaller
 * than the stored depth, and its depth is then stored, so a nearer surface wins whichever model is
 * drawn first. Blending reads the pixel already there, so its result depends on draw order.
 */
import java.awt.Color;

//Write the fragments of each triangle into the framebuffer's viewport
public class P11_Fragments2FB implements PipelineStage
{
  //reference to the framebuffer
  FrameBuffer fb;

  public P11_Fragments2FB(FrameBuffer fb)
  {
    this.fb = fb;
  }

  public Model processModel(Model model)
  {
    int vpHeight = fb.getHeightVP();

    for (Triangle t : model.triangleList)
    {
      for (Fragment f : t.fragments)
      {
        //fragment y = 0 is the bottom row of the viewport
        int x = f.xIndex;
        // Example: viewport height 2 and yIndex 0 give row 1, the lower row. In the depth test
        // below, an equal depth is rejected, so the first fragment drawn at a depth wins ties.
        int y = vpHeight - 1 - f.yIndex;

        //depth test: keep the fragment where it is nearer than what is there
        if (f.zCoord >= fb.getDepthVP(x, y)) continue;

        double r = f.r, g = f.g, b = f.b;
        if (model.doTransparancy)
        {
          //blend with what is there by the fragment's alpha
          Color old = fb.getPixelVP(x, y);
          // Example: a = 0.5 over pure blue turns a red fragment into red 0.5 and blue 0.5.
          r = f.a * r + (1 - f.a) * old.getRed() / 255.0;
          g = f.a * g + (1 - f.a) * old.getGreen() / 255.0;
          b = f.a * b + (1 - f.a) * old.getBlue() / 255.0;
        }
        fb.setPixelVP(x, y, new Color(to255(r), to255(g), to255(b)));
        fb.setDepthVP(x, y, f.zCoord);
      }
    }

    return model;
  }

  //a color component 0..1 as 0..255
  private static int to255(double c)
  {
    // Clamping keeps every component within Color's 0..255 range.
    return (int)Math.round(255 * Math.min(1.0, Math.max(0.0, c)));
  }
}
